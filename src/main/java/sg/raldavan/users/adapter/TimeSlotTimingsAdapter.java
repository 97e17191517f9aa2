/*
 * Lists delivery or pickup time slots with a radio button each, where one slot can be selected and
 * the choice is reported to a callback. Binding formats the time range, shows or hides the
 * order-by and delivery fee texts from two int flags given at construction, and sets the radio
 * from the slot's isSelected flag. A row tap and a user press on the radio both go through
 * handleItemClick, which moves the selection, redraws the list and then notifies the callback.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.FoodCourtModel;

public class TimeSlotTimingsAdapter extends BaseAdapter
{
    private final ArrayList<FoodCourtModel.TimingInner> arrayList;
    private final TimeSlotTimingsAdapterItemClick timeSlotTimingsAdapterItemClick;
    /**
     * Only the value 1 shows each slot's delivery fee text.
     */
    private final int showDeliveryFeeLabel;
    /**
     * When 1, the order-by time is hidden for slots that are not ASAP; ASAP slots hide it
     * regardless.
     */
    private final int isBakwa;

    public TimeSlotTimingsAdapter(Context context, int showDeliveryFeeLabel, int isBakwa,
                                  ArrayList<FoodCourtModel.TimingInner> arrayList, TimeSlotTimingsAdapterItemClick timeSlotTimingsAdapterItemClick)
    {
        super(context);
        this.showDeliveryFeeLabel = showDeliveryFeeLabel;
        this.isBakwa = isBakwa;
        this.arrayList = arrayList;
        this.timeSlotTimingsAdapterItemClick = timeSlotTimingsAdapterItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_time_slot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        FoodCourtModel.TimingInner timingInner = arrayList.get(position);

        String time_label = timingInner.time_label;
        String time_diff_label = timingInner.time_diff_label;
        String cut_off_time = timingInner.cut_off_time;
        String deliveryFeeText = timingInner.deliveryFeeText;
        int is_asap = timingInner.is_asap;
        boolean isSelected = timingInner.isSelected;

        viewHolder.textViewOrderBy.setText(cut_off_time);
        // This runs before the new listener is attached, so a recycled holder's previous listener
        // sees the change; that listener's isPressed check ignores changes not made by a user
        // press.
        viewHolder.radioButton.setChecked(isSelected);

        if (showDeliveryFeeLabel == 1)
        {
            viewHolder.textViewDeliveryFee.setText(deliveryFeeText);
            viewHolder.textViewDeliveryFee.setVisibility(View.VISIBLE);
        } else
        {
            viewHolder.textViewDeliveryFee.setVisibility(View.GONE);
        }

        // With is_asap 1, labels "10:00" and "10:30" show as "ASAP(10:00-10:30)" with no order-by
        // time; other slots show "10:00-10:30".
        if (is_asap == 1)
        {
            viewHolder.textViewOrderBy.setVisibility(View.GONE);
            viewHolder.textViewPickUpBy.setText("ASAP(" + time_label + "-" + time_diff_label + ")");
        } else
        {
            viewHolder.textViewPickUpBy.setText(time_label + "-" + time_diff_label);

            if (isBakwa == 1)
            {
                viewHolder.textViewOrderBy.setVisibility(View.GONE);
            } else
            {
                viewHolder.textViewOrderBy.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.radioButton.setOnCheckedChangeListener((compoundButton, b) ->
        {
            // Only a user press that checks the button selects the slot; unchecking and checks set
            // from code are ignored.
            if (compoundButton.isPressed())
            {
                if (b)
                {
                    handleItemClick(timingInner);
                }
            }
        });

        // Tapping anywhere on the row has the same effect as pressing its radio button.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(timingInner));

    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Clearing every flag first keeps at most one slot selected; the callback runs after
     * notifyDataSetChanged, so the list already shows the new choice when the caller is told.
     */
    private void handleItemClick(FoodCourtModel.TimingInner timingInner)
    {
        for (FoodCourtModel.TimingInner timingInner1 : arrayList)
        {
            timingInner1.isSelected = false;
        }

        timingInner.isSelected = true;
        notifyDataSetChanged();

        timeSlotTimingsAdapterItemClick.onTimeSlotTimingsItemClick(timingInner);
    }

    public interface TimeSlotTimingsAdapterItemClick
    {
        void onTimeSlotTimingsItemClick(FoodCourtModel.TimingInner timingInner);
    }

    //--------------------View Holders--------------------//
    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewPickUpBy, textViewOrderBy, textViewDeliveryFee;
        RadioButton radioButton;

        public ViewHolder(View view)
        {
            super(view);

            radioButton = view.findViewById(R.id.radioButton);
            textViewPickUpBy = view.findViewById(R.id.textViewPickUpBy);
            textViewOrderBy = view.findViewById(R.id.textViewOrderBy);
            textViewDeliveryFee = view.findViewById(R.id.textViewDeliveryFee);
        }
    }
}
