/*
 * Serves fragment instances from a list to ViewPager2 by position, so the page count and order
 * follow the addFragment calls exactly.
 */
package sg.raldavan.users.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 pages in the order added; tab titles are set by the callers' TabLayoutMediator.
 */
public class ViewPagerAdapterNew extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapterNew(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, not a new one. The position must be below the number
        // of added fragments.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
