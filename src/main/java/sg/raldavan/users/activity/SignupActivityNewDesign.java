/*
 * Collects a user's name, mobile number, email and referral code and sends them to the
 * profile-update endpoint. On success it either opens the OTP screen or marks the user logged in
 * and restarts at HomeActivity. Intent extras and any stored email decide which fields are shown,
 * and the mobile number is validated only when its field is visible. A text watcher asks the
 * server about a mobile number as soon as it reaches 8 characters. Replies to both requests arrive
 * through onSuccess, keyed by request code.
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

public class SignupActivityNewDesign extends BaseActivity implements WebserviceInterface {
    final String TAG = getClass().getName();

    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    EditText ed_name, ed_mobile, ed_email, ed_referral;
    Button btn_register, btn_skip;
    /**
     * Set from the mobile-check reply: true when the server returns status 1, false otherwise.
     */
    boolean isMobileNumberNew;
    TextInputLayout name_layout, mobile_layout, email_layout, referral_layout;
    boolean isRajahtannUser = false;
    /**
     * Kept so onResume can remove the previous watcher before adding a new one.
     */
    TextWatcher mobileWatcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_new_design);
        mActivity = this;
        mContext = this;
        sendAnylaticToFacebook(this, "WhyQ Android Sign up Screen");
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        initialize();
    }


    private void initialize() {
        ed_name = findViewById(R.id.ed_name);
        ed_mobile = findViewById(R.id.ed_mobile);
        ed_email = findViewById(R.id.ed_email);
        ed_referral = findViewById(R.id.ed_referral);
        String referralCode = AppData.getString(mContext, "share_referral_code");
        // A saved referral code prefills the field.
        if (referralCode != null) {
            ed_referral.setText(referralCode);
        }

        btn_register = findViewById(R.id.btn_register);
        btn_skip = findViewById(R.id.btn_skip);

        name_layout = findViewById(R.id.name_layout);
        mobile_layout = findViewById(R.id.mobile_layout);
        email_layout = findViewById(R.id.email_layout);
        referral_layout = findViewById(R.id.referral_layout);

        // With extras present, is_special_case shows the email field. is_from_fb hides name and
        // skip and shows mobile; otherwise name and skip show and mobile is hidden. With no extras
        // at all, only mobile is hidden.
        if (getIntent().getExtras() != null) {

            boolean is_special_case = getIntent().getExtras().getBoolean("is_special_case", false);
            if (is_special_case) {
                email_layout.setVisibility(View.VISIBLE);
            } else {
                email_layout.setVisibility(View.GONE);
            }
            boolean is_from_fb = getIntent().getExtras().getBoolean("is_from_fb", false);

            if (is_from_fb) {
                name_layout.setVisibility(View.GONE);
                btn_skip.setVisibility(View.GONE);
                mobile_layout.setVisibility(View.VISIBLE);
            } else {
                name_layout.setVisibility(View.VISIBLE);
                btn_skip.setVisibility(View.VISIBLE);
                mobile_layout.setVisibility(View.GONE);
            }
        } else {
            mobile_layout.setVisibility(View.GONE);
        }
        // Overrides whatever email visibility was chosen above: the field shows only when no
        // user_email is stored.
        if (AppData.getString(mContext, "user_email").isEmpty()) {
            email_layout.setVisibility(View.VISIBLE);
        } else {
            email_layout.setVisibility(View.GONE);
        }
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip saves the login flag without sending any profile data, then restarts the
                // task at HomeActivity.
                AppData.save(mContext, Constant.isLogin, true);
                Intent i = Intent.makeRestartActivityTask(new Intent(mContext, HomeActivity.class).getComponent());
                mActivity.startActivity(i);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume; setting it again simply replaces the previous listener.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidationSignUp();
            }
        });

        // Removing first keeps repeated onResume calls from stacking watchers. On the first resume
        // mobileWatcher is null and nothing is removed.
        ed_mobile.removeTextChangedListener(mobileWatcher);
        mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires whenever the trimmed text is exactly 8 characters. Typing the 8th digit
                // sends request 111, a 9th digit sends nothing, and deleting back to 8 sends it
                // again. Each send shows the loader.
                if (s.toString().trim().length() == 8) {
                    ed_mobile.setError(null);
                    HashMap<String, String> param = new CmdFactory(mContext).mobileExists(s.toString().trim());
                    sendDataOnServer(param, MyApplication.CHECK_MOBILE, 1, 111, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ed_mobile.addTextChangedListener(mobileWatcher);
    }

    /**
     * Method for validate signup fields
     */
    private void checkValidationSignUp() {

        // Only a visible mobile field is checked, and it must be exactly 8 trimmed characters; a
        // hidden field goes straight to signup.
        if (mobile_layout.getVisibility() == View.VISIBLE) {
            if (ed_mobile.getText().toString().trim().length() != 8) {
                mobile_layout.setError(mContext.getString(R.string.invalid_mobile));
            } else {
                signup();
            }
        } else {
            signup();
        }

    }

    private void signup() {
        HashMap<String, String> param = null;
        CmdFactory mCmdFactory = new CmdFactory(this);

        // All four fields are read even when their layouts are hidden, so a hidden field sends its
        // current text, such as an empty string or the prefilled referral code.
        String name = ed_name.getText().toString().trim();
        String mobile = ed_mobile.getText().toString().trim();
        String email = ed_email.getText().toString().trim();
        String referral_code = ed_referral.getText().toString().trim();

        param = mCmdFactory.createUpdateLoginProfileCmd(name, mobile, email, referral_code);
        // The reply arrives as request code 124.
        sendDataOnServer(param, MyApplication.UPDATE_LOGIN_PROFILE, 1, 124, true);
    }

    private void sendDataOnServer(HashMap<String, String> param, String url, int requestType, int requestCode, boolean isShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, param, url, requestType, requestCode, isShowLoader);
    }


    @Override
    public void onSuccess(int requestCode, String response) {
        // 124 is the profile update and 111 the mobile check; any other code is ignored.
        switch (requestCode) {
            case 124:
                manageSimpleRegistrationResponse(response);
                break;
            case 111:
                checkMobileResponse(response);
                break;
        }
    }

    private void manageSimpleRegistrationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // status arrives as a string and is parsed; a non-numeric value throws
            // NumberFormatException, caught below. message is read with getString, so a reply
            // without it throws even on success and nothing happens.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.getString("message");
            if (status == 1) {
                // A missing verify_otp reads as 0, so the user is logged in directly.
                int verify_otp = jsonObject.optInt("verify_otp");
                if (verify_otp == 1) {
                    // The OTP screen receives the same trimmed values that were sent.
                    Intent intent = new Intent(SignupActivityNewDesign.this, OTPActivity.class);
                    intent.putExtra("from", "social");
                    intent.putExtra("MOBILE", ed_mobile.getText().toString().trim());
                    intent.putExtra("email", ed_email.getText().toString().trim());
                    intent.putExtra("first_name", ed_name.getText().toString().trim());
                    startActivity(intent);
                } else {
                    AppData.save(this, Constant.isLogin, true);
                    startActivity(Intent.makeRestartActivityTask(new Intent(SignupActivityNewDesign.this, HomeActivity.class).getComponent()));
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void checkMobileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            // Status 1 marks the number as new. Anything else clears the flag and shows the
            // server's message.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
