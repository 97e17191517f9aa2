/*
 * Signs a user in either by email and password or through Facebook, posting to the server through
 * a WebserviceExecutor and routing each reply back by request code in onSuccess. onCreate builds
 * the views and the Facebook callback manager, onResume wires the buttons, and a login click
 * checks the fields before login sends request 107. The Facebook button logs out any earlier
 * Facebook session, asks for the email permission, fetches the profile with a Graph request and
 * sends request 108 from fbLoginReq. Both response handlers store session values in AppData, then
 * open the home screen, an OTP screen or social signup step two depending on the phone
 * verification flag.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that webserviceExecutor, built with this as its listener, can
 * call onSuccess with the request code that sendDataOnServer was given.
 */
public class LoginActivity extends BaseActivity implements WebserviceInterface {


    /**
     * Passed as the tag on every webservice call; getClass().getName() yields the fully qualified
     * class name.
     */
    final String TAG = getClass().getName();
    EditText ed_email_address, ed_password;
    TextInputLayout email_layout, password_layout;
    LinearLayout ll_fb_layout;
    Activity mActivity;
    Context mContext;
    /**
     * Holds the last Graph profile handed to the Facebook callback; fbLoginReq reads its own
     * parameter rather than this field.
     */
    JSONObject fbObject;
    WebserviceExecutor webserviceExecutor;
    CallbackManager callbackManager;
    TextView txt_signup, txt_forgot_pwd, txt_login, txt_fb_login;
    EditText input;
    /**
     * Email from the Facebook profile, set by fbLoginReq and read by manageSocialStep1Response; it
     * stays empty when the profile has no email, which makes that handler pass is_special_case as
     * true.
     */
    String socialEmail = "";

    /**
     * This method is called while creating a Activity
     *
     * @param savedInstanceState used to store / save last state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mActivity = this;
        mContext = this;

        sendAnylaticToFacebook(this, "WhyQ Android Login Screen");
        // Must exist before the onResume listeners can reach login, since sendDataOnServer calls
        // through it.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        // The SDK is set up and the callback manager created here so imvFacebook can register on
        // it and onActivityResult can forward results to it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        txt_signup = (TextView) findViewById(R.id.txt_signup);
        txt_signup.setText(fromHtml(getString(R.string.txt_already_member)));
        txt_forgot_pwd = (TextView) findViewById(R.id.txt_forgot_pwd);
        txt_login = (TextView) findViewById(R.id.txt_login);
        ll_fb_layout = (LinearLayout) findViewById(R.id.ll_fb_layout);
        ed_email_address = (EditText) findViewById(R.id.ed_email_address);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_password.setTransformationMethod(new PasswordTransformationMethod());
        email_layout = (TextInputLayout) findViewById(R.id.email_layout);
        password_layout = (TextInputLayout) findViewById(R.id.password_layout);
        txt_fb_login = (TextView) findViewById(R.id.txt_fb_login);
        // A stored value of 1 hides the Facebook row; any other value read from the global
        // preferences shows it.
        int is_fb_disable = AppData.getInt("whyq_user_global_pref", mContext, "is_fb_disable");
        if (is_fb_disable == 1) {
            ll_fb_layout.setVisibility(View.GONE);
        } else {
            ll_fb_layout.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Registers the click listeners of the screen's views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set in onResume, so each resume replaces them with new instances on the
        // same views.
        txt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(intent);
            }
        });

        txt_forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordNew.class);
                startActivity(intent);
            }
        });
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // Only the email is trimmed; the password is sent exactly as typed, spaces
                // included.
                String email_address = ed_email_address.getText().toString().trim();
                String password = ed_password.getText().toString();
                // Both errors are cleared first so a message from an earlier attempt does not
                // linger; then only the first empty field is flagged, e.g. with both empty just
                // the email field shows an error.
                password_layout.setError(null);
                email_layout.setError(null);
                if (email_address.isEmpty()) {
                    email_layout.setError(getString(R.string.empty_field));
                } else if (password.isEmpty()) {
                    password_layout.setError(getString(R.string.empty_field));
                } else {
                    login(email_address, password);
                }
            }
        });

        txt_fb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before imvFacebook starts, because the Facebook login and the
                // profile fetch run asynchronously.
                Toast.makeText(mContext, "Hang on, it may take few seconds", Toast.LENGTH_SHORT).show();
                imvFacebook();
            }
        });


    }

    /**
     * Method used to login
     *
     * @param email_address email address of user
     * @param password      password of user
     */
    private void login(String email_address, String password) {
        // The command factory builds the login parameters; request code 107 makes onSuccess hand
        // the reply to manageSimpleLoginResponse, and true is passed as the progressCheck flag.
        CmdFactory factory = new CmdFactory(this);
        sendDataOnServer(new RequestParams(factory.createLoginCmd(email_address, password)), MyApplication.LOGIN_URL, WhyQWebService.POST, 107, true);
    }

    /**
     * Shared by both login paths so each request goes out with TAG through the one executor.
     */
    private void sendDataOnServer(RequestParams params, String url, int requestType, int requestCode, boolean progressCheck) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, requestType, requestCode, progressCheck);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Request codes other than 107 and 108 are ignored.
        switch (requestCode) {
            case 107:
                manageSimpleLoginResponse(result);
                break;
            case 108: // social signup
                manageSocialStep1Response(result);
                break;

        }

    }

    /**
     * Method to manage simple login api call response
     *
     * @param result api result
     */
    private void manageSimpleLoginResponse(String result) {
        try {


            JSONObject jsonObject = new JSONObject(result);
            // status arrives as a string and is parsed; a non-numeric value throws, lands in the
            // catch and the user sees nothing.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.has("message") ? jsonObject.getString("message") : "";

            if (status == 1) {
                JSONObject data = jsonObject.getJSONObject(("data"));
                String userId = data.getString("user_id");
                String email = data.has("email") ? data.getString("email") : "";
                String accessToken = data.getString("accessToken");

                // Prefers is_phone_number_verified, falls back to phoneNoVerified, and uses -1
                // when neither key exists; -1 matches neither of the first two branches below, so
                // such a user goes on to the OTP screens.
                int phoneNoVerified = data.has("is_phone_number_verified") ? Integer.parseInt(data.getString("is_phone_number_verified")) :
                        data.has("phoneNoVerified") ?
                                Integer.parseInt(data.getString("phoneNoVerified")) : -1;

                // user_id and accessToken were read with getString, so a missing one throws before
                // anything is saved; the later fields use optString or optInt, which give "" or 0
                // when absent.
                AppData.save(this, "user_id", userId);
                AppData.save(this, "user_email", email);
                AppData.save(this, "access_token", accessToken);
                String building_id = data.optString("building_id");
                String building_label = data.optString("building_label");
                String referal_code = data.optString("referral_code");
                String phone_number = data.optString("phone_number");
                String first_name = data.optString("first_name");
                String special_tag = data.optString("special_tag");
                String is_whitelisted = data.optString("is_whitelisted");
                String fb_id = data.optString("fb_id");
                // These six flags are read from the top-level response, not from data.
                int special_user = jsonObject.optInt("special_user");
                int is_booking_user = jsonObject.optInt("is_booking_user");
                String special_user_type = jsonObject.optString("special_user_type");
                int show_price = jsonObject.optInt("show_price");
                int payment = jsonObject.optInt("payment");
                int multiple_quantities = jsonObject.optInt("multiple_quantities");
                AppData.save(this, "SPECIAL_USER", special_user);
                AppData.save(this, "IS_BOOKING_USER", is_booking_user);
                AppData.save(this, "SPECIAL_USER_TYPE", special_user_type);
                AppData.save(this, "SHOW_PRICE", show_price);
                AppData.save(this, "PAYMENT", payment);
                AppData.save(this, "MULTIPLE_QUANTITIES", multiple_quantities);
                AppData.save(this, "SPECIAL_TAG", special_tag);
                AppData.save(this, "IS_WHITELISTED", is_whitelisted);
                AppData.save(this, "referral_code", referal_code);
                AppData.save(this, "phone_number", phone_number);
                AppData.save(this, "USER_BUILDING_ID", building_id);
                AppData.save(this, "USER_BUILDING_LABEL", building_label);
                AppData.save(this, "first_name", first_name);
                // Reward points are reset to 0 on every successful login.
                AppData.save(this, "MY_REWARD_POINTS", 0);


                if (phoneNoVerified == 1) {

                    CommonFunctions.sendLoginEventToGoogle(mActivity, "Email");
                    CommonFunctions.sendLoginEventToCleverTap(data, "Email");
                    CommonFunctions.sendScreenViewToCleverTap("Login");

                    AppData.save(this, Constant.isLogin, true);
                    Intent intent = new Intent(this, HomeActivity.class);
                    ComponentName cn = intent.getComponent();
                    // makeRestartActivityTask starts HomeActivity as the root of a cleared task,
                    // so Back from home does not return to this screen.
                    Intent mainIntent = Intent.makeRestartActivityTask(cn);
                    startActivity(mainIntent);
                } else if (phoneNoVerified == 0 && !fb_id.isEmpty() && (phone_number.isEmpty() || phone_number.equals("0"))) {
                    Intent step2 = new Intent(this, SocialSignupStepTwoActivity.class);
                    startActivity(step2);

                } else {
                    if (email.substring(email.lastIndexOf("@") + 1).equalsIgnoreCase("partnerfirm.example")) {
                        CommonFunctions.sendLoginEventToGoogle(mActivity, "PartnerFirm");
                        Intent jumpTOOTP = new Intent(this, RajahtannOTPActivity.class);
                        jumpTOOTP.putExtra("from", "signup");
                        // Passes the email typed into the field, not the one returned in the
                        // response.
                        jumpTOOTP.putExtra("email", ed_email_address.getText().toString());
                        startActivity(jumpTOOTP);
                    } else {

                        Intent intent = new Intent(this, OTPActivity.class);
                        // phone_number comes from the optString above, so a missing
                        // "phone_number" passes "".
                        intent.putExtra("MOBILE", phone_number);
                        intent.putExtra("setFlag", false);
                        intent.putExtra("from", "signup");
                        startActivity(intent);
                    }

                }
                // Runs after each of the three status 1 outcomes, so this screen closes once the
                // next screen has been started.
                finish();

            } else if (status == 0) {
                // Status values other than 0 and 1, e.g. 2, show nothing.
                Constant.showDefaultAlert(this, message, false);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    /**
     * Method used to login with facebook
     */
    // [Start] Facebook login
    private void imvFacebook() {
        // Logging out first drops any cached Facebook session so the login dialog is shown again.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("email"));

        // The callback is registered on every click, after the login has been started; results
        // reach it only through onActivityResult forwarding to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Logs.e("fb_response", response.toString());
                                        fbObject = object;

                                        fbLoginReq(object);
                                        Logs.d("facebook login success",
                                                object.toString());
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Limits the Graph fields to the ones fbLoginReq reads alongside the id.
                        parameters.putString("fields",
                                "email,first_name,last_name");
                        request.setParameters(parameters);
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        Logs.e("dd", "facebook login canceled");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        e.printStackTrace();
                        Logs.e("dd", "facebook login failed error");
                    }

                });
    }
    // [END] Facebook login

    /**
     * Method used to call social login wb service to login with facebook
     *
     * @param jsonObject facebook profile of the user
     */
    private void fbLoginReq(JSONObject jsonObject) {
        try {
            //fetch fb id, first name, last name and email
            String fb_id = jsonObject.getString("id");
            // getString throws if a name is missing; then no request is sent and a toast says so.
            String first_name = jsonObject.getString("first_name");
            String last_name = jsonObject.getString("last_name");
            // optString gives "" when the user did not share an email, unlike the getString calls
            // above.
            socialEmail = jsonObject.optString("email");
            CmdFactory factory = new CmdFactory(this);
            // "1" is passed as the last command argument; request code 108 routes the reply to
            // manageSocialStep1Response.
            sendDataOnServer(new RequestParams(factory.createSocailSignUpSteponeCmd(first_name, last_name, socialEmail, fb_id, "1")), MyApplication.SOCIAL_LOGIN_STEP1_URL, WhyQWebService.POST, 108, true);

        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(mContext, R.string.facebook_login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to manage social login step 1 response
     *
     * @param result api result
     */
    private void manageSocialStep1Response(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Parsed from a string as in the email login; a non-numeric status ends in the catch
            // with no message shown.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
            if (status == 1) {
                JSONObject data = jsonObject.getJSONObject(("data"));
                String accessToken = data.getString("accessToken");
                String userId = data.getString("user_id");
                // A missing is_new_social_signup counts as 0, so the user is treated as existing.
                int isNewUser = data.has("is_new_social_signup") ? Integer.parseInt(data.getString("is_new_social_signup")) : 0;

                // True when the Facebook profile had no email; passed to step two in both branches
                // that open it.
                boolean isSpecialCase = socialEmail.isEmpty();
                // The id, token and email are saved before branching, so they stay stored even
                // when a later read throws.
                AppData.save(this, "user_id", userId);
                //store data for step2
                AppData.save(this, "access_token", accessToken);
                AppData.save(this, "user_email", socialEmail);
                if (isNewUser == 1) {
                    Intent step2 = new Intent(this, SocialSignupStepTwoActivity.class);
                    step2.putExtra("is_special_case", isSpecialCase);
                    startActivity(step2);
                } else {
                    //case for existing user
                    //fetch Phone_no_verified flag
                    int phoneNoverified = Integer.parseInt(data.getString("phoneNoVerified"));
                    // With the phone unverified, the presence of a phone_number key decides
                    // between the OTP screen and step two; its value is not checked.
                    if (phoneNoverified == 0 && data.has("phone_number")) {
                        //do otp verification
                        Intent sendToOtpScreen = new Intent(this, OTPActivity.class);
                        sendToOtpScreen.putExtra("MOBILE", data.getString("phone_number"));
                        sendToOtpScreen.putExtra("from", "signup");
                        startActivity(sendToOtpScreen);
                    } else if (phoneNoverified == 0 && !data.has("phone_number")) {
                        //no phone number yet, ask for it in social signup step 2
                        Intent step2 = new Intent(this, SocialSignupStepTwoActivity.class);
                        step2.putExtra("is_special_case", isSpecialCase);
                        startActivity(step2);

                    } else if (phoneNoverified == 1) {
                        //already registered user, directly proceed to login
                        //first let also synchronize the associated flags
                        int special_user = jsonObject.optInt("special_user");
                        // As in the email login these flags come from the top-level response, but
                        // IS_BOOKING_USER and the other profile fields are not refreshed here.
                        String special_user_type = jsonObject.optString("special_user_type");
                        int show_price = jsonObject.optInt("show_price");
                        int payment = jsonObject.optInt("payment");
                        int multiple_quantities = jsonObject.optInt("multiple_quantities");
                        AppData.save(this, "SPECIAL_USER", special_user);
                        AppData.save(this, "SPECIAL_USER_TYPE", special_user_type);
                        AppData.save(this, "SHOW_PRICE", show_price);
                        AppData.save(this, "PAYMENT", payment);
                        AppData.save(this, "MULTIPLE_QUANTITIES", multiple_quantities);
                        // Building fields come from a nested profile object; a missing profile
                        // throws after the flags above are saved and before isLogin is set.
                        AppData.save(this, "USER_BUILDING_ID", data.getJSONObject("profile").optString("building_id"));
                        AppData.save(this, "USER_BUILDING_LABEL", data.getJSONObject("profile").optString("building_label"));
                        AppData.save(this, Constant.isLogin, true);
                        Intent intent = new Intent(this, HomeActivity.class);
                        ComponentName cn = intent.getComponent();
                        Intent mainIntent = Intent.makeRestartActivityTask(cn);
                        startActivity(mainIntent);

                        // Here the analytics events are sent after the home screen is started,
                        // whereas the email path sends them first.
                        CommonFunctions.sendLoginEventToGoogle(mActivity, "Facebook");
                        CommonFunctions.sendLoginEventToCleverTap(data, "Facebook");
                        CommonFunctions.sendScreenViewToCleverTap("Login");
                    }
                }
            } else {
                // Any status other than 1 shows the server message, while the email login alerts
                // only on status 0.
                Constant.showDefaultAlert(this, message, false);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to callbackManager, so the Facebook callback
        // receives nothing for other result codes.
        if (resultCode == RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
