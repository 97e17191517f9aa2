// Stand-in for sharish's ShimmerRecyclerView (not served here): a RecyclerView that shows grey placeholder rows until hideShimmerAdapter().
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 6;
    private Adapter<?> actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are passed only to RecyclerView, so the library's shimmer attributes go unread
     * here.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While the placeholder shows, an adapter set here is kept and shown by hideShimmerAdapter(). */
    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(new Placeholder());
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    /**
     * Static grey rows with nothing bound, unlike the library, whose placeholders animate a
     * shimmer.
     */
    private static final class Placeholder extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            View row = new View(parent.getContext());
            row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 10);
            lp.setMargins(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(lp));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
