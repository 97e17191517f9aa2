/*
 * Opens a card-saving payment page in a WebView and reports success or cancellation to the caller
 * through the activity result. After a connectivity check, initalize reads the "request_timestamp"
 * extra, builds a request id and configures the WebView; makeURL then signs the request fields
 * with SHA-256, posts them as a form body to the payment page and watches each navigation for
 * callback URLs. A success callback finishes with RESULT_OK, an error or redirect-back callback
 * finishes with RESULT_CANCELED after showing any "msg" text, and other URLs load inside the
 * WebView. The back button asks for confirmation before closing.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;

public class DBSCardSaveActivity extends BaseActivity {

    Context mContext;
    Activity mActivity;
    ProgressBar progressBar;
    WebView webView;
    String requested_amount = "", request_id = "", request_time_stamp = "";

    /**
     * Returns the SHA-256 of the UTF-8 bytes as 64 lowercase hex digits, two per byte.
     */
    public static String sha256(String base) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes "ff" rather
                // than "ffffffff".
                String hex = Integer.toHexString(0xff & aHash);
                // Pads single digits, e.g. byte 10 gives "a", written as "0a".
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception ex) {
            // SHA-256 is always available on Java platforms, so the checked exception is rethrown
            // unchecked.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        sendAnylaticToFacebook(mActivity, "WhyQ Android DBS Save Card");
        setContentView(R.layout.activity_dbsweb_view);

        setNoInternetLogic();
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) findViewById(R.id.no_internet_layout);
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);
        TextView txt_retry = (TextView) findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        // The caller must start this activity with a "request_timestamp" extra; without extras
        // getExtras returns null and this line throws.
        request_time_stamp = getIntent().getExtras().getString("request_timestamp");

        String user_id = AppData.getString(this, "user_id_normal");
        requested_amount = String.valueOf(0.5);
        // Current time in milliseconds, a colon and the stored user id, so each attempt gets a
        // different id.
        request_id = System.currentTimeMillis() + ":" + user_id;
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Together with overview mode and a wide viewport, this opens the page zoomed out to fit
        // the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        webView.getSettings().setDisplayZoomControls(false);

        makeURL();
    }

    private void makeURL() {
        try {

            // The signature is computed over the same timestamp, id, amount, currency, redirect
            // URL, IP address and key that are sent as form fields below, so a change to one must
            // be made to both.
            final String signature = sha256(Constant.tosha256(request_time_stamp, request_id, MyApplication.merchant_account_id, "purchase",
                    requested_amount, "SGD", MyApplication.dbs_card_redirect, Constant.getIPAddress(true), MyApplication.secret_key));

            // HashMap gives no fixed order, so the field order in the posted body can vary.
            Map<String, String> params = new HashMap<>();
            params.put("merchant_account_id", MyApplication.merchant_account_id);
            params.put("attempt_three_d", "true");
            params.put("requested_amount_currency", "SGD");
            params.put("ip_address", Constant.getIPAddress(true));
            params.put("redirect_url", MyApplication.dbs_card_redirect);
            params.put("request_time_stamp", request_time_stamp);
            params.put("transaction_type", "purchase");
            params.put("requested_amount", requested_amount);
            params.put("secret_key", MyApplication.secret_key);
            params.put("request_id", request_id);
            params.put("request_signature", signature);
            params.put("psp_name", "DBSSGNOTOTAL");

            // loop through all
            StringBuilder result = new StringBuilder();
            // Joins the pairs as key=value with an ampersand between pairs and none after the
            // last.
            for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> pair = it.next();
                result.append(pair.getKey());
                result.append('=');
                result.append(pair.getValue());
                if (it.hasNext())
                    result.append('&');
            }

            String postUrl = result.toString();
            final WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Matched by substring; the success check runs first, then the error and
                    // redirect-back checks.
                    if (url.contains("appCallback?success=1&callback_type=save_card")) {
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                        setResult(RESULT_OK);
                        finish();
                    } else if (url.contains("appCallback?error=1") || url.contains("appCallback?redirectBack=1")) {
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                        String err_msg = sanitizer.getValue("msg");
                        // Plus signs and underscores in the message become spaces; the dialog
                        // cannot be cancelled, so its OK button is the only way out.
                        if (err_msg != null) {
                            err_msg = err_msg.replace("+", " ");
                            err_msg = err_msg.replace("_", " ");
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setCancelable(false);
                            builder.setTitle(mContext.getResources().getString(R.string.app_name));
                            builder.setMessage(err_msg);
                            builder.setNeutralButton(R.string.txt_ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_CANCELED);
                                            finish();
                                        }
                                    });

                            builder.show();
                        } else {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    } else { // all links are opened in webview
                        // Loading the URL here and returning true keeps every other link inside
                        // the WebView.
                        view.loadUrl(url);
                    }
                    return true;
                }
            };
            webView.setWebViewClient(webViewClient);
            // postUrl sends the joined fields as the POST body of the first page load.
            webView.postUrl(MyApplication.WIRECARD_URL, EncodingUtils.getBytes(postUrl, "utf-8"));
            webView.setWebViewClient(webViewClient);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    Logs.i("", "progress====" + progress);
                    // Shows the bar when a load starts while it is hidden, and hides it again once
                    // progress reaches 100.
                    if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(ProgressBar.GONE);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirming exit finishes without setting a result, so the caller receives the default
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(mContext);
        alert_box.setCancelable(false);
        alert_box.setTitle(mContext.getResources().getString(R.string.app_name));
        alert_box.setMessage(R.string.do_you_want_to_exit);
        alert_box.setPositiveButton(R.string.txt_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alert_box.setNegativeButton(R.string.txt_dismiss,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alert_box.show();
    }

}
