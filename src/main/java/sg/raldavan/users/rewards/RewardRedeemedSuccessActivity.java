/*
 * Shows the confirmation after a reward redemption, built entirely from the raw JSON reply passed
 * in the "responseString" intent extra. onCreate sets up the toolbar and reads the extra;
 * initViews then binds the text views and calls setData. setData reads each field with a default,
 * renders the text fields through toHtml, and picks singular or plural labels for the point
 * counts.
 */
package sg.raldavan.users.rewards;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;

public class RewardRedeemedSuccessActivity extends BaseActivity {
    final String TAG = getClass().getName();

    Activity mActivity;
    Context mContext;
    TextView textViewThankYouLabel, textViewOrderConfirmation, textViewFoodDeliveryVoucher, textViewValidity, textViewPromoCodeLabel, textViewPromoCode, textViewUsedPoints,
            textViewUsedPointsLabel, textViewRemainingPoints, textViewRemainingPointsLabel, textViewTermsConditionsLabel, textViewTermsConditions;
    /**
     * Replaced in onCreate by the intent extra; setData parses it.
     */
    String responseString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_redeemed_success);
        setUpToolBar();
        mActivity = this;
        mContext = this;
        // Must be read before initViews, which parses it straight away through setData.
        responseString = getIntent().getStringExtra("responseString");
        sendAnylaticToFacebook(mActivity, "Acme Android Reward Redeemed Success");
        initViews();
    }


    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView txt_header = findViewById(R.id.txt_header);
        txt_header.setText(getResources().getString(R.string.reward_redeemed));
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        textViewThankYouLabel = findViewById(R.id.textViewThankYouLabel);
        textViewOrderConfirmation = findViewById(R.id.textViewOrderConfirmation);
        textViewFoodDeliveryVoucher = findViewById(R.id.textViewFoodDeliveryVoucher);
        textViewValidity = findViewById(R.id.textViewValidity);
        textViewPromoCodeLabel = findViewById(R.id.textViewPromoCodeLabel);
        textViewPromoCode = findViewById(R.id.textViewPromoCode);
        textViewUsedPoints = findViewById(R.id.textViewUsedPoints);
        textViewUsedPointsLabel = findViewById(R.id.textViewUsedPointsLabel);
        textViewRemainingPoints = findViewById(R.id.textViewRemainingPoints);
        textViewRemainingPointsLabel = findViewById(R.id.textViewRemainingPointsLabel);
        textViewTermsConditionsLabel = findViewById(R.id.textViewTermsConditionsLabel);
        textViewTermsConditions = findViewById(R.id.textViewTermsConditions);

        setData(responseString);
    }

    /**
     * If the JSON cannot be parsed, nothing is set and the views keep their layout text.
     */
    private void setData(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String message = jsonObject.optString("message", "");
            // Absent keys fall back to these defaults; for example, a missing used_points shows
            // "0" with the singular label.
            String unique_id = jsonObject.optString("unique_id", "00");
            String expire_date = jsonObject.optString("expire_date", "");
            String voucher_code = jsonObject.optString("voucher_code", "");
            String terms_conditions = jsonObject.optString("terms_conditions", "");
            String used_points = jsonObject.optString("used_points", "0");
            String remaining_points = jsonObject.optString("remaining_points", "0");
            String discount_title = jsonObject.optString("title", "");

            textViewThankYouLabel.setText(toHtml(message));
            // Concatenating the Spanned with a String keeps only its plain text, so markup in
            // these values is not rendered.
            textViewOrderConfirmation.setText("Order Confirmation #" + toHtml(unique_id));
            textViewFoodDeliveryVoucher.setText(toHtml(discount_title));
            textViewValidity.setText("Valid: " + toHtml(expire_date));
            textViewTermsConditions.setText(toHtml(terms_conditions));

            // The voucher code is set as plain text and is not passed through toHtml.
            textViewPromoCode.setText(voucher_code);

            int used_pointsInt = 0;
            try {
                used_pointsInt = Integer.parseInt(used_points);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The raw string is shown even when it does not parse; in that case only the label
            // uses the fallback 0.
            textViewUsedPoints.setText(used_points);
            // Only counts above 1 are plural: "5" gives "Used Points", while "1", "0" or an
            // unparsable value gives "Used Point".
            if (used_pointsInt > 1) {
                textViewUsedPointsLabel.setText("Used Points");
            } else {
                textViewUsedPointsLabel.setText("Used Point");
            }

            int remaining_pointsInt = 0;
            try {
                remaining_pointsInt = Integer.parseInt(remaining_points);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            textViewRemainingPoints.setText(remaining_points);
            // The same rule applies here: "2" gives "Remaining Points" and "1" gives "Remaining
            // Point".
            if (remaining_pointsInt > 1) {
                textViewRemainingPointsLabel.setText("Remaining Points");
            } else {
                textViewRemainingPointsLabel.setText("Remaining Point");
            }

        } catch (Exception exception) {
            exception.printStackTrace();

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


}
