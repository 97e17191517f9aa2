/*
 * Shows stalls as image cards with optional popular and new labels, plus an optional trailing
 * progress footer. getItemCount and getItemViewType together add one extra position at index
 * arrayList.size() when typeFooter is set. onCreateViewHolder picks a layout by that type, and
 * onBindViewHolder fills only item rows. The list can be replaced with setData or shortened with
 * removeArrayList, and context is the field inherited from BaseAdapter, set through
 * super(context).
 */
package sg.raldavan.users.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sg.raldavan.users.R;
import sg.raldavan.users.model.OurHawkerStallModel;

public class OurHawkerStallAdapter extends BaseAdapter {

    private ArrayList<OurHawkerStallModel> arrayList;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private boolean typeFooter;

    public OurHawkerStallAdapter(Context context, ArrayList<OurHawkerStallModel> arrayList) {
        super(context);
        this.arrayList = arrayList;
    }

    /**
     * position must be a valid index into arrayList. notifyDataSetChanged redraws every row,
     * including the footer.
     */
    public void removeArrayList(int position) {
        arrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView is not notified here, so the new list appears only after the caller
     * triggers a notify.
     */
    public void setData(ArrayList<OurHawkerStallModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * The item count changes by one without any notification, so a notify call is needed before
     * the footer appears or disappears.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    @SuppressLint({"NewApi", "CutPasteId"})
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_ITEM) {
            View layoutView = inflater.inflate(R.layout.our_hawker_food_stall_cell, viewGroup, false);
            return new ViewHolder(layoutView);
        } else if (viewType == TYPE_FOOTER) {
            View layoutView = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(layoutView);
        } else {
            // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so this branch is not
            // reached.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, so only item rows are filled.
        if (holder instanceof ViewHolder) {
            final OurHawkerStallModel model = arrayList.get(position);
            final ViewHolder mHolder = (ViewHolder) holder;

            mHolder.stallName.setText(model.name);
            Glide.with(context).load(model.image_path).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(mHolder.stall_imageview);

            // Both label texts must be non-null, because isEmpty is called on them. An empty text
            // hides the label so recycled rows do not keep an old one.
            if (!model.popular_label_text.isEmpty()) {
                mHolder.txt_free_label.setVisibility(View.VISIBLE);
                mHolder.txt_free_label.setText(model.popular_label_text);
                // bringToFront raises the label above its siblings, such as the image, within the
                // same parent.
                mHolder.txt_free_label.bringToFront();
            } else {
                mHolder.txt_free_label.setVisibility(View.GONE);
            }

            if (!model.new_label_text.isEmpty()) {
                mHolder.txt_new_label.setVisibility(View.VISIBLE);
                mHolder.txt_new_label.setText(model.new_label_text);
                mHolder.txt_new_label.bringToFront();
            } else {
                mHolder.txt_new_label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string using the English locale. On any parse failure it
     * prints the stack trace and returns the current time.
     */
    private Date getDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }

    @Override
    public int getItemCount() {
        if (typeFooter) {
            // Example: with 10 stalls and the footer on, there are 11 positions, and the footer
            // sits at index 10.
            return arrayList.size() + 1;
        } else {
            return arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last stall becomes the footer, and only when typeFooter
        // is set.
        if (typeFooter && position == arrayList.size())
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    private class Footer extends RecyclerView.ViewHolder {

        private Footer(View itemView) {
            super(itemView);
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView stallName;
        AspectRatioImageView stall_imageview;
        TextView txt_free_label;
        TextView txt_new_label;
        LinearLayout ll_flag;

        public ViewHolder(View itemView) {
            super(itemView);
            stallName = itemView.findViewById(R.id.txtStallName);
            stall_imageview = itemView.findViewById(R.id.stall_imageview);
            txt_free_label = itemView.findViewById(R.id.txt_free_label);
            txt_new_label = itemView.findViewById(R.id.txt_new_label);
            ll_flag = itemView.findViewById(R.id.ll_flag);
            // The flag container is raised once at creation, since later binds do not change the
            // view order.
            ll_flag.bringToFront();
        }
    }
}
