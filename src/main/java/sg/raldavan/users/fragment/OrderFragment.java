/*
 * Shows the user's orders in two swipeable tabs, upcoming and history, inside a ViewPager2.
 * onViewCreated finds the pager and tabs and runs the connectivity check; only when the device is
 * connected does initalize build the pager adapter and tab titles, and otherwise a no-internet
 * layout with a retry link is shown. The fragment's arguments are handed to the history page and
 * may also choose the starting tab through a "position" key. onCreateOptionsMenu sets the toolbar
 * title and the footer tab.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.ViewPagerAdapterNew;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;

public class OrderFragment extends BaseFragment {

    Context mContext;
    Activity mActivity;
    View view;
    ViewPagerAdapterNew adapter;
    TabLayout tabLayout;

    ViewPager2 viewPager;

    public OrderFragment() {

        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The context is saved at attach time so it is available before the view exists.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is not cached here; all setup runs in onViewCreated each time a new view is
        // created.
        return inflater.inflate(R.layout.fragment_order, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.view=view;
        // mActivity is needed by checkInternet, so it is set before setNoInternetLogic runs.
        mActivity = getLifecycleActivity();

        viewPager = (ViewPager2) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        setNoInternetLogic();
    }

    private void initalize() {
        try {
            CommonFunctions.sendScreenViewToCleverTap("Order List View");
            // Using the child fragment manager and this fragment's lifecycle ties the two pages to
            // this fragment rather than to the activity.
            adapter = new ViewPagerAdapterNew(getChildFragmentManager(), getLifecycle());
            adapter.addFragment(new RecentOrderFragment(), getString(R.string.upcoming_orders));
            PastOrdersFragment pastOrdersFragment = new PastOrdersFragment();
            // The same bundle that may hold "position" is also given to PastOrdersFragment.
            pastOrdersFragment.setArguments(getArguments());
            adapter.addFragment(pastOrdersFragment, getString(R.string.order_history));
            viewPager.setAdapter(adapter);
            // The titles must stay in the same order as the addFragment calls above; a position
            // other than 0 or 1 would get no title.
            new TabLayoutMediator(tabLayout, viewPager,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            if (position == 0)
                                tab.setText(getString(R.string.upcoming_orders));
                            else if (position == 1)
                                tab.setText(getString(R.string.order_history));
                        }
                    }
            ).attach();
            // Example: arguments with position 1 open the history tab; without the key the pager
            // stays on upcoming orders.
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("position")) {
                int position = bundle.getInt("position", 0);
                // Posting defers the page change until after the adapter and mediator set up above
                // are attached.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(position);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoInternetLogic() {
        // The views are looked up once here and captured by the retry listener.
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        // ORing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds an underline.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the same check; a successful check calls initalize, which builds a
                // new adapter each time.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }


    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        // ConnectionDetector decides which of the two layouts is shown; setup happens only on the
        // connected branch.
        boolean isInternetPresent = ConnectionDetector.isConnectingToInternet(mActivity);
        if (isInternetPresent) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false, R.string.toolbar_my_orders);
        // Marks the order list as the active footer tab whenever the options menu is created.
        setFooterTab(TabType.ORDERLIST);
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
    }

}
