/*
 * RecyclerView adapter that shows premium stalls and searches them by name. The adapter keeps two
 * lists: allDataArrayList is the full source, and filterArrayList is what is bound and counted.
 * When footerFlag is set, one extra progress row follows the last stall. ItemFilter rebuilds
 * filterArrayList from the full list by a case-insensitive substring match on fs_name. It then
 * tells the fragment to show either the list or a no-data message. A tap on a row sends the stall
 * to CleverTap and passes its stall and food court ids to fragment.getFoodCourtTiming.
 */
package sg.raldavan.users.whyqpremium;

import android.content.Context;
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

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.utils.CommonFunctions;

/**
 * Row content depends on type: "whyq-premium" shows the stall address and "tags" shows the food
 * court name; any other type shows neither.
 */
public class WhyQPremiumAdapter extends BaseAdapter implements Filterable {

    /**
     * View type codes returned by getItemViewType; only these two are produced.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    WhyQPremiumFragment fragment;

    /**
     * Source for every filter pass; filterArrayList is the visible subset, and the caller may pass
     * the same list for both.
     */
    private ArrayList<WhyQPremiumStallModel> allDataArrayList;
    private ArrayList<WhyQPremiumStallModel> filterArrayList;
    private final Context context;
    private final ItemFilter mFilter = new ItemFilter();
    /**
     * When true, one progress row is appended after the stalls.
     */
    private boolean footerFlag;
    private String type = "";

    public WhyQPremiumAdapter(Context context, ArrayList<WhyQPremiumStallModel> allDataArrayList, ArrayList<WhyQPremiumStallModel> filterArrayList, boolean footerFlag, WhyQPremiumFragment fragment, String type) {
        super(context);
        this.allDataArrayList = allDataArrayList;
        this.filterArrayList = filterArrayList;
        this.context = context;
        this.footerFlag = footerFlag;
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Swaps only the visible list and doesn't notify; the caller must refresh the RecyclerView.
     * allDataArrayList is untouched, so the next filter pass searches the old full list.
     */
    public void setData(ArrayList<WhyQPremiumStallModel> filterArrayList) {
        this.filterArrayList = filterArrayList;
    }

    @Override
    public int getItemCount() {
        // With 10 stalls and the footer on, the count is 11 and position 10 is the footer.
        if (footerFlag) {
            return filterArrayList.size() + 1;
        } else {
            return filterArrayList.size();
        }
    }

    /**
     * Same effect as setData: replaces only the visible list, without notifying.
     */
    public void addDataChange(ArrayList<WhyQPremiumStallModel> feedList) {
        this.filterArrayList = feedList;
    }

    public boolean getTypeFooter() {
        return footerFlag;
    }

    public void setTypeFooter(boolean footerType) {
        this.footerFlag = footerType;
    }

    @Override
    public int getItemViewType(int position) {
        if (footerFlag) {
            // The footer sits exactly one past the last stall index.
            if (position == filterArrayList.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_whyq_premium_stall, parent, false);
            return new ViewHolder(mView);
        } else if (viewType == TYPE_FOOTER) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new Footer(mView);
        }
        return null;
    }

    private WhyQPremiumStallModel getItem(int position) {
        return (WhyQPremiumStallModel) filterArrayList.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Holders are recycled, so every optional view below is set to either VISIBLE or GONE
            // on each bind; skipping the GONE branch would leave text from an earlier stall.
            final WhyQPremiumStallModel model = filterArrayList.get(position);

            // popular_label_text, new_label_text and fs_name are dereferenced without a null check
            // and must be non-null, unlike address and fc_name below.
            if (!model.popular_label_text.isEmpty()) {
                ((ViewHolder) holder).txt_free_label.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_free_label.setText(model.popular_label_text);
                ((ViewHolder) holder).txt_free_label.bringToFront();
            } else {
                ((ViewHolder) holder).txt_free_label.setVisibility(View.GONE);
            }

            if (!model.new_label_text.isEmpty()) {
                ((ViewHolder) holder).txt_new_label.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_new_label.setText(model.new_label_text);
                ((ViewHolder) holder).txt_new_label.bringToFront();
            } else {
                ((ViewHolder) holder).txt_new_label.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).stallName.setText(model.fs_name.trim().toUpperCase());

            // Example: with type "whyq-premium" and address "  12 main st", the description shows
            // "12 MAIN ST"; with type "tags" it is hidden.
            if (type.equalsIgnoreCase("whyq-premium")
                    && model.address != null
                    && !model.address.isEmpty()) {
                ((ViewHolder) holder).txtStallDesc.setText(model.address.trim().toUpperCase());
                ((ViewHolder) holder).txtStallDesc.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).txtStallDesc.setVisibility(View.GONE);
            }

            if (type.equalsIgnoreCase("tags")
                    && model.fc_name != null
                    && !model.fc_name.isEmpty()) {
                ((ViewHolder) holder).txtHawkerCentre.setText(model.fc_name.trim().toUpperCase());
                ((ViewHolder) holder).txtHawkerCentre.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).txtHawkerCentre.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).stall_imageview.setVisibility(View.VISIBLE);
            // The default stall drawable shows while loading and also when the image path fails to
            // load.
            Glide.with(context).load(model.image_path).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(((ViewHolder) holder).stall_imageview);

        } else if (holder instanceof Footer) {

        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class Footer extends RecyclerView.ViewHolder {
        public Footer(View itemView) {
            super(itemView);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView stallName,txtHawkerCentre,txtStallDesc;
        AspectRatioImageView stall_imageview;
        TextView txt_free_label,txt_new_label;
        LinearLayout ll_flag;

        ViewHolder(View view) {
            super(view);
            stallName = (TextView) view.findViewById(R.id.txtStallName);
            txtStallDesc = (TextView) view.findViewById(R.id.txtStallAddress);
            txtHawkerCentre = (TextView) view.findViewById(R.id.txtHawkerCentre);
            stall_imageview = (AspectRatioImageView) view.findViewById(R.id.stall_imageview);
            txt_free_label = (TextView) view.findViewById(R.id.txt_free_label);
            txt_new_label = (TextView) view.findViewById(R.id.txt_new_label);
            ll_flag = (LinearLayout) view.findViewById(R.id.ll_flag);
            // Raised above its siblings so the label flags draw over the stall image.
            ll_flag.bringToFront();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or the layout is
                    // pending; reading the list then would throw.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    /*To Send Stall View Data ToClever Tap*/
                    String fs_name = filterArrayList.get(getAbsoluteAdapterPosition()).fs_name;
                    String fcName = filterArrayList.get(getAbsoluteAdapterPosition()).fc_name;
                    String fcID = filterArrayList.get(getAbsoluteAdapterPosition()).food_court_id;
                    String stallID = filterArrayList.get(getAbsoluteAdapterPosition()).stall_id;
                    // Analytics is sent before the fragment call, so it records the tap whatever
                    // the timing check decides.
                    CommonFunctions.sendStallViewToCleverTap(fs_name, stallID, fcName);

                    fragment.getFoodCourtTiming(stallID, fcID);
                }
            });
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty constraint matches every name, since contains("") is true, which restores
            // the full list; a null constraint would throw here.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // Filters start from the full list, not the current subset, so typing "rice" after
            // "ric" doesn't depend on the earlier result.
            final ArrayList<WhyQPremiumStallModel> list = allDataArrayList;
            int count = list.size();
            final ArrayList<WhyQPremiumStallModel> nlist = new ArrayList<WhyQPremiumStallModel>(count);
            String filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).fs_name;
                // Example: "chicken rice" matches the search "RICE" because both sides are
                // lower-cased.
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; the footer flag is unchanged, so with
            // a footer an empty result still shows one progress row.
            filterArrayList = (ArrayList<WhyQPremiumStallModel>) results.values;
            if (filterArrayList.size() > 0) {
                fragment.showDataLayout();
            } else {
                fragment.showNoDataView(String.format("We could not find any stalls according to your searched criteria."));
            }
            notifyDataSetChanged();
        }
    }
}
