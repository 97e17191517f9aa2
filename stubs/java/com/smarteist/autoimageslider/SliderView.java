// Stand-in for the autoimageslider library's SliderView (not served here): a ViewPager showing the adapter's slides, paged by code or swipe.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final ViewPager pager;
    private SliderViewAdapter<?> adapter;
    private OnSliderPageListener pageListener;
    private boolean infinite;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) pageListener.onSliderPageChanged(position);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter == null ? null : adapter.pagerAdapter);
    }

    /**
     * Only setCurrentPagePosition wraps in this stub, and swiping stops at the first and last
     * slide, unlike the library, where infinite mode lets swipes go round.
     */
    public void setInfiniteAdapterEnabled(boolean enabled) {
        infinite = enabled;
    }

    /**
     * Stored but never read here, whereas the library draws and animates a page indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    /** In infinite mode a position past either end wraps round. */
    public void setCurrentPagePosition(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (infinite && count > 0) position = ((position % count) + count) % count;
        pager.setCurrentItem(position, false);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }
}
