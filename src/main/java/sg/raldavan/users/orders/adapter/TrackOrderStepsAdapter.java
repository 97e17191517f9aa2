/*
 * Binds a list of order-tracking steps to RecyclerView rows, each with a step icon and a progress
 * bar that acts as the connector to the next step. The adapter keeps a reference to the caller's
 * list and reads it on every bind and count. A step is completed only when is_completed equals 1.
 */
package sg.raldavan.users.orders.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.orders.model.TrackOrderStepsModel;

public class TrackOrderStepsAdapter extends RecyclerView.Adapter {

    private final ArrayList<TrackOrderStepsModel> arrayList;
    private final LayoutInflater inflater;
    private final Context context;


    public TrackOrderStepsAdapter(Context context, final ArrayList<TrackOrderStepsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TrackOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies its layout params without attaching the row, which
        // RecyclerView does itself.
        View view = inflater.inflate(R.layout.list_item_track_order_steps, parent, false);
        return new TrackOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        TrackOrderViewHolder viewHolder = (TrackOrderViewHolder) holder;

        TrackOrderStepsModel model = arrayList.get(position);

        int is_completed = model.getIs_completed();
        String iconURI = model.getIcon();

        // Completed steps get an orange tint and a full bar. Values such as 0, 2 or -1 all show
        // grey with an empty bar.
        if (is_completed == 1) {
            viewHolder.imageViewStep.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.orange)));
            viewHolder.progressBarStep.setProgress(100);
        } else {
            viewHolder.imageViewStep.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.grey_line)));
            viewHolder.progressBarStep.setProgress(0);
        }

        // Glide shows the default status drawable while loading and on failure, so a row given a
        // URI still ends up with an icon.
        if (iconURI != null && !iconURI.isEmpty()) {
            Glide.with(context)
                    .load(iconURI)
                    .placeholder(R.drawable.ic_order_status_whyq)
                    .error(R.drawable.ic_order_status_whyq)
                    .into(viewHolder.imageViewStep);
        } else {
            // Clearing cancels any Glide load left over from this recycled row's earlier binding,
            // which could otherwise finish later and replace the default icon.
            Glide.with(context).clear(viewHolder.imageViewStep);
            viewHolder.imageViewStep.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_whyq));
        }

        // The connector line after the last step is hidden
        if (position == arrayList.size() - 1) {
            viewHolder.progressBarStep.setVisibility(View.GONE);
        } else {
            // With 4 steps, only position 3 hides its bar. Other rows set VISIBLE explicitly
            // because a recycled row may still be GONE from being last.
            viewHolder.progressBarStep.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up both child views once per inflated row, so binding does not search the view tree
     * again.
     */
    private class TrackOrderViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewStep;
        ProgressBar progressBarStep;

        private TrackOrderViewHolder(View itemView) {
            super(itemView);
            imageViewStep = itemView.findViewById(R.id.imageViewStep);
            progressBarStep = itemView.findViewById(R.id.progressBarStep);
        }

    }
}
