/*
 * Supplies ViewPager pages, each built from one image resource and the caption at the same index.
 * Pages are inflated and added to the container when requested, removed when destroyed, and
 * matched to their key by identity because each page view is its own key.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import sg.raldavan.users.R;

public class SlidingViewPagerAdapter extends PagerAdapter {

    private final boolean isInfiniteLoop;
    String text[];
    private final Context mContext;
    private final int size;
    int images[];

    /**
     * The text array needs at least as many entries as images, since a page index beyond the text
     * array throws.
     */
    public SlidingViewPagerAdapter(Context context, int[] images, String[] text)
    {
        this.mContext = context;
        this.images = images;
        this.size = images.length;
        this.text = text;
        this.isInfiniteLoop= false;
    }

    @Override
    public int getCount()
    {
        // The page count comes from the images array alone.
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_how_it_works, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView= view.findViewById(R.id.txt_title);

        textView.setText(text[position]);
        imageView.setImageResource(images[position]);

        // The pager expects instantiateItem to add the view to the container itself.
        container.addView(view);

        // The view is returned as the page key, which isViewFromObject compares by reference.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
