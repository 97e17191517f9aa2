/*
 * Runs a PayLah payment for one order. It builds a JSON request, encrypts it with AES under a
 * fresh random key, RSA-encrypts that key, and posts both to the PayLah gateway URL. The gateway's
 * reply is decrypted in reverse. Its merchant reference is saved locally and on the app server,
 * and only after that save succeeds is the PayLah app opened by deep link. A 30-second timer then
 * polls the gateway for the transaction status until success, expiry, cancellation or 12 checks.
 * Separately, a countdown started in onCreate shows an expiry alert after 330000 ms. Every reply
 * returns through onSuccess, keyed by request code.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.paylah.AES;
import sg.raldavan.users.utils.paylah.RSA;
import sg.raldavan.users.utils.paylah.RandomUtil;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class PayUsingPaylahActivity extends BaseActivity implements WebserviceInterface {
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    double paidAmount;
    boolean IS_RETURN_FROM_PAYLAH = false;
    /**
     * Holds the first request payload before encryption. createRequest sends it to the logs
     * endpoint, so it must be set before createRequest runs. checkPaylahCallback uses its own
     * local of the same name and leaves this field unchanged.
     */
    String plainText = "";
    /**
     * Polling period of 1000 * 30 = 30000 ms; with the zero start delay, status checks run at 0 s,
     * 30 s, 60 s and so on.
     */
    public static final long INTERVAL = 1000 * 30;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The timer task uses it to move each status check off the Timer's background thread.
     */
    private final Handler mHandler = new Handler();
    String orderId;
    String cart_response = "";
    String paymentMethod = "";
    /**
     * Set by parseResponse from the decrypted gateway reply; goToPaylah needs it non-null to build
     * the deep link.
     */
    private String bankTxnReferenceNumberRes = null;
    CountDownTimer cTimer = null;
    /**
     * Countdown length in milliseconds: 330000 ms is 5 minutes 30 seconds.
     */
    long FIVE_MINUTES_IN_SECONDS = 330000;
    /**
     * Number of status queries sent so far; the timer task stops polling once it exceeds 11.
     */
    public int ATTEMP_COUNT = 0;
    /**
     * Background Timer for status polling, created by initalizeTimer and cancelled together with
     * cTimer in cancelTimer.
     */
    private Timer mTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_using_paylah);
        // Missing extras give 0.0 for the amount and null for the strings.
        paidAmount = getIntent().getDoubleExtra("amount", 0.0);
        orderId = getIntent().getStringExtra("orderId");
        cart_response = getIntent().getStringExtra("cart_response");
        paymentMethod = getIntent().getStringExtra("paymentMethod");
        mContext = this;
        mActivity = this;
        webserviceExecutor = new WebserviceExecutor(this, this, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Paylah Payment screen");
        setToolbar();

        // Order matters here. The payload is built and stored first, then encrypted under a new
        // 16-character key. Only the RSA-encrypted form of that key is sent with it, and the
        // gateway needs it to recover the AES key.
        plainText = getData(paidAmount);
        String randomKey = RandomUtil.getRandom(16);
        String encryptedData = AES.encryptToBase64(plainText, randomKey);
        try {
            RSA rsa = new RSA(mContext);
            String encryptedKey = rsa.encrypt(randomKey);
            createRequest(encryptedData, encryptedKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Starts the expiry countdown independently of the polling timer, which only starts later
        // in goToPaylah.
        startTimer(FIVE_MINUTES_IN_SECONDS);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txt_header = findViewById(R.id.txt_header);
        /* Set the app name as title */
        txt_header.setText(R.string.app_name);
        /* Set toolbar for this screen */
        setSupportActionBar(toolbar);
        // Empties the action bar title; the app name is shown through txt_header instead.
        getSupportActionBar().setTitle("");

    }

    //Builds the plain PayLah request payload
    public String getData(double amount) {
        // Returns an empty string if any put throws JSONException. The order id fills both
        // reference fields, and the amount is put as a number. Merchant key and code are read from
        // AppData on every call, so they must already be stored there.
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantSecretAPIKey", AppData.getString(mContext, "PAYLAH_MERCHANT_KEY"));
            jsonObject.put("merchantCode", AppData.getString(mContext, "PAYLAH_MERCHANT_CODE"));
            jsonObject.put("merchantTxnReferenceNumber", orderId);
            jsonObject.put("pGTxnReferenceNumber", orderId);
            jsonObject.put("txnSource", "App");
            jsonObject.put("merchantTxnType", "Q");
            jsonObject.put("currencyCode", "SGD");
            jsonObject.put("transactionAmount", amount);
            jsonObject.put("returnURL", "whyq_paylah_pay://sg.raldavan");
            jsonObject.put("designatedPaylahMobile", "");
            jsonObject.put("payeeShippingAddressNeeded", "N");

            data = jsonObject.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return data;
    }

    private void goToPaylah() {
        // Polling starts before the null check, so the first status query (delay 0) is sent
        // immediately, even when no bank reference is available.
        initalizeTimer();
        if (bankTxnReferenceNumberRes != null) {
            Intent not = new Intent(Intent.ACTION_VIEW);
            // Hands the bank transaction reference to the PayLah app through its URI scheme. If no
            // installed app handles the URI, startActivity throws ActivityNotFoundException.
            not.setData(Uri.parse("dbspaylah://com.dbs.paylah/?txnrefId=" + bankTxnReferenceNumberRes));
            startActivity(not);
            IS_RETURN_FROM_PAYLAH = true;
        } else {
            Constant.showSnackBar(PayUsingPaylahActivity.this, getString(R.string.something_went_wrong));
        }
    }

    //Builds the PayLah request from the encrypted payload and the encrypted random key
    private void createRequest(String data, String key) {
        // The outer envelope wraps the AES-encrypted payload and the RSA-encrypted key with fixed
        // service, app and channel identifiers. P2BS4001 is used for the initial request;
        // createRequestForCallback uses P2BS4005 for status queries.
        HashMap<String, String> param = new HashMap<>();
        param.put("serviceID", "P2BS4001");
        param.put("appID", "DBSP2BPG");
        param.put("channel", "WhyQ");
        param.put("merchantRequest", data);
        param.put("clientRandomKey", key);

        //Send request to server
        sendDataOnServer(new CmdFactory(mContext).logsPaylahParam("android", "paylah_request", MyApplication.PAYLAH_URL, plainText, orderId), MyApplication.LOGS, 1, 114, false);
        // The reply comes back as request code 112 and is handled by parseResponse.
        sendDataOnServer(param, MyApplication.PAYLAH_URL, 1, 112, false);
    }


    /**
     * Every request in this screen goes through the shared executor with request type 1, and each
     * reply comes back through onSuccess carrying the same request code.
     */
    private void sendDataOnServer(HashMap<String, String> param, String url, int requestType, int requestCode, boolean isShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, param, url, requestType, requestCode, isShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // 112 is the initial gateway reply, 115 the reference save and 116 a status query. Codes
        // without a case, such as 114, are dropped.
        switch (requestCode) {
            case 112:
                parseResponse(response);
                break;

            case 115:
                parseSaveBankRefResponse(response);
                break;

            case 116:
                parseTxnResponse(response);
                break;

        }
    }

    private void parseSaveBankRefResponse(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);
            // Status 1 means the app server stored the reference, and only then is PayLah opened
            // and polling started. Any other status shows the server's message and the flow stops
            // there, while the countdown from onCreate keeps running.
            int status = mainJson.getInt("status");
            if (status == 1) {
                goToPaylah();
            } else {
                String message = mainJson.optString("message");
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void parseResponse(String response) {
        try {
            JSONObject jsonMain = new JSONObject(response);
            String status = jsonMain.getString("statusCode");
            // Only statusCode 0000 carries an encrypted bankResponse. Any other code shows errmsg,
            // which is an empty string when absent because optString is used.
            if (status.equals("0000")) {
                String serverRandomKey = jsonMain.getString("serverRandomKey");
                String bankResponse = jsonMain.getString("bankResponse");
                // Throws on a bad key or payload; that lands in the outer catch and nothing
                // further happens.
                String bankResponseDecrypted = decryptServerMessage(serverRandomKey, bankResponse);

                try {
                    JSONObject bankResponseJson = new JSONObject(bankResponseDecrypted);

                    //Bank reference used to open the PayLah app
                    bankTxnReferenceNumberRes = bankResponseJson.getString("bankTxnReferenceNumberRes");

                    // getString throws if either reference is missing. That skips the saves below
                    // and ends the flow.
                    String merchantTxnReference = bankResponseJson.getString("merchantTxnReferenceNumberRes");

                    Logs.e("bankResponseDecrypted", bankResponseDecrypted);

                    // Stored in AppData because getData() reads it back for every status query.
                    AppData.save(PayUsingPaylahActivity.this, "originalMerchantTxnRefNumber", merchantTxnReference);
                    AppData.save(PayUsingPaylahActivity.this, "orderId", orderId);
                    // The reply to request code 115 decides whether PayLah is opened.
                    saveRefOnServer(merchantTxnReference);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                String message = jsonMain.optString("errmsg");
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String decryptServerMessage(String serverRandomKey, String bankResponse) throws Exception {
        String plainText = "";
        // Reverses the client-side scheme: RSA-decrypts the server's random key, then uses it as
        // the AES key to decode the Base64 bankResponse. Any failure propagates to the caller.
        plainText = AES.decryptFromBase64(bankResponse, new RSA(mContext).decrypt(serverRandomKey));
        return plainText;
    }


    private void saveRefOnServer(String merchantTxnReference) {

        CmdFactory mCmdFactory = new CmdFactory(PayUsingPaylahActivity.this);

        HashMap<String, String> param = mCmdFactory.createSavePaylahBankRef(orderId, merchantTxnReference);
        sendDataOnServer(param, MyApplication.SAVE_PAYLAH_REF, 1, 115, false);
    }

    private void startTimer(long FIVE_MINUTES) {
        // Ticks every 1000 ms, but onTick is empty. Only onFinish acts, showing the expiry alert
        // once the full length has elapsed.
        cTimer = new CountDownTimer(FIVE_MINUTES, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                showTimeoutAlert();
            }
        };
        cTimer.start();
    }

    void cancelTimer() {
        // Stops both the expiry countdown and the polling timer. It is called on success, expiry,
        // cancellation, after the last poll and in onDestroy.
        if (cTimer != null)
            cTimer.cancel();
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the countdown and timer from showing dialogs or sending queries after the screen
        // is gone.
        cancelTimer();
    }

    private void showTimeoutAlert() {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), "Your payment request has been expired. Please order again. If your Paylah wallet has been debited then please contact with our support team.", getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                // Restarts the task with HomeActivity as its root, clearing this screen and
                // everything below it.
                Intent i = Intent.makeRestartActivityTask(new Intent(mContext, HomeActivity.class).getComponent());
                startActivity(i);
            }

            @Override
            public void onNoClicked() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. OK restarts at
        // HomeActivity; dismiss leaves the payment flow running.
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.do_you_want_to_exit), getString(R.string.txt_ok), getString(R.string.dismiss), false, true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                Intent i = Intent.makeRestartActivityTask(new Intent(mContext, HomeActivity.class).getComponent());
                startActivity(i);
            }

            @Override
            public void onNoClicked() {

            }
        });
    }

    /**
     * Runs on the Timer's background thread, so it only posts work to mHandler. The check and any
     * dialog then run on the main thread.
     */
    private class TimeDisplayTimerTask extends TimerTask {

        @Override
        public void run() {
            // post the status check to the main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // ATTEMP_COUNT goes from 0 to 12 over the first 12 ticks, each sending one
                    // query (0 s to 330 s). The 13th tick, at 360 s, finds 12 > 11, stops both
                    // timers and shows the expiry alert.
                    if(ATTEMP_COUNT > 11){
                        cancelTimer();
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), "Your payment request has been expired. Please order again. If your Paylah wallet has been debited then please contact with our support team.", getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                goToHome();
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
                    }else {
                        ATTEMP_COUNT++;
                        checkPaylahCallback();
                    }
                }
            });
        }

    }


    private void initalizeTimer() {

        // On the first call mTimer is null and a new Timer is made. The task then runs at once
        // (delay 0) and every INTERVAL at a fixed rate.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            // recreate new
            mTimer = new Timer();
        }

        // schedule task
        mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0, INTERVAL);

    }


    private void checkPaylahCallback() {
        // Each status query gets a fresh payload encrypted under a new random key, just as in
        // onCreate. If encryption fails, this tick's query is skipped, but ATTEMP_COUNT was
        // already counted and the next tick tries again.
        String plainText = getData();
        String randomKey = RandomUtil.getRandom(16);
        String encryptedData = AES.encryptToBase64(plainText, randomKey);
        try {
            RSA rsa = new RSA(mContext);
            String encryptedKey = rsa.encrypt(randomKey);
            createRequestForCallback(encryptedData, encryptedKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String getData() {
        String data = "";

        // Written by parseResponse; it identifies which payment the query asks about. The two
        // reference fields below take fresh clock values on every query, and the two clock reads
        // may differ by a millisecond.
        String originalMerchantTxnRef = AppData.getString(PayUsingPaylahActivity.this, "originalMerchantTxnRefNumber");

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("merchantSecretAPIKey", AppData.getString(mContext, "PAYLAH_MERCHANT_KEY"));
            jsonObject.put("merchantCode", AppData.getString(mContext, "PAYLAH_MERCHANT_CODE"));
            jsonObject.put("merchantTxnReferenceNumber", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("pGTxnReferenceNumber", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("originalMerchantTxnRefNumber", originalMerchantTxnRef);

            data = jsonObject.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return data;
    }


    private void createRequestForCallback(String data, String key) {
        HashMap<String, String> param = new HashMap<>();
        param.put("serviceID", "P2BS4005");
        param.put("appID", "DBSP2BPG");
        param.put("channel", "WhyQ");
        param.put("merchantRequest", data);
        param.put("clientRandomKey", key);

        // The reply arrives as request code 116 and is handled by parseTxnResponse.
        sendDataOnServer(param, MyApplication.PAYLAH_URL, 1, 116, false);
    }



    private void parseTxnResponse(String response) {
     // assign log param and action method

        CmdFactory cmdFactory=new CmdFactory(PayUsingPaylahActivity.this);
        // Set to the decrypted reply whenever statusCode is 0000 and decryption succeeds,
        // otherwise left null. Either way it is posted to the logs endpoint at the end, unless an
        // exception from decryption jumps past that.
        HashMap<String, String> logsParam = null;

        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.getString("statusCode");

            if (statusCode.equals("0000")) {

                String serverRandomKey = jsonObject.getString("serverRandomKey");
                String bankResponse = jsonObject.getString("bankResponse");
                String decryptedData = decryptServerMessage(serverRandomKey, bankResponse);
                Logs.e("Decrypted", decryptedData);

                logsParam=cmdFactory.logsPaylahParam("android", "paylah_response_P2BS4005", MyApplication.PAYLAH_URL,decryptedData,orderId);


                String orderId_original = AppData.getString(mContext, "originalMerchantTxnRefNumber");

                try {
                    JSONObject json = new JSONObject(decryptedData);
                    // 0002 stops both timers, opens PayLahCallBackActivity with the cart data and
                    // finishes this screen. 0009 and 0003 stop the timers and show a dialog whose
                    // OK returns home. Any other code leaves the timers running, so the next tick
                    // queries again.
                    String txnStatusCode = json.getString("txnStatusCode");
                    String messageStatus = "";
                    if(txnStatusCode.equals("0002")){//Success

                        cancelTimer();
                        Intent successful_intent = new Intent(this, PayLahCallBackActivity.class);
                        successful_intent.putExtra("cart_response", cart_response);
                        successful_intent.putExtra("paymentMethod", paymentMethod);
                        startActivity(successful_intent);
                        finish();
                        cmdFactory.createHandleOrderAfterPaylahResponse(orderId, orderId_original, String.valueOf(1), decryptedData);

                    }else if(txnStatusCode.equals("0009")){//Expired

                        messageStatus = "Your payment session with Paylah has been expired.";
                        cancelTimer();
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), messageStatus, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                goToHome();
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
                        cmdFactory.createHandleOrderAfterPaylahResponse(orderId, orderId_original, String.valueOf(0), decryptedData);
                    }else if(txnStatusCode.equals("0003")){//User cancelled

                        messageStatus = "Your payment with Paylah has been cancelled.";
                        cancelTimer();
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), messageStatus, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                goToHome();
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
                    }
                    else {

                        logsParam=cmdFactory.logsPaylahParam("android", "paylah_response_P2BS4005", MyApplication.PAYLAH_URL,decryptedData,orderId);

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } else {
                logsParam = null;
            }


            sendDataOnServer(logsParam, MyApplication.LOGS, 1, 114, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void goToHome() {
        // Finishes this screen before restarting the task at HomeActivity, so it does not stay
        // behind the new task.
        this.finish();
        Intent intent = Intent.makeRestartActivityTask(new Intent(mContext, HomeActivity.class).getComponent());
        startActivity(intent);
    }
}
