/*
 * Runs the sign-in screen, offering mobile OTP, email and password, a corporate variant of the
 * email form, Facebook, and skipping sign-in. Clicks validate input and send a CmdFactory command
 * map through one WebserviceExecutor, tagged with a request code. onSuccess routes each reply by
 * that code to the handler for email login (107), Facebook step one (108) or OTP sending (110).
 * Two boolean flags record which form is showing, and the continue button reads them to choose
 * between email login and OTP. Facebook sign-in fetches profile fields through the Graph API
 * before the server call.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.SignupPopupFragment;
import sg.raldavan.users.response.ResponseHandler;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor created in onCreate reports replies to onSuccess.
 */
public class WelcomeActivityNew extends BaseActivity implements WebserviceInterface {

    EditText ed_email_address, ed_password;
    LinearLayout ll_mobile_layout, ll_email_layout;
    Button btn_continue;
    TextView txt_login, txt_tc_privacy_policy, txt_we_use_data;
    EditText ed_mobile_no;
    LinearLayout ll_fb_layout;
    CallbackManager callbackManager;
    Activity mActivity;
    Context mContext;
    Button btn_facebook;
    /**
     * Holds the profile from the Graph request. socialEmail holds its email, or an empty string
     * when Facebook gives none, and is later saved and used to flag signups without an email.
     */
    JSONObject fbObject;
    String socialEmail = "";
    WebserviceExecutor webserviceExecutor;
    TextView txt_forgot_pwd;
    TextView txt_skip_login;
    /**
     * True while the email and password form is shown. The continue button checks it to choose
     * between login and sending an OTP.
     */
    boolean isEmailLayoutVisible = false;
    /**
     * True while corporate mode is on. That mode also forces the email form and hides the mobile,
     * Facebook, switch and skip options.
     */
    boolean isCorporateLayoutVisible = false;
    TextView textView_corporate_user_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new_design);
        mActivity = this;
        mContext = this;
        sendAnylaticToFacebook(this, "WhyQ Android Welcome Screen");
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        // The SDK is initialised and the callback manager created here, before any Facebook button
        // can be pressed.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        ed_email_address = (EditText) findViewById(R.id.ed_email_address);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ll_mobile_layout = (LinearLayout) findViewById(R.id.ll_mobile_layout);
        ll_email_layout = (LinearLayout) findViewById(R.id.ll_email_layout);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        txt_login = (TextView) findViewById(R.id.txt_login);
        txt_tc_privacy_policy = (TextView) findViewById(R.id.txt_tc_privacy_policy);
        txt_we_use_data = (TextView) findViewById(R.id.txt_we_use_data);
        ed_mobile_no = (EditText) findViewById(R.id.ed_mobile_no);
        ll_fb_layout = (LinearLayout) findViewById(R.id.ll_fb_layout);
        txt_forgot_pwd = (TextView) findViewById(R.id.txt_forgot_pwd);
        txt_skip_login = (TextView) findViewById(R.id.txt_skip_login);
        textView_corporate_user_login = (TextView) findViewById(R.id.textView_corporate_user_login);

        txt_login.setText(Constant.fromHtml(mContext.getString(R.string.login_with_password)));
        txt_tc_privacy_policy.setText(Constant.fromHtml(mContext.getString(R.string.by_continuing_you)));
        textView_corporate_user_login.setText(Constant.fromHtml(mContext.getString(R.string.corporate_user_login)));
        txt_skip_login.setPaintFlags(txt_skip_login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btn_facebook = (Button) findViewById(R.id.btn_facebook);

        // The Facebook option is hidden only when the stored flag equals 1; any other value leaves
        // it visible.
        if (AppData.getInt("whyq_user_global_pref", mContext, "is_fb_disable") == 1) {
            ll_fb_layout.setVisibility(View.GONE);
        } else {
            ll_fb_layout.setVisibility(View.VISIBLE);
        }
        CommonFunctions.sendScreenViewToCleverTap("Login SignUp View");
        // A non-empty detail_image extra opens the signup popup with that image and the
        // notification_id extra. A missing extra reads as empty and shows nothing.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getString("detail_image", "").isEmpty()) {
            SignupPopupFragment signupPopupFragment = new SignupPopupFragment();
            signupPopupFragment.setImage(getIntent().getStringExtra("detail_image"));
            signupPopupFragment.setNotificationId(getIntent().getStringExtra("notification_id"));
            signupPopupFragment.show(getSupportFragmentManager(), "");
        }

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Email mode needs both fields. The email is trimmed but the password is taken as
                // typed. Old errors are cleared first, and only the first empty field gets a new
                // one.
                if (isEmailLayoutVisible) {

                    String email = ed_email_address.getText().toString().trim();
                    String password = ed_password.getText().toString();
                    ed_password.setError(null);
                    ed_email_address.setError(null);
                    if (email.isEmpty()) {
                        ed_email_address.setError(getString(R.string.empty_field));
                    } else if (password.isEmpty()) {
                        ed_password.setError(getString(R.string.empty_field));
                    } else {
                        login(email, password);
                    }
                } else {
                    String mobileNo = ed_mobile_no.getText().toString().trim();
                    // A parse failure leaves mobile at 0, so non-numeric input counts as invalid.
                    // For example, "1234567" fails the 8-character rule, "00000000" parses to 0
                    // and fails, "abcdefgh" fails to parse and fails, and "91234567" passes and is
                    // sent.
                    double mobile = 0;
                    try {
                        if (!mobileNo.isEmpty()) {
                            mobile = Double.parseDouble(mobileNo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mobileNo.isEmpty()) {
                        ed_mobile_no.setError(mContext.getString(R.string.empty_field));
                    } else if (mobileNo.length() < 8 || mobile <= 0) {
                        ed_mobile_no.setError(mContext.getString(R.string.invalid_mobile));
                    } else {
                        sendOtp(mobileNo);
                    }
                }
            }
        });

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between the two forms. The link text always names the form not shown,
                // and forgot password appears only with the email form.
                if (isEmailLayoutVisible) {
                    txt_forgot_pwd.setVisibility(View.GONE);
                    ll_email_layout.setVisibility(View.GONE);
                    ll_mobile_layout.setVisibility(View.VISIBLE);
                    txt_login.setText(R.string.login_with_email);
                    isEmailLayoutVisible = false;
                } else {
                    txt_forgot_pwd.setVisibility(View.VISIBLE);
                    ll_email_layout.setVisibility(View.VISIBLE);
                    ll_mobile_layout.setVisibility(View.GONE);
                    txt_login.setText(R.string.login_with_mobile);
                    isEmailLayoutVisible = true;
                }

            }
        });
        textView_corporate_user_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving corporate mode returns to the mobile form and restores the hidden
                // options. Entering it shows the email form and sets both flags, so continue then
                // performs an email login.
                if (isCorporateLayoutVisible) {
                    ll_mobile_layout.setVisibility(View.VISIBLE);
                    ll_email_layout.setVisibility(View.GONE);
                    txt_forgot_pwd.setVisibility(View.VISIBLE);
                    ll_fb_layout.setVisibility(View.VISIBLE);
                    txt_login.setVisibility(View.VISIBLE);
                    txt_skip_login.setVisibility(View.VISIBLE);
                    txt_login.setText(R.string.login_with_email);
                    textView_corporate_user_login.setText(R.string.corporate_user_login);
                    isCorporateLayoutVisible = false;
                    isEmailLayoutVisible = false;
                } else {
                    ll_mobile_layout.setVisibility(View.GONE);
                    ll_email_layout.setVisibility(View.VISIBLE);
                    txt_forgot_pwd.setVisibility(View.GONE);
                    ll_fb_layout.setVisibility(View.GONE);
                    txt_login.setVisibility(View.GONE);
                    txt_skip_login.setVisibility(View.GONE);
                    txt_login.setText(R.string.login_with_mobile);
                    textView_corporate_user_login.setText(R.string.normal_user_login);
                    isCorporateLayoutVisible = true;
                    isEmailLayoutVisible = true;
                }

            }
        });
        List<Pair<String, View.OnClickListener>> listTerms = new ArrayList<>();
        // Each pair links a phrase of the policy text to a handler that opens the MyApplication
        // URL with ACTION_VIEW.
        listTerms.add(new Pair<String, View.OnClickListener>("T&Cs", (View.OnClickListener) view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.APP_TERMS)))));
        listTerms.add(new Pair<String, View.OnClickListener>("Privacy Policy", (View.OnClickListener) view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.APP_PRIVACY)))));
        CommonFunctions.makeLinks(txt_tc_privacy_policy, listTerms);

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Hang on, it may take few seconds", Toast.LENGTH_SHORT).show();
                imvFacebook();
            }
        });
        txt_forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForgotPasswordNew.class);
                startActivity(intent);
            }
        });
        txt_skip_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the skip, then starts HomeActivity as the root of a new task, so this
                // screen is not left on the back stack.
                AppData.save(mContext, "is_skip_called", true);
                Intent i = new Intent(mContext, HomeActivity.class);
                Intent mainIntent = Intent.makeRestartActivityTask(i.getComponent());
                startActivity(mainIntent);
            }
        });

    }

    private void login(String email, String password) {
        // Both sends use method 1 and show a progress dialog. The request code decides which
        // handler in onSuccess gets the reply.
        sendDataOnServer(new CmdFactory(this).createLoginCmd(email, password), MyApplication.LOGIN_URL, 1, 107, true);
    }

    public void sendOtp(String phone) {
        sendDataOnServer(new CmdFactory(mContext).createSendOtpCmd(phone, "login"), MyApplication.FORGOT_PASSWORD_SEND_OTP, 1, 110, true);
    }

    private void sendDataOnServer(HashMap<String, String> _cmd, String url, int method, int requestCode, boolean showDialog) {
        webserviceExecutor.sendDataOnServer("", _cmd, url, method, requestCode, showDialog);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Replies with codes other than 107, 108 and 110 are ignored.
        switch (requestCode) {
            case 107:
                manageSimpleLoginResponse(response);
                break;
            case 108:
                manageSocialStep1Response(response);
                break;
            case 110:
                manageResendOtpResponse(response);
                break;

        }
    }

    private void manageResendOtpResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // Status arrives as a string and is parsed. A status of 1 opens OTPActivity with the
            // trimmed number still in the field; anything else shows the server message in a
            // dialog whose buttons do nothing. A reply that is not valid JSON or lacks status is
            // caught and only logged.
            int status = Integer.parseInt(responseObject.getString("status"));
            if (status == 1) {
                Intent intent = new Intent(this, OTPActivity.class);
                intent.putExtra("from", "signup");
                intent.putExtra("MOBILE", ed_mobile_no.getText().toString().trim());
                startActivity(intent);
            } else {
                String message = responseObject.getString("message");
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

    private void imvFacebook() {

        // Clears any current Facebook session so this login starts fresh.
        LoginManager.getInstance().logOut();

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email"}));
        // Registered on each click. The callback only receives the login result once
        // onActivityResult passes it to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Logs.e("fb_response", response.toString());
                        fbObject = object;
                        fbLoginReq(object);
                        Logs.d("facebook login success", object.toString());
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the profile fields requested; fbLoginReq then reads id, names and email
                // from the result.
                parameters.putString("fields", "email,first_name,last_name");
                request.setParameters(parameters);
                // Runs asynchronously; onCompleted stores the profile and passes it to fbLoginReq.
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Logs.e("dd", "facebook login canceled");
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                Logs.e("dd", "facebook login failed error");
            }
        });
    }

    private void fbLoginReq(JSONObject object) {
        try {
            // id, first_name and last_name are required. If any is missing, no server request is
            // made and a toast says so.
            String social_id = object.getString("id");
            String firstName = object.getString("first_name");
            String lastName = object.getString("last_name");
            // Email is optional and becomes an empty string when absent, which later marks the
            // signup as the special case.
            socialEmail = object.optString("email");
            // Uses code 108, so the reply goes to manageSocialStep1Response.
            sendDataOnServer(new CmdFactory(mContext).createSocailSignUpSteponeCmd(firstName, lastName, socialEmail, social_id, "1"), MyApplication.SOCIAL_LOGIN_STEP1_URL, 1, 108, true);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.facebook_login_failed, Toast.LENGTH_SHORT).show();
        }

    }

    private void manageSocialStep1Response(String response) {
        try {

            JSONObject jobject = new JSONObject(response);
            int status = Integer.parseInt(jobject.getString("status"));
            // Defaults to empty, so a failure reply without a message shows a dialog with no text.
            String message = "";
            if (jobject.has("message")) {
                message = jobject.getString("message");
            }
            if (status == 1) {

                JSONObject dataObject = jobject.getJSONObject("data");
                String accessToken = dataObject.getString("accessToken");
                String userId = dataObject.getString("user_id");

                // A missing is_new_social_signup counts as an existing account.
                int is_new_social_signup = 0;
                if (dataObject.has("is_new_social_signup")) {
                    is_new_social_signup = Integer.parseInt(dataObject.getString("is_new_social_signup"));
                }
                // Taken from the Facebook email, not the server reply. True tells the signup
                // screen the account has no email.
                boolean is_email_null = socialEmail.isEmpty();
                AppData.save(this, "user_id", userId);
                AppData.save(this, "access_token", accessToken);
                AppData.save(this, "user_email", socialEmail);
                if (is_new_social_signup == 1) {
                    Intent intent = new Intent(mContext, SignupActivityNewDesign.class);
                    intent.putExtra("is_special_case", is_email_null);
                    intent.putExtra("is_from_fb", true);
                    startActivity(intent);
                } else {
                    // Existing accounts are routed by phone verification. Unverified with a number
                    // goes to OTPActivity, unverified without one goes to signup, and verified
                    // finishes login. A missing phoneNoVerified throws, is caught below, and no
                    // screen opens.
                    int phoneNoVerified = Integer.parseInt(dataObject.getString("phoneNoVerified"));
                    if (phoneNoVerified == 0 && dataObject.has("phone_number")) {
                        Intent intent = new Intent(this, OTPActivity.class);
                        intent.putExtra("MOBILE", dataObject.getString("phone_number"));
                        intent.putExtra("from", "social");
                        startActivity(intent);
                    } else if (phoneNoVerified == 0 && !dataObject.has("phone_number")) {
                        Intent intent = new Intent(this, SignupActivityNewDesign.class);
                        intent.putExtra("is_special_case", is_email_null);
                        intent.putExtra("is_from_fb", true);
                        startActivity(intent);
                    } else if (phoneNoVerified == 1) {
                        // These account flags come from the top level of the reply, not from data.
                        // They default to 0 or an empty string when absent.
                        int special_user = jobject.optInt("special_user");
                        String special_user_type = jobject.optString("special_user_type");
                        int show_price = jobject.optInt("show_price");
                        int payment = jobject.optInt("payment");
                        int multiple_quantities = jobject.optInt("multiple_quantities");


                        AppData.save(this, "SPECIAL_USER", special_user);
                        AppData.save(this, "SPECIAL_USER_TYPE", special_user_type);
                        AppData.save(this, "SHOW_PRICE", show_price);
                        AppData.save(this, "PAYMENT", payment);
                        AppData.save(this, "MULTIPLE_QUANTITIES", multiple_quantities);

                        JSONObject objectProfile = dataObject.getJSONObject("profile");
                        String building_id = objectProfile.optString("building_id");

                        String building_label = objectProfile.optString("building_label");
                        // Saves the login flag before HomeActivity starts as a new task, followed
                        // by the analytics events.
                        AppData.save(this, Constant.isLogin, true);

                        Intent i = new Intent(this, HomeActivity.class);
                        Intent mainIntent = Intent.makeRestartActivityTask(i.getComponent());
                        startActivity(mainIntent);
                        CommonFunctions.sendLoginEventToGoogle(mActivity,"Facebook");
                        CommonFunctions.sendLoginEventToCleverTap(dataObject,"Facebook");
                        CommonFunctions.sendScreenViewToCleverTap("Login");
                    }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the Facebook callback manager; other results stop after
        // the superclass call.
        if (resultCode == RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void manageSimpleLoginResponse(String response) {
        // Email login replies are handled by ResponseHandler rather than in this activity.
        ResponseHandler handler = new ResponseHandler(mActivity, mContext, null);
        handler.manageSimpleLoginResponse(response);
    }


}
