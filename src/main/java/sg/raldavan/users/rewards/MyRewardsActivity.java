/*
 * Shows the user's rewards in two tabs, active and past. onCreate sets up the toolbar and the
 * web-service executor, then initViews finds the views, checks connectivity and wires the tab
 * labels. When online, a request for the selected tab is posted, and its reply reaches onSuccess,
 * is parsed with Gson, and fills that tab's RecyclerView with a fresh MyRewardsRecyclerAdapter.
 * The Type field is the shared state: tab taps set it before requesting, and the request
 * parameters, the service code, the reply filter and the adapter all read it. A shimmer
 * placeholder covers the content from each request until a matching reply is handled.
 */
package sg.raldavan.users.rewards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class MyRewardsActivity extends BaseActivity implements WebserviceInterface {

    /**
     * Passed with every request to the executor; it holds the runtime class name.
     */
    final String TAG = getClass().getName();

    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;

    ConstraintLayout constraintLayoutContent, constraintLayoutRecyclers;
    ShimmerFrameLayout shimmerFrameLayout;
    RecyclerView recyclerViewMyRewardsActive , recyclerViewMyRewardsPast;
    TextView txt_no_record, textViewPastRewardsLabel, textViewActiveRewardsLabel;
    View viewActiveRewards, viewPastRewards;

    /**
     * Nothing in this class changes it, so every request asks for page "0".
     */
    int current_page = 0;
    /**
     * Holds "active" or "past". It starts as "active", so the first load, triggered by the
     * connectivity check, fetches active rewards.
     */
    private String Type = "active";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_rewards);

        setUpToolBar();

        mActivity = this;
        mContext = this;

        // The activity fills every argument; since it implements WebserviceInterface, replies come
        // back through onSuccess below.
        webserviceExecutor = new WebserviceExecutor(this, this, this);

        sendAnylaticToFacebook(mActivity,"WhyQ Android My Rewards");

        initViews();

    }

    /**
     * The default action-bar title is blanked and hidden so that only the custom txt_header text
     * shows. The up arrow is enabled and is handled in onOptionsItemSelected.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txt_header = findViewById(R.id.txt_header);
        txt_header.setText(getResources().getString(R.string.my_rewards));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen with finish() instead of navigating to a
            // declared parent.
            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {

        constraintLayoutContent = findViewById(R.id.constraintLayoutContent);
        constraintLayoutRecyclers = findViewById(R.id.constraintLayoutRecyclers);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

        recyclerViewMyRewardsActive = findViewById(R.id.recyclerViewMyRewardsActive);
        recyclerViewMyRewardsPast = findViewById(R.id.recyclerViewMyRewardsPast);

        txt_no_record = findViewById(R.id.txt_no_record);
        textViewPastRewardsLabel = findViewById(R.id.textViewPastRewardsLabel);
        textViewActiveRewardsLabel = findViewById(R.id.textViewActiveRewardsLabel);

        viewActiveRewards = findViewById(R.id.viewActiveRewards);
        viewPastRewards = findViewById(R.id.viewPastRewards);

        // This must run after every findViewById above, because checkInternet can immediately show
        // the shimmer and send a request that touches these fields.
        setNoInternetLogic();
        setListeners();

    }

    private void setListeners() {

        textViewActiveRewardsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is set before changeSelectedTab because the request it sends reads Type for
                // both its parameters and its service code.
                Type = "active";
                changeSelectedTab(viewActiveRewards);
            }
        });

        textViewPastRewardsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Type = "past";
                changeSelectedTab(viewPastRewards);
            }
        });
    }

    /**
     * Both indicators are reset to dark blue before the chosen one turns orange, so exactly one
     * tab is highlighted. The data is then refetched, even when the tapped tab was already
     * selected.
     */
    private void changeSelectedTab(View tab) {
        viewActiveRewards.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        viewPastRewards.setBackgroundColor(getResources().getColor(R.color.dark_blue));

        tab.setBackgroundColor(getResources().getColor(R.color.orange));

        initializeApis();

    }

    private void setNoInternetLogic() {
        final ConstraintLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        final TextView txt_retry = findViewById(R.id.txt_retry);
        // The underline flag is OR-ed into the existing paint flags, so the other flags on the
        // text are kept.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Runs once at startup. Each tap on retry repeats the check, and each successful check
        // sends a fresh request.
        checkInternet(no_internet_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout);
            }
        });
    }

    /**
     * When online, the no-internet layout is hidden and the current tab is loaded under the
     * shimmer. When offline, the no-internet layout is shown and both the shimmer and the content
     * are hidden, leaving only the retry prompt.
     */
    private void checkInternet(ConstraintLayout no_internet_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            showShimmerLayout();
            initializeApis();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            stopShimmerLayout(false);
        }
    }

    private void initializeApis() {
        getMyRewardsDetail();
    }

    private void getMyRewardsDetail() {
        // The content is hidden again on every tab switch, so the old list stays covered until a
        // reply for the new tab arrives.
        showShimmerLayout();
        // 200 (active) or 201 (past) tells onSuccess which tab asked. The loader is off because the
        // shimmer already shows progress.
        sendDataOnServer(new CmdFactory(mContext).createMyRewardsRequest(String.valueOf(current_page) ,  Type), MyApplication.MY_REWARDS, WhyQWebService.POST, Type.equalsIgnoreCase("active") ? 200 : 201, false);
    }

    private void sendDataOnServer(RequestParams params, String url, int method, int serviceCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, serviceCode, showLoader);
    }

    @Override
    public void onSuccess(int serviceCode, String responseString) {
        // Replies with any other service code are ignored, and so is a reply for the tab that is
        // no longer selected: the newer request for the selected tab brings its own.
        switch (serviceCode) {
            case 200:
            case 201:
                // Example: code 201 (past) while Type is "active" compares false == true, which is
                // false, so the reply is dropped. Code 200 while Type is "active" compares true ==
                // true and is handled.
                if ((serviceCode == 200) == Type.equalsIgnoreCase("active")) {
                    manageResponse(responseString);
                }
                break;
        }
    }

    private void manageResponse(String responseString) {

        try {
            Gson gson = new Gson();
            // The TypeToken of a non-generic class resolves to plain MyRewardsApiResponseModel.
            Type listType = new TypeToken<MyRewardsApiResponseModel>() {
            }.getType();
            // Gson returns null for an empty reply. The getStatus() call below then throws, and
            // the catch shows the error text.
            MyRewardsApiResponseModel myRewardsApiResponseModel = gson.fromJson(responseString, listType);

            // Only status 1 fills the lists. Any other status shows the server's message in place
            // of the lists.
            if (myRewardsApiResponseModel.getStatus() == 1) {
                setRecyclerViewData(myRewardsApiResponseModel.getData());
                constraintLayoutRecyclers.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);
            } else {
                String message = myRewardsApiResponseModel.getMessage();
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
                constraintLayoutRecyclers.setVisibility(View.GONE);
            }

            // This line is reached only if every step above succeeds. If parsing or binding
            // throws, the catch shows an error in place of the lists.
            stopShimmerLayout(true);

        } catch (Exception e) {
            e.printStackTrace();
            // Shows a generic error message instead of the raw exception.
            txt_no_record.setText(R.string.something_went_wrong);
            txt_no_record.setVisibility(View.VISIBLE);
            constraintLayoutRecyclers.setVisibility(View.GONE);
            stopShimmerLayout(true);
        }

    }

    /**
     * A new layout manager is created on each call because one LinearLayoutManager cannot be
     * attached to two RecyclerViews, and the two tabs alternate between recyclers.
     */
    private void setRecyclerViewData(ArrayList<MyRewardsApiResponseModel.MyRewardsDataBean> myRewardsDataBeanArrayList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MyRewardsRecyclerAdapter myRewardsRecyclerAdapter = new MyRewardsRecyclerAdapter(this, Type, myRewardsDataBeanArrayList);

        // Only the recycler matching Type is shown and the other is hidden, so switching tabs
        // never leaves the previous list visible. An empty data list shows no rows; the "no
        // record" text stays hidden.
        if(Type.equalsIgnoreCase("active")){
            recyclerViewMyRewardsActive.setVisibility(View.VISIBLE);
            recyclerViewMyRewardsPast.setVisibility(View.GONE);
            // A fixed size lets RecyclerView skip relayout of itself when the adapter's contents
            // change. With nested scrolling turned off, the list does not take part in nested
            // scrolling with its parents.
            recyclerViewMyRewardsActive.setHasFixedSize(true);
            recyclerViewMyRewardsActive.setLayoutManager(layoutManager);
            recyclerViewMyRewardsActive.setAdapter(myRewardsRecyclerAdapter);
            recyclerViewMyRewardsActive.setNestedScrollingEnabled(false);
        }else{
            recyclerViewMyRewardsActive.setVisibility(View.GONE);
            recyclerViewMyRewardsPast.setVisibility(View.VISIBLE);
            recyclerViewMyRewardsPast.setHasFixedSize(true);
            recyclerViewMyRewardsPast.setLayoutManager(layoutManager);
            recyclerViewMyRewardsPast.setAdapter(myRewardsRecyclerAdapter);
            recyclerViewMyRewardsPast.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The shimmer animation starts before it becomes visible, and the real content is hidden so
     * that the two never show together.
     */
    private void showShimmerLayout() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        constraintLayoutContent.setVisibility(View.GONE);
    }

    /**
     * The flag decides whether the content returns: true after a reply is handled (even an error),
     * false when offline.
     */
    private void stopShimmerLayout(boolean isShowMainLayout) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        if (isShowMainLayout) {
            constraintLayoutContent.setVisibility(View.VISIBLE);
        } else {
            constraintLayoutContent.setVisibility(View.GONE);
        }
    }

}
