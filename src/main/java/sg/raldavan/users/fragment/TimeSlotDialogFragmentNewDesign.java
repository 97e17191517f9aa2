/*
 * Shows a dialog where the user picks a day and then a delivery, collection or pickup time slot
 * from the FoodCourtModel passed in the arguments, and hands the resulting SaveTimeApiRequest back
 * to the caller. The caller sets its flags and a caller reference through the setters before
 * showing the dialog. onCreateView reads the arguments, converts the model's timing into a
 * JSONArray and calls setTimeSlotLayout1, which builds one row per slot for the day at
 * selctedDayPosition. Tapping a row builds the shared request, and the Proceed listener installed
 * in onResume checks it and passes it to the first non-null caller reference.
 */
package sg.raldavan.users.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.marketplace.MarketPlaceAllStallFragment;
import sg.raldavan.users.marketplace.MarketPlaceFragment;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.whyqpremium.WhyQPremiumFoodCourtFragment;
import sg.raldavan.users.whyqpremium.WhyQPremiumFragment;

public class TimeSlotDialogFragmentNewDesign extends DialogFragment {
    /**
     * Returns getActivity(), so it is null while the dialog is not attached; the toasts and the
     * row inflater depend on it.
     */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() { return getActivity(); }
    LinearLayout time_slot_container;
    TextView txt_proceed_now, txt_delivery_time, txt_order_by, txt_lunch_label, txt_selected_day, txt_pick_day;
    EditText et_no_of_pax;
    ImageView selectedCheckbox, img_close;
    FoodCourtModel foodCourtModel;
    TextView selectedDeliveryLable;
    RadioButton rb_today, rb_tomorrow, rb_monday;
    RadioGroup radioGroup;
    /**
     * Holds one object per day, each with "dayText", "dateText" and a "timing" array of slot
     * objects. It starts empty, so a model whose timing cannot be converted produces no rows.
     */
    JSONArray timing = new JSONArray();
    /**
     * Index into timing of the day being shown. It starts at 0, so the first day appears first,
     * and only the day popup changes it.
     */
    int selctedDayPosition = 0;
    /**
     * The label and cluster list are used only when a slot is tapped: the label is shown if that
     * slot's cluster_id is in the clusters. While the clusters are null, the label keeps whatever
     * onCreateView set from the model.
     */
    String lunchLabel = "";
    JSONArray lunchLabelClusters;
    String selected;
    /**
     * The cached root view. onCreateView builds the UI only while this is null and otherwise
     * returns the same view unchanged.
     */
    View view;
    boolean isTakeAway = false;
    boolean isWhyqPicks = false, isCbdPicks = false, is_marketplace = false;
    boolean isFoodFolks = false;
    /**
     * Stays null until a slot row is tapped and goes back to null whenever the list is rebuilt.
     * Proceed sends nothing while it is null.
     */
    SaveTimeApiRequest request;
    /**
     * Only setBreakfastOrder sets this. It matters only when the request goes to
     * pastOrdersFragment or orderDetailFragment.
     */
    boolean isBreakfastOrder = false;

    public TimeSlotDialogFragmentNewDesign() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setLunchLabel(String lunchLabel, JSONArray lunch_label_clusters) {
        this.lunchLabel = lunchLabel;
        this.lunchLabelClusters = lunch_label_clusters;
    }

    public void setBreakfastOrder() {
        this.isBreakfastOrder = true;
    }

    public void setIsTakeAway(boolean isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

    public void setIsWhyqPicks(boolean isWhyqPicks) {
        this.isWhyqPicks = isWhyqPicks;
    }

    public void setIsCbdPicks(boolean isCbdPicks) {
        this.isCbdPicks = isCbdPicks;
    }

    /**
     * The caller references below are expected to be set before show(). Proceed checks them in a
     * fixed order: homeActivity, fragment, pastOrdersFragment, orderDetailFragment,
     * homeFragmentNew, whyQPremiumFoodCourtFragment, marketPlaceFragment, whyQPremiumFragment,
     * marketPlaceSeeAllFragment. If several are set, only the earliest one receives the request.
     */
    FoodCourtFragment fragment;

    public void setFragmentRef(FoodCourtFragment fragment) {
        this.fragment = fragment;
    }

    PastOrdersFragment pastOrdersFragment;

    public void setReorderFragmentRef(PastOrdersFragment pastOrdersFragment) {
        this.pastOrdersFragment = pastOrdersFragment;
    }

    HomeFragmentNew homeFragmentNew;

    public void setHomeFragmentRef(HomeFragmentNew homeFragmentNew) {
        this.homeFragmentNew = homeFragmentNew;
    }

    WhyQPremiumFoodCourtFragment whyQPremiumFoodCourtFragment;

    public void setWhyQPremiumFoodCourtFragmentRef(WhyQPremiumFoodCourtFragment whyQPremiumFoodCourtFragment) {
        this.whyQPremiumFoodCourtFragment = whyQPremiumFoodCourtFragment;
    }

    WhyQPremiumFragment whyQPremiumFragment;

    public void setWhyQPremiumFragmentRef(WhyQPremiumFragment whyQPremiumFragment) {
        this.whyQPremiumFragment = whyQPremiumFragment;
    }

    MarketPlaceFragment marketPlaceFragment;

    public void setMarketPlaceFragmentRef(MarketPlaceFragment marketPlaceFragment) {
        this.marketPlaceFragment = marketPlaceFragment;
    }

    MarketPlaceAllStallFragment marketPlaceSeeAllFragment;

    public void setMarketPlaceSeeAllFragmentRef(MarketPlaceAllStallFragment marketPlaceSeeAllFragment) {
        this.marketPlaceSeeAllFragment = marketPlaceSeeAllFragment;
    }

    HomeActivity homeActivity;

    public void setHomeActivityRef(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    OrderDetailFragment orderDetailFragment;

    public void setOrderDetailReorderFragmentRef(OrderDetailFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreated by the framework (rotation, process restore): the caller references and flags
        // set before show() are gone, so no one would receive the slot, and the dialog closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // Window features are requested here, before the inflated view becomes the dialog's
        // content, because Android rejects feature requests once content has been added.
        if (view == null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
            view = inflater.inflate(R.layout.dialog_time_slot_new_design, container);
            txt_proceed_now = view.findViewById(R.id.txt_proceed_now);
            et_no_of_pax = view.findViewById(R.id.et_no_of_pax);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_order_by = view.findViewById(R.id.txt_order_by);
            txt_lunch_label = view.findViewById(R.id.txt_lunch_label);
            txt_pick_day = view.findViewById(R.id.txt_pick_day);
            time_slot_container = view.findViewById(R.id.time_slot_container);
            img_close = view.findViewById(R.id.img_close);
            // The arguments bundle must be present and must hold a FoodCourtModel under "model";
            // otherwise this line or the next throws before any view is wired.
            foodCourtModel = (FoodCourtModel) getArguments().getSerializable("model");
            is_marketplace = getArguments().getBoolean("is_marketplace", false);
            isFoodFolks = getArguments().getBoolean("isFoodFolks", false);
            selected = foodCourtModel.selected_time_slot;

            radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
            rb_today = (RadioButton) view.findViewById(R.id.rb_today);
            rb_tomorrow = (RadioButton) view.findViewById(R.id.rb_tomorrow);
            rb_monday = (RadioButton) view.findViewById(R.id.rb_monday);
            txt_selected_day = (TextView) view.findViewById(R.id.txt_selected_day);
            // When is_bakwa is 1, the header reads as picking a date and the cut-off text is
            // hidden, both here and on every slot row.
            if (foodCourtModel.is_bakwa == 1) {
                txt_pick_day.setText(getString(R.string.pick_a_date));
            } else {
                txt_pick_day.setText((getString(R.string.pick_a_day)));
            }
            if (foodCourtModel.is_bakwa == 1) {
                txt_order_by.setVisibility(View.GONE);
            } else {
                txt_order_by.setVisibility(View.VISIBLE);
            }
            try {
                // The model's timing is round-tripped through Gson into a JSONArray. If this
                // throws, timing stays empty and so does the slot list.
                timing = new JSONArray(new Gson().toJson(foodCourtModel.timing));
                // Shows the first day's text. If timing is empty, getJSONObject(0) throws, the
                // catch below swallows it and the field keeps its layout text.
                txt_selected_day.setText(timing.getJSONObject(selctedDayPosition).getString("dayText"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            rb_today.setText(foodCourtModel.today_day_label);
            rb_tomorrow.setText(foodCourtModel.next_day_label);
            // isFoodFolks is tested before isTakeAway, so it wins when both are set. The pax field
            // is visible only for takeaway orders that are not food folks, which matches the check
            // Proceed makes.
            if (isFoodFolks) {
                txt_delivery_time.setText(R.string.pickup_time);
                et_no_of_pax.setVisibility(View.GONE);
            } else if (isTakeAway) {
                txt_delivery_time.setText(R.string.collection_time);
                et_no_of_pax.setVisibility(View.VISIBLE);
            } else {
                txt_delivery_time.setText(R.string.delivery_time_caps);
                et_no_of_pax.setVisibility(View.GONE);
            }
            txt_selected_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PopupMenu popup = new PopupMenu(getContext(), txt_selected_day);
                    // items is filled in step with the menu entries, so a tapped title can be
                    // looked up again to recover its day index.
                    String items[] = new String[timing.length()];
                    try {
                        for (int i = 0; i < timing.length(); i++) {
                            popup.getMenu().add(timing.getJSONObject(i).getString("dayText"));
                            items[i] = timing.getJSONObject(i).getString("dayText");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // Recovers the day's index from the tapped title, then rebuilds the
                            // rows for that day. The rebuild also discards any slot that was
                            // picked for the previous day.
                            selctedDayPosition = Constant.getIndexOf(items, item.getTitle().toString());
                            txt_selected_day.setText(items[selctedDayPosition]);
                            setTimeSlotLayout1();
                            return false;
                        }
                    });

                    popup.show();//showing popup menu

                }
            });
            // The model's lunchLabel must not be null here, because isEmpty is called on it
            // directly.
            if (foodCourtModel.lunchLabel.isEmpty()) {
                txt_lunch_label.setVisibility(View.GONE);
            } else {
                txt_lunch_label.setVisibility(View.VISIBLE);
                txt_lunch_label.setText(foodCourtModel.lunchLabel);
            }
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing this way discards any picked slot without calling a caller
                    // reference.
                    dismiss();
                }
            });

            // Builds the first list for day index 0.
            setTimeSlotLayout1();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume installs a new listener in place of the previous one. The checks run in
        // order: the pax count for takeaway orders comes first, and only then whether a slot was
        // picked.
        txt_proceed_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty. For example, isTakeAway true with
                // isFoodFolks false and pax "  " gives the pax toast, while isFoodFolks true skips
                // this check entirely.
                if (isTakeAway && !isFoodFolks && et_no_of_pax.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getLifecycleActivity(), "Please input no of pax", Toast.LENGTH_SHORT).show();
                } else if (request != null) {
                    // The pax text is copied even when its field is hidden, in which case it is
                    // whatever the field holds, trimmed.
                    request.no_of_pax = et_no_of_pax.getText().toString().trim();
                    // The dialog is dismissed before the request is handed over, so the receiver
                    // runs while the dialog is already closing.
                    dismiss();
                    if (homeActivity != null) {
                        homeActivity.saveTimeApi(request);
                    } else if (fragment != null) {
                        fragment.saveTimeApi(request);
                    } else if (pastOrdersFragment != null) {
                        // Only these two receivers have a separate breakfast path, chosen by
                        // isBreakfastOrder.
                        if (isBreakfastOrder) {
                            pastOrdersFragment.saveTimeApiForBreakfast(request);
                        } else {
                            pastOrdersFragment.saveTimeApi(request);
                        }
                    } else if (orderDetailFragment != null) {
                        if (isBreakfastOrder) {
                            orderDetailFragment.saveTimeApiForBreakfast(request);
                        } else {
                            orderDetailFragment.saveTimeApi(request);
                        }
                    } else if (homeFragmentNew != null) {
                        homeFragmentNew.saveTimeApi(request);
                    } else if (whyQPremiumFoodCourtFragment != null) {
                        whyQPremiumFoodCourtFragment.saveTimeApi(request);
                    } else if (marketPlaceFragment != null) {
                        marketPlaceFragment.saveTimeApi(request);
                    } else if (whyQPremiumFragment != null) {
                        whyQPremiumFragment.saveTimeApi(request);
                    } else if (marketPlaceSeeAllFragment != null) {
                        marketPlaceSeeAllFragment.saveTimeApi(request);
                    }
                } else {
                    // Reached when no slot has been tapped since the list was last built.
                    Toast.makeText(getLifecycleActivity(), "Please select time slot", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds one row per slot of the day at selctedDayPosition. It is called when the view is
     * first created and again after each day choice from the popup.
     */
    public void setTimeSlotLayout1() {
        // Rows are cleared so that choosing another day replaces the list instead of appending to
        // it. The pending request and the highlighted radio are reset here too, so a slot must be
        // picked again for the shown day before Proceed sends anything.
        time_slot_container.removeAllViews();
        request = null;
        selectedCheckbox = null;
        selectedDeliveryLable = null;
        // Obtained outside the try, so it needs the dialog to be attached; getLifecycleActivity
        // returning null would throw here.
        LayoutInflater inflater = (LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            // An empty timing array serialises to "[]", so no rows are built. A day without a
            // "timing" array throws a JSONException, which the outer catch swallows.
            if (!timing.toString().equals("[]")) {
                // The slot objects are read from a freshly parsed copy of timing, and each row
                // keeps its own slot object for selectedTimeSlotJson.
                JSONArray timeSlotArray = new JSONArray(timing.toString());
                String dayText = timing.getJSONObject(selctedDayPosition).getString("dayText");
                timeSlotArray = timeSlotArray.getJSONObject(selctedDayPosition).getJSONArray("timing");
                for (int i = 0; i < timeSlotArray.length(); i++) {
                    JSONObject timeSlot = timeSlotArray.getJSONObject(i);
                    // org.json's opt getters return "" for a missing string and 0 for a missing
                    // number. A missing is_asap therefore counts as a non-ASAP slot, and a missing
                    // time gives deliveryTime 0.
                    String time_label = timeSlotArray.getJSONObject(i).optString("time_label");
                    String time_diff_label = timeSlotArray.getJSONObject(i).optString("time_diff_label");
                    long time = timeSlotArray.getJSONObject(i).optLong("time");
                    String cut_off_time = timeSlotArray.getJSONObject(i).optString("cut_off_time");
                    String delivery_cycle_id = timeSlotArray.getJSONObject(i).optString("delivery_cycle_id");
                    String dcr_id = timeSlotArray.getJSONObject(i).optString("dcr_id");
                    final String cluster_id = timeSlotArray.getJSONObject(i).optString("cluster_id");
                    final String cluster_ids = timeSlotArray.getJSONObject(i).optString("cluster_ids");
                    final String food_court_ids = timeSlotArray.getJSONObject(i).optString("food_court_ids");
                    final String deliveryFeeText = timeSlotArray.getJSONObject(i).optString("deliveryFeeText");
                    int is_asap = timeSlotArray.getJSONObject(i).optInt("is_asap"); //1 for asap 0 for non asap
                    View view = inflater.inflate(R.layout.cell_dialog_time_slot_new_design, null);
                    ImageView img_radio = view.findViewById(R.id.img_radio);
                    TextView pickupBy = view.findViewById(R.id.txt_picup_by);
                    TextView orderBy = view.findViewById(R.id.txt_order_by);
                    TextView delivery_fee = view.findViewById(R.id.delivery_fee);

                    orderBy.setText(cut_off_time);
                    // The per-slot fee text appears only when the model's showDeliveryFeeLabel is
                    // 1.
                    if (foodCourtModel.showDeliveryFeeLabel == 1) {
                        delivery_fee.setText(deliveryFeeText);
                        delivery_fee.setVisibility(View.VISIBLE);
                    } else {
                        delivery_fee.setVisibility(View.GONE);
                    }
                    // Case-insensitive match on the day text. For example, row 0 of a marketplace
                    // order on a day whose dayText is "Today" reads plain "ASAP" with the fee
                    // hidden, whatever its is_asap. Later rows with is_asap 1, time_label "11:00"
                    // and time_diff_label "11:30" read "ASAP(11:00-11:30)" with the cut-off
                    // hidden.
                    if (i == 0 && is_marketplace && dayText.equalsIgnoreCase("today")) {
                        pickupBy.setText("ASAP");
                        delivery_fee.setVisibility(View.GONE);
                    } else {
                        if (is_asap == 1) {
                            orderBy.setVisibility(View.GONE);
                            pickupBy.setText("ASAP" + "(" + time_label + "-" + time_diff_label + ")");
                        } else {
                            pickupBy.setText(time_label + "-" + time_diff_label);
                            if (foodCourtModel.is_bakwa == 1) {
                                orderBy.setVisibility(View.GONE);
                            } else {
                                orderBy.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Each tap replaces the shared request with one built from this row's captured
                    // values. It also stores the model in Constant.foodCourtModel, so that value
                    // changes as soon as a slot is tapped, even if Proceed is never pressed.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Constant.foodCourtModel = foodCourtModel;
                            String deliverySessionId = foodCourtModel.id;
                            request = new SaveTimeApiRequest();
                            request.dcr_id = dcr_id;
                            request.deliveryTime = time;
                            request.foodCourtId = deliverySessionId;
                            request.deliveryCycleId = delivery_cycle_id;
                            request.isWhyqPicks = isWhyqPicks;
                            request.isFoodFolks = isFoodFolks;
                            request.isCbdPicks = isCbdPicks;
                            request.cluster_ids = cluster_ids;
                            request.food_court_ids = food_court_ids;
                            request.selectedTimeSlotJson = timeSlot.toString();
                            request.model = foodCourtModel;
                            // The day label and date are read at tap time from selctedDayPosition.
                            // That still matches this row because changing the day rebuilds every
                            // row.
                            try {
                                request.deliveryWhenLabel = timing.getJSONObject(selctedDayPosition).getString("dayText");
                                request.deliveryDate = timing.getJSONObject(selctedDayPosition).getString("dateText");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Keeps a single highlighted row: the previous radio goes back to
                            // inactive. That reference is cleared on every rebuild, so a row from
                            // an older list is never touched.
                            if (selectedCheckbox != null) {
                                selectedCheckbox.setImageResource(R.drawable.radio_inactive);
                            }
                            img_radio.setImageResource(R.drawable.radio_active);
                            selectedCheckbox = img_radio;
                            // The previously chosen fee label goes back to the orange outline, and
                            // this row's fee label takes the blue filled style.
                            if (selectedDeliveryLable != null) {
                                selectedDeliveryLable.setTextColor(Constant._getColor(R.color.orange, getContext()));
                                selectedDeliveryLable.setBackgroundResource(R.drawable.background_rectangle_round_4dp_orange_outline);
                            }
                            delivery_fee.setBackgroundResource(R.drawable.background_rectangle_round_4dp_blue);
                            delivery_fee.setTextColor(Constant._getColor(R.color.white, getContext()));
                            selectedDeliveryLable = delivery_fee;
                            // The lunch label is toggled for each tapped slot only when clusters
                            // were supplied through setLunchLabel; otherwise it keeps the state
                            // set in onCreateView.
                            if (lunchLabelClusters != null) {
                                if (Constant.convert(lunchLabelClusters).contains(cluster_id)) {
                                    txt_lunch_label.setVisibility(View.VISIBLE);
                                    txt_lunch_label.setText(lunchLabel);
                                } else {
                                    txt_lunch_label.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    // Rows are appended in the order of the day's timing array.
                    time_slot_container.addView(view);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
