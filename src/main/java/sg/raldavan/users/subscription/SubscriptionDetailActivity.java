/*
 * Shows one subscription plan's details. onCreate reads the plan id from the launching intent and
 * builds the toolbar, then initViews binds every view and runs the connectivity check. That check
 * either shows the offline layout, or starts the shimmer placeholder and sends the detail request.
 * The reply comes back through onSuccess, which routes by request code to a parser that fills the
 * views from a Gson-mapped SubscriptionModel and picks the subscribed or unsubscribed layout.
 * Views must be bound before checkInternet runs, because the shimmer and content fields it toggles
 * are assigned in initViews.
 */
package sg.raldavan.users.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.rewards.RedeemRewardApiResponseModel;
import sg.raldavan.users.rewards.RewardRedeemedSuccessActivity;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that WebserviceExecutor, which is built with this activity as
 * its third argument, can hand replies back through onSuccess.
 */
public class SubscriptionDetailActivity extends BaseActivity implements WebserviceInterface {
    Activity mActivity;
    Context mContext;
    /**
     * The class name is passed as the first argument of every request sent through
     * sendDataOnServer.
     */
    final String TAG = getClass().getName();
    WebserviceExecutor webserviceExecutor;

    //Other Variables
    String subscriptionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_detail);
        setUpToolBar();
        mActivity = this;
        mContext = this;

        //Receive Data
        subscriptionId = getIntent().getStringExtra("subscriptionId");

        // Built after mContext and mActivity are set, because it receives both. It must also exist
        // before initViews, because that path can send the detail request straight away.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Subscription Detail");

        // initViews ends in the connectivity check, so the first request may be sent from this
        // call.
        initViews();
    }

    /**
     * The toolbar title is blanked and hidden so that only the txt_header text shows. The
     * home-as-up arrow enabled here is handled in onOptionsItemSelected.
     */
    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txt_header = (TextView) findViewById(R.id.txt_header);
        txt_header.setText("Subscription Detail");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow simply finishes this screen, returning to whichever screen launched it.
            // Any other item falls through to the base class.
            case android.R.id.home: {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Shimmer Layout
    NestedScrollView nestedScrollViewContent;
    ShimmerFrameLayout shimmerFrameLayout;

    //UI
    ImageView img_cover;
    ConstraintLayout constraintLayoutCancelPlan, constraintLayoutPurchased;
    TextView txt_plan_title, txt_plan_price, txt_ends_on, txt_plan_save, txt_plan_voucher, txt_plan_free_delivery, txt_how_it_works, txt_buy_another_plan, txt_view_gift_history, textViewTermsConditions;
    Button buttonCancelPlan, buttonBuyNow;

    /**
     * Every view field must be assigned here before setNoInternetLogic. On a connected device that
     * call immediately uses the shimmer fields, and the parsers later write into the rest.
     */
    private void initViews() {
        //Shimmer XML
        nestedScrollViewContent = (NestedScrollView) findViewById(R.id.nestedScrollViewContent);
        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        //Views
        img_cover = (ImageView) findViewById(R.id.img_cover);
        constraintLayoutCancelPlan = (ConstraintLayout) findViewById(R.id.constraintLayoutCancelPlan);
        constraintLayoutPurchased = (ConstraintLayout) findViewById(R.id.constraintLayoutPurchased);
        txt_plan_title = (TextView) findViewById(R.id.txt_plan_title);
        txt_plan_price = (TextView) findViewById(R.id.txt_plan_price);
        txt_ends_on = (TextView) findViewById(R.id.txt_ends_on);
        txt_plan_save = (TextView) findViewById(R.id.txt_plan_save);
        txt_plan_voucher = (TextView) findViewById(R.id.txt_plan_voucher);
        txt_plan_free_delivery = (TextView) findViewById(R.id.txt_plan_free_delivery);
        txt_how_it_works = (TextView) findViewById(R.id.txt_how_it_works);
        txt_buy_another_plan = (TextView) findViewById(R.id.txt_buy_another_plan);
        txt_view_gift_history = (TextView) findViewById(R.id.txt_view_gift_history);
        textViewTermsConditions = (TextView) findViewById(R.id.textViewTermsConditions);
        buttonCancelPlan = (Button) findViewById(R.id.buttonCancelPlan);
        buttonBuyNow = (Button) findViewById(R.id.buttonBuyNow);

        //NoInternet
        setNoInternetLogic();
    }

    private void setNoInternetLogic() {
        ConstraintLayout no_internet_layout = (ConstraintLayout) findViewById(R.id.no_internet_layout);
        TextView txt_retry = (TextView) findViewById(R.id.txt_retry);
        // ORs the underline flag into the existing paint flags, so any flags already set on the
        // retry label are kept.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout);
        // Retry reruns the same check, so each tap made while connected sends a new detail
        // request.
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout);
            }
        });
    }

    /**
     * Connected: hide the offline layout, show the shimmer and send the request. Offline: show the
     * offline layout and hide both the shimmer and the content through stopShimmerLayout(false).
     */
    private void checkInternet(ConstraintLayout constraintLayout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            constraintLayout.setVisibility(View.GONE);
            showShimmerLayout();
            initializeApis();
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            stopShimmerLayout(false);
        }
    }

    /**
     * Only the detail request is sent from here.
     */
    private void initializeApis() {
        getSubscriptionDetail();
    }


    //Api
    private void redeemReward() {
        // Sends a POST with reward-detail params built from subscriptionId, tagged
        // RewardServiceResponse so that onSuccess routes the reply to manageResponseRedeemReward.
        // Unlike the detail request, it passes true as loaderStatus.
        sendDataOnServer(new CmdFactory(mContext)
                .createRewardDetail(String.valueOf(subscriptionId)), MyApplication.REDEEM_REWARD, WhyQWebService.POST, RewardServiceResponse, true);
    }

    //Api Subscription Detail
    private void getSubscriptionDetail() {
        showShimmerLayout();
        // If the intent had no subscriptionId extra, the field is null and String.valueOf turns it
        // into the text "null" rather than throwing, so the request is still sent.
        sendDataOnServer(new CmdFactory(mContext)
                .createSubscriptionDetail(String.valueOf(subscriptionId)), MyApplication.SUBSCRIPTION_DETAIL, WhyQWebService.POST, SubscriptionDetailServiceResponse, false);
    }

    /**
     * Thin wrapper that adds TAG, so each call site passes only the params, URL, HTTP method,
     * request code and loaderStatus.
     */
    private void sendDataOnServer(RequestParams params, String URL, int typeofmethod, int serviceCode, boolean loaderStatus) {
        webserviceExecutor.sendDataOnServer(TAG, params, URL, typeofmethod, serviceCode, loaderStatus);
    }

    /**
     * Request codes given to the executor and matched again in onSuccess. The two must differ so
     * that each reply reaches its own parser.
     */
    private static final int RewardServiceResponse = 204;
    private static final int SubscriptionDetailServiceResponse = 212;

    @Override
    public void onSuccess(int requestCode, String response) {
        // Codes not listed here are ignored.
        switch (requestCode) {
            case RewardServiceResponse:
                manageResponseRedeemReward(response);
                break;
            case SubscriptionDetailServiceResponse:
                manageResponseDetail(response);
                break;
        }
    }

    //Detail
    private void manageResponseDetail(String response) {
        // Expects {status, data, message}. Status 1 maps data into a SubscriptionModel and fills
        // the screen; any other status shows the message in a toast. A JSON error, or a missing
        // status or data, throws into the catch, which hides the content and shows the offline
        // layout so the user can retry.
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {

                jsonObject = jsonObject.getJSONObject("data");
                final Gson gson = new Gson();
                Type userType = new TypeToken<SubscriptionModel>() {
                }.getType();
                // Maps the data object through its string form. JSON keys must match
                // SubscriptionModel field names; keys absent from the reply leave fields at their
                // defaults ("" or null).
                SubscriptionModel subscriptionModel = gson.fromJson(String.valueOf(jsonObject), userType);

                // Glide shows plan_a both while the image loads and when the URL fails.
                Glide.with(mContext)
                        .load(subscriptionModel.image_url)
                        .placeholder(R.drawable.plan_a)
                        .error(R.drawable.plan_a)
                        .into(img_cover);
                txt_plan_title.setText(subscriptionModel.title);
                // Example: a display_price of "$9.90" is shown as "For $9.90/month".
                txt_plan_price.setText("For " + subscriptionModel.display_price + "/month");
                txt_plan_save.setText(subscriptionModel.save_up_to_text);
                txt_plan_voucher.setText(subscriptionModel.voucher_discount_text);
                txt_plan_free_delivery.setText(subscriptionModel.free_delivery_voucher_text);
                // t_c is treated as HTML markup and rendered through toHtml.
                textViewTermsConditions.setText(toHtml(subscriptionModel.t_c));

                // is_subscribed is compared as text: "1" selects the subscribed layout, and
                // anything else, including the default "", selects the buy layout. A null value
                // throws here and lands in the catch.
                if (subscriptionModel.is_subscribed.equalsIgnoreCase("1")) {
                    buttonBuyNow.setText("My Subscription Vouchers");
                    constraintLayoutCancelPlan.setVisibility(View.VISIBLE);
                    constraintLayoutPurchased.setVisibility(View.VISIBLE);

                    txt_buy_another_plan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    txt_view_gift_history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Wired only in the subscribed branch, where the cancel layout is visible.
                    buttonCancelPlan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCancelConfirmDialog();
                        }
                    });
                } else {
                    buttonBuyNow.setText("Buy Now");
                    constraintLayoutCancelPlan.setVisibility(View.GONE);
                    constraintLayoutPurchased.setVisibility(View.GONE);
                }

                // The button's label acts as its state: only the text "Buy Now" (ignoring case)
                // opens SubscriptionBuyActivity, with the whole model passed as a Serializable
                // extra.
                buttonBuyNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonBuyNow.getText().toString().equalsIgnoreCase("Buy Now")) {
                            startActivity(new Intent(mContext, SubscriptionBuyActivity.class).putExtra("subscriptionModel", subscriptionModel));
                        }
                    }
                });

            } else {
                // optString yields "" when message is missing, so this branch never throws, and
                // the toast is then blank.
                String textMessage = jsonObject.optString("message");
                Toast.makeText(mActivity, "" + textMessage, Toast.LENGTH_SHORT).show();
            }
            // Runs after both status branches, so a non-1 status still reveals the content area,
            // left unfilled.
            stopShimmerLayout(true);
        } catch (Exception e) {
            e.printStackTrace();
            stopShimmerLayout(false);
            // Parse failures reuse the offline layout, whose retry link repeats the check and the
            // request.
            findViewById(R.id.no_internet_layout).setVisibility(View.VISIBLE);
        }
    }

    //Redeem Reward
    private void manageResponseRedeemReward(String response) {
        // Maps the whole reply into RedeemRewardApiResponseModel. Status 1 forwards the raw reply
        // string to RewardRedeemedSuccessActivity and finishes this screen, so Back does not
        // return here. Other statuses show the server message in an alert. Exceptions are only
        // logged, leaving the screen as it was.
        try {
            Gson gson = new Gson();
            Type userType = new TypeToken<RedeemRewardApiResponseModel>() {
            }.getType();
            RedeemRewardApiResponseModel reports = gson.fromJson(response, userType);
            int status = reports.status;
            String message = reports.message;
            if (status == 1) {
                Intent redeemSuccess = new Intent(this, RewardRedeemedSuccessActivity.class);
                redeemSuccess.putExtra("responseString", response);
                startActivity(redeemSuccess);
                finish();
            } else {
                Constant.showDefaultAlert(mContext, message, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Shimmer Methods
    private void showShimmerLayout() {
        // Shimmer and content are kept mutually exclusive: when the shimmer is visible, the
        // content is gone.
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        nestedScrollViewContent.setVisibility(View.GONE);
    }

    /**
     * false is passed on the offline and error paths, where the shimmer and the content are both
     * hidden so that only the offline layout remains.
     */
    private void stopShimmerLayout(boolean visibleContentLayout) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        if (visibleContentLayout) {
            nestedScrollViewContent.setVisibility(View.VISIBLE);
        } else {
            nestedScrollViewContent.setVisibility(View.GONE);
        }
    }


    /**
     * On API 24 (N) and later this uses HtmlCompat in legacy mode, which matches the formatting of
     * the older one-argument Html.fromHtml used on earlier versions.
     */
    private Spanned toHtml(String htmlValue) {
        Spanned text;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            text = HtmlCompat.fromHtml(htmlValue, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(htmlValue);
        }
        return text;
    }

    // Full-screen dialog with a transparent background
    private void showNotEnoughPointsDialog() {
        // requestWindowFeature has to come before setContentView. The dialog closes through the
        // cross icon or, because it is cancelable, the Back button.
        final Dialog dialogNotEnoughPoints = new Dialog(mContext);
        dialogNotEnoughPoints.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotEnoughPoints.setCancelable(true);
        dialogNotEnoughPoints.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogNotEnoughPoints.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogNotEnoughPoints.setContentView(R.layout.dialog_not_enough_points);

        ImageView imageViewCancelDialog = (ImageView) dialogNotEnoughPoints.findViewById(R.id.imageViewCancelDialog);
        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNotEnoughPoints.dismiss();
            }
        });

        dialogNotEnoughPoints.show();
    }

    /**
     * Pairs the background with the button state: orange and enabled for true, light gray and
     * disabled for false. status is a boxed Boolean, so a null value throws on unboxing.
     */
    private void changeButtonColor(Boolean status, Button btn) {
        if (status) {
            btn.setBackground(getResources().getDrawable(R.drawable.background_rounded_rectangle_orange));
            btn.setClickable(true);
            btn.setEnabled(true);
        } else {
            btn.setBackground(getResources().getDrawable(R.drawable.background_rounded_rectangle_light_gray));
            btn.setClickable(false);
            btn.setEnabled(false);
        }
    }

    /**
     * Uses the same full-screen, transparent setup as the points dialog. The cross icon, Yes and
     * No each dismiss the dialog.
     */
    private void showCancelConfirmDialog() {
        final Dialog dialogCancelSubscription = new Dialog(mContext);
        dialogCancelSubscription.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCancelSubscription.setCancelable(true);
        dialogCancelSubscription.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogCancelSubscription.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogCancelSubscription.setContentView(R.layout.dialog_cancel_subscription);


        ImageView imageViewCancelDialog = (ImageView) dialogCancelSubscription.findViewById(R.id.imageViewCancelDialog);
        Button buttonYes = (Button) dialogCancelSubscription.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) dialogCancelSubscription.findViewById(R.id.buttonNo);

        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCancelSubscription.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCancelSubscription.dismiss();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCancelSubscription.dismiss();
            }
        });

        dialogCancelSubscription.show();
    }
}
