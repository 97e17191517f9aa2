/*
 * Shows a mixed list of search suggestions. Type 0 entries are tags, shown as "title(count)" with
 * a tag icon and an optional remote icon. Other entries are stalls, shown by stall name with a
 * placeholder image. After binding, the first case-insensitive match of the current search string
 * in the row text is colored. A tap sends a tracking event through CommonFunctions and then calls
 * the SearchFragment with the position, using the stall or tag handler according to the type.
 */
package sg.raldavan.users.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.fragment.SearchFragment;
import sg.raldavan.users.model.SearchTagModel;
import sg.raldavan.users.utils.CommonFunctions;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.ViewHolder> {
    public final List<SearchTagModel> arrayList;
    private final LayoutInflater layoutInflater;
    private final int rowLayout;
    SearchFragment fragment;
    /**
     * Text to highlight in each title, matched without regard to case.
     */
    String search_string = "";

    public SearchTagAdapter(LayoutInflater layoutInflater, List<SearchTagModel> arrayList, int rowLayout, SearchFragment fragment, String search_string) {
        this.arrayList = arrayList;
        this.layoutInflater = layoutInflater;
        this.rowLayout = rowLayout;
        this.fragment = fragment;
        this.search_string = search_string;
    }

    /**
     * Affects only rows bound after this call; no redraw is triggered here.
     */
    public void setSearchString(String search_string) {
        this.search_string = search_string;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SearchTagModel model = arrayList.get(position);
        if (model.type == 0) {
            // For example, title "Healthy" with total_stall 12 shows "Healthy(12)".
            holder.txt_title.setText(model.title + "(" + model.total_stall + ")");
            holder.img_tag.setImageResource(R.drawable.search_tag);
            // An empty icon hides the image, so a recycled row does not keep an earlier tag's icon
            // visible.
            if (model.icon.isEmpty()) {
                holder.img_healthy.setVisibility(View.GONE);
            } else {
                holder.img_healthy.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(model.icon, holder.img_healthy, MyApplication.options_small);
            }
        } else {
            holder.txt_title.setText(model.stall_name);
            // Resource id 0 clears the tag icon. The pending image load is cancelled first so an
            // earlier tag's load cannot overwrite the placeholder in this recycled view.
            holder.img_tag.setImageResource(0);
            ImageLoader.getInstance().cancelDisplayTask(holder.img_healthy);
            holder.img_healthy.setImageResource(R.drawable.placeholder);
            holder.img_healthy.setVisibility(View.VISIBLE);
        }

        String text1 = holder.txt_title.getText().toString();
        text1 = text1.toLowerCase(); // ignore case

        // Example: row text "Healthy(12)" and search "heal" give start 0 and end 4, so the first
        // four characters are colored. An empty search string matches at 0 and gives a zero-length
        // span.
        if (text1.contains(search_string.toLowerCase())) {
            int start = text1.indexOf(search_string.toLowerCase());
            int end = start + search_string.toLowerCase().length();

            // Wraps the displayed text in a new Spannable so the color span can be attached to it.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(holder.txt_title.getText());
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e5a006")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.txt_title.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private ImageView img_tag;
        private RoundedImageView img_healthy;

        public ViewHolder(View v) {
            super(v);
            txt_title = v.findViewById(R.id.txt_title);
            img_tag = v.findViewById(R.id.img_tag);
            img_healthy = v.findViewById(R.id.img_healthy);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored while the adapter position is unknown.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Type 1 rows are stalls; any other type is handled as a tag tap.
                    if (arrayList.get(getAbsoluteAdapterPosition()).type == 1) {
                        CommonFunctions.sendSearchStallToCleverTap(arrayList.get(getAbsoluteAdapterPosition()).stall_name, arrayList.get(getAbsoluteAdapterPosition()).stall_id);
                        fragment.goToSTall(getAbsoluteAdapterPosition());
                    } else {
                        CommonFunctions.sendSearchTagToCleverTap(arrayList.get(getAbsoluteAdapterPosition()).title, arrayList.get(getAbsoluteAdapterPosition()).id);
                        fragment.handelTagClick(getAbsoluteAdapterPosition());
                    }

                }
            });
        }
    }
}
