/*
 * Hosts a two-tab payment screen, wallet and saved cards, in a ViewPager2 under a TabLayout, with
 * a wallet balance label above. onViewCreated caches the views and runs the connectivity check.
 * Only when a connection is reported does initalize build the pager adapter and attach the tab
 * mediator; the retry link repeats the check. setWalletBalance lets other code update the balance
 * label once the view exists.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.ViewPagerAdapterNew;
import sg.raldavan.users.utils.ConnectionDetector;

public class PaymentFragment extends BaseFragment {

    Activity mActivity;
    Context mContext;
    View view;

    ViewPager2 viewPager;
    TabLayout tabLayout;
    TextView txt_wallet_balance;
    ViewPagerAdapterNew adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is stored in onAttach, so it is available before the view exists.
        mContext = context;

    }

    /**
     * Unlike the cached-view fragments, this inflates the layout again on every call, and all view
     * lookups happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view = view;
        mActivity = getActivity();
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        txt_wallet_balance= view.findViewById(R.id.txt_wallet_balance);

        // Runs only after the view fields are assigned, because the check and initalize read view
        // and viewPager.
        setNoInternetLogic();
    }

    private void initalize() {
        try {
            // The child fragment manager and this fragment's lifecycle tie the pages to this
            // fragment. Pages are added in order, so position 0 is the wallet and position 1 is
            // the cards.
            adapter = new ViewPagerAdapterNew(getChildFragmentManager(), getLifecycle());
            adapter.addFragment(new WalletFragment(), getString(R.string.wallet));
            adapter.addFragment(new MyCardFragment(), getString(R.string.my_cards));
            viewPager.setAdapter(adapter);


            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // Labels must follow the addFragment order above; any position beyond 1 gets
                    // no text.
                    if (position == 0) {
                        tab.setText(getString(R.string.wallet));
                    } else if (position == 1) {
                        tab.setText(getString(R.string.my_cards));
                    }
                }
            });

            // attach links tabs and pager, so selecting a tab changes the page and swiping changes
            // the selected tab.
            tabLayoutMediator.attach();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            // Each successful check, including one triggered by retry, runs initalize again and
            // sets a fresh adapter on the pager.
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        setBackIconOnDrwer(true);
    }

    /**
     * Call this only after onViewCreated, since txt_wallet_balance is null before then.
     */
    public void setWalletBalance(String balance) {
        txt_wallet_balance.setText(balance);
    }
}
