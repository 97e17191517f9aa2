/*
 * Loads one stall's food-court delivery or collection days and time slots from the server, lets
 * the user pick a day and a slot, then posts that slot and opens the stall's menu screen.
 * onCreateView reads the arguments, chooses the building id and calls createRequest. onSuccess
 * routes the answer to request code 140 into manageResponse, which fills foodCourtModel and has
 * setTimeSlotLayout build one row per slot. Tapping a row stores a SaveTimeApiRequest in request,
 * and the proceed button posts it with code 141. parseSaveTimeResponse then shows a disclaimer
 * popup, a cart-clearing confirmation or an alert, or calls gotoStallFragment.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that the WebserviceExecutor built in onCreateView can report
 * each server answer back through onSuccess, tagged with the request code it was sent with.
 */
public class FoodCourtDetailFragmentNewDesign extends BaseFragment implements WebserviceInterface {
    /**
     * Passed to every executor call as the log tag; getClass().getName() gives the fully qualified
     * class name.
     */
    final String TAG = getClass().getName();
    View view;
    Activity mActivity;
    AppCompatActivity appCompatActivity;
    Context mContext;
    /**
     * The stall passed in the arguments under "model"; its food_court_id and id go into the detail
     * request, and its id goes into every save-time request and the next screen's bundle.
     */
    PopularStallModel model;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout;
    LinearLayout content_layout;
    TextView txt_no_record, txt_delivery_time, txt_pick_day, txt_order_by, txt_proceed_now,
            txt_lunch_label;
    LinearLayout time_slot_container;
    /**
     * Cluster ids that get the lunch label; stays null when the response has no such array, and
     * then a slot tap leaves the lunch label's visibility unchanged.
     */
    JSONArray lunchLabelClusters;
    RadioGroup radioGroup;
    RadioButton rb_today, rb_tomorrow, rb_monday;
    TextView txt_selected_day;

    /**
     * Registers for options-menu callbacks so that onCreateOptionsMenu runs and can reset the
     * toolbar.
     */
    public FoodCourtDetailFragmentNewDesign() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity; hosting this fragment in any other activity makes this
        // cast throw ClassCastException.
        appCompatActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so if onCreateView runs again on the same instance
        // the old hierarchy is returned as is, with no new lookup and no new detail request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_court_detail_new_design, container, false);
            mContext = this.getLifecycleActivity();
            mActivity = this.getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            // Arguments are required here; without a bundle or without "model", createRequest
            // fails when it reads model's ids.
            model = (PopularStallModel) getArguments().getSerializable("model");
            isTakeAway = getArguments().getBoolean("isTakeAway", false);
            keyboardDetector(view, mActivity);
            content_layout = view.findViewById(R.id.content_layout);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            txt_no_record = view.findViewById(R.id.txt_no_record);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_pick_day = view.findViewById(R.id.txt_pick_day);
            txt_order_by = view.findViewById(R.id.txt_order_by);
            txt_proceed_now = view.findViewById(R.id.txt_proceed_now);
            txt_lunch_label = view.findViewById(R.id.txt_lunch_label);
            time_slot_container = view.findViewById(R.id.time_slot_container);
            radioGroup = view.findViewById(R.id.radioGroup);
            rb_today = view.findViewById(R.id.rb_today);
            rb_tomorrow = view.findViewById(R.id.rb_tomorrow);
            rb_monday = view.findViewById(R.id.rb_monday);
            txt_selected_day = view.findViewById(R.id.txt_selected_day);

            // Take-away reads the building from the arguments and has no building label, while
            // delivery uses the building currently selected app-wide; the header caption changes
            // to match.
            if (isTakeAway) {
                txt_delivery_time.setText(R.string.collection_time);
                buildingId = getArguments().getString("USER_BUILDING_ID");
                buildingLabel = "";
            } else {
                txt_delivery_time.setText(R.string.delivery_time_caps);
                buildingId = MyApplication.SELECTED_BUILDING_ID;
                buildingLabel = MyApplication.SELECTED_BUILDING_LABEL;
            }
            // item_id is only replaced when the screen was opened from an item; otherwise it stays
            // "" and is still forwarded to the menu screen.
            if (getArguments().getBoolean("is_from_item", false)) {
                item_id = getArguments().getString("item_id");
            }
            // Must run after the branch above, because the request is built from buildingId.
            createRequest();

            txt_proceed_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // request stays null until a slot row is tapped, so proceeding without a tap
                    // only shows the toast.
                    if (request != null) {
                        saveTimeApi(request);
                    } else {
                        Toast.makeText(mActivity, "Please select time slot", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            sendAnylaticToFacebook(mActivity, "WhyQ Android Food Court Detail");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        mActivity.sendBroadcast(intent);
    }


    /**
     * Parameters To Sent:
     * buildingId: Current BuildingId of User
     * foodCourtId: FoodCourt Id
     * stallId: Stall Bussiness Id
     */
    public void createRequest() {
        // The response arrives in onSuccess under request code 140; false means no progress dialog
        // is shown for this load.
        RequestParams params = new CmdFactory(mActivity).getFoodCourtDetail(buildingId, model.food_court_id, model.id);
        sendDataOnServer(params, MyApplication.FOOD_COURT_DETAIL, WhyQWebService.POST, 140, false);
    }


    private void sendDataOnServer(RequestParams params, String actionUrl, int requestType, int requestCode, boolean IsProgressBarShowing) {
        webserviceExecutor.sendDataOnServer(TAG, params, actionUrl, requestType, requestCode, IsProgressBarShowing);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Request codes other than 140 and 141 are ignored.
        switch (requestCode) {
            case 140:
                manageResponse(response);
                break;
            case 141:
                parseSaveTimeResponse(response);
                break;
        }
    }

    /**
     * Copied into foodCourtModel.selected_time_slot by setDeliveryCycle after each successful
     * load.
     */
    String selected = "-1";
    String close_label = "";
    boolean isTakeAway = false;
    String item_id = "";
    FoodCourtModel foodCourtModel = new FoodCourtModel();
    String lunchLabel = "";
    /**
     * Index of the chosen day in the timing array; starts at 0, is changed only by the day popup,
     * and is reused by both the day label and the slot rows.
     */
    int selctedDayPosition = 0;
    int pickup_points_position = 0;

    String buildingId;
    /**
     * Read straight from the raw food-court JSON, not from the Gson model; 1 turns the first
     * "today" slot into a plain ASAP row and adds show_menu_image to the next screen's bundle.
     */
    int is_marketplace = 0;
    String buildingLabel;

    /**
     * Expects status, data.currently_unavailable_label and a data.foodcourt array whose first
     * element holds the court; any missing required key or parse error is caught and printed,
     * leaving the views as they were.
     */
    private void manageResponse(String response) {
        try {
            // Reset first, so that a failed parse leaves an empty model rather than the data from
            // an earlier load.
            foodCourtModel = new FoodCourtModel();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                close_label = jsonObject.getJSONObject("data").getString("currently_unavailable_label");
                lunchLabel = jsonObject.getJSONObject("data").optString("lunchLabel");
                lunchLabelClusters = jsonObject.getJSONObject("data").optJSONArray("lunchLabelClusters");
                // Only the first food court in the array is used.
                JSONObject json = jsonObject.getJSONObject("data").getJSONArray("foodcourt").getJSONObject(0);

                Gson gson = new Gson();
                Type type = new TypeToken<FoodCourtModel>() {
                }.getType();

                foodCourtModel = gson.fromJson(json.toString(), type);

                is_marketplace = json.optInt("is_marketplace");
                // is_bakwa == 1 switches the heading to choosing a date and hides the order-by
                // text; any other value shows the day heading and the text.
                if (foodCourtModel.is_bakwa == 1) {
                    txt_pick_day.setText(getString(R.string.pick_a_date));
                } else {
                    txt_pick_day.setText(getString(R.string.pick_a_day));
                }

                if (foodCourtModel.is_bakwa == 1) {
                    txt_order_by.setVisibility(View.GONE);
                } else {
                    txt_order_by.setVisibility(View.VISIBLE);
                }

                // An empty timing list, seen here as the text "[]", shows the
                // currently-unavailable label in place of the content.
                if (!json.getString("timing").equals("[]")) {
                    progress_bar_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    txt_no_record.setVisibility(View.GONE);

                    rb_today.setText(json.optString("today_day_label"));
                    rb_tomorrow.setText(json.optString("next_day_label"));

                    // Shows the day at selctedDayPosition; if that index is beyond the returned
                    // days, the exception goes to the outer catch and the rest of this branch,
                    // slot building included, is skipped.
                    txt_selected_day.setText(json.getJSONArray("timing").getJSONObject(selctedDayPosition).getString("dayText"));
                    txt_selected_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The popup is rebuilt on every tap from foodCourtModel.timing,
                                // serialized back to JSON by Gson so that each day's dayText can
                                // be read.
                                PopupMenu popup = new PopupMenu(getContext(), txt_selected_day);
                                JSONArray array = new JSONArray(new Gson().toJson(foodCourtModel.timing));
                                String dateList[] = new String[array.length()];
                                for (int i = 0; i < array.length(); i++) {
                                    popup.getMenu().add(array.getJSONObject(i).getString("dayText"));
                                    dateList[i] = array.getJSONObject(i).getString("dayText");
                                }
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {
                                        // The tapped title is looked up in dateList to get the day
                                        // index. That index drives both the label and the slot
                                        // rows, which are rebuilt for the new day. Returning false
                                        // leaves the click not marked as consumed.
                                        selctedDayPosition = Constant.getIndexOf(dateList, item.getTitle().toString());
                                        txt_selected_day.setText(dateList[selctedDayPosition]);
                                        setTimeSlotLayout();
                                        return false;
                                    }
                                });

                                popup.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Stores the selection marker in the model before the slot rows are drawn.
                    setDeliveryCycle();
                    setTimeSlotData();
                } else {
                    progress_bar_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.GONE);
                    txt_no_record.setVisibility(View.VISIBLE);
                    txt_no_record.setText(close_label);
                }
            } else {
                content_layout.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                String message = jsonObject.optString("message");
                txt_no_record.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeSlotData() {
        setTimeSlotLayout();

    }


    /**
     * Clears the container and inflates one row for each slot of the day at selctedDayPosition.
     * For example, a day whose inner timing holds three entries yields three rows; an empty inner
     * array, or a timing that serializes to "[]", leaves the container empty.
     */
    public void setTimeSlotLayout() {

        // Without this, switching days would append the new rows below the old ones. request and
        // the selected row references are not reset here, so a slot tapped earlier stays the one
        // that proceed will send.
        time_slot_container.removeAllViews();
        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            String timingString = new Gson().toJson(foodCourtModel.timing);
            if (!timingString.equals("[]")) {
                JSONArray dayArray = new JSONArray(timingString);

                String dayText = dayArray.getJSONObject(selctedDayPosition).getString("dayText");
                JSONArray jsonArray = dayArray.getJSONObject(selctedDayPosition).getJSONArray("timing");
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The values captured by the click listener are declared final so the
                        // anonymous listener can use them after the loop moves on.
                        final JSONObject timeSlotJson = jsonArray.getJSONObject(i);
                        String timeLabel = jsonArray.getJSONObject(i).getString("time_label");
                        String timeDiffLabel = jsonArray.getJSONObject(i).getString("time_diff_label");
                        final long deliveryTime = jsonArray.getJSONObject(i).getLong("time");
                        String cutOffTime = jsonArray.getJSONObject(i).getString("cut_off_time");
                        final String deliveryCycleId = jsonArray.getJSONObject(i).getString("delivery_cycle_id");
                        String cluster_id = jsonArray.getJSONObject(i).getString("cluster_id");
                        final String dcr_id = jsonArray.getJSONObject(i).getString("dcr_id");
                        String deliveryFeeText = jsonArray.getJSONObject(i).optString("deliveryFeeText");
                        int isAsap = jsonArray.getJSONObject(i).optInt("is_asap");
                        // Kept so that the listener can read the day label and date at tap time.
                        final JSONArray timingArray = dayArray;
                        View convertView = inflater.inflate(R.layout.cell_dialog_time_slot_new_design, null);
                        final ImageView img_radio = convertView.findViewById(R.id.img_radio);
                        TextView txt_picup_by = convertView.findViewById(R.id.txt_picup_by);

                        TextView txt_order_by = convertView.findViewById(R.id.txt_order_by);
                        final TextView delivery_fee = convertView.findViewById(R.id.delivery_fee);
                        txt_order_by.setText(cutOffTime);
                        // showDeliveryFeeLabel == 1 shows each slot's fee text; the ASAP
                        // marketplace row below hides it again.
                        if (foodCourtModel.showDeliveryFeeLabel == 1) {
                            delivery_fee.setText(deliveryFeeText);
                            delivery_fee.setVisibility(View.VISIBLE);
                        } else {
                            delivery_fee.setVisibility(View.GONE);
                        }
                        // Three row styles. The first slot of a marketplace day whose dayText is
                        // "today", in any case, reads just "ASAP". An is_asap slot with time_label
                        // "12:00" and time_diff_label "12:30" reads "ASAP(12:00-12:30)" and hides
                        // its order-by text. Any other slot reads "12:00-12:30", with order-by
                        // hidden only for is_bakwa courts.
                        if (i == 0 && is_marketplace == 1 && dayText.equalsIgnoreCase("today")) {
                            txt_picup_by.setText("ASAP");
                            delivery_fee.setVisibility(View.GONE);
                        } else if (isAsap == 1) {
                            txt_order_by.setVisibility(View.GONE);
                            txt_picup_by.setText("ASAP(" + timeLabel + "-" + timeDiffLabel + ")");
                        } else {
                            txt_picup_by.setText(timeLabel + "-" + timeDiffLabel);
                            if (foodCourtModel.is_bakwa == 1) {
                                txt_order_by.setVisibility(View.GONE);
                            } else {
                                txt_order_by.setVisibility(View.VISIBLE);
                            }
                        }

                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Publishes the loaded model through the static
                                // Constant.foodCourtModel, then builds a fresh request, replacing
                                // any earlier choice.
                                Constant.foodCourtModel = foodCourtModel;
                                final String id = foodCourtModel.id;
                                request = new SaveTimeApiRequest();
                                request.dcr_id = dcr_id;
                                request.deliveryTime = deliveryTime;
                                request.foodCourtId = id;
                                request.deliveryCycleId = deliveryCycleId;
                                request.selectedTimeSlotJson = timeSlotJson.toString();
                                request.model = foodCourtModel;
                                try {
                                    // The day label and dateText are read at tap time using the
                                    // current selctedDayPosition; rows are rebuilt on every day
                                    // change, so this is the day the row belongs to. A failure
                                    // here only leaves those two fields unset.
                                    request.deliveryWhenLabel = timingArray.getJSONObject(selctedDayPosition).getString("dayText");
                                    request.deliveryDate = timingArray.getJSONObject(selctedDayPosition).getString("dateText");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Keeps a single selection: the previously active radio image is
                                // turned off before this one is turned on.
                                if (selectedCheckbox != null) {
                                    selectedCheckbox.setImageResource(R.drawable.radio_inactive);
                                }
                                img_radio.setImageResource(R.drawable.radio_active);
                                selectedCheckbox = img_radio;

                                // The previously highlighted fee label goes back to the blue
                                // outline style, and this row's label gets the filled blue style.
                                if (selectedDeliveryLable != null) {
                                    selectedDeliveryLable.setTextColor(Constant._getColor(R.color.dark_blue, getContext()));
                                    selectedDeliveryLable.setBackgroundResource(R.drawable.background_rectangle_round_4dp_blue_outline);
                                }
                                delivery_fee.setBackgroundResource(R.drawable.background_rectangle_round_4dp_blue);
                                delivery_fee.setTextColor(Constant._getColor(R.color.white, getContext()));
                                selectedDeliveryLable = delivery_fee;
                                if (lunchLabelClusters != null) {
                                    // The lunch label is shown only when this slot's cluster_id is
                                    // among lunchLabelClusters.
                                    if (Constant.convert(lunchLabelClusters).contains(cluster_id)) {
                                        txt_lunch_label.setVisibility(View.VISIBLE);
                                        txt_lunch_label.setText(lunchLabel);
                                    } else {
                                        txt_lunch_label.setVisibility(View.GONE);
                                    }
                                }

                            }
                        });
                        time_slot_container.addView(convertView);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SaveTimeApiRequest request, saveTimeRequest;
    ImageView selectedCheckbox;
    TextView selectedDeliveryLable;

    /**
     * Only copies the field selected into the model; the catch just prints any exception.
     */
    private void setDeliveryCycle() {
        try {
            foodCourtModel.selected_time_slot = selected;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the request in saveTimeRequest so that the confirmation dialog can resend it and
     * gotoStallFragment can read its date. The confirm flag is sent as "0", and code 141 with a
     * progress dialog routes the answer to parseSaveTimeResponse.
     */
    public void saveTimeApi(SaveTimeApiRequest request) {
        saveTimeRequest = request;
        RequestParams params = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(buildingId, String.valueOf(request.deliveryTime),
                request.foodCourtId, request.deliveryCycleId, request.deliveryWhen, "0",
                request.dcr_id, "", "", model.id, request.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO));
        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);

    }

    public void parseSaveTimeResponse(String result) {
        try {

            JSONObject new_JsonObj = new JSONObject(result);
            Logs.i("response", "" + new_JsonObj);

            // status arrives as text and is parsed to an int; a non-numeric value throws and ends
            // in the catch below.
            int status = Integer.parseInt(new_JsonObj.getString("status"));
            int is_confirm_required = new_JsonObj.optInt("is_confirm_required");

            if (status == 1) {
                // These values are discarded, but the get calls still throw when a key is missing,
                // so a success answer without is_delaying, delaying_message or delaying_img ends
                // in the catch, and nothing happens.
                new_JsonObj.getInt("is_delaying");
                new_JsonObj.getString("delaying_message");
                new_JsonObj.getString("delaying_img");
                String disclaimer_image = new_JsonObj.optString("disclaimer_image");
                int show_disclaimer_popup = new_JsonObj.optInt("show_disclaimer_popup");
                int show_disclaimer_btn = new_JsonObj.optInt("show_disclaimer_btn");

                // The disclaimer popup comes first; navigation then waits for its submit callback
                // rather than happening right away.
                if (show_disclaimer_popup == 1) {

                    HomePopupFragment fragment = new HomePopupFragment();
                    fragment.setBody("");
                    fragment.setImage(disclaimer_image);
                    fragment.setShowDisclaimerButton(show_disclaimer_btn);
                    fragment.setTitle("");
                    fragment.show(getChildFragmentManager(), "");
                    fragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            gotoStallFragment(false);
                        }
                    });

                } else if (new_JsonObj.has("show_weekday_popup") && new_JsonObj.getInt("show_weekday_popup") == 1) {
                    gotoStallFragment(false);
                } else if (new_JsonObj.has("redirect_checkout")) {
                    Toast.makeText(mActivity, "Commented Line", Toast.LENGTH_SHORT).show();
                } else {
                    gotoStallFragment(false);
                }
            } else if (is_confirm_required == 1) {
                String message = new_JsonObj.getString("message");
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored cart count and the badge are set to 0 before the confirmed
                        // request is sent.
                        AppData.save(mActivity, "CART_COUNT", 0);
                        ((HomeActivity) mActivity).updateCartCounter(0);
                        RequestParams params = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(buildingId, String.valueOf(saveTimeRequest.deliveryTime),
                                saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen, "confirm_yes",
                                saveTimeRequest.dcr_id, "", "", model.id, saveTimeRequest.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO));
                        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
                    }
                });
                builder.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            } else {
                //failed case
                String message = new_JsonObj.getString("message");
                Constant.showDefaultAlert(mActivity, message, false, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the isTakeAway field, so the bundle reads the field directly and the
     * next screen gets this stall's take-away flag.
     */
    private void gotoStallFragment(boolean isTakeAway) {
        // Relies on saveTimeRequest, which is set only by saveTimeApi, so this must run after a
        // slot has been posted.
        String date = Constant.convertDateFormatTodayTomorrow(saveTimeRequest.deliveryDate);

        showOrderDateToast(mContext, getString(R.string.placing_order_for, date));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTakeAway", this.isTakeAway);
        bundle.putString("item_id", item_id);
        bundle.putString("stall_id", model.id);
        // show_menu_image is added only for marketplace courts; otherwise the key is absent from
        // the bundle.
        if (is_marketplace == 1) {
            bundle.putBoolean("show_menu_image", true);
        }
        // Opens the menu screen with the bundle through the base class's FOOD_MENU_FRAGMENT key.
        displayFragment("FOOD_MENU_FRAGMENT", bundle);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items already in the shared menu so only this screen's toolbar state remains,
        // then sets the title to the app name.
        menu.clear();
        setToolbarTitle(true, R.string.app_name);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
