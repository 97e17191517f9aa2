/*
 * Shows the user's points history in two tabs, received and used. The Type field holds the
 * selected tab and is sent with every request. On open, a connectivity check triggers a request
 * for page 0 under result id 202, and tapping a tab label updates Type, recolors the tab
 * indicators and fetches again. A status-1 response fills the selected tab's list and hides the
 * other. Any other status shows the server message in the no-record text.
 */
package sg.raldavan.users.rewards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class MyPointsHistoryActivity extends BaseActivity implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    ConstraintLayout constraintLayoutContent, constraintLayoutRecyclers;
    ShimmerFrameLayout shimmerFrameLayout;
    RecyclerView recyclerViewPointsReceived;
    RecyclerView recyclerViewPointsUsed;
    TextView textViewPointsReceivedLabel, textViewPointsUsedLabel, txt_no_record;
    View viewPointsReceived, viewPointsUsed;

    //Webservice
    WebserviceExecutor webserviceExecutor;
    /**
     * Runtime class name, used as the request tag.
     */
    final String TAG = this.getClass().getName();
    /**
     * Nothing in this class changes this value, so every request asks for page 0.
     */
    int current_page = 0;

    /**
     * Either "received" or "used". The default matches the tab loaded first. setRecyclerViewData
     * treats any value other than "received" (ignoring case) as the used tab.
     */
    private String Type = "received";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points_history);
        setUpToolBar();
        mActivity = this;
        mContext = this;

        // Context, activity and callback are all this activity, so results come back through
        // onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity,"WhyQ Android My Points History");
        initViews();
    }

    private void setUpToolBar() {
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txt_header)).setText(getResources().getString(R.string.points_history));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        constraintLayoutContent = findViewById(R.id.constraintLayoutContent);
        constraintLayoutRecyclers = findViewById(R.id.constraintLayoutRecyclers);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        recyclerViewPointsReceived = findViewById(R.id.recyclerViewPointsReceived);
        recyclerViewPointsUsed = findViewById(R.id.recyclerViewPointsUsed);
        txt_no_record = findViewById(R.id.txt_no_record);
        textViewPointsReceivedLabel = findViewById(R.id.textViewPointsReceivedLabel);
        textViewPointsUsedLabel = findViewById(R.id.textViewPointsUsedLabel);
        viewPointsReceived = findViewById(R.id.viewPointsReceived);
        viewPointsUsed = findViewById(R.id.viewPointsUsed);

        setNoInternetLogic();
        setListeners();
    }


    private void setListeners() {
        textViewPointsReceivedLabel.setOnClickListener(v -> {
            // Type must be set before changeSelectedTab, because that call sends the request that
            // reads it.
            Type = "received";
            changeSelectedTab(viewPointsReceived);
        });

        textViewPointsUsedLabel.setOnClickListener(v -> {
            Type = "used";
            changeSelectedTab(viewPointsUsed);
        });
    }

    private void changeSelectedTab(View view) {

        // Both indicators are reset to dark blue, then only the tapped one is painted orange.
        viewPointsReceived.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        viewPointsUsed.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        view.setBackgroundColor(getResources().getColor(R.color.orange));

        // Every tap refetches, even on the tab already selected. This path skips the connectivity
        // check used at startup and on retry.
        initializeApis();

    }

    private void setNoInternetLogic() {
        ConstraintLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        TextView view = findViewById(R.id.txt_retry);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout);

        // Each retry tap repeats the full check and, when online, sends a request for the current
        // Type.
        view.setOnClickListener(v -> checkInternet(no_internet_layout));
    }

    private void checkInternet(ConstraintLayout no_internet_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            showShimmerLayout();
            initializeApis();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            // Offline, both the shimmer and the content are hidden, leaving only the no-internet
            // layout visible.
            stopShimmerLayout(false);
        }
    }


    private void initializeApis() {
        getMyPointsHistory();
    }

    //Get Points History APi
    private void getMyPointsHistory() {
        showShimmerLayout();
        RequestParams params = new CmdFactory(mContext).createMyPointsHistory(String.valueOf(current_page), Type);
        // 202 must match the case in onSuccess, or the response is ignored.
        sendDataOnServer(params, MyApplication.MY_POINTS_HISTORY, WhyQWebService.POST, 202, false);
    }


    //Webservice call
    private void sendDataOnServer(RequestParams params, String api, int type, int resultId, boolean isShow) {
        webserviceExecutor.sendDataOnServer(TAG, params, api, type, resultId, isShow);
    }


    @Override
    public void onSuccess(int result, String data) {
        // Only result id 202 is handled; any other id is ignored.
        switch (result) {
            case 202:
                manageResponse(data);
                break;
        }
    }

    private void manageResponse(String response) {
        try {
            MyPointsHistoryApiResponseModel myPointsHistoryApiResponseModel = new Gson().fromJson(response, new TypeToken<MyPointsHistoryApiResponseModel>() {
            }.getType());
            // Status 1 shows the list and hides the no-record text; any other status does the
            // reverse.
            if (myPointsHistoryApiResponseModel.getStatus() == 1) {
                setRecyclerViewData(myPointsHistoryApiResponseModel.getData());
                constraintLayoutRecyclers.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);
            } else {
                // The message is read directly from the field; a null message leaves the no-record
                // text empty.
                String msg = myPointsHistoryApiResponseModel.message;
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(msg);
                constraintLayoutRecyclers.setVisibility(View.GONE);
            }
            // The content is revealed on every outcome, including the catch below, so the list or
            // the message can appear.
            stopShimmerLayout(true);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure or any other exception, the generic string resource replaces the
            // list.
            txt_no_record.setText(R.string.something_went_wrong);
            txt_no_record.setVisibility(View.VISIBLE);
            constraintLayoutRecyclers.setVisibility(View.GONE);
            stopShimmerLayout(true);
        }
    }

    private void setRecyclerViewData(ArrayList<MyPointsHistoryApiResponseModel.MyPointsHistoryDataBean> data) {
        // A layout manager can serve only one RecyclerView, so a new one is built for whichever
        // list gets the data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The adapter also gets Type, so each tab's list is built for its own tab.
        MyPointsHistoryRecyclerAdapter myPointsHistoryRecyclerAdapter = new MyPointsHistoryRecyclerAdapter(this,Type, data);

        // Only the selected tab's list is updated and shown. The other is hidden but keeps its
        // previous adapter.
        if (Type.equalsIgnoreCase("received")) {
            recyclerViewPointsReceived.setVisibility(View.VISIBLE);
            recyclerViewPointsUsed.setVisibility(View.GONE);
            recyclerViewPointsReceived.setHasFixedSize(true);
            recyclerViewPointsReceived.setLayoutManager(linearLayoutManager);
            recyclerViewPointsReceived.setAdapter(myPointsHistoryRecyclerAdapter);
            recyclerViewPointsReceived.setNestedScrollingEnabled(false);
        }
        else {
            recyclerViewPointsReceived.setVisibility(View.GONE);
            recyclerViewPointsUsed.setVisibility(View.VISIBLE);
            recyclerViewPointsUsed.setHasFixedSize(true);
            recyclerViewPointsUsed.setLayoutManager(linearLayoutManager);
            recyclerViewPointsUsed.setAdapter(myPointsHistoryRecyclerAdapter);
            recyclerViewPointsUsed.setNestedScrollingEnabled(false);
        }

    }

    /**
     * Shows the loading placeholder and hides the content until stopShimmerLayout is called.
     */
    private void showShimmerLayout() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        constraintLayoutContent.setVisibility(View.GONE);
    }

    /**
     * With showData false, both the shimmer and the content end up hidden.
     */
    private void stopShimmerLayout(boolean showData) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        if (showData)
            constraintLayoutContent.setVisibility(View.VISIBLE);
        else
            constraintLayoutContent.setVisibility(View.GONE);
    }
}
