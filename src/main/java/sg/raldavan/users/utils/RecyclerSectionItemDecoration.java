/*
 * Draws section headers over a RecyclerView without adding header rows to the adapter.
 * getItemOffsets opens a gap above each row that SectionCallback marks as a section start. After
 * the rows are drawn, onDrawOver stamps one reusable TextView into those gaps. The TextView is
 * inflated once, never added to the view tree, and is re-measured to the list width and
 * headerOffset height, then given new text before each header is drawn.
 */
package sg.raldavan.users.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.raldavan.users.databinding.RecyclerSectionHeaderBinding;

/**
 * Leaves headerOffset pixels above every row that starts a section and draws the section's header
 * (layout recycler_section_header) there. When sticky, the header of the section at the top of
 * the list stays pinned until the next header pushes it up.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A child with no adapter position gets no gap.
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isSection(pos)) outRect.top = headerOffset;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (headerView == null) {
            // Inflating with the parent but without attaching gives the header the parent's layout
            // params while keeping it out of the hierarchy; it is only ever drawn.
            headerView = RecyclerSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) continue;
            CharSequence title = sectionCallback.getSectionHeader(pos);
            boolean section = sectionCallback.isSection(pos);
            // A header is drawn for a section start, or in sticky mode for the first child even
            // when that row is mid-section, so its section's title stays visible.
            if (!section && !(sticky && i == 0)) continue;
            // With no title there is nothing to draw, and this check applies even to section
            // starts.
            if (title == null) continue;
            headerView.setText(title);
            headerView.measure(widthSpec, heightSpec);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // By default the header fills the gap reserved above its row.
            float top = child.getTop() - headerOffset;
            if (sticky) {
                // Sticky mode clamps the header to the top edge once its row scrolls above it.
                top = Math.max(0, top);
                View next = i + 1 < parent.getChildCount() ? parent.getChildAt(i + 1) : null;
                int nextPos = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                if (nextPos != RecyclerView.NO_POSITION && sectionCallback.isSection(nextPos)) {
                    // The next header occupies next.getTop() - headerOffset to next.getTop(), so
                    // this keeps the pinned one's bottom at that header's top. Example: offset 40
                    // and next top 70 give a top of min(0, -10) = -10, pushing the pinned header
                    // 10 px off screen.
                    top = Math.min(top, next.getTop() - 2f * headerOffset);
                }
            }
            // The translation is undone after each header so the next one starts from the canvas
            // origin.
            c.save();
            c.translate(0, top);
            headerView.draw(c);
            c.restore();
        }
    }

    /**
     * isSection and getSectionHeader are called for every laid-out child on each pass, so both
     * should be cheap.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
