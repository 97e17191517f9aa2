/*
 * A bottom sheet that lets the user pick a delivery day and a time slot from the FoodCourtModel
 * given in its arguments under "model". Callers set the lunch label, the preselect indices with
 * stall_id, the picks flags and the listener before showing it, because initializeView reads them
 * while the view is built. selectedDayPosition is the shared state: it indexes timingArrayList and
 * decides which day's slots the adapter shows. It can change through radio buttons when there are
 * two days, through a popup menu when there are more, and through preselection.
 * onTimeSlotTimingsItemClick turns a slot into a SaveTimeApiRequest held in request. The Proceed
 * button rebuilds that request from the flagged slot and passes it to the listener.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.TimeSlotTimingsAdapter;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.controller.TimeSlotDialogSelectedListner;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.utils.Constant;

public class TimeSlotBottomSheet extends BaseBottomSheetDialogFragment implements TimeSlotTimingsAdapter.TimeSlotTimingsAdapterItemClick {


    FoodCourtModel foodCourtModel;
    Context mContext;
    Activity mActivity;
    TextView textViewPickDateDay, textViewToday, textViewSelectOrderByLabel, textViewLunchLabel;

    RadioGroup radioGroupTodayTomorrow;
    RadioButton radioButtonToday;
    RadioButton radioButtonTomorrow;
    RecyclerView recyclerViewTimeSlot;
    Button buttonProceedNow;
    /**
     * Each entry is one day, with dayText, dateText and a timing array of slots; the list holds
     * the model's own Timing objects, so setting isSelected on a slot changes the model too.
     */
    ArrayList<FoodCourtModel.Timing> timingArrayList;
    TimeSlotDialogSelectedListner timeSlotDialogSelectedListner;
    /**
     * Both are copied from the model and passed unchanged to every adapter; an is_bakwa of 1 also
     * switches the heading text to the date wording.
     */
    int showDeliveryFeeLabel = 0, isBakwa = 0;
    boolean isWhyqPicks = false, isCbdPicks = false;
    /**
     * The request built from the last slot passed to onTimeSlotTimingsItemClick; Proceed rebuilds
     * it before sending.
     */
    SaveTimeApiRequest request;

    /**
     * Index into timingArrayList: 0 is the first day, 1 the second and so on.
     */
    int selectedDayPosition = 0;
    String lunchLabel = "", stall_id = "";
    JSONArray lunchLabelClusters;
    /**
     * Used only when stall_id is non-empty and differs from MyApplication.CART_STALL_ID; the
     * indices must then be in range or initializeView throws.
     */
    int deliveryDateSelectedIndex = 0;
    int deliveryTimeSelectedIndex = 0;


    public static TimeSlotBottomSheet newInstance() {
        return new TimeSlotBottomSheet();
    }

    /**
     * Must be called before the sheet is shown, because a preselected slot runs
     * onTimeSlotTimingsItemClick during initializeView, and that reads these values.
     */
    public void setLunchLabel(String lunchLabel, JSONArray lunchLabelClusters) {
        this.lunchLabel = lunchLabel;
        this.lunchLabelClusters = lunchLabelClusters;
    }

    public void setHawkerLessDateTime(int deliveryDateSelectedIndex, int deliveryTimeSelectedIndex, String stall_id) {
        this.deliveryDateSelectedIndex = deliveryDateSelectedIndex;
        this.deliveryTimeSelectedIndex = deliveryTimeSelectedIndex;
        this.stall_id = stall_id;
    }

    public void setIsWhyqPicks(boolean whyqPicks) {
        isWhyqPicks = whyqPicks;
    }

    public void setIsCbdPicks(boolean cbdPicks) {
        isCbdPicks = cbdPicks;
    }

    public void setSelectedListner(TimeSlotDialogSelectedListner timeSlotDialogSelectedListner) {
        this.timeSlotDialogSelectedListner = timeSlotDialogSelectedListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_time_slot, container, false);

        mActivity = getActivity();
        mContext = getActivity();

        sendAnylaticToFacebook(mActivity, "WhyQ Android Time Slot");

        timingArrayList = new ArrayList<>();

        initializeView(view);

        return view;
    }

    private void initializeView(View view) {
        textViewPickDateDay = view.findViewById(R.id.textViewPickDateDay);
        radioGroupTodayTomorrow = view.findViewById(R.id.radioGroupTodayTomorrow);
        radioButtonToday = view.findViewById(R.id.radioButtonToday);
        radioButtonTomorrow = view.findViewById(R.id.radioButtonTomorrow);
        textViewToday = view.findViewById(R.id.textViewToday);
        textViewSelectOrderByLabel = view.findViewById(R.id.textViewSelectOrderByLabel);
        recyclerViewTimeSlot = view.findViewById(R.id.recyclerViewTimeSlot);
        buttonProceedNow = view.findViewById(R.id.buttonProceedNow);
        textViewLunchLabel = view.findViewById(R.id.textViewLunchLabel);

        recyclerViewTimeSlot.setLayoutManager(new LinearLayoutManager(mContext));

        // The arguments must carry a serializable FoodCourtModel under "model"; without it this
        // line throws.
        foodCourtModel = (FoodCourtModel) getArguments().getSerializable("model");
        isBakwa = foodCourtModel.is_bakwa;
        showDeliveryFeeLabel = foodCourtModel.showDeliveryFeeLabel;

        if (isBakwa == 1) {
            textViewSelectOrderByLabel.setVisibility(View.GONE);
            textViewPickDateDay.setText(getString(R.string.pick_a_date));
        } else {
            textViewSelectOrderByLabel.setVisibility(View.VISIBLE);
            textViewPickDateDay.setText(getString(R.string.pick_a_day));
        }
        // Wraps the model's array in a new list; the Timing objects themselves are shared, not
        // copied.
        timingArrayList = new ArrayList<>(Arrays.asList(foodCourtModel.timing));

        radioButtonToday.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The isPressed check limits the rebuild to real taps, so the setChecked calls further
            // down don't trigger it while the view is being set up.
            if (compoundButton.isPressed()) {
                if (isChecked) {
                    selectedDayPosition = 0;
                    setTimeSlotLayoutAdapter();
                }
            }
        });

        radioButtonTomorrow.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (compoundButton.isPressed()) {
                if (isChecked) {
                    selectedDayPosition = 1;
                    setTimeSlotLayoutAdapter();
                }
            }
        });

        // Finds the first flagged slot of the currently shown day only, so a slot picked on
        // another day does not count.
        buttonProceedNow.setOnClickListener(view12 -> {
            // stays -1 when no time slot of the selected day is selected
            int isSelectedIndex = -1;
            if (!timingArrayList.isEmpty()) {
                for (FoodCourtModel.TimingInner timing : timingArrayList.get(selectedDayPosition).timing) {
                    if (timing.isSelected) {
                        // Rebuilds request from the found slot, so the sent request always matches
                        // the shown day and slot, even for slots that were preselected without a
                        // click.
                        onTimeSlotTimingsItemClick(timing);
                        // Used only as a found flag: -1 means no slot was flagged, and 0 means one
                        // was.
                        isSelectedIndex = 0;
                        break;
                    }
                }
            }
            if (isSelectedIndex != -1) {
                // The sheet is dismissed first, then the listener gets onSaveTimeApiCalled
                // followed by onDismiss, in that order.
                dismiss();
                if (timeSlotDialogSelectedListner != null) {
                    timeSlotDialogSelectedListner.onSaveTimeApiCalled(request);
                    timeSlotDialogSelectedListner.onDismiss();
                }
            } else {
                Toast.makeText(getActivity(), "Please select time slot", Toast.LENGTH_SHORT).show();
            }
        });

        // For a different stall, the slot is preselected by position; for example, indices 1 and 2
        // flag the third slot of the second day and show that day.
        if (!stall_id.isEmpty() && !stall_id.equals(MyApplication.CART_STALL_ID)) {
            selectedDayPosition = deliveryDateSelectedIndex;
            (timingArrayList.get(deliveryDateSelectedIndex)).timing[deliveryTimeSelectedIndex].isSelected = true;
        } else {
            // Otherwise, when the cart has both a date and a time, this finds the first day whose
            // dateText equals CART_DATE and the slot whose time equals CART_TIME parsed as a long.
            // CART_TIME must be numeric, or parseLong throws. The outer break stops at the first
            // matching date even when no slot matches, which leaves nothing flagged.
            if (!(MyApplication.CART_TIME.isEmpty()) && !(MyApplication.CART_DATE.isEmpty())) {
                if (!timingArrayList.isEmpty()) {
                    for (int i = 0; i < timingArrayList.size(); i++) {
                        if (timingArrayList.get(i).dateText.equals(MyApplication.CART_DATE)) {
                            for (FoodCourtModel.TimingInner timing : timingArrayList.get(i).timing) {
                                if (timing.time == Long.parseLong(MyApplication.CART_TIME)) {
                                    selectedDayPosition = i;
                                    timing.isSelected = true;
                                    onTimeSlotTimingsItemClick(timing);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else if (!timingArrayList.isEmpty()) {
                (timingArrayList.get(0)).timing[0].isSelected = true;
            }
        }


        // Exactly two days use the radio group, and the button that matches the preselected day is
        // checked.
        if (timingArrayList.size() == 2) {
            radioGroupTodayTomorrow.setVisibility(View.VISIBLE);
            textViewToday.setVisibility(View.GONE);
            if (selectedDayPosition == 0) {
                radioButtonToday.setChecked(true);
            } else if (selectedDayPosition == 1) {
                radioButtonTomorrow.setChecked(true);
            }
            radioButtonToday.setText(timingArrayList.get(0).dayText);
            radioButtonTomorrow.setText(timingArrayList.get(1).dayText);
        } else {
            radioGroupTodayTomorrow.setVisibility(View.GONE);
            textViewToday.setVisibility(View.VISIBLE);
            // One day shows plain text with no arrow. More than two days add an arrow and a popup
            // to choose from. With no days, the text view is shown with no day text and no slots
            // load.
            if (timingArrayList.size() == 1) {
                textViewToday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (timingArrayList.size() > 2) {
                textViewToday.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vector_arrow_down, 0);
                textViewToday.setOnClickListener(view1 -> showPopupMenu());
            }
            // An out-of-range selectedDayPosition is only logged here, and the day text stays
            // unset.
            try {
                if (!timingArrayList.isEmpty()) {
                    textViewToday.setText(timingArrayList.get(selectedDayPosition).dayText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is built last, so it shows the day chosen by preselection along with its
        // flagged slot.
        setTimeSlotLayoutAdapter();
    }

    /**
     * Lists every dayText as a menu item, then maps the clicked title back to its index through
     * the days array to change the shown day.
     */
    private void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), textViewToday);
        String[] days = new String[timingArrayList.size()];

        try {
            for (int i = 0; i < timingArrayList.size(); i++) {
                popupMenu.getMenu().add(timingArrayList.get(i).dayText);
                days[i] = timingArrayList.get(i).dayText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int position = Constant.getIndexOf(days, menuItem.getTitle().toString());
            selectedDayPosition = position;
            textViewToday.setText(days[position]);
            setTimeSlotLayoutAdapter();
            // Returning false marks the click as not handled; the day change above has already
            // been applied.
            return false;
        });
        popupMenu.show();
    }

    /**
     * Builds a new adapter for the slots of selectedDayPosition each time the day changes; any
     * failure is only logged and leaves the previous list on screen.
     */
    public void setTimeSlotLayoutAdapter() {
        try {
            if (timingArrayList != null && !timingArrayList.isEmpty()) {
                TimeSlotTimingsAdapter adapter = new TimeSlotTimingsAdapter(mContext, showDeliveryFeeLabel, isBakwa, new ArrayList<>(Arrays.asList(timingArrayList.get(selectedDayPosition).timing)), this);
                recyclerViewTimeSlot.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the slot's ids, time and labels, plus the current day's dayText and dateText, into a
     * new request. It also shows the lunch label when the slot's cluster_id is among
     * lunchLabelClusters. Because the day fields are read from selectedDayPosition, that index
     * must already point at the slot's day.
     */
    @Override
    public void onTimeSlotTimingsItemClick(FoodCourtModel.TimingInner timing) {
        long deliveryTime = timing.time;
        String deliveryCycleId = timing.delivery_cycle_id;
        String dcr_id = timing.dcr_id;

        String cluoster_id = timing.cluster_id;
        String cluster_ids = timing.cluster_ids;
        String food_court_ids = timing.food_court_ids;
        String foodCourtId = foodCourtModel.id;

        SaveTimeApiRequest model = new SaveTimeApiRequest();
        model.dcr_id = dcr_id;
        model.deliveryTime = deliveryTime;
        model.foodCourtId = foodCourtId;
        model.deliveryCycleId = deliveryCycleId;
        model.isWhyqPicks = isWhyqPicks;
        model.isCbdPicks = isCbdPicks;
        model.cluster_id = cluoster_id;
        model.cluster_ids = cluster_ids;
        model.food_court_ids = food_court_ids;
        model.time_diff_label = timing.time_diff_label;
        model.time_label = timing.time_label;
        model.selectedTimeSlotJson = timing.toString();
        model.model = foodCourtModel;

        try {
            if (!timingArrayList.isEmpty()) {
                model.deliveryWhenLabel = timingArrayList.get(selectedDayPosition).dayText;
                model.deliveryDate = timingArrayList.get(selectedDayPosition).dateText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no clusters set, the lunch label keeps its layout visibility.
        if (lunchLabelClusters != null) {
            ArrayList<String> clusters = Constant.convert(lunchLabelClusters);
            if (clusters.contains(cluoster_id)) {
                textViewLunchLabel.setVisibility(View.VISIBLE);
                textViewLunchLabel.setText(lunchLabel);
            } else {
                textViewLunchLabel.setVisibility(View.GONE);
            }
        }
        request = model;
    }

    /**
     * Cancelling by back press or an outside tap only reports onDismiss, without sending a
     * request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (timeSlotDialogSelectedListner != null) {
            timeSlotDialogSelectedListner.onDismiss();
        }
    }
}
