/*
 * Runs the sign-up screen, reached either through a form or through Facebook login. onResume wires
 * the register button, which checks the fields in a fixed order, and a mobile watcher that asks
 * the server whether a number is free once it reaches 8 characters. An email watcher switches the
 * form into a mode for rajahtann.com addresses, which hides and skips the mobile field. Every
 * server call goes through WebserviceExecutor and returns to onSuccess, which uses the request
 * code to pick the handler. Each handler saves the user id and access token in AppData, then opens
 * the next screen: OTP, step two of social sign-up, or Home.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.rakutan.RajahtannOTPActivity;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor built in onCreate can report each finished
 * request back to onSuccess with its request code.
 */
public class SignupActivity extends BaseActivity implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    final String TAG = this.getClass().getName();

    EditText ed_name, ed_mobile, ed_email, ed_password, ed_referral;
    ImageView nav_back;
    LinearLayout ll_fb_layout;
    TextInputLayout name_layout, mobile_layout, email_layout, password_layout, referral_layout;
    TextView txt_register, txtAlreadyAccount, txtTermsOfService, txt_fb_login;
    LatLng selectedLatLng;
    EditText input;
    private int isBuildingSelected;

    WebserviceExecutor webserviceExecutor;
    /**
     * Starts false and is set only by checkMobileResponse, so a non-Rajahtann user cannot register
     * until a mobile check has come back with status 1.
     */
    boolean isMobileNumberNew;
    /**
     * Kept in a field so onResume can detach the previous watcher before attaching a new one,
     * leaving a single mobile watcher after repeated resumes.
     */
    TextWatcher mobileWatcher;

    //fb login
    CallbackManager callbackManager;
    JSONObject fbObject;
    /**
     * Filled by fbLoginReq from the Graph result and left empty when Facebook returns no email; an
     * empty value marks the social step-two "special case".
     */
    String socialEmail = "";

    /**
     * Set by the email watcher whenever the text after the last "@" is rajahtann.com; it skips the
     * mobile checks and sends the user to RajahtannOTPActivity after sign-up.
     */
    boolean isRajahtannUser = false;//rajahtann user

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_signup);

        mActivity = this;
        mContext = this;
        sendAnylaticToFacebook(SignupActivity.this, "WhyQ Android Sign up Screen");
        // Passing this as the interface routes every response from sendDataOnServer back to
        // onSuccess below.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

        // Binds the views that onResume later attaches listeners to, so it must run first.
        initialize();

        customTextView(txtTermsOfService);
    }

    private void initialize() {
        //facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The same CallbackManager receives results in onActivityResult and has the login callback
        // registered on it in imvFacebook.
        callbackManager = CallbackManager.Factory.create();

        nav_back = findViewById(R.id.nav_back);
        ed_name = findViewById(R.id.ed_name);
        ed_mobile = findViewById(R.id.ed_mobile);
        ed_email = findViewById(R.id.ed_email);
        ed_password = findViewById(R.id.ed_password);
        ed_password.setTransformationMethod(new PasswordTransformationMethod());
        ll_fb_layout = findViewById(R.id.ll_fb_layout);
        ed_referral = findViewById(R.id.ed_referral);

        // Fills in a referral code only when one was saved earlier under share_referral_code;
        // otherwise the field stays as the layout defines it.
        String sharedCode = AppData.getString(mContext, "share_referral_code");
        if (sharedCode != null)
            ed_referral.setText(sharedCode);

        txt_register = findViewById(R.id.txt_register);
        txtAlreadyAccount = findViewById(R.id.txtAlreadyAccount);
        txtTermsOfService = findViewById(R.id.txtTermsOfService);

        name_layout = findViewById(R.id.name_layout);
        mobile_layout = findViewById(R.id.mobile_layout);
        email_layout = findViewById(R.id.email_layout);
        password_layout = findViewById(R.id.password_layout);
        referral_layout = findViewById(R.id.referral_layout);
        txt_fb_login = findViewById(R.id.txt_fb_login);

        // Only the value 1 hides the Facebook block; every other stored value shows it.
        int isFbDisable = AppData.getInt("whyq_user_global_pref", mContext, "is_fb_disable");
        if (isFbDisable == 1) {
            ll_fb_layout.setVisibility(View.GONE);
        } else {
            ll_fb_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are set here rather than in onCreate, so they are attached again after each
        // resume; click listeners simply replace the earlier ones.
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every earlier error so that only the first failing check in the chain
                // below shows a message.
                name_layout.setError(null);
                mobile_layout.setError(null);
                email_layout.setError(null);
                password_layout.setError(null);
                referral_layout.setError(null);
                // Checks run in order and stop at the first failure: name, mobile length, email
                // format, password length, then mobile availability.
                if (ed_name.getText().toString().trim().isEmpty()) {
                    name_layout.setError(getString(R.string.empty_field));
                } else if (!isRajahtannUser && ed_mobile.getText().toString().trim().length() != 8) {
                    mobile_layout.setError(getString(R.string.empty_field));
                } else if (!isValidEmail(ed_email.getText().toString().trim())) {
                    email_layout.setError(getString(R.string.invalid_email));
                } else if (ed_password.getText().toString().length() < 6) {
                    password_layout.setError(getString(R.string.minimum_pwd));
                } else if (!isMobileNumberNew && !isRajahtannUser) {
                    Constant.showSnackBar(SignupActivity.this, getString(R.string.phone_number_exists));
                } else {
                    signup();
                }
            }
        });

        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String emailStr = charSequence.toString();
                String emailDomain = emailStr.substring(emailStr.lastIndexOf("@") + 1);
                if (emailDomain.equalsIgnoreCase("rajahtann.com")) {
                    isRajahtannUser = true;
                    mobile_layout.setVisibility(View.GONE);
                } else {
                    isRajahtannUser = false;
                    mobile_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Removes the watcher from the previous resume before adding a new one, so one keystroke
        // never sends duplicate availability checks.
        ed_mobile.removeTextChangedListener(mobileWatcher);
        ed_mobile.addTextChangedListener(mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence mobileNumber, int i, int i1, int i2) {
                // Sends a check each time the trimmed text is exactly 8 characters long, and the
                // reply goes to checkMobileResponse through request code 111.
                if (mobileNumber.toString().trim().length() == 8) {
                    ed_mobile.setError(null);
                    CmdFactory cmdFactory = new CmdFactory(SignupActivity.this);
                    RequestParams requestParams = new RequestParams(cmdFactory.mobileExists(mobileNumber.toString().trim()));
                    sendDataOnServer(requestParams, MyApplication.CHECK_MOBILE, WhyQWebService.POST, 111, true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        txt_fb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "Hang on, it may take few seconds", Toast.LENGTH_SHORT).show();
                // The toast comes first because the Facebook login and the following Graph request
                // both run before anything else appears on screen.
                imvFacebook();
            }
        });
    }

    //region SIGNUP USER
    private void signup() {
        CmdFactory cmdFactory = new CmdFactory(this);
        String name = ed_name.getText().toString().trim();
        String email = ed_email.getText().toString().trim();
        String mobile = ed_mobile.getText().toString().trim();
        String password = ed_password.getText().toString().trim();
        String ref = ed_referral.getText().toString().trim();

        // The building value goes out as its decimal string, for example 0 becomes "0".
        RequestParams requestParams = cmdFactory.createSignUpCmd(name, mobile, email, password, isBuildingSelected + "", ref);
        // Request code 124 routes the reply to manageSimpleRegistrationResponse.
        sendDataOnServer(requestParams, MyApplication.SIGN_UP_URL, WhyQWebService.POST, 124, true);
    }
    //endregion

    //region FACEBOOK CALLBACK
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Facebook CallbackManager so the callback registered in
        // imvFacebook receives the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    private void sendDataOnServer(RequestParams requestParams, String serviceUrl, int
            method, int requestCode, boolean isDialog) {
        // Every request on this screen passes through here, tagged with this class's name so its
        // reply returns to onSuccess.
        webserviceExecutor.sendDataOnServer(TAG, requestParams, serviceUrl, method, requestCode, isDialog);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // The codes match those passed to sendDataOnServer: 108 for social step one, 111 for the
        // mobile check and 124 for sign-up; any other code is ignored.
        switch (requestCode) {
            case 108:
                manageSocialStep1Response(response);
                break;
            case 111:
                checkMobileResponse(response);
                break;
            case 124:
                manageSimpleRegistrationResponse(response);
                break;
            default:
                break;
        }
    }

    //region SIMPLE REGISTRATION RESPONSE
    private void manageSimpleRegistrationResponse(String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            // The status arrives as a string and is parsed; a non-numeric value throws and ends in
            // the catch below with no message to the user.
            int status = Integer.parseInt(rootObj.getString("status"));
            String server_msg = rootObj.getString("message");

            // The user id and access token are saved before the OTP screen opens, so that screen
            // can read them from AppData.
            if (status == 1) {
                JSONObject dataObj = rootObj.getJSONObject("data");
                String userId = dataObj.getString("user_id");
                String accessToken = dataObj.getString("accessToken");
                AppData.save(SignupActivity.this, "user_id", userId);
                AppData.save(SignupActivity.this, "access_token", accessToken);

                // Rajahtann users verify by email with the address typed here, while everyone else
                // verifies by phone using the number the server returned.
                if (isRajahtannUser) {
                    Intent i = new Intent(SignupActivity.this, RajahtannOTPActivity.class);
                    i.putExtra("from", "signup");
                    i.putExtra("email", ed_email.getText().toString());
                    startActivity(i);
                } else {
                    Intent i = new Intent(SignupActivity.this, OTPActivity.class);
                    i.putExtra("from", "signup");
                    i.putExtra("MOBILE", dataObj.getString("phone_number"));
                    startActivity(i);
                }
            } else {
                Constant.showDefaultAlert(SignupActivity.this,
                        server_msg, false);
            }
        } catch (Exception e) {
            // Any missing key or parse failure is only printed, so the screen stays as it is with
            // no alert.
            e.printStackTrace();
        }
    }
    //endregion

    //region CHECK MOBILE RESPONSE
    private void checkMobileResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            int status = jObj.getInt("status");
            String message = jObj.getString("message");
            // Status 1 means the number is free; any other status marks it taken and shows the
            // server's message.
            if (status == 1) {
                isMobileNumberNew = true;
            } else {
                isMobileNumberNew = false;
                Constant.showDefaultAlert(this, message, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region SOCIAL STEP 1 RESPONSE
    private void manageSocialStep1Response(String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            int status = Integer.parseInt(rootObj.getString("status"));
            String message = "";
            // The message key is optional here; without it the failure alert shows an empty
            // message.
            if(rootObj.has("message")){
                message = rootObj.getString("message");
            }

            if (status == 1) {

                JSONObject data = rootObj.getJSONObject("data");
                String accessToken = data.getString("accessToken");
                String user_id = data.getString("user_id");
                int is_new_signup = 0;

                // If the flag is absent it stays 0, and the account is treated as an existing one.
                if (data.has("is_new_social_signup"))
                    is_new_signup = Integer.parseInt(data.getString("is_new_social_signup"));

                boolean is_special_case = false;
                // An empty email from Facebook is passed on as a flag so step two can ask for the
                // missing details.
                if (socialEmail.isEmpty())
                    is_special_case = true;


                AppData.save(SignupActivity.this, "user_id", user_id);
                AppData.save(SignupActivity.this, "access_token", accessToken);
                AppData.save(SignupActivity.this, "user_email", socialEmail);

                // New social accounts go to step two, and existing ones branch on phoneNoVerified:
                // 0 with a phone number goes to OTP, 0 without one goes to step two, and 1 logs
                // in; any other value starts no screen.
                if (is_new_signup == 1) {
                    Intent i = new Intent(SignupActivity.this, SocialSignupStepTwoActivity.class);
                    i.putExtra("is_special_case", is_special_case);
                    startActivity(i);
                } else {
                    int phoneNoVerified = Integer.parseInt(data.getString("phoneNoVerified"));
                    if (phoneNoVerified == 0 && data.has("phone_number")) {
                        Intent i = new Intent(SignupActivity.this, OTPActivity.class);
                        i.putExtra("MOBILE", data.getString("phone_number"));
                        i.putExtra("from", "signup");
                        startActivity(i);
                    } else if (phoneNoVerified == 0 && !data.has("phone_number")) {
                        Intent i = new Intent(SignupActivity.this, SocialSignupStepTwoActivity.class);
                        i.putExtra("is_special_case", is_special_case);
                        startActivity(i);
                    } else if (phoneNoVerified == 1) {

                        // These flags are read from the root object, not from data; optInt and
                        // optString give 0 and "" when a key is missing.
                        int special_user = rootObj.optInt("special_user");
                        String special_user_type = rootObj.optString("special_user_type");
                        int show_price = rootObj.optInt("show_price");
                        int payment = rootObj.optInt("payment");
                        int multiple_quantities = rootObj.optInt("multiple_quantities");


                        AppData.save(mContext, "SPECIAL_USER",special_user);
                        AppData.save(mContext, "SPECIAL_USER_TYPE",special_user_type);
                        AppData.save(mContext, "SHOW_PRICE",show_price);
                        AppData.save(mContext, "PAYMENT",payment);
                        AppData.save(mContext, "MULTIPLE_QUANTITIES",multiple_quantities);



                        // getJSONObject throws if profile is missing, and that throw lands in the
                        // catch before the login flag is saved.
                        String building_id = data.getJSONObject("profile").optString("building_id");
                        String building_label = data.getJSONObject("profile").optString("building_label");

                        AppData.save(SignupActivity.this, "USER_BUILDING_ID", building_id);
                        AppData.save(SignupActivity.this, "USER_BUILDING_LABEL", building_label);

                        AppData.save(SignupActivity.this, Constant.isLogin, true);
                        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                        ComponentName cn = intent.getComponent();
                        // Starts Home as the root of a cleared task, so pressing back cannot
                        // return to sign-up.
                        Intent mainIntent = Intent.makeRestartActivityTask(cn);
                        startActivity(mainIntent);
                    }
                }
            } else {
                Constant.showDefaultAlert(SignupActivity.this,
                        message, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region CUSTOM TERMS TEXT VIEW
    private void customTextView(TextView view) {
        // Builds "Terms of Services and Privacy Policy". Characters 0–17 form the terms link,
        // 17–21 hold " and" in the dark colour, and 21–36 form the privacy link, including its
        // leading space.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("");
        spanTxt.append("Terms of Services");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.APP_TERMS));
                startActivity(browserIntent);
            }
        }, spanTxt.length() - "Terms of Services".length(), spanTxt.length(), 0);
        spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB721")), 0, spanTxt.length(), 0);
        spanTxt.append(" and");
        spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#003540")), spanTxt.length() - " and".length(), spanTxt.length(), 0);
        spanTxt.append(" Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.APP_PRIVACY));
                startActivity(browserIntent);
            }
        }, spanTxt.length() - " Privacy Policy".length(), spanTxt.length(), 0);
        // Without LinkMovementMethod the ClickableSpans would draw but not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
        view.setLinkTextColor(Color.parseColor("#FFB721"));
    }
    //endregion

    //region FACEBOOK
    private void imvFacebook() {
        // Logging out first ends any stored Facebook session, so each tap runs a new login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(SignupActivity.this, Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Once login succeeds, fetches the user's profile asynchronously with only the
                // fields set below, and its callback passes the JSON to fbLoginReq.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Logs.e("fb_response", response.toString());
                                fbObject = object;
                                fbLoginReq(object);
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancelling or failing the login is only logged; the user sees only the earlier
                // toast.
                Logs.e("dd", "facebook login canceled");
            }

            @Override
            public void onError(FacebookException e) {
                Logs.e("dd", "facebook login failed error");
            }
        });
    }

    private void fbLoginReq(JSONObject object) {
        try {
            // id, first_name and last_name are required, and if any is missing the catch shows the
            // failure toast; email is optional and becomes "" when Facebook withholds it.
            String id = object.getString("id");
            String firstName = object.getString("first_name");
            String lastName = object.getString("last_name");

            socialEmail = object.optString("email");

            CmdFactory cmdFactory = new CmdFactory(SignupActivity.this);
            RequestParams requestParams = new RequestParams(cmdFactory.createSocailSignUpSteponeCmd(firstName, lastName, socialEmail, id, "1"));
            // Request code 108 routes the reply to manageSocialStep1Response.
            sendDataOnServer(requestParams, MyApplication.SOCIAL_LOGIN_STEP1_URL, WhyQWebService.POST, 108, true);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.facebook_login_failed, Toast.LENGTH_SHORT).show();
        }
    }
    //endregion
}
