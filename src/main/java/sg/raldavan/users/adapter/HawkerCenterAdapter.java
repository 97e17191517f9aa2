/*
 * Shows food courts as RecyclerView cards, filters them by name, and routes a tapped court to the
 * next step in the owning fragment. allDataArrayList is the full set the filter searches, while
 * filterArrayList holds the rows actually bound and clicked. Binding fills distance, delivery fee
 * text, labels, a disabled overlay and a cover image from each FoodCourtModel. A tap on an enabled
 * court either opens a time slot bottom sheet, asks FoodCourtFragment to open its own time slot
 * dialogue, or asks the other supported fragment type for the court's timing. The bottom sheet
 * receives whatever lunch label and clusters setLunchLabel stored before the tap.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.controller.TimeSlotDialogSelectedListner;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.fragment.FoodCourtFragment;
import sg.raldavan.users.fragment.TimeSlotBottomSheet;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.whyqpremium.WhyQPremiumFoodCourtFragment;

public class HawkerCenterAdapter extends BaseAdapter implements Filterable {
    /**
     * Passed unchanged to the time slot bottom sheet together with lunchLabel; it stays null until
     * setLunchLabel is called.
     */
    JSONArray lunchLabelClusters;
    private ArrayList<FoodCourtModel> allDataArrayList;
    private ArrayList<FoodCourtModel> filterArrayList;
    private final LayoutInflater inflater;
    private final ItemFilter mFilter = new ItemFilter();
    String lunchLabel = "";
    private final BaseFragment fragment;
    /**
     * Stops a second bottom sheet from opening while one is on screen; set after show and cleared
     * by the sheet's onDismiss callback.
     */
    boolean isTimeSlotBottomSheetVisible = false;

    /**
     * list is what the filter searches and filterList is what is shown first; nothing here derives
     * one from the other.
     */
    public HawkerCenterAdapter(Context context, final ArrayList<FoodCourtModel> list, final ArrayList<FoodCourtModel> filterList, final BaseFragment hc) {
        super(context);
        this.allDataArrayList = list;
        this.filterArrayList = filterList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = hc;
    }

    public void setLunchLabel(String lunchLabel, JSONArray lunchLabelClusters) {
        this.lunchLabel = lunchLabel;
        this.lunchLabelClusters=lunchLabelClusters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.cell_hawker_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            FoodCourtModel data = filterArrayList.get(position);

            // The distance gets a unit and separator appended, so "1.2" reads "1.2 KM ."; an empty
            // distance hides the view.
            if (!data.distance.isEmpty()) {
                ((ViewHolder) viewHolder).txt_distance.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_distance.setText(data.distance + " KM" + " .");
            } else {
                ((ViewHolder) viewHolder).txt_distance.setVisibility(View.GONE);
            }

            calculateDeliveryString(data, ((ViewHolder) viewHolder).txt_delivery_fee);

            if (!data.free_label_text.isEmpty()) {
                ((ViewHolder) viewHolder).txt_free_label.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_free_label.setText(data.free_label_text);
                ((ViewHolder) viewHolder).txt_free_label.bringToFront();
            } else {
                ((ViewHolder) viewHolder).txt_free_label.setVisibility(View.GONE);
            }

            // The open-for text reuses the not-available view and is brought in front so the cover
            // image does not hide it.
            if (!data.open_for_text.isEmpty()) {
                ((ViewHolder) viewHolder).txt_not_avail.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_not_avail.setText(data.open_for_text);
                ((ViewHolder) viewHolder).txt_not_avail.bringToFront();
            } else {
                ((ViewHolder) viewHolder).txt_not_avail.setVisibility(View.GONE);
            }

            // Only is_disable 1 shows the overlay, while the click handler separately ignores any
            // court whose is_disable is not 0.
            if (data.is_disable == 1) {
                ((ViewHolder) viewHolder).disable_view.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).disable_view.setVisibility(View.GONE);
            }

            if (!data.new_label_text.isEmpty()) {
                ((ViewHolder) viewHolder).txt_new_label.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_new_label.setText(data.new_label_text);
                ((ViewHolder) viewHolder).txt_new_label.bringToFront();
            } else {
                ((ViewHolder) viewHolder).txt_new_label.setVisibility(View.GONE);
            }

            ((ViewHolder) viewHolder).ll_flag.bringToFront();

            ((ViewHolder) viewHolder).txt_title.setText(data.name);
            ((ViewHolder) viewHolder).txt_address.setText(data.address);

            // Glide shows the food court placeholder while loading and when the load fails.
            Glide.with(context).load(data.image_path).placeholder(R.drawable.place_holder_foodcourt).error(R.drawable.place_holder_foodcourt).into(((ViewHolder) viewHolder).img_cover);
        }
    }

    @Override
    public int getItemCount() {
        return filterArrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_distance, txt_address, txt_free_label, txt_new_label;
        AspectRatioImageView img_cover;
        LinearLayout ll_flag;
        View disable_view;
        TextView txt_not_avail, txt_delivery_fee;

        private ViewHolder(View v) {
            super(v);

            txt_title = v.findViewById(R.id.txt_title);
            txt_distance = v.findViewById(R.id.txt_distance);
            txt_delivery_fee = v.findViewById(R.id.txt_delivery_fee);
            disable_view = v.findViewById(R.id.disable_view);
            txt_free_label = v.findViewById(R.id.txt_free_label);
            txt_new_label = v.findViewById(R.id.txt_new_label);
            txt_address = v.findViewById(R.id.txt_address);
            img_cover = v.findViewById(R.id.img_cover);
            ll_flag = v.findViewById(R.id.ll_flag);
            txt_not_avail = v.findViewById(R.id.txt_not_avail);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens so it matches the current filtered
                    // rows; NO_POSITION means the row is being removed or not yet laid out, and
                    // the tap is ignored.
                    int pos = getAbsoluteAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        performFoodCourtClick(pos);
                    }
                }
            });

        }
    }

    private void performFoodCourtClick(int pos) {
        // Taps on a court whose is_disable is not 0 do nothing.
        if (filterArrayList.get(pos).is_disable == 0) {

            // The route depends on the fragment type; any other BaseFragment gets no action.
            if (fragment instanceof FoodCourtFragment) {
                if (filterArrayList.get(pos).isCbdPicks || filterArrayList.get(pos).isWhyqPicks) {
                    // Picks open a time slot sheet; avoid stacking multiple sheets
                    if (!isTimeSlotBottomSheetVisible) {
                        TimeSlotBottomSheet timeSlotBottomSheet = TimeSlotBottomSheet.newInstance();
                        timeSlotBottomSheet.setIsWhyqPicks(filterArrayList.get(pos).isWhyqPicks);
                        timeSlotBottomSheet.setIsCbdPicks(filterArrayList.get(pos).isCbdPicks);
                        timeSlotBottomSheet.setLunchLabel(lunchLabel,lunchLabelClusters);
                        Bundle bundle = new Bundle();
                        try {
                            // The model is cloned and stored under "model"; if cloning throws, the
                            // stack trace is printed and the sheet is still shown without that
                            // argument.
                            bundle.putSerializable("model", (Serializable) filterArrayList.get(pos).clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        timeSlotBottomSheet.setArguments(bundle);
                        timeSlotBottomSheet.setSelectedListner(new TimeSlotDialogSelectedListner() {
                            @Override
                            public void onSaveTimeApiCalled(SaveTimeApiRequest saveTimeApiRequest) {
                                ((FoodCourtFragment) fragment).gotoWhyQPickFragment(saveTimeApiRequest);
                            }

                            @Override
                            public void onDismiss() {
                                // Dismissal clears the guard so the next tap can open a new sheet.
                                isTimeSlotBottomSheetVisible = false;
                            }
                        });
                        // The context must be a HomeActivity to reach its fragment manager; the
                        // guard is raised only after show has been requested.
                        timeSlotBottomSheet.show(((HomeActivity) context).getSupportFragmentManager(), "time_slot_bottom_sheet");
                        isTimeSlotBottomSheetVisible = true;
                    }
                } else {
                    ((FoodCourtFragment) fragment).openTimeSlotDialogue(pos);
                }
            } else if (fragment instanceof WhyQPremiumFoodCourtFragment) {
                ((WhyQPremiumFoodCourtFragment) fragment).getFoodCourtTiming("", filterArrayList.get(pos).id);
            }
        }
    }

    /**
     * Builds one line from up to three parts: the struck-through fee, then delivery_text and
     * delivery_by_text, each preceded by " · ". For example, strikethrough "3.00", text "1.50" and
     * an empty by-text give "3.00 · 1.50" with "3.00" crossed out.
     */
    public void calculateDeliveryString(FoodCourtModel model, TextView txt_delivery_fee) {
        // Cleared first because append adds to existing text, and a recycled view still holds the
        // previous court's line.
        txt_delivery_fee.setText("");
        String delivery_strikethrough = model.delivery_strikethrough;
        String delivery_text = model.delivery_text;
        String delivery_by_text = model.delivery_by_text;

        if (!TextUtils.isEmpty(delivery_strikethrough)) {
            SpannableString spannableString = new SpannableString(delivery_strikethrough);
            // The strike covers the whole string from index 0 to its length.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_delivery_fee.append(spannableString);
        }
        if (!TextUtils.isEmpty(delivery_text))
            txt_delivery_fee.append(" " + "\u00B7" + " " + delivery_text);

        if (!TextUtils.isEmpty(delivery_by_text))
            txt_delivery_fee.append(" " + "\u00B7" + " " + delivery_by_text);

        // When all three parts are empty nothing was appended and the view is hidden.
        if (txt_delivery_fee.getText().toString().isEmpty()) {
            txt_delivery_fee.setVisibility(View.GONE);
        } else {
            txt_delivery_fee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A case-insensitive substring test on the court name, so an empty query keeps every
            // court.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Android's Filter runs this on a worker thread, and it always searches
            // allDataArrayList rather than the currently shown rows.
            final ArrayList<FoodCourtModel> list = allDataArrayList;

            int count = list.size();
            final ArrayList<FoodCourtModel> nlist = new ArrayList<FoodCourtModel>(count);

            FoodCourtModel filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.name.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and swaps the shown rows. Only the second fragment type
            // switches between its data layout and a no-results message, while other fragments
            // just get the refresh.
            filterArrayList = (ArrayList<FoodCourtModel>) results.values;
            if (fragment instanceof WhyQPremiumFoodCourtFragment) {
                WhyQPremiumFoodCourtFragment frag = (WhyQPremiumFoodCourtFragment) fragment;
                if (filterArrayList.size() > 0) {
                    frag.showDataLayout();
                } else {
                    frag.showNoDataView("No Foodcourt found in search query");
                }
            }
            notifyDataSetChanged();
        }
    }
}
