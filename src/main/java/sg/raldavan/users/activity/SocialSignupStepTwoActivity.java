/*
 * Collects the mobile number, an optional referral code and, when the intent extra
 * "is_special_case" is true, an email address, then submits them to the server through a
 * WebserviceExecutor. Server replies arrive in onSuccess and are routed by request id: 126 for the
 * mobile-exists check that fires as the user types, and 125 for the signup itself. A successful
 * signup stores the user id and access token, then opens the OTP screen or the home screen
 * depending on phoneNoVerified. onResume attaches the button and text listeners, so they are
 * active only after the views found in onCreate exist.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SocialSignupStepTwoActivity extends BaseActivity implements WebserviceInterface {
    final String TAG = getClass().getName();
    EditText ed_mobile, ed_email;
    EditText ed_referral;
    Button btn_register;
    TextInputLayout mobile_layout, referral_layout, email_layout;
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    /**
     * isFbSpecialCase decides whether the email field is shown and validated; isMobileNumberNew is
     * set from the mobile check response.
     */
    boolean isFbSpecialCase, isMobileNumberNew;
    private TextWatcher mobileWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socail_signup_step_two);
        mActivity = this;
        mContext = this;
        webserviceExecutor = new WebserviceExecutor(this, this, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Social Sign up step 2");

        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        ed_referral = (EditText) findViewById(R.id.ed_referral);
        // Pre-fills the referral code that SplashActivity saves from an invite deep link under the
        // same key.
        String refferal_code = AppData.getString(mContext, "share_referral_code");
        if (refferal_code != null)
            ed_referral.setText(refferal_code);
        mobile_layout = (TextInputLayout) findViewById(R.id.mobile_layout);
        referral_layout = (TextInputLayout) findViewById(R.id.referral_layout);
        btn_register = (Button) findViewById(R.id.btn_register);

        email_layout = (TextInputLayout) findViewById(R.id.email_layout);
        ed_email = (EditText) findViewById(R.id.ed_email);

        // The extra defaults to false, so the email layout is GONE unless the caller asks for it.
        isFbSpecialCase = getIntent().getBooleanExtra("is_special_case", false);
        if (isFbSpecialCase)
            email_layout.setVisibility(View.VISIBLE);
        else
            email_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the listener on every resume replaces the previous one, because a view holds
        // only one click listener.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                String mobile = ed_mobile.getText().toString().trim();
                String refferal = ed_referral.getText().toString().trim();
                String email = ed_email.getText().toString().trim();
                // Errors from an earlier attempt are cleared first, so only the current input's
                // problems are shown.
                mobile_layout.setError(null);
                email_layout.setError(null);

                // The trimmed input must be exactly eight characters; for example "9123 4567" has
                // an inner space, is nine long and is rejected.
                if (!mobile.isEmpty() && mobile.length() == 8) {
                    // isShown is true only while the email layout is visible, so when the layout
                    // is GONE the email is not checked and the trimmed, normally empty, text is
                    // sent as is.
                    if (email_layout.isShown() && !isValidEmail(email)) {
                        email_layout.setError(getString(R.string.invalid_email));
                    } else {
                        signupStepTwo(mobile, refferal, email);
                    }

                } else {
                    mobile_layout.setError(getString(R.string.invalid_mobile_number));
                }
            }
        });

        // onResume runs every time the screen returns to the foreground, so the old watcher is
        // removed before a new one is added; otherwise each resume would stack another watcher and
        // send duplicate mobile checks.
        if (mobileWatcher != null)
            ed_mobile.removeTextChangedListener(mobileWatcher);
        ed_mobile.addTextChangedListener(mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires each time the edit leaves exactly eight trimmed characters, for
                // example on typing the eighth digit, or again after deleting and retyping one.
                if (s.toString().trim().length() == 8) {
                    // This clears only the EditText's own error; the layout error set on a failed
                    // submit stays until the next click.
                    ed_mobile.setError(null);
                    HashMap<String, String> params = new CmdFactory(SocialSignupStepTwoActivity.this).mobileExists(s.toString().trim());
                    sendDataOnServer(params, MyApplication.CHECK_MOBILE, 1, 126, true);
                }
            }
        });
    }

    private void signupStepTwo(String mobile, String refferal, String email) {
        HashMap<String, String> params = new CmdFactory(this).createSocailSignUpStepTwoCmd(mobile, refferal, email);
        sendDataOnServer(params, MyApplication.SOCIAL_LOGIN_STEP2_URL, 1, 125, true);
    }

    /**
     * Passes TAG and the caller's request id through, so the reply comes back to onSuccess with
     * the same id.
     */
    private void sendDataOnServer(HashMap<String, String> object, String url, int isPostRequest, int requestId, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, object, url, isPostRequest, requestId, isShowProgress);
    }

    @Override
    public void onSuccess(int requestID, String data) {
        // Ids other than 125 and 126 are ignored.
        switch (requestID) {
            case 125:
                manageSocialResponse(data);
                break;
            case 126:
                checkMobileResponse(data);
                break;
        }
    }

    private void checkMobileResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            // Status 1 means the number may be used; any other status shows the server's message
            // in a dialog whose buttons only dismiss it.
            if (status == 1) {
                isMobileNumberNew = true;
            } else {
                isMobileNumberNew = false;
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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

    private void manageSocialResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Status is read as a string and parsed, so both 1 and "1" give 1; a non-numeric value
            // throws and is caught below.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.getString("message");
            if (status == 1) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                String userId = dataJson.getString("user_id");
                String accessToken = dataJson.getString("accessToken");
                int phoneNoVerified = Integer.parseInt(dataJson.getString("phoneNoVerified"));

                // The id and token are saved before navigating, so the next screen can read them.
                AppData.save(this, "user_id", userId);
                AppData.save(this, "access_token", accessToken);

                // 0 sends the user to OTP entry with the phone number from the response; 1 goes
                // straight home; any other value leaves the user on this screen.
                if (phoneNoVerified == 0) {
                    Intent intent = new Intent(this, OTPActivity.class);
                    intent.putExtra("from", "signup");
                    intent.putExtra("MOBILE", dataJson.getString("phone_number"));
                    intent.putExtra("setFlag", true);
                    startActivity(intent);
                } else if (phoneNoVerified == 1) {
                    Constant.sendIntent(this, HomeActivity.class);
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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
}
