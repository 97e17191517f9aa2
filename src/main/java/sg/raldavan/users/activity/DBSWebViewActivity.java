/*
 * Runs a card payment inside a WebView: it signs a purchase request, posts it to the hosted
 * payment page at MyApplication.WIRECARD_URL, and then watches the page's redirects for the app's
 * callback URLs. onCreate sets the layout and runs a connectivity check that shows either a retry
 * screen or the content. Once the device is online, initalize reads the order fields from the
 * launching intent, configures the WebView, starts a five-minute timeout and calls makeURL.
 * makeURL also logs the request fields to the server before posting them. A success callback opens
 * the order-placed screen, while an error, redirectBack, timeout or confirmed back press restarts
 * the task at HomeActivity.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class DBSWebViewActivity extends BaseActivity implements WebserviceInterface
{

    WebView webView;
    Context mContext;
    Activity mActivity;
    ProgressBar progressBar;
    /**
     * These order fields stay empty or null until initalize copies them from the intent extras,
     * and makeURL reads them both for the signature and for the form body.
     */
    String requested_amount = "";
    String cart_response;
    String request_timestamp = "";
    String paymentMethod;

    String request_id = "";
    String ip_address = "";
    /**
     * Stays null until startTimer runs, which is why cancelTimer checks for null before
     * cancelling.
     */
    CountDownTimer cTimer=null;

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes, always 64 characters long; for
     * example, a byte of 0x0a becomes "a" and is padded to "0a", and a byte of -1 is masked to 255
     * and becomes "ff".
     */
    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                String hex = Integer.toHexString(0xff & aHash);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            // A missing SHA-256 provider or a null base ends up here as an unchecked exception,
            // which the caller's catch in makeURL absorbs.
            throw new RuntimeException(ex);
        }
    }
    String TAG = "DBSWebViewActivity";
    WebserviceExecutor webserviceExecutor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mActivity = this;
        // This activity passes itself as the WebserviceInterface, so the results of logging
        // requests sent through this executor come back to onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext,mActivity,this);
        // calling facebook event
        sendAnylaticToFacebook(mActivity, "WhyQ Android DBS Card Payment");
        setContentView(R.layout.activity_dbsweb_view);
        setNoInternetLogic();
    }

    private void setNoInternetLogic()
    {
        final FrameLayout no_internet_layout = (FrameLayout) findViewById(R.id.no_internet_layout);
        final FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);

        TextView txt_retry = (TextView) findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs once on creation; the retry link below repeats the same check whenever the user
        // taps it.
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });


    }

    /**
     * Either shows the no-internet layout and stops, or shows the content and starts the whole
     * payment flow through initalize.
     */
    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout)
    {
        // check internet connection
        if (!ConnectionDetector.isConnectingToInternet(mActivity))
        {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        else {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        }
    }

    private void initalize()
    {
        // The timeout starts before the page loads. If the user has not left through a callback, a
        // back press or destruction within five minutes, showTimeoutAlert fires.
        startTimer(FIVE_MINUTES_IN_SECONDS);
        // getExtras() is assumed non-null, so this activity has to be started with these string
        // extras.
        requested_amount = getIntent().getExtras().getString("amount_to_be_paid");
        cart_response = getIntent().getExtras().getString("cart_response");
        paymentMethod = getIntent().getExtras().getString("paymentMethod");
        request_timestamp = getIntent().getExtras().getString("request_timestamp");
        request_id = getIntent().getExtras().getString("request_id");
        ip_address = getIntent().getExtras().getString("ip_address");

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setDomStorageEnabled(true);
        // A scale of 1, together with overview mode and a wide viewport, fits the payment page to
        // the screen width. Zoom stays available through pinch only, because the on-screen zoom
        // buttons are hidden below.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        webView.getSettings().setDisplayZoomControls(false);
        makeURL();
    }

    private void makeURL()
    {
        try
        {
            String merchant_account_id = AppData.getString(mContext, "DBS_MERCHANT_ACCOUNT_ID");
            String DBS_SECRET_KEY = AppData.getString(mContext, "DBS_SECRET_KEY");


            // The same field values that go into the form below are passed to Constant.tosha256
            // together with the secret key, and its output is hashed with sha256 to give
            // request_signature.
            String str = Constant.tosha256(request_timestamp, request_id, merchant_account_id,
                    "purchase", requested_amount, "SGD", MyApplication.redirect_url, ip_address, DBS_SECRET_KEY);
            String signature = sha256(str);

            String redirectTo = MyApplication.redirect_url;


            Map<String, String> vars = new HashMap<String, String>();
            vars.put("merchant_account_id", merchant_account_id);
            vars.put("attempt_three_d", "true");
            vars.put("requested_amount_currency", "SGD");
            vars.put("ip_address", ip_address);
            vars.put("redirect_url", redirectTo);
            vars.put("request_time_stamp", request_timestamp);
            vars.put("transaction_type", "purchase");
            vars.put("requested_amount", requested_amount);
            vars.put("request_id", request_id);
            vars.put("request_signature", signature);
            try{
                // The stored card token is sent only when the intent sets has_token. Any exception
                // here is swallowed, so the request still goes out without a token.
                if(getIntent().getBooleanExtra("has_token",false))
                {
                    vars.put("token_id", getIntent().getStringExtra("token_id"));
                }

            }catch (Exception e){
                e.printStackTrace();
            }



            CmdFactory cmdFactory = new CmdFactory(mContext);
            HashMap<String, String> hashMap = cmdFactory.logsPaylahParam("android", "hpp_request_android", MyApplication.WIRECARD_URL,
                    vars.toString(), request_id);

            // Logs the request fields, through vars.toString(), to MyApplication.LOGS. Because
            // onSuccess is empty, the reply is ignored and the payment carries on regardless of
            // the result.
            sendDataOnServer(hashMap, MyApplication.LOGS, 1, 114, false);

            // Joins the entries as key=value pairs separated by "&", with none after the last; for
            // example, {a=1, b=2} gives "a=1&b=2". The order follows HashMap iteration, and the
            // values are appended as they are.
            StringBuilder result = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = vars.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                result.append(entry.getKey());
                result.append('=');
                result.append(entry.getValue());
                if (iterator.hasNext()) {
                    result.append('&');
                }
            }
            String postData = result.toString();


            // Intercepts every navigation. URLs containing the appCallback markers are handled by
            // the app, and every other URL is loaded again into the same WebView.
            final WebViewClient updatedClient = new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {



                    if (url.contains("appCallback?success=1"))
                    {
                        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(url);
                        // UrlQuerySanitizer returns null for a parameter that is missing, so
                        // order_id and order_unique_id can reach the calls below as null.
                        String order_id = urlQuerySanitizer.getValue("order_id");
                        String order_unique_id = urlQuerySanitizer.getValue("order_unique_id");

                        String paymentNmethod = "";
                        // "8" is labelled card only and "9" wallet plus card. Any other code
                        // leaves the label empty for the checkout event.
                        if (paymentMethod.equals("8")) {

                            paymentNmethod = "DBS Card";

                        } else if (paymentMethod.equals("9")) {

                            paymentNmethod = "Wallet+DBS Card";

                        }


                        CommonFunctions.sendCheckoutCompleteToCleverTap(cart_response, paymentNmethod,order_unique_id);


                        Toast.makeText(mContext, R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                        CommonFunctions.goToOrderPlaceScreen(mContext, order_id, false,"","",true);


                    }
                   else if (url.contains("appCallback?error=1") || url.contains("appCallback?redirectBack=1"))
                    {

                        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(url);
                        // Spaces arrive encoded as "+" or "_"; for example,
                        // "Card_declined+by+bank" is shown as "Card declined by bank".
                        String message = urlQuerySanitizer.getValue("msg");
                        if(message!=null)
                        {
                            message=message.replace("+"," ");
                            message=message.replace("_"," ");
                            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok),getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {

                                    Intent intent = new Intent(mContext, HomeActivity.class);
                                    // makeRestartActivityTask clears the current task, so
                                    // HomeActivity becomes its root and this payment screen cannot
                                    // be returned to with back.
                                    intent = Intent.makeRestartActivityTask(intent.getComponent());
                                    startActivity(intent);
                                }

                                @Override
                                public void onNoClicked() {




                                }
                            });

                        }
                        else {
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            intent = Intent.makeRestartActivityTask(intent.getComponent());
                            startActivity(intent);
                        }


                    }
                    else {
                        view.loadUrl(url);
                    }
                    // Returning true tells the WebView that the app has handled the URL, which is
                    // why the plain case above has to call loadUrl itself.
                    return true;
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url,
                                                   boolean isReload) {
                    Logs.e("","url==="+url);

                    super.doUpdateVisitedHistory(view, url, isReload);
                }
            };

            // The client is attached before postUrl so that the very first redirect from the
            // posted form is already intercepted.
            webView.setWebViewClient(updatedClient);
            // Sends the form as a POST body of UTF-8 bytes, not as query parameters.
            webView.postUrl(MyApplication.WIRECARD_URL, EncodingUtils.getBytes(postData, "utf-8"));
            webView.setWebViewClient(updatedClient);
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    Logs.i("","progress===="+progress);
                    // The bar is made visible again each time a new load reports below 100 and is
                    // hidden once a load reaches 100.
                    if (progress < 100 && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Any failure while building or posting the request is only printed, which leaves the
            // WebView blank while the timeout keeps running.
            e.printStackTrace();

        }
    }



    private void sendDataOnServer(HashMap<String, String> hashMap, String method, int requestCode, int reqCode, boolean isCloseActivity) {
        webserviceExecutor.sendDataOnServer(TAG,hashMap, method, requestCode,reqCode, isCloseActivity);

    }

    @Override
    public void onSuccess(int requestCode, String response) {

    }
    /**
     * CountDownTimer takes milliseconds, so 300000 is five minutes.
     */
    long FIVE_MINUTES_IN_SECONDS = 300000;
    private void startTimer(long stop) {
        // Ticks once a second, but onTick does nothing, so only onFinish matters.
        cTimer = new CountDownTimer(stop, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                showTimeoutAlert();
            }
        };
        cTimer.start();
    }

    void cancelTimer()
    {
        if(cTimer!=null)
            cTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening the timeout dialog after the activity has
        // gone.
        cancelTimer();
    }

    private void showTimeoutAlert() 
    {
        // Both buttons close the dialog. Only OK restarts at HomeActivity, and cancel leaves the
        // user on the payment page.
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                "Your payment request has been expired. Please order again. If your card has been debited then please contact with our support team.",
                getString(R.string.txt_ok),getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {

                Intent intent = new Intent(mContext, HomeActivity.class);
                intent = Intent.makeRestartActivityTask(intent.getComponent());
                startActivity(intent);
            }
            @Override
            public void onNoClicked() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                getString(R.string.do_you_want_to_exit),
                getString(R.string.txt_ok), getString(R.string.txt_dismiss), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        cancelTimer();
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent = Intent.makeRestartActivityTask(intent.getComponent());
                        startActivity(intent);
                    }

                    @Override
                    public void onNoClicked() {
                    }
                });
    }
}
