/*
 * Shows the user's points summary screen. Setup checks connectivity and, when online, shows a
 * shimmer placeholder and posts a points request for page 0 through the executor under result id
 * 201. onSuccess sends that id to manageResponse, which parses the JSON with Gson and fills the
 * tier, points, expiry and latest-rewards views. It also links the benefit texts and hides the
 * shimmer. The current-tier map from the response decides whether tapping the points value opens a
 * dialog with the points needed for the next and the current tier. The other labels open history,
 * FAQ or home.
 */
package sg.raldavan.users.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class MyPointsDetailActivity extends BaseActivity implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    NestedScrollView nestedScrollViewContent;
    ShimmerFrameLayout shimmerFrameLayout;
    RecyclerView recyclerViewLatestRewards;
    TextView textViewTierName, textViewNextTierText, textViewTierBenefit, textViewYourPoints, textViewGrabRewardsPoints, textViewPointsValue,
            textViewPointsExpireText, textViewPointsExpireSubText, textViewLearnMore, textViewViewPointsHistory, textViewFaq, textViewLatestRewardsLabel;

    //Webservice
    WebserviceExecutor webserviceExecutor;
    /**
     * Runtime class name, passed to the executor as the tag of each request.
     */
    final String TAG = this.getClass().getName();
    /**
     * Nothing in this class changes this value, so every request asks for page 0.
     */
    int current_page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points_detail);
        setUpToolBar();

        mActivity = this;
        mContext = this;

        // This activity serves as context, activity and callback, so results come back through
        // onSuccess below.
        webserviceExecutor = new WebserviceExecutor(this, this, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Points Details");
        initViews();
    }

    private void setUpToolBar() {
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txt_header)).setText(getResources().getString(R.string.my_points));
        // The built-in title is blanked and hidden so only the custom txt_header text shows in the
        // toolbar.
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
        nestedScrollViewContent = findViewById(R.id.nestedScrollViewContent);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        recyclerViewLatestRewards = findViewById(R.id.recyclerViewLatestRewards);
        textViewTierName = findViewById(R.id.textViewTierName);
        textViewNextTierText = findViewById(R.id.textViewNextTierText);
        textViewTierBenefit = findViewById(R.id.textViewTierBenefit);
        textViewYourPoints = findViewById(R.id.textViewYourPoints);
        textViewGrabRewardsPoints = findViewById(R.id.textViewGrabRewardsPoints);
        textViewPointsValue = findViewById(R.id.textViewPointsValue);
        textViewPointsExpireText = findViewById(R.id.textViewPointsExpireText);
        textViewPointsExpireSubText = findViewById(R.id.textViewPointsExpireSubText);
        textViewLearnMore = findViewById(R.id.textViewLearnMore);
        textViewViewPointsHistory = findViewById(R.id.textViewViewPointsHistory);
        textViewFaq = findViewById(R.id.textViewFaq);
        textViewLatestRewardsLabel = findViewById(R.id.textViewLatestRewardsLabel);

        setNoInternetLogic();
        setListeners();
    }


    private void setListeners() {
        textViewViewPointsHistory.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, MyPointsHistoryActivity.class));
        });


        textViewFaq.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, MyPointsFaqActivity.class));
        });

        textViewGrabRewardsPoints.setOnClickListener(v -> {
            // With NEW_TASK and CLEAR_TOP, an existing HomeActivity in the task is brought forward
            // and activities above it are cleared. finish also closes this screen.
            startActivity(new Intent(mActivity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });

    }

    private void setNoInternetLogic() {
        ConstraintLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        TextView view = findViewById(R.id.txt_retry);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This first check is what sends the initial request when the screen opens.
        checkInternet(no_internet_layout);

        // Each tap on retry repeats the full check, so every successful retry sends a fresh
        // request.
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
        getPointsDetail();
    }

    //Get Points Detail Api
    private void getPointsDetail() {
        showShimmerLayout();
        RequestParams params = new CmdFactory(mContext).createMyPointsRequest(String.valueOf(current_page));
        // 201 must match the case in onSuccess; change both together or the response is dropped.
        sendDataOnServer(params, MyApplication.MY_POINT_DETAILS, WhyQWebService.POST, 201, false);
    }


    //Webservice call
    private void sendDataOnServer(RequestParams params, String api, int type, int resultId, boolean isShow) {
        webserviceExecutor.sendDataOnServer(TAG, params, api, type, resultId, isShow);
    }


    @Override
    public void onSuccess(int result, String data) {
        // Only result id 201 is handled; any other id is ignored.
        switch (result) {
            case 201:
                manageResponse(data);
                break;
        }
    }

    private void manageResponse(String response) {
        try {
            // Any failure, including a parse error or a null model, falls to the catch below,
            // which hides the content and shows a toast.
            MyPointsDetailApiResponseModel myPointsDetailApiResponseModel = new Gson().fromJson(response, new TypeToken<MyPointsDetailApiResponseModel>() {}.getType());
            // Status 1 means success. On any other status the server message is toasted, and the
            // content is still revealed with whatever the views held before.
            if (myPointsDetailApiResponseModel.getStatus() == 1) {
                // toHtml turns a null next-tier text into an empty string, so a missing field
                // leaves the view blank instead of failing.
                textViewNextTierText.setText(toHtml(myPointsDetailApiResponseModel.next_tier_text));

                if (myPointsDetailApiResponseModel.current_points != null) {
                    String currPointStr = " Point";
                    int pointValue;
                    try {
                        pointValue = 0;
                        // The parsed number only picks singular or plural; the raw string is what
                        // gets displayed. An empty string counts as 0. A non-integer such as "abc"
                        // fails to parse and is treated as 0. So "1" gives "1 Point", "25" gives
                        // "25 Points", "0" gives "0 Point" and "abc" gives "abc Point".
                        if (!myPointsDetailApiResponseModel.current_points.isEmpty()) {
                            pointValue = Integer.parseInt(myPointsDetailApiResponseModel.current_points);
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                        pointValue = 0;
                    }

                    currPointStr = pointValue > 1 ? " Points" : " Point";
                    textViewYourPoints.setText(myPointsDetailApiResponseModel.current_points + currPointStr);
                } else {
                    textViewYourPoints.setText("0 Point");
                }

                textViewPointsExpireText.setText(myPointsDetailApiResponseModel.points_expire_text);
                textViewPointsExpireSubText.setText(myPointsDetailApiResponseModel.points_sub_text);

                // The label follows the list size: one item gives "Latest Reward", three give
                // "Latest Rewards". A null or empty list hides both the label and the list.
                if (myPointsDetailApiResponseModel.getData() != null && !myPointsDetailApiResponseModel.getData().isEmpty()) {
                    if (myPointsDetailApiResponseModel.getData().size() > 1) {
                        textViewLatestRewardsLabel.setText("Latest Rewards");
                    } else {
                        textViewLatestRewardsLabel.setText("Latest Reward");
                    }

                    textViewLatestRewardsLabel.setVisibility(View.VISIBLE);
                    recyclerViewLatestRewards.setVisibility(View.VISIBLE);

                    // The current points are passed to the adapter as the raw string from the
                    // response.
                    setRecyclerViewData(myPointsDetailApiResponseModel.current_points, myPointsDetailApiResponseModel.getData());
                } else {
                    textViewLatestRewardsLabel.setVisibility(View.GONE);
                    recyclerViewLatestRewards.setVisibility(View.GONE);
                }


                // The tier detail is untyped, so Gson yields a LinkedTreeMap for a JSON object and
                // a Boolean for false. setAdditionalData sorts out which one it got.
                setAdditionalData(myPointsDetailApiResponseModel.getCurrent_tier_detail());


                // These listeners are reattached on each successful response and capture that
                // response's model, so they always open the latest tier_benefit_link.
                textViewTierBenefit.setOnClickListener(v -> {
                    startActivity(new Intent(mActivity, ViewTierBenefitActivity.class).putExtra("tierBenefitLink", myPointsDetailApiResponseModel.tier_benefit_link));
                });
                textViewLearnMore.setOnClickListener(v -> {
                    startActivity(new Intent(mActivity, ViewTierBenefitActivity.class).putExtra("tierBenefitLink", myPointsDetailApiResponseModel.tier_benefit_link));
                });
            } else {
                String msg = myPointsDetailApiResponseModel.getMessage();
                Toast.makeText(mActivity, "" + msg, Toast.LENGTH_SHORT).show();
            }
            // Reached after both status branches, so the content becomes visible even when the
            // server reported a failure.
            stopShimmerLayout(true);
        } catch (Exception e) {
            e.printStackTrace();
            stopShimmerLayout(false);
            Toast.makeText(mActivity, "Unable to load points details", Toast.LENGTH_SHORT).show();
        }
    }

    private void setAdditionalData(Object current_tier_detail) {
        try {
            // A JSON false arrives as a Boolean whose text is "false" and is skipped. Any other
            // non-map value fails the cast and is caught below, leaving the tier name and the
            // points click listener unset.
            if (current_tier_detail != null && !current_tier_detail.toString().equalsIgnoreCase("false")) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) current_tier_detail;
                if (linkedTreeMap != null && linkedTreeMap.size() > 0) {
                    Object title = linkedTreeMap.get("title");
                    if (title != null) {
                        // A title of "Gold" shows as "TIER Gold". The name view is made visible
                        // only when a title exists.
                        textViewTierName.setText("TIER " + title.toString());
                        textViewTierName.setVisibility(View.VISIBLE);
                    }

                    // Gson stores JSON numbers in a map as Double, so a points_needed of 500
                    // reaches the dialog as "500.0". A missing key falls back to "0".
                    textViewYourPoints.setOnClickListener(v -> {
                        showMyPointsDetailDialog(
                                linkedTreeMap.get("points_needed") != null ? linkedTreeMap.get("points_needed").toString() : "0",
                                linkedTreeMap.get("points_to_maintain") != null ? linkedTreeMap.get("points_to_maintain").toString() : "0");
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new layout manager and adapter are built on every successful response, replacing the
     * previous list.
     */
    private void setRecyclerViewData(String current_points, ArrayList<MyPointsDetailApiResponseModel.LatestRewardsDataBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewLatestRewards.setHasFixedSize(true);
        recyclerViewLatestRewards.setLayoutManager(linearLayoutManager);

        MyPointsLatestRewardsRecyclerAdapter myPointsLatestRewardsRecyclerAdapter = new MyPointsLatestRewardsRecyclerAdapter(this, current_points, data);
        recyclerViewLatestRewards.setAdapter(myPointsLatestRewardsRecyclerAdapter);
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView.
        recyclerViewLatestRewards.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the loading placeholder and hides the real content until stopShimmerLayout is called.
     */
    private void showShimmerLayout() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        nestedScrollViewContent.setVisibility(View.GONE);
    }

    /**
     * With showData false, both the shimmer and the content end up hidden.
     */
    private void stopShimmerLayout(boolean showData) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        if (showData) {
            nestedScrollViewContent.setVisibility(View.VISIBLE);
        } else {
            nestedScrollViewContent.setVisibility(View.GONE);
        }
    }

    private Spanned toHtml(String html) {
        if (html == null) html = "";
        // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
        // we are using this flag to give a consistent behaviour
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }


    /**
     * nextTier receives points_needed and currentTier receives points_to_maintain. Each is
     * substituted into its string resource as a format argument and then rendered as HTML.
     */
    private void showMyPointsDetailDialog(String nextTier, String currentTier) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background plus full-size layout lets the dialog's own layout draw
        // the whole visible area.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_my_points_detail);

        TextView textViewNextTierPoints = dialog.findViewById(R.id.textView_next_tier_points);
        TextView textViewCurrentTierPoints = dialog.findViewById(R.id.textView_current_tier_points);

        textViewNextTierPoints.setText(
                toHtml(getResources().getString(R.string.points_needed_for_next_tier, nextTier))
        );

        textViewCurrentTierPoints.setText(
                toHtml(getResources().getString(R.string.points_needed_for_current_tier, currentTier))
        );

        ImageView imageViewCancelDialog = dialog.findViewById(R.id.imageViewCancelDialog);
        // The close image dismisses the dialog. Since it is cancelable, back also closes it.
        imageViewCancelDialog.setOnClickListener(v -> {
            dialog.dismiss();
        });


        dialog.show();

    }

}
