/*
 * Hosts a two-page tab screen, ReferralFragment first and PromotionFragment second, and builds it
 * only after a connectivity check passes. onViewCreated caches the pager and tab views, then
 * setNoInternetLogic shows either the offline panel or the content panel. The retry link repeats
 * the check, and each successful check runs initalize, which creates a fresh adapter and binds the
 * tabs to the pages. The constructor enables the options menu so onCreateOptionsMenu can set the
 * toolbar title, and onResume sends a TAB_FILTER broadcast with TabType.NONE each time the screen
 * returns to the foreground.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;

public class RefPromotionFragment extends BaseFragment {
    View view;
    Context mContext;
    Activity mActivity;
    ViewPagerAdapterNew adapter;
    ViewPager2 viewPager;
    TabLayout tabLayout;

    public RefPromotionFragment() {
        // Needed so the framework calls onCreateOptionsMenu, which is where the toolbar title is
        // set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context ;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_ref_promotion,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        // Stored before setNoInternetLogic runs because checkInternet passes this activity to the
        // connection check.
        mActivity = getLifecycleActivity();
        viewPager = (ViewPager2) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        setNoInternetLogic();
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        // ORs the underline flag into the existing paint flags, so flags already set are kept.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout,content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-runs the check, and when online it runs initalize again, so a new
                // adapter replaces the previous one.
                checkInternet(no_internet_layout,content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout,LinearLayout content_layout) {
        // After this branch exactly one of the two panels is visible, and the pager is filled only
        // in the connected case.
        if (ConnectionDetector.isConnectingToInternet(mActivity)){
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();

        }else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        try {


        adapter = new ViewPagerAdapterNew(getChildFragmentManager(),getLifecycle());

        // Pages are added in the order the tab strategy below labels by position, 0 for referral
        // and 1 for promotions, so reordering here needs the same change there.
        adapter.addFragment(new ReferralFragment(),getString(R.string.referral));
        adapter.addFragment(new PromotionFragment(),getString(R.string.promotions));

        viewPager.setAdapter(adapter);

        // attach() links the tab strip to the pager so that tab taps and page swipes stay in step;
        // a position other than 0 or 1 would get no text.
        new TabLayoutMediator(tabLayout, viewPager,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0){
                    tab.setText(getString(R.string.referral));
                }else if (position == 1){
                    tab.setText(getString(R.string.promotions));
                }

            }
        }).attach();

            // A true showCoupon argument opens the promotions page at index 1; a missing bundle or
            // key leaves the pager on index 0.
            if(getArguments() != null && getArguments().getBoolean("showCoupon",false)){
                viewPager.setCurrentItem(1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false,R.string.toolbar_referral_promotion);

    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        // Sent on every resume, not only the first, with TabType.NONE under the Constant.TabType
        // key.
        getLifecycleActivity().sendBroadcast(intent);
    }
}
