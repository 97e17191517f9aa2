/*
 * Drives the one-time-code verification step, reading the mobile number, source flow and optional
 * email and name from the launching intent and showing a masked number or the email to confirm. A
 * six-digit code is sent for verification when typed in full or when the submit button is pressed,
 * and the resend link sends a new code request. Both requests go through the shared
 * WebserviceExecutor and come back in onSuccess, routed by request code 109 or 110. A one-minute
 * countdown keeps the resend link greyed out and disabled until it ends, and each resend restarts
 * it.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.response.ResponseHandler;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OtpEditText;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class OTPActivity extends BaseActivity implements WebserviceInterface
{

    final String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;

    OtpEditText et_otp;
    Button btn_submit;
    TextView txt_resend, txt_timer, txt_change_mobile;
    /**
     * from decides which extras are read and is sent with verification; email and name stay empty
     * unless from is "social" or "edit_profile" or the user is special.
     */
    String from = "signup",userInputMobileNo = "",userInputEmail = "",userInputName = "";
    /**
     * Flipped by showHideOTPLayout; starts true because both links are visible in the layout.
     */
    boolean isOTPVisible = true;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        mActivity = this;
        mContext = this;

        sendAnylaticToFacebook(this, "WhyQ Android OTP Screen");

        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

        et_otp = (OtpEditText) findViewById(R.id.et_otp);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        txt_resend = (TextView) findViewById(R.id.txt_resend);

        txt_timer = (TextView) findViewById(R.id.txt_timer);
        txt_change_mobile = (TextView) findViewById(R.id.txt_change_mobile);

        // getExtras() must be non-null for this activity; a missing MOBILE extra becomes an empty
        // string.
        userInputMobileNo = getIntent().getExtras().getString("MOBILE", "");
        from = getIntent().getExtras().getString("from", "signup");

        if (from.equals("social") || from.equals("edit_profile"))
        {
            userInputEmail = getIntent().getStringExtra("email");
            userInputName = getIntent().getStringExtra("first_name");
        }

        // Sets the isSpecialUser field declared further down; it also picks the email prompt over
        // the masked number below.
        isSpecialUser = getIntent().getExtras().getInt("isSpecialUser",0);
        if (isSpecialUser == 1)
        {
            userInputEmail = getIntent().getStringExtra("email");
        }

        // A mobile number of "0" hides the resend and change-mobile links; the countdown still
        // starts.
        if (userInputMobileNo.equalsIgnoreCase("0")) {
            showHideOTPLayout();
        } else if (isSpecialUser == 1) {
            txt_change_mobile.setText(Constant.fromHtml(getString(R.string.verify_your_email, userInputEmail)));
        } else {

            // Only the last three digits are shown, e.g. "91234567" gives "567" and the text shows
            // "XXXXX567".
            String lastThreeDigit = userInputMobileNo.substring(userInputMobileNo.length() - 3);
            txt_change_mobile.setText(Constant.fromHtml(getString(R.string.verify_your_phone_number, "XXXXX" + lastThreeDigit)));
        }

        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Verification fires as soon as six characters are entered; clearing the field
                // after a failed check leaves length 0, so no request repeats.
                if (s.toString().trim().length() == 6) {
                    verifyOTP(s.toString().trim());
                }
            }
        });

        // 60000 ms, so the first tick shows 00:60 or just under.
        startTimer(ONE_MINUTES_IN_SECONDS);

    }

    private void showHideOTPLayout() {
        if (isOTPVisible) {
            isOTPVisible = false;
            txt_resend.setVisibility(View.GONE);
            txt_change_mobile.setVisibility(View.GONE);
        }
        else
        {
            isOTPVisible = true;
            txt_resend.setVisibility(View.VISIBLE);
            txt_change_mobile.setVisibility(View.VISIBLE);
        }
    }

    CountDownTimer cTimer = null;
    /**
     * Holds milliseconds (1000 * 60) and is passed straight to CountDownTimer as its total
     * duration.
     */
    long ONE_MINUTES_IN_SECONDS = 1000 * 60;
    int isSpecialUser = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are set on every resume; each call replaces the previous listener rather than
        // adding one.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = et_otp.getText().toString().trim();

                if (otp.length() != 6) {
                    Toast.makeText(mContext, getString(R.string.invalid_otp), Toast.LENGTH_LONG).show();
                } else {
                    verifyOTP(otp);
                }
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running timer is cancelled first so two countdowns never update the same
                // text at once.
                cancelTimer();
                startTimer(ONE_MINUTES_IN_SECONDS);
                resendOtp(userInputMobileNo,userInputEmail);
            }
        });
    }

    /**
     * Posts the code with the flow and user details; the reply returns to onSuccess under request
     * code 109.
     */
    private void verifyOTP(String otp) {
        CmdFactory cmdFactory = new CmdFactory(mContext);

        HashMap<String, String> cmd = cmdFactory.createOTPCmd(otp, from, userInputMobileNo,userInputEmail,userInputName);
        sendDataOnServer(cmd, MyApplication.SIGNUP_OTP_URL, 1, 109, true);
    }

    /**
     * The reply to this request returns to onSuccess under request code 110.
     */
    public void resendOtp(String mobileNumber, String email) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> cmd = cmdFactory.createResendOTPCmd(mobileNumber,email);
        sendDataOnServer(cmd, MyApplication.RESEND_OTP_URL, 1, 110, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashParams, String url, int requestMethod, int requestCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, hashParams, url, requestMethod, requestCode, showLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Replies with any other request code are ignored.
        switch (requestCode) {

            case 109:
                manageOtpResponse(response);
                break;
            case 110:
                manageResendOtpResponse(response);
                break;
        }
    }

    private void manageResendOtpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.getString("message");

            // The server message is shown in a dialog whatever the status; both buttons only
            // dismiss it.
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.dismiss), false, false, new DialogCallBackYesNo() {
                @Override
                public void onYesClicked()
                {
                }

                @Override
                public void onNoClicked() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageOtpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.optString("message");

            // Status 1 hands the full reply to ResponseHandler's login handling; any other status
            // clears the field and shows the message.
            if (status == 1) {

                ResponseHandler responseHandler = new ResponseHandler(mActivity, mContext, null);
                responseHandler.manageSimpleLoginResponse(response);
            } else {
                et_otp.setText("");
                Constant.showSnackBar(this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The argument is in milliseconds and ticks come every 1000 ms.
     */
    private void startTimer(long noOfMinutes) {

        DecimalFormat f = new DecimalFormat("00");
        cTimer = new CountDownTimer(noOfMinutes, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds padded to two digits, e.g. 45300 ms left gives 45 and "00:45".
                String s = "00:" + f.format((millisUntilFinished / 1000));
                txt_timer.setText(s);

                txt_timer.setVisibility(View.VISIBLE);
                txt_resend.setEnabled(false);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color));
            }

            // When the countdown ends the timer text is hidden and the resend link becomes
            // clickable in the dark blue colour.
            public void onFinish() {
                txt_timer.setVisibility(View.GONE);
                txt_resend.setEnabled(true);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.dark_blue));
            }
        };
        cTimer.start();
    }

    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks stop touching this activity's views after it is
        // gone.
        cancelTimer();
    }

}
