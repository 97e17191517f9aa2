/*
 * Shows one reward's detail and lets the user redeem it. On creation it reads the reward id from
 * the launching intent, checks connectivity, and requests the reward detail while a shimmer
 * placeholder hides the content. Server replies arrive in onSuccess and are routed by request
 * code. The detail reply fills the image, the texts and the redeem button. Tapping the button
 * compares the reward's point cost with the user's current points from that same reply, then
 * either opens the not-enough-points dialog or sends a redeem request; a successful redeem reply
 * opens RewardRedeemedSuccessActivity with the raw JSON.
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
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RewardDetailActivity extends BaseActivity implements WebserviceInterface {
    final String TAG = getClass().getName();

    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    AspectRatioImageView img_cover;
    TextView textViewRewardName, textViewExpiryDate, textViewOffer, textViewDescription, textViewTermsConditions;
    Button buttonRedeem;

    /**
     * Replaced in onCreate by the "reward_id" intent extra, which is null when the extra is
     * absent; the detail request and the redeem request both send it.
     */
    String reward_id = "";
    ShimmerFrameLayout shimmerFrameLayout;
    NestedScrollView nestedScrollViewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpToolBar looks up the toolbar views in this layout, so it must run after
        // setContentView.
        setContentView(R.layout.activity_reward_detail);
        setUpToolBar();
        mActivity = this;
        mContext = this;

        // Must be read before initViews, because initViews can send the detail request at once
        // through checkInternet.
        reward_id = getIntent().getStringExtra("reward_id");

        // The executor must exist before initViews runs; passing this activity as the
        // WebserviceInterface routes replies back to onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "Acme Android Reward Detail");
        initViews();
    }


    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView txt_header = findViewById(R.id.txt_header);
        txt_header.setText(getResources().getString(R.string.reward_detail));
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        nestedScrollViewContent = findViewById(R.id.nestedScrollViewContent);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        img_cover = findViewById(R.id.img_cover);
        textViewRewardName = findViewById(R.id.textViewRewardName);
        textViewExpiryDate = findViewById(R.id.textViewExpiryDate);
        textViewOffer = findViewById(R.id.textViewOffer);
        textViewDescription = findViewById(R.id.textViewDescription);
        textViewTermsConditions = findViewById(R.id.textViewTermsConditions);
        buttonRedeem = findViewById(R.id.buttonRedeem);
        // The first detail request is sent from here, through checkInternet.
        setNoInternetLogic();
    }

    private void setNoInternetLogic() {
        ConstraintLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        TextView txt_retry = findViewById(R.id.txt_retry);
        // ORing in the underline flag keeps the TextView's existing paint flags.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout);
        // Retry repeats the same check, so each tap while online sends a new detail request.
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout);
            }
        });
    }

    /**
     * Online, it hides the banner, covers the content with the shimmer and fetches the detail.
     * Offline, it shows the banner and hides both the shimmer and the content.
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
        getRewardDetail();
    }

    /**
     * Sends the same reward-id-only parameters as the detail request, but to REDEEM_REWARD with
     * request code 204 and isLoading true; the detail request uses 203 and false.
     */
    private void redeemReward() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        RequestParams requestParams = cmdFactory.createRewardDetail(String.valueOf(reward_id));
        sendDataOnServer(requestParams, MyApplication.REDEEM_REWARD, WhyQWebService.POST, 204, true);
    }

    private void getRewardDetail() {
        // Repeated here even though checkInternet already shows the shimmer, because the
        // redeem-failure path calls this method directly and the content must be covered while it
        // reloads.
        showShimmerLayout();
        CmdFactory cmdFactory = new CmdFactory(mContext);
        RequestParams requestParams = cmdFactory.createRewardDetail(String.valueOf(reward_id));
        sendDataOnServer(requestParams, MyApplication.REWARD_DETAIL, WhyQWebService.POST, 203, false);
    }

    /**
     * Every request goes through the shared executor, tagged with this class name.
     */
    private void sendDataOnServer(RequestParams requestParams, String requestName, int requestMethod, int requestCode, boolean isLoading) {
        webserviceExecutor.sendDataOnServer(TAG, requestParams, requestName, requestMethod, requestCode, isLoading);
    }

    @Override
    public void onSuccess(int requestCode, String content) {
        // 203: reward detail, 204: redeem reward
        switch (requestCode) {
            // These codes must match those passed in getRewardDetail and redeemReward; a reply
            // with any other code is ignored.
            case 203:
                manageResponse(content);
                break;
            case 204:
                manageResponseRedeemReward(content);
                break;
        }
    }

    private void manageResponse(String content) {
        try {
            Gson gson = new Gson();
            // The anonymous subclass captures the generic type that Gson parses into.
            TypeToken<RewardDetailApiResponseModel> type = new TypeToken<RewardDetailApiResponseModel>() {
            };
            RewardDetailApiResponseModel rewardDetailApiResponseModel = gson.fromJson(content, type.getType());
            int status = rewardDetailApiResponseModel.getStatus();
            // Only status 1 binds data; for any other status the server message is shown as a
            // toast.
            if (status == 1) {
                RewardDetailApiResponseModel.RewardDetailDataBean rewardDetailDataBean = rewardDetailApiResponseModel.data;
                // Glide shows default_stall while the image loads and if loading fails.
                Glide.with(mContext).load(rewardDetailDataBean.reward_img)
                        .placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(img_cover);
                textViewRewardName.setText(rewardDetailDataBean.name);
                textViewExpiryDate.setText(rewardDetailDataBean.expire_date);
                textViewOffer.setText(rewardDetailDataBean.discount);
                textViewDescription.setText(toHtml(rewardDetailDataBean.description));
                textViewTermsConditions.setText(toHtml(rewardDetailDataBean.terms_conditions));
                int is_purchased = rewardDetailDataBean.is_purchased;
                // is_purchased 1 shows a disabled grey "redeemed" button; any other value shows an
                // enabled "redeem" button.
                if (is_purchased == 1) {
                    buttonRedeem.setText(getResources().getString(R.string.redeemed));
                    changeButtonColor(false, buttonRedeem);
                } else {
                    buttonRedeem.setText(getResources().getString(R.string.redeem));
                    changeButtonColor(true, buttonRedeem);
                }

                // The listener keeps the reply it was created from, so each refresh installs a new
                // listener that uses the new point values.
                buttonRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String current_points = rewardDetailApiResponseModel.current_points;
                        String currentPoints = current_points;
                        // A value that does not parse stays 0. For example, current_points "120"
                        // with points "150" gives 150 > 120, so the dialog opens; points "100" or
                        // "120" sends the redeem, since only a strictly greater cost is refused.
                        int currentPointsInt = 0;
                        try {
                            currentPointsInt = Integer.parseInt(currentPoints);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        String points = rewardDetailDataBean.points;
                        int pointsInt = 0;
                        try {
                            pointsInt = Integer.parseInt(points);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        if (pointsInt > currentPointsInt) {
                            showNotEnoughPointsDialog();
                        } else {
                            redeemReward();
                        }
                    }
                });
            } else {
                String message = rewardDetailApiResponseModel.message;
                // Concatenating with "" turns a missing message into the text "null" rather than
                // passing null.
                Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();
            }
            // If parsing or binding throws, the catch skips this call, hides the shimmer and
            // shows the retry layout.
            stopShimmerLayout(true);
        } catch (Exception exception) {
            // A parse failure, or a missing data object that throws on access, lands here.
            exception.printStackTrace();
            stopShimmerLayout(false);
            findViewById(R.id.no_internet_layout).setVisibility(View.VISIBLE);
        }
    }

    private void manageResponseRedeemReward(String content) {
        try {
            Gson gson = new Gson();
            TypeToken<RedeemRewardApiResponseModel> type = new TypeToken<RedeemRewardApiResponseModel>() {
            };
            RedeemRewardApiResponseModel redeemRewardApiResponseModel = gson.fromJson(content, type.getType());
            int status = redeemRewardApiResponseModel.status;
            String message = redeemRewardApiResponseModel.message;

            // On success the whole reply is forwarded unparsed for the next screen to read.
            // Finishing means back does not return to this stale detail.
            if (status == 1) {
                Intent intent = new Intent(RewardDetailActivity.this, RewardRedeemedSuccessActivity.class);
                intent.putExtra("responseString", content);
                startActivity(intent);
                finish();
            } else {
                Constant.showDefaultAlert(mContext, message, false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Reloading the detail makes the button reflect the server's is_purchased state after
            // an unclear outcome.
            Constant.showDefaultAlert(mContext, "Could not confirm the redeem. The reward detail is being refreshed.", false);
            getRewardDetail();
        }
    }


    private void showShimmerLayout() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        nestedScrollViewContent.setVisibility(View.GONE);
    }

    /**
     * Content becomes visible only when isSuccess is true; otherwise both the shimmer and the
     * content end up hidden.
     */
    private void stopShimmerLayout(boolean isSuccess) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        if (isSuccess) {
            nestedScrollViewContent.setVisibility(View.VISIBLE);
        } else {
            nestedScrollViewContent.setVisibility(View.GONE);
        }
    }

    private Spanned toHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * The dialog fills the window over a transparent background, so its layout draws all of its
     * own visuals; it is closed only by the cancel icon or by the user cancelling it.
     */
    private void showNotEnoughPointsDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_not_enough_points);
        ImageView imageViewCancelDialog = (ImageView) dialog.findViewById(R.id.imageViewCancelDialog);
        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both the close icon and OK dismiss the dialog and also finish this activity.
     */
    private void showSuccessFullyRedeemedDialog(String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_successfully_redeemed_reward);
        TextView textView_desc = (TextView) dialog.findViewById(R.id.textView_desc);
        ImageView imageViewCancelDialog = (ImageView) dialog.findViewById(R.id.imageViewCancelDialog);
        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);

        textView_desc.setText(toHtml(message));
        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Background, clickable and enabled are always set together, so a grey button never accepts
     * taps.
     */
    private void changeButtonColor(Boolean enableButton, Button buttonColor) {
        if (enableButton) {
            buttonColor.setBackground(getResources().getDrawable(R.drawable.background_rounded_rectangle_orange));
            buttonColor.setClickable(true);
            buttonColor.setEnabled(true);
        } else {
            buttonColor.setBackground(getResources().getDrawable(R.drawable.background_rounded_rectangle_light_gray));
            buttonColor.setClickable(false);
            buttonColor.setEnabled(false);
        }
    }

}
