/*
 * Animates a view's height by rewriting its LayoutParams.height on each animation frame and
 * requesting a layout. expand first measures the view's natural height at the parent's width, then
 * grows it from 1 px. collapse shrinks the view from its last measured height to 0 and finishes as
 * GONE. Both share animateHeight, which keeps the view VISIBLE while it runs.
 */
package sg.raldavan.users.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by animating its height, at about 1 ms per dp. The layout height the view
 * had before is put back when the animation ends.
 */
public class ViewAnimationUtils {

    public static void expand(final View v) {
        // Measuring at the parent's exact width lets wrapping text report its real height. When
        // there is no parent view or it has no width yet, the width is left unspecified.
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        v.measure(parentWidth > 0 ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(v, 1, v.getMeasuredHeight(), View.VISIBLE);
    }

    public static void collapse(final View v) {
        // The start is the height from the last layout pass, so a view that has not been laid out
        // yet has a measured height of 0.
        animateHeight(v, v.getMeasuredHeight(), 0, View.GONE);
    }

    private static void animateHeight(final View v, int from, int to, final int endVisibility) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        final int originalHeight = lp.height;
        lp.height = from;
        // The view is visible from the first frame, including for a collapse.
        v.setVisibility(View.VISIBLE);
        v.requestLayout();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            lp.height = (int) a.getAnimatedValue();
            v.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring the original height, such as WRAP_CONTENT, lets later layouts size the
                // view normally; endVisibility then hides it after a collapse.
                lp.height = originalHeight;
                v.setVisibility(endVisibility);
                v.requestLayout();
            }
        });
        float density = v.getResources().getDisplayMetrics().density;
        // Example: 300 px at density 2 lasts 150 ms. The floor of 1 ms covers a change of 0 px.
        animator.setDuration(Math.max(1, (long) (Math.abs(to - from) / density)));
        animator.start();
    }
}
