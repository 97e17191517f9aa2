/*
 * Queries the payment gateway for the outcome of a payment and passes that outcome to the app's
 * server. onCreate builds a JSON payload holding the stored merchant key and code, fresh reference
 * numbers and the stored original reference. It encrypts the payload with AES under a random key,
 * encrypts that key with RSA and posts both (request code 112), also posting a log entry (114).
 * The reply is decrypted with RSA and AES and a success flag derived from it is sent to the server
 * (113). The server's answer then leads to the order-placed screen or an error dialog. Back
 * presses are ignored for the whole exchange.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.paylah.AES;
import sg.raldavan.users.utils.paylah.RSA;
import sg.raldavan.users.utils.paylah.RandomUtil;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class PayLahCallBackActivity extends BaseActivity implements WebserviceInterface {

    final String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;

    ProgressBar progressBar;
    TextView txt_status;
    /**
     * Both values are read from AppData in onCreate and reused in every later request, so they
     * must have been stored beforehand.
     */
    String originalMerchantTxnRefNumber;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callback_paylah);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        txt_status = (TextView) findViewById(R.id.txt_status);

        mContext = this;
        mActivity = this;

        sendAnylaticToFacebook(this, "WhyQ Android Paylah Callback screen");

        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

        setToolbar();

        originalMerchantTxnRefNumber = AppData.getString(PayLahCallBackActivity.this, "originalMerchantTxnRefNumber");
        orderId = AppData.getString(PayLahCallBackActivity.this, "orderId");

        String data = getData();
        // A fresh key of length 16 per request; the same value is used for AES here and then
        // encrypted with RSA for sending.
        String clientRandomKey = RandomUtil.getRandom(16);
        String merchantRequest = AES.encryptToBase64(data, clientRandomKey);
        try {
            RSA rsa = new RSA(mContext);
            // Any failure in RSA setup or encryption is caught and printed, and no request is
            // sent.
            String encryptedKey = rsa.encrypt(clientRandomKey);

            createRequest(merchantRequest, encryptedKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.txt_header)).setText(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
    }

    /**
     * The second parameter receives the RSA-encrypted key from onCreate, not the plain random key.
     */
    private void createRequest(String merchantRequest, String clientRandomKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceID", "P2BS4005");
        map.put("appID", "YOUR_PAYLAH_APP_ID");
        map.put("channel", "WhyQ");
        map.put("merchantRequest", merchantRequest);
        map.put("clientRandomKey", clientRandomKey);

        // The reply comes back to onSuccess under request code 112; no loader is shown.
        sendDataOnServer(map, MyApplication.PAYLAH_URL, 1, 112, false);
        CmdFactory cmdFactory = new CmdFactory(mContext);
        // The log posts the request map as text with the order id; code 114 has no case in
        // onSuccess, so its reply is ignored.
        HashMap<String, String> cmdlogs = cmdFactory.logsPaylahParam("android", "paylah_request_P2BS4005_callback", MyApplication.PAYLAH_URL, map.toString(), orderId);
        sendDataOnServer(cmdlogs, MyApplication.LOGS, 1, 114, false);
    }

    /**
     * Builds the plain payload before encryption; on a JSONException it returns an empty string,
     * which is still encrypted and sent.
     */
    public String getData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantSecretAPIKey", AppData.getString(mContext, "PAYLAH_MERCHANT_KEY"));
            jsonObject.put("merchantCode", AppData.getString(mContext, "PAYLAH_MERCHANT_CODE"));
            // Each reference number is the current time in milliseconds as a string, read
            // separately for each field.
            jsonObject.put("merchantTxnReferenceNumber", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("pGTxnReferenceNumber", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("originalMerchantTxnRefNumber", originalMerchantTxnRefNumber);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    private void sendDataOnServer(HashMap<String, String> hashParams, String url, int requestMethod, int requestCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, hashParams, url, requestMethod, requestCode, showLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 112:
                parseTxnResponse(response);
                break;

            case 113:
                parseSaveResponse(response);
                break;
        }

    }

    /**
     * Handles the server's reply to the forwarded result: status 1 reads the order data, sends
     * checkout analytics and opens the order-placed screen.
     */
    private void parseSaveResponse(String response) {
        try {
            progressBar.setVisibility(View.GONE);

            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                JSONObject data = object.getJSONObject("data");
                String orderId = data.getString("id");

                // The payment-method label passed to analytics depends on this field.
                String order_prefix = object.getJSONObject("data").optString("order_unique_id");
                String paymentMethod = object.getJSONObject("data").optString("payment_method");
                // payment method "7" is PayLah combined with the wallet
                String pMethod = paymentMethod.equals("7") ? "Wallet+DBS Paylah" : "DBS Paylah";

                CommonFunctions.sendCheckoutCompleteForPaylahToCleverTap(response, pMethod, order_prefix);

                // The two empty strings and false flags are passed as they stand with the order id
                // from the reply.
                CommonFunctions.goToOrderPlaceScreen(mContext, orderId, false, "", "", false);
            } else {
                // On any other status the server message is shown; OK returns to HomeActivity,
                // clearing activities above it, and closes this screen.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        Intent intent = new Intent(PayLahCallBackActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the gateway reply into the success flag sent to the server, plus a log entry.
     */
    private void parseTxnResponse(String response) {
        CmdFactory cmdFactory = new CmdFactory(this);
        HashMap<String,String> cmd = null,cmdlogs = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.getString("statusCode");
            // Only statusCode "0000" carries an encrypted bankResponse; otherwise the raw reply is
            // logged and forwarded with flag "0".
            if (statusCode.equals("0000")) {
                String serverRandomKey = jsonObject.getString("serverRandomKey");
                String bankResponse = jsonObject.getString("bankResponse");
                // The server key is RSA-decrypted first and then used as the AES key for the bank
                // response.
                String decrypted = decryptServerMessage(serverRandomKey, bankResponse);
                Logs.e("Decrypted",decrypted);
                 cmdlogs = cmdFactory.logsPaylahParam("android", "paylah_response_P2BS4005_callback", MyApplication.PAYLAH_URL, decrypted, orderId);

                try
                {
                    JSONObject responseMap = new JSONObject(decrypted);
                    String txnStatusCode = responseMap.getString("txnStatusCode");
                    // txnStatusCode "0002" sends flag "1"; any other code sends "0", with the
                    // decrypted text attached either way.
                    if (txnStatusCode.equals("0002")) {
                       cmd = cmdFactory.createHandleOrderAfterPaylahResponse(orderId, originalMerchantTxnRefNumber, String.valueOf(1), decrypted);
                    } else {
                        cmd = cmdFactory.createHandleOrderAfterPaylahResponse(orderId, originalMerchantTxnRefNumber, String.valueOf(0), decrypted);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            } else {
                cmdlogs = cmdFactory.logsPaylahParam("android", "paylah_response_P2BS4005_callback", MyApplication.PAYLAH_URL, response, orderId);
                cmd = cmdFactory.createHandleOrderAfterPaylahResponse(orderId, originalMerchantTxnRefNumber, String.valueOf(0), response);
            }
            // The server's answer returns under request code 113 and is handled by
            // parseSaveResponse.
            sendDataOnServer(cmd, MyApplication.HANDLE_AFTER_PAYLAH_RES, 1, 113, false);
            sendDataOnServer(cmdlogs, MyApplication.LOGS, 1, 114, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the request's scheme: RSA recovers the AES key, which then decrypts the Base64 bank
     * response; any failure is thrown to the caller.
     */
    public String decryptServerMessage(String serverRandomKey, String bankResponse) throws Exception {
        RSA rsa = new RSA(mContext);
        serverRandomKey = rsa.decrypt(serverRandomKey);
        return AES.decryptFromBase64(bankResponse, serverRandomKey);

    }
    /**
     * Left empty so back cannot leave this screen while the payment result is still being fetched
     * and saved.
     */
    @Override
    public void onBackPressed()
    {
    }
}
