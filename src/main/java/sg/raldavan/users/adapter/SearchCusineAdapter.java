/*
 * Lists search results as a stall name with an optional "From <food court>" subtitle, followed by
 * an optional progress footer that setTypeFooter toggles. Row taps pass the tapped SearchModel
 * back to the fragment by adapter position. The list is held by reference and swapped by setData,
 * so getItemCount, getItemViewType and the click handler all read the current list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.SearchCusineFragment;
import sg.raldavan.users.model.SearchModel;

public class SearchCusineAdapter extends BaseAdapter {

    private ArrayList<SearchModel> arrayList;
    /**
     * False until setTypeFooter is called, so there is no footer row at first.
     */
    private boolean typeFooter;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    SearchCusineFragment fragment;

    public SearchCusineAdapter(Context context, ArrayList<SearchModel> arrayList, SearchCusineFragment fragment) {
        super(context);
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter.
     */
    public void setData(ArrayList<SearchModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder_type;
        if (holder instanceof ViewHolder) {
            SearchModel model = arrayList.get(position);
            holder_type = (ViewHolder) holder;
            holder_type.txt_title.setText(model.getStall_name());
            // The subtitle needs a food court name that is neither empty nor the literal "null";
            // otherwise it is hidden so that a recycled row doesn't keep an old name.
            if (!model.getFood_court_name().isEmpty() && !model.getFood_court_name().equalsIgnoreCase("null")) {
                holder_type.txt_subtitle.setVisibility(View.VISIBLE);
                holder_type.txt_subtitle.setText("From " + model.getFood_court_name());
            } else {
                holder_type.txt_subtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds "header: TEXT" with the text uppercased and the header part coloured black at
     * unchanged size, e.g. "Cuisine" and "thai" give "Cuisine: THAI".
     */
    private void setSpannable(TextView textView, String header, String text) {
        String data = header + ": ";
        Spannable spannable = new SpannableString(data + text.toUpperCase());
        spannable.setSpan(new RelativeSizeSpan(1f), 0, data.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer when it is enabled.
        return typeFooter ? arrayList.size() + 1 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row at the index equal to the list size.
        return typeFooter && position == arrayList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_subtitle, txt_title;

        private ViewHolder(View itemView) {
            super(itemView);
            txt_subtitle = itemView.findViewById(R.id.txt_subtitle);
            txt_title = itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a holder with no adapter position, such as one being removed, are
                    // skipped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.onItemClicked(arrayList.get(getAdapterPosition()));
                }
            });
        }
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }

    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }
}
