/*
 * Shows SearchModel results as rows with the stall name and food court name, and can add one
 * progress footer row after them. The typeFooter flag drives both getItemCount and
 * getItemViewType, so the footer takes the position just past the last data item. A tap on a row
 * passes that row's model to the owning SearchStallFragment.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.SearchStallFragment;
import sg.raldavan.users.model.SearchModel;

public class SearchStallAdapter extends BaseAdapter {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    SearchStallFragment fragment;
    private ArrayList<SearchModel> arrayList = new ArrayList();
    /**
     * When true, one extra footer position is appended after the data items.
     */
    private boolean typeFooter;

    public SearchStallAdapter(Context context, ArrayList<SearchModel> arrayList, SearchStallFragment fragment) {
        super(context);
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    /**
     * Swaps only the list reference and sends no change notification, so the caller must refresh
     * the adapter.
     */
    public void setData(ArrayList<SearchModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Toggling changes getItemCount by one, but nothing is notified here, so the caller must
     * refresh the adapter.
     */
    public void setTypeFooter(boolean b) {
        typeFooter = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.cell_search, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Footer holders are skipped, so the footer position, which equals arrayList.size(), is
        // never used as a list index.
        if (viewholder instanceof ViewHolder) {
            SearchModel model = arrayList.get(position);
            ViewHolder holder = (ViewHolder) viewholder;
            holder.txt_title.setText(model.getStall_name());
            holder.txt_subtitle.setText(model.getFood_court_name());
        }
    }

    /**
     * Builds "title: VALUE" with the value upper-cased and the "title: " prefix in black at normal
     * size; for example, title "Stall" and value "abc" give "Stall: ABC" with the first 7
     * characters black.
     */
    private void setSpannable(TextView textView, String title, String value) {
        String t = title + ": ";
        Spannable recentSearch = new SpannableString(t + value.toUpperCase());
        recentSearch.setSpan(new RelativeSizeSpan(1.00f), 0, t.length(), 0); // set size
        recentSearch.setSpan(new ForegroundColorSpan(Color.BLACK), 0, t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(recentSearch);
    }


    @Override
    public int getItemCount() {
        if (typeFooter) {
            return arrayList.size() + 1;
        } else {
            return arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer on and 3 items, positions 0 to 2 are items and position 3 is the footer.
        return (typeFooter && position == arrayList.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_subtitle, txt_title;

        private ViewHolder(View v) {
            super(v);
            txt_subtitle = v.findViewById(R.id.txt_subtitle);
            txt_title = v.findViewById(R.id.txt_title);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is NO_POSITION while the row is being removed or a layout is
                    // pending, so the tap is ignored then.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.onItemClicked(arrayList.get(getAdapterPosition()));
                }
            });

        }
    }

    private class Footer extends RecyclerView.ViewHolder {

        private Footer(final View v) {
            super(v);
        }

    }

}
