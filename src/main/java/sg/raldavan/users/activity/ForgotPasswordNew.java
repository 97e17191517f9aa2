/*
 * Runs a three-step password reset: the user enters a mobile number, confirms a one-time code sent
 * to it, then sets a new password. Each step builds a request map through CmdFactory and passes it
 * to WebserviceExecutor with its own request code (250 to send the code, 109 to check it, 186 to
 * reset). onSuccess routes each reply back by that code. Replies switch which FrameLayout is
 * visible, so one step shows at a time. Fields carry state between steps: userInputMobileNo is set
 * before the code is sent and reused for checking and resending, and userId from the code check
 * feeds the reset request.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OtpEditText;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class ForgotPasswordNew extends BaseActivity implements WebserviceInterface {
    final String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    EditText ed_mobile, input;
    Button txt_submit_mobile;
    TextInputLayout mobile_layout;
    WebserviceExecutor webserviceExecutor;
    OtpEditText et_otp;
    TextView txt_resend, txt_change_mobile, txt_timer;
    FrameLayout mobie_layout, frame_layout, password_layout;
    TextInputLayout new_password_layout, confirm_password_layout;
    EditText ed_new_password, ed_confirm_password;
    Button txt_submit, txt_change_password;
    /**
     * userId stays empty until a successful code check, and resetPassword sends whatever it holds
     * at that moment.
     */
    String userInputMobileNo = "", userId = "";
    /**
     * isOTPVisible records which of the mobile and code layouts showHideOTPLayout last revealed.
     * isResendOTP stops a resend reply from toggling the layouts back.
     */
    boolean isOTPVisible = false, isResendOTP = false;
    CountDownTimer cTimer = null;
    /**
     * Holds 60000 milliseconds, which startTimer passes straight to CountDownTimer as the
     * countdown length, so resend stays disabled for one minute.
     */
    long ONE_MINUTES_IN_SECONDS = 1 * 60 * 1000;
    /**
     * When true, a successful reset returns RESULT_OK to the caller instead of restarting at the
     * welcome screen. It is read from the intent at the end of onCreate.
     */
    boolean isComingFromLoginBottomSheet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_new);
        mActivity = this;
        mContext = this;
        // The activity serves as context, activity and WebserviceInterface target, so every reply
        // arrives in onSuccess.
        webserviceExecutor = new WebserviceExecutor(this, this, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android OTP Screen");

        et_otp = (OtpEditText) findViewById(R.id.et_otp);
        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        txt_submit = (Button) findViewById(R.id.txt_submit);
        txt_submit_mobile = (Button) findViewById(R.id.txt_submit_mobile);
        mobile_layout = (TextInputLayout) findViewById(R.id.mobile_layout);
        txt_resend = (TextView) findViewById(R.id.txt_resend);
        txt_timer = (TextView) findViewById(R.id.txt_timer);
        txt_change_mobile = (TextView) findViewById(R.id.txt_change_mobile);
        mobie_layout = (FrameLayout) findViewById(R.id.mobie_layout);
        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        password_layout = (FrameLayout) findViewById(R.id.password_layout);
        new_password_layout = (TextInputLayout) findViewById(R.id.new_password_layout);
        confirm_password_layout = (TextInputLayout) findViewById(R.id.confirm_password_layout);
        ed_new_password = (EditText) findViewById(R.id.ed_new_password);
        ed_confirm_password = (EditText) findViewById(R.id.ed_confirm_password);
        txt_change_password = (Button) findViewById(R.id.txt_change_password);

        txt_change_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txt_submit_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumber = ed_mobile.getText().toString().trim();
                // A number that fails to parse leaves mobileNo at 0 and is reported invalid, as is
                // any non-positive value. For example, "12345678" passes, "1234567" fails on
                // length, and "abcdefgh" fails on the parsed value.
                double mobileNo = 0;
                if (!mobileNumber.isEmpty()) {
                    try {
                        mobileNo = Double.parseDouble(mobileNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mobileNumber.isEmpty()) {
                    mobile_layout.setError(mContext.getString(R.string.empty_field));
                    mobile_layout.requestFocus();
                } else if (mobileNumber.length() < 8 || mobileNo <= 0) {
                    mobile_layout.setError(mContext.getString(R.string.invalid_mobile));
                    mobile_layout.requestFocus();
                } else {
                    // Stored in a field because the code check and the resend reuse it after the
                    // mobile box has been cleared.
                    userInputMobileNo = ed_mobile.getText().toString().trim();
                    sendOtp(userInputMobileNo);
                }
            }
        });

        txt_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before the checks, so surrounding spaces never count
                // toward the six-character minimum. Checks run in order and only the first failure
                // is shown.
                String newPassword = ed_new_password.getText().toString().trim();
                String confirmPassword = ed_confirm_password.getText().toString().trim();
                if (newPassword.isEmpty()) {
                    new_password_layout.setError(getString(R.string.pass_required));
                } else if (newPassword.length() < 6) {
                    new_password_layout.setError(getString(R.string.pass_validation));
                } else if (!newPassword.equals(confirmPassword)) {
                    confirm_password_layout.setError(getString(R.string.password_not_match));
                } else {
                    resetPassword(newPassword);
                }
            }
        });


        if (getIntent().getExtras() != null && getIntent().hasExtra("isComingFromLoginBottomSheet")) {
            isComingFromLoginBottomSheet = getIntent().getExtras().getBoolean("isComingFromLoginBottomSheet", false);
        }

    }

    /**
     * Toggles rather than sets, so two calls return to the mobile view. The reply handler skips it
     * on resends to keep the code layout showing. The timer text is hidden here but shown again
     * only by timer ticks.
     */
    private void showHideOTPLayout() {
        if (isOTPVisible) {
            isOTPVisible = false;
            mobie_layout.setVisibility(View.VISIBLE);
            frame_layout.setVisibility(View.GONE);
            txt_resend.setVisibility(View.GONE);
            txt_timer.setVisibility(View.GONE);
            txt_change_mobile.setVisibility(View.GONE);

        } else {
            isOTPVisible = true;
            mobie_layout.setVisibility(View.GONE);
            frame_layout.setVisibility(View.VISIBLE);
            txt_resend.setVisibility(View.VISIBLE);
            txt_change_mobile.setVisibility(View.VISIBLE);
        }
    }


    // Returns the last standalone 4-digit number found in the message
    private String parseCode(String message) {
        // The \b anchors stop digits inside longer numbers from matching. For "Code 1234 ref 5678"
        // the loop keeps the later match "5678", and with no match the result stays "".
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The code-step listeners are attached here, so they are replaced on every resume.
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otpValue = et_otp.getText().toString().trim();
                // The code must be exactly six characters after trimming. Any other length only
                // shows a toast and sends nothing.
                if (otpValue.length() != 6) {
                    Toast.makeText(mContext, getString(R.string.invalid_otp), Toast.LENGTH_LONG).show();
                } else {
                    sendOTP(otpValue);
                }
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the coming send-code reply as a resend, so manageResendOtpResponse
                // restarts the timer without switching layouts.
                isResendOTP = true;
                sendOtp(userInputMobileNo);
            }
        });
    }

    private void sendOTP(String otpValue) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> map = cmdFactory.createForgotPasswordCheckOTPCmd(otpValue, userInputMobileNo);
        sendDataOnServer(map, MyApplication.SIGNUP_OTP_URL, 1,
                109, true);
    }

    public void sendOtp(String userInputMobileNo) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> map = cmdFactory.createSendOtpCmd(userInputMobileNo, "forgot_password");
        sendDataOnServer(map, MyApplication.FORGOT_PASSWORD_SEND_OTP, 1,
                250, true);
    }

    public void resetPassword(String password) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> map = cmdFactory.createResetPasswordRequestCmd(password, userId);
        sendDataOnServer(map, MyApplication.RESET_PASSWORD, 1,
                186, true);
    }

    /**
     * methodCode and isShowLoader go to the executor unchanged, and every caller here passes 1 and
     * true.
     */
    private void sendDataOnServer(HashMap<String, String> map, String url, int methodCode, int REQUEST_CODE,
                                  boolean isShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, map, url, methodCode, REQUEST_CODE, isShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 109:
                manageOtpResponse(result);
                break;

            case 250:
                manageResendOtpResponse(result);
                break;

            case 186:
                checkResetPasswordResponse(result);
                break;
        }
    }

    /**
     * A missing status or message key, or malformed JSON, lands in the catch, which only logs, so
     * no dialog appears.
     */
    private void checkResetPasswordResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int success = object.getInt("status");
            String message = object.getString("message");
            if (success == 1) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                if (isComingFromLoginBottomSheet) {
                                    Intent resultIntent = new Intent();
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else {
                                    // makeRestartActivityTask clears the current task and starts
                                    // WelcomeActivityNew as its root, closing this screen and any
                                    // behind it.
                                    Intent intentRestart = Intent.makeRestartActivityTask(new Intent(mContext, WelcomeActivityNew.class).getComponent());
                                    startActivity(intentRestart);
                                }
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), true, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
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

    private void manageResendOtpResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // The status is read as a string and parsed, so a non-numeric value throws and is only
            // logged.
            int success = Integer.parseInt(object.getString("status"));
            if (success == 1) {
                // On the first send this switches from the mobile layout to the code layout. On a
                // resend the code layout is already showing.
                if (!isResendOTP) {
                    showHideOTPLayout();
                }
                startTimer(ONE_MINUTES_IN_SECONDS);
                // The number passed the eight-character check on submit, so taking its last three
                // characters stays in range. For example, "91234567" is shown as "XXXXX567".
                String lastThreeCharMobileNo = userInputMobileNo.substring(userInputMobileNo.length() - 3);
                txt_change_mobile.setText(Constant.fromHtml(getString(R.string.resend_otp_on_new, "XXXXX" + lastThreeCharMobileNo)));
                ed_mobile.setText("");
            }
            // The message is read after the success branch, so the server message appears in a
            // dialog for both success and failure.
            String message = object.getString("message");


            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                    getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                    new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageOtpResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int success = Integer.parseInt(object.getString("status"));
            String message = object.getString("message");
            if (success == 1) {
                // userId is kept for resetPassword. The mobile and code layouts are hidden and the
                // countdown is stopped, leaving only the password step.
                userId = object.getString("userId");
                password_layout.setVisibility(View.VISIBLE);
                frame_layout.setVisibility(View.GONE);
                mobie_layout.setVisibility(View.GONE);
                txt_resend.setVisibility(View.GONE);
                txt_timer.setVisibility(View.GONE);
                cancelTimer();

            } else {
                // On failure the layouts stay on the code step so the user can enter the code
                // again.
                Constant.showSnackBar(this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is a duration in milliseconds, counted down by CountDownTimer with one-second
     * ticks.
     */
    private void startTimer(long seconds) {

        NumberFormat f = new DecimalFormat("00");

        cTimer = new CountDownTimer(seconds, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left are padded to two digits: 45000 ms gives "00:45" and 5000 ms
                // gives "00:05". The minutes part is fixed at 00.
                String text = "00:" + f.format((millisUntilFinished / 1000));
                txt_timer.setText(text);
                txt_timer.setVisibility(View.VISIBLE);
                // Resend is disabled on each tick and enabled again only in onFinish.
                txt_resend.setEnabled(false);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color));
            }

            public void onFinish() {
                txt_timer.setVisibility(View.GONE);
                txt_resend.setEnabled(true);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.dark_blue));
            }
        };
        cTimer.start();
    }

    void cancelTimer() {
        // The null check covers screens closed before any code was sent.
        if (cTimer != null) cTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so they no longer update views after the activity is destroyed.
        cancelTimer();
    }
}
