/*
 * Reserves space after every item except the last and paints the drawable into that space.
 * getItemOffsets sizes the gap from the drawable's intrinsic width or height depending on
 * orientation, and onDraw places the drawable in that same gap for each attached child, beneath
 * the items. Orientation is read from the layout manager on every call: only a
 * LinearLayoutManager, or a subclass, set to horizontal counts as horizontal, and anything else is
 * treated as vertical. A null drawable adds no space and draws nothing.
 */
package sg.raldavan.users.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the items of a list, after every item but the last: to the
 * right of each item in a horizontal list, below it in a vertical one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter position gets no gap. NO_POSITION, e.g. for a view being removed, is
        // skipped as well.
        if (divider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) return;
        if (isHorizontal(parent)) outRect.right = divider.getIntrinsicWidth();
        else outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same skip rules as getItemOffsets, so a divider is drawn only where space
            // was reserved.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // The divider starts past the child's right margin, where the reserved inset
                // begins. Adding the translation makes it follow the item while the item animates.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding. For example, a divider of intrinsic
                // height 2 under a child ending at y 300 with no margin fills y 300 to 302.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
