/*
 * Runs sign-in and sign-up inside an expanded bottom sheet that has three panels: a welcome panel
 * for mobile OTP, email and password, or Facebook login; an OTP entry panel; and a sign-up form.
 * The show*Parent methods keep exactly one panel visible. Each user action builds a parameter map
 * through CmdFactory and posts it via WebserviceExecutor with an integer request code. onSuccess
 * routes each reply by that code to a handler, which updates shared fields such as from,
 * userInputMobileNo, is_from_fb and is_special_case and then switches panels. Login and OTP
 * replies go to ResponseHandler, which calls back through the redirect methods at the end. A
 * finished login notifies the optional listener, stops the resend countdown and dismisses the
 * sheet.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.ForgotPasswordNew;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.ResponseHandlerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.controller.WelcomeScreenBottomSheetInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.response.ResponseHandler;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.OtpEditText;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Acts as the WebserviceInterface that receives server replies through onSuccess, and as the
 * ResponseHandlerInterface whose redirect methods ResponseHandler uses to move between panels.
 */
public class WelcomeScreenBottomSheet extends BottomSheetDialogFragment implements WebserviceInterface, ResponseHandlerInterface {
    final String TAG = getClass().getName();
    /**
     * These three flags mirror which panel is showing; only the three show*Parent methods write
     * them, and they set one to true and the other two to false.
     */
    boolean isWelcomeLayoutVisibleParent = true;
    boolean isOTPLayoutVisibleParent = false;
    boolean isSignUpLayoutVisibleParent = false;
    /**
     * Set by the Facebook step-one handler; setUpSignUpView reads it to show the mobile field and
     * hide the name field.
     */
    boolean is_from_fb;
    /**
     * True when the Facebook profile gave no email; the sign-up views use it to show the email
     * field.
     */
    boolean is_special_case;
    /**
     * Chooses which validation the register button runs: setUpSignUpView clears it and
     * setUpSignUpStepTwoView sets it.
     */
    boolean isSignUpStepTwo;
    boolean isMobileNumberNew;
    String socialEmail = "";
    /**
     * Sent with OTP verification to tell the server which flow produced the code; handlers set
     * "signup" or "social", and redirectToOTP can set any value.
     */
    String from = "signup";
    /**
     * Captured when the OTP panel is set up, then reused by verifyOTP, by resend, and by
     * setUpOTPView for the masked number.
     */
    String userInputMobileNo = "";
    String userInputEmail = "";
    String userInputName = "";
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    CallbackManager callbackManager;
    JSONObject fbObject;
    WelcomeScreenBottomSheetInterface welcomeScreenBottomSheetInterface;
    NestedScrollView nestedScrollViewWelcomeScreen;
    NestedScrollView nestedScrollViewOTPView;
    NestedScrollView nestedScrollViewSignUpView;
    EditText ed_mobile_no;
    EditText ed_email_address;
    EditText ed_password;
    LinearLayout ll_mobile_layout;
    LinearLayout ll_email_layout;
    LinearLayout ll_fb_layout;
    TextView txt_title;
    TextView txt_title_text;
    TextView txt_login;
    TextView txt_tc_privacy_policy;
    TextView txt_we_use_data;
    TextView txt_forgot_pwd;
    Button btn_continue;
    Button btn_facebook;
    OtpEditText et_otp;
    Button btn_submit_otp;
    TextView txt_resend;
    TextView txt_timer;
    TextView txt_change_mobile;
    EditText ed_name;
    EditText ed_mobile;
    EditText ed_email;
    EditText ed_referral;
    Button btn_register;
    TextInputLayout name_layout;
    TextInputLayout mobile_layout;
    TextInputLayout email_layout;
    TextInputLayout referral_layout;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    CountDownTimer cTimer = null;
    /**
     * Holds milliseconds, 60 * 1000 = 60000, because CountDownTimer takes its duration in
     * milliseconds.
     */
    long ONE_MINUTES_IN_SECONDS = 60 * 1000;
    /**
     * Written only by redirectToOTP; when it is 1, the OTP prompt shows the email instead of a
     * masked phone number.
     */
    int isSpecialUser = 0;
    /**
     * Starts false, so the welcome panel first shows mobile entry; each tap on txt_login flips it.
     */
    boolean isEmailLayoutVisibleChild = false;
    /**
     * Starts true; showHideOTPLayoutChild flips it, so the first call hides the resend and
     * change-mobile texts.
     */
    boolean isOTPVisibleChild = true;
    JSONArray array;

    public static WelcomeScreenBottomSheet newInstance() {
        return new WelcomeScreenBottomSheet();
    }

    /**
     * Optional, because every use of the listener is null-checked; without it the sheet still
     * works but no one hears about login or cancel.
     */
    public void setWelcomeScreenBottomSheetInterface(WelcomeScreenBottomSheetInterface welcomeScreenBottomSheetInterface) {
        this.welcomeScreenBottomSheetInterface = welcomeScreenBottomSheetInterface;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the host Activity as both context and activity. Nothing here checks whether
        // getActivity() is null, so the fragment must be attached when its view is created.
        View view = inflater.inflate(R.layout.bottom_sheet_welcome_screen, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        // The Facebook SDK and the CallbackManager are set up here so that imvFacebook and
        // onActivityResult have a manager to use later.
        FacebookSdk.sdkInitialize(mContext);
        callbackManager = CallbackManager.Factory.create();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nestedScrollViewWelcomeScreen = (NestedScrollView) view.findViewById(R.id.nestedScrollViewWelcomeScreen);
        nestedScrollViewOTPView = (NestedScrollView) view.findViewById(R.id.nestedScrollViewOTPView);
        nestedScrollViewSignUpView = (NestedScrollView) view.findViewById(R.id.nestedScrollViewSignUpView);
        ed_mobile_no = (EditText) view.findViewById(R.id.ed_mobile_no);
        ed_email_address = (EditText) view.findViewById(R.id.ed_email_address);
        ed_password = (EditText) view.findViewById(R.id.ed_password);
        ll_mobile_layout = (LinearLayout) view.findViewById(R.id.ll_mobile_layout);
        ll_email_layout = (LinearLayout) view.findViewById(R.id.ll_email_layout);
        ll_fb_layout = (LinearLayout) view.findViewById(R.id.ll_fb_layout);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title_text = (TextView) view.findViewById(R.id.txt_title_text);
        txt_login = (TextView) view.findViewById(R.id.txt_login);
        txt_tc_privacy_policy = (TextView) view.findViewById(R.id.txt_tc_privacy_policy);
        txt_we_use_data = (TextView) view.findViewById(R.id.txt_we_use_data);
        txt_forgot_pwd = (TextView) view.findViewById(R.id.txt_forgot_pwd);
        btn_continue = (Button) view.findViewById(R.id.btn_continue);
        btn_facebook = (Button) view.findViewById(R.id.btn_facebook);
        et_otp = (OtpEditText) view.findViewById(R.id.et_otp);
        btn_submit_otp = (Button) view.findViewById(R.id.btn_submit_otp);
        txt_resend = (TextView) view.findViewById(R.id.txt_resend);
        txt_timer = (TextView) view.findViewById(R.id.txt_timer);
        txt_change_mobile = (TextView) view.findViewById(R.id.txt_change_mobile);
        ed_name = (EditText) view.findViewById(R.id.ed_name);
        ed_mobile = (EditText) view.findViewById(R.id.ed_mobile);
        ed_email = (EditText) view.findViewById(R.id.ed_email);
        ed_referral = (EditText) view.findViewById(R.id.ed_referral);
        btn_register = (Button) view.findViewById(R.id.btn_register);

        name_layout = (TextInputLayout) view.findViewById(R.id.name_layout);
        mobile_layout = (TextInputLayout) view.findViewById(R.id.mobile_layout);
        email_layout = (TextInputLayout) view.findViewById(R.id.email_layout);
        referral_layout = (TextInputLayout) view.findViewById(R.id.referral_layout);

        showWelcomeLayoutParent();
        initViewListeners();
        CommonFunctions.sendScreenViewToCleverTap("Login SignUp View");
    }

    private void showWelcomeLayoutParent() {
        isWelcomeLayoutVisibleParent = true;
        isOTPLayoutVisibleParent = false;
        isSignUpLayoutVisibleParent = false;
        nestedScrollViewWelcomeScreen.setVisibility(View.VISIBLE);
        nestedScrollViewOTPView.setVisibility(View.GONE);
        nestedScrollViewSignUpView.setVisibility(View.GONE);
    }

    private void showOTPLayoutParent() {
        isWelcomeLayoutVisibleParent = false;
        isOTPLayoutVisibleParent = true;
        isSignUpLayoutVisibleParent = false;
        nestedScrollViewWelcomeScreen.setVisibility(View.GONE);
        nestedScrollViewOTPView.setVisibility(View.VISIBLE);
        nestedScrollViewSignUpView.setVisibility(View.GONE);
    }

    private void showSignUpLayoutParent() {
        isWelcomeLayoutVisibleParent = false;
        isOTPLayoutVisibleParent = false;
        isSignUpLayoutVisibleParent = true;
        nestedScrollViewWelcomeScreen.setVisibility(View.GONE);
        nestedScrollViewOTPView.setVisibility(View.GONE);
        nestedScrollViewSignUpView.setVisibility(View.VISIBLE);
    }

    private void initViewListeners() {
        txt_login.setText(Constant.fromHtml(mContext.getString(R.string.login_with_password)));
        txt_tc_privacy_policy.setText(Constant.fromHtml(mContext.getString(R.string.by_continuing_you)));

        // A stored flag value of exactly 1 hides the Facebook row; any other value, including an
        // unset one, shows it.
        if (AppData.getInt("whyq_user_global_pref", mContext, "is_fb_disable") == 1) {
            ll_fb_layout.setVisibility(View.GONE);
        } else {
            ll_fb_layout.setVisibility(View.VISIBLE);
        }

        btn_continue.setOnClickListener(view -> {
            hideKeyboard(view);
            checkValidationWelcome();
        });
        txt_login.setOnClickListener(view -> {
            hideKeyboard(view);
            showHideEmailMobileLayoutChild();
        });

        // Each pair joins a label with a listener that opens the terms or privacy URL through
        // ACTION_VIEW; makeLinks applies them to the consent text set just above.
        List<Pair<String, View.OnClickListener>> clickListeners = new ArrayList<>();
        clickListeners.add(new Pair<>("T&Cs", view -> {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(MyApplication.APP_TERMS)));
        }));
        clickListeners.add(new Pair<>("Privacy Policy", view -> {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(MyApplication.APP_PRIVACY)));
        }));
        CommonFunctions.makeLinks(txt_tc_privacy_policy, clickListeners);

        btn_facebook.setOnClickListener(view -> {
            hideKeyboard(view);
            Toast.makeText(mContext, "Hang on, it may take few seconds", Toast.LENGTH_SHORT).show();
            imvFacebook();
        });
        txt_forgot_pwd.setOnClickListener(view -> {
            hideKeyboard(view);
            Intent it = new Intent(mContext, ForgotPasswordNew.class);
            activityResultLauncher.launch(it);
        });
        // Registered during onViewCreated, before the fragment starts, as the Activity Result API
        // requires. The forgot-password click above uses it only on a later tap, and the result
        // code it gets back is not acted on.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> result.getResultCode());
        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto-submits once the trimmed code reaches exactly six characters. Clearing the
                // field after a failed check leaves zero characters, so it does not fire again.
                if (s.toString().trim().length() == 6) {
                    hideKeyboard(et_otp);
                    verifyOTP(s.toString().trim());
                }
            }
        });
        btn_submit_otp.setOnClickListener(view -> {
            hideKeyboard(view);
            String otp = et_otp.getText().toString().trim();
            // Manual submit enforces the same six-character rule as the watcher; any other length
            // only shows a toast.
            if (otp.length() != 6)
                Toast.makeText(mContext, getString(R.string.invalid_otp), Toast.LENGTH_LONG).show();
            else
                verifyOTP(otp);
        });
        // Restarts the 60-second countdown before sending, which disables resend until the
        // countdown finishes. cancelTimer first stops any timer still running so two timers don't
        // both update the label.
        txt_resend.setOnClickListener(view -> {
            hideKeyboard(view);
            cancelTimer();
            startTimer(ONE_MINUTES_IN_SECONDS);
            resendOtp(userInputMobileNo, userInputEmail);
        });

        btn_register.setOnClickListener(view -> {
            hideKeyboard(view);
            if (isSignUpStepTwo)
                checkValidationSignUpStepTwo();
            else
                checkValidationSignUp();
        });
        // Each edit that leaves exactly eight trimmed characters asks the server whether the
        // number is free (code 111). Typing a ninth digit does not trigger it, but deleting back
        // to eight triggers it again.
        ed_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = s.toString().trim();
                if (mobile.length() == 8) {
                    hideKeyboard(ed_mobile);
                    ed_mobile.setError(null);
                    checkMobileNumber(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Flips between mobile entry and email-and-password entry, swapping the title, the link text
     * and the forgot-password visibility. The flag then records which mode the continue button
     * validates.
     */
    private void showHideEmailMobileLayoutChild() {
        if (isEmailLayoutVisibleChild) {
            txt_forgot_pwd.setVisibility(View.GONE);
            ll_email_layout.setVisibility(View.GONE);
            ll_mobile_layout.setVisibility(View.VISIBLE);
            txt_login.setText(R.string.login_with_email);
            txt_title.setText(R.string.whats_your_mobile);
            txt_title_text.setVisibility(View.VISIBLE);
            isEmailLayoutVisibleChild = false;
        } else {
            txt_forgot_pwd.setVisibility(View.VISIBLE);
            ll_email_layout.setVisibility(View.VISIBLE);
            ll_mobile_layout.setVisibility(View.GONE);
            txt_login.setText(R.string.login_with_mobile);
            txt_title.setText(R.string.login_with_password);
            txt_title_text.setVisibility(View.GONE);
            isEmailLayoutVisibleChild = true;
        }
    }

    /**
     * In email mode the email is trimmed but the password is not; both must be non-empty. In
     * mobile mode the text must have at least eight characters and parse to a positive number. For
     * example, "91234567" sends an OTP, "1234567" is too short, and "abcdefgh" fails to parse,
     * leaves mobile at 0.0 and is rejected.
     */
    private void checkValidationWelcome() {
        if (isEmailLayoutVisibleChild) {
            String email_id = ed_email_address.getText().toString().trim();
            String password = ed_password.getText().toString();
            ed_password.setError(null);
            ed_email_address.setError(null);
            if (email_id.isEmpty()) {
                ed_email_address.setError(getString(R.string.empty_field));
            } else if (password.isEmpty()) {
                ed_password.setError(getString(R.string.empty_field));
            } else {
                login(email_id, password);
            }
        } else {
            String mobile_no = ed_mobile_no.getText().toString().trim();
            // Starts at 0.0 so that a parse failure falls into the invalid-mobile branch instead
            // of passing.
            double mobile = 0.0d;
            if (!mobile_no.isEmpty()) {
                try {
                    mobile = Double.parseDouble(mobile_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mobile_no.isEmpty()) {
                ed_mobile_no.setError(mContext.getString(R.string.empty_field));
            } else if (mobile_no.length() < 8 || mobile <= 0.0d) {
                ed_mobile_no.setError(mContext.getString(R.string.invalid_mobile));
            } else {
                sendOtp(mobile_no);
            }
        }
    }

    /**
     * Request code 107; the reply goes to manageSimpleLoginResponse, which hands it to
     * ResponseHandler.
     */
    private void login(String email_id, String paassowrd) {
        HashMap<String, String> map = new CmdFactory(mContext).createLoginCmd(email_id, paassowrd);
        sendDataOnServer(map, MyApplication.LOGIN_URL, 1, 107, true);
    }

    /**
     * Passes "login" as the OTP purpose and uses code 250. The reply handler reads the mobile
     * field again rather than this argument.
     */
    public void sendOtp(String phone_number) {
        HashMap<String, String> map = new CmdFactory(mContext).createSendOtpCmd(phone_number, "login");
        sendDataOnServer(map, MyApplication.FORGOT_PASSWORD_SEND_OTP, 1, 250, true);
    }

    public void resendOtp(String mobile, String email) {
        HashMap<String, String> map = new CmdFactory(mContext).createResendOTPCmd(mobile, email);
        sendDataOnServer(map, MyApplication.RESEND_OTP_URL, 1, 110, true);
    }

    /**
     * Sends the code with from, userInputMobileNo, userInputEmail and userInputName as they stood
     * at the last OTP setup; code 109.
     */
    private void verifyOTP(String digits) {
        String name = userInputName;
        String email = userInputEmail;
        HashMap<String, String> map = new CmdFactory(mContext).createOTPCmd(digits, from, userInputMobileNo, email, name);
        sendDataOnServer(map, MyApplication.SIGNUP_OTP_URL, 1, 109, true);
    }

    private void checkMobileNumber(String mobile_no) {
        HashMap<String, String> map = new CmdFactory(mContext).mobileExists(mobile_no);
        sendDataOnServer(map, MyApplication.CHECK_MOBILE, 1, 111, true);
    }

    /**
     * Reads all four form fields as they are, including fields hidden in the current flow; code
     * 124.
     */
    private void signup() {
        HashMap<String, String> map = new CmdFactory(mContext).createUpdateLoginProfileCmd(ed_name.getText().toString().trim(),
                ed_mobile.getText().toString().trim(),
                ed_email.getText().toString().trim(),
                ed_referral.getText().toString().trim());
        sendDataOnServer(map, MyApplication.UPDATE_LOGIN_PROFILE, 1, 124, true);
    }

    private void signupStepTwo(String mobile_number, String refral_code, String email) {
        HashMap<String, String> map = new CmdFactory(mContext).createSocailSignUpStepTwoCmd(mobile_number, refral_code, email);
        sendDataOnServer(map, MyApplication.SOCIAL_LOGIN_STEP2_URL, 1, 125, true);
    }

    /**
     * Every call in this class passes apiType 1 and shows progress; the empty first argument goes
     * unchanged to the executor.
     */
    private void sendDataOnServer(HashMap<String, String> params, String url, int apiType, int request_code, boolean isProgress) {
        webserviceExecutor.sendDataOnServer("", params, url, apiType, request_code, isProgress);
    }

    /**
     * Routes replies by the request code used when sending; a code not listed here is ignored.
     */
    @Override
    public void onSuccess(int request_code, String response) {
        switch (request_code) {
            case 108:
                manageSocialStep1Response(response);
                break;
            case 125:
                manageSocialResponse(response);
                break;
            case 250:
                manageSendOtpResponse(response);
                break;
            case 110:
                manageResendOtpResponse(response);
                break;
            case 107:
                manageSimpleLoginResponse(response);
                break;
            case 124:
                manageSimpleRegistrationResponse(response);
                break;
            case 109:
                manageOtpResponse(response);
                break;
            case 111:
                checkMobileResponse(response);
                break;
        }
    }

    /**
     * On status 1 it sets from to "signup" and takes the mobile number from the welcome field as
     * it reads when the reply arrives, then opens the OTP panel. Any other status shows the server
     * message in an alert whose buttons do nothing.
     */
    private void manageSendOtpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (Integer.parseInt(jsonObject.getString("status")) == 1) {
                from = "signup";
                userInputMobileNo = ed_mobile_no.getText().toString().trim();
                setUpOTPView();
            } else {
                String message = jsonObject.getString("message");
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

    /**
     * Shows the server message for both success and failure and does not change any state.
     */
    private void manageResendOtpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.getString("message");
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.dismiss), false, false, new DialogCallBackYesNo() {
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

    /**
     * Logging out first makes each tap start a new Facebook session. The login result comes back
     * through onActivityResult to callbackManager, and on success a Graph "me" request fetches
     * email and names asynchronously before fbLoginReq runs.
     */
    private void imvFacebook() {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Logs.e("fb_response", response.toString());
                                fbObject = object;
                                fbLoginReq(fbObject);
                                Logs.d("facebook login success", object.toString());
                            }
                        });
                Bundle parameters = new Bundle();
                // Asks only for the three fields that fbLoginReq reads, plus the id, which the
                // Graph API returns by default.
                parameters.putString("fields", "email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logs.e("dd", "facebook login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                Logs.e("dd", "facebook login failed error");
            }

        });
    }

    private void fbLoginReq(JSONObject fb_object) {
        try {
            // A missing id or name throws here; no request is sent and a toast says so.
            String facebookId = fb_object.getString("id");
            String firstName = fb_object.getString("first_name");
            String lastName = fb_object.getString("last_name");
            // optString yields an empty string when Facebook returns no email. That empty value
            // later makes is_special_case true and shows the email field in sign-up.
            socialEmail = fb_object.optString("email");
            HashMap<String, String> map = new CmdFactory(mContext)
                    .createSocailSignUpSteponeCmd(firstName, lastName, socialEmail, facebookId, "1");

            sendDataOnServer(map, MyApplication.SOCIAL_LOGIN_STEP1_URL, 1, 108, true);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.facebook_login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves user_id, access token and the Facebook email before branching. A new social account
     * goes to the sign-up form. An existing one with phoneNoVerified 0 goes to OTP if the server
     * supplied a phone number, and otherwise back to the welcome panel with the Facebook flags
     * set. phoneNoVerified 1 completes login. Other values do nothing.
     */
    private void manageSocialStep1Response(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = "";
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            if (status == 1) {
                JSONObject data_object = jsonObject.getJSONObject("data");
                String accessToken = data_object.getString("accessToken");
                String user_id = data_object.getString("user_id");
                int is_new_social_signup = 0;
                if (data_object.has("is_new_social_signup")) {
                    is_new_social_signup = Integer.parseInt(data_object.getString("is_new_social_signup"));
                }
                // Computed before the branches because two of them copy it into is_special_case.
                boolean isUserEmailEmpty = socialEmail.isEmpty();

                AppData.save(mContext, "user_id", user_id);
                AppData.save(mContext, "access_token", accessToken);
                AppData.save(mContext, "user_email", socialEmail);
                if (is_new_social_signup == 1) {
                    is_special_case = isUserEmailEmpty;
                    is_from_fb = true;
                    setUpSignUpView();
                } else {
                    int mPhoneNoVerified = Integer.parseInt(data_object.getString("phoneNoVerified"));
                    // For example, data with phoneNoVerified "0" and phone_number "91234567" sets
                    // from to "social" and opens OTP with the prompt showing "XXXXX567".
                    if ((mPhoneNoVerified == 0) && data_object.has("phone_number")) {
                        from = "social";
                        userInputMobileNo = data_object.getString("phone_number");
                        setUpOTPView();
                    } else if ((mPhoneNoVerified == 0) && !data_object.has("phone_number")) {
                        is_special_case = isUserEmailEmpty;
                        is_from_fb = true;
                        showWelcomeLayoutParent();
                    } else if (mPhoneNoVerified == 1) {
                        // These permission settings are read from the top-level reply, not from
                        // data, and optInt stores 0 or an empty string when a key is missing.
                        int is_special_user = jsonObject.optInt("special_user");
                        String special_user_type = jsonObject.optString("special_user_type");
                        int show_price = jsonObject.optInt("show_price");
                        int payment = jsonObject.optInt("payment");
                        int multiple_quantities = jsonObject.optInt("multiple_quantities");
                        AppData.save(mContext, "SPECIAL_USER", is_special_user);
                        AppData.save(mContext, "SPECIAL_USER_TYPE", special_user_type);
                        AppData.save(mContext, "SHOW_PRICE", show_price);
                        AppData.save(mContext, "PAYMENT", payment);
                        AppData.save(mContext, "MULTIPLE_QUANTITIES", multiple_quantities);
                        String building_id = data_object.getJSONObject("profile").optString("building_id");
                        String building_label = data_object.getJSONObject("profile").optString("building_label");
                        // The login flag is saved before loginSuccess dismisses the sheet, so it
                        // is already stored when the listener runs.
                        AppData.save(mContext, Constant.isLogin, true);
                        loginSuccess();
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

    /**
     * Only RESULT_OK results reach the Facebook CallbackManager here; other result codes stop at
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ResponseHandler gets this fragment as its ResponseHandlerInterface, so the redirect methods
     * at the end are how it changes panels or finishes login.
     */
    private void manageSimpleLoginResponse(String response) {
        new ResponseHandler(mActivity, mContext, this).manageSimpleLoginResponse(response);
    }

    /**
     * Runs when the user cancels with back or a tap outside, not when loginSuccess calls
     * dismiss(). The listener therefore gets onDismiss for a cancel and onLoginSuccess for a
     * login.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        cancelTimer();
        if (welcomeScreenBottomSheetInterface != null) {
            welcomeScreenBottomSheetInterface.onDismiss();
        }
    }

    /**
     * Shows the OTP panel and restarts the countdown on every call.
     */
    public void setUpOTPView() {
        showOTPLayoutParent();
        // A mobile value of "0" toggles the resend and change-mobile texts instead of writing a
        // prompt. Because it is a toggle, two "0" setups in a row would show them again.
        if (userInputMobileNo.equalsIgnoreCase("0")) {
            showHideOTPLayoutChild();
        } else {
            if (isSpecialUser == 1) {
                txt_change_mobile.setText(Constant.fromHtml(getString(R.string.verify_your_email, userInputEmail)));
            } else {
                // Needs at least three characters; for example "91234567" is shown as "XXXXX567".
                String last_three = userInputMobileNo.substring(userInputMobileNo.length() - 3);
                txt_change_mobile.setText(Constant.fromHtml(getString(R.string.verify_your_phone_number, "XXXXX" + last_three)));
            }
        }
        cancelTimer();
        startTimer(ONE_MINUTES_IN_SECONDS);
    }

    private void showHideOTPLayoutChild() {
        if (isOTPVisibleChild) {
            isOTPVisibleChild = false;
            txt_resend.setVisibility(View.GONE);
            txt_change_mobile.setVisibility(View.GONE);
        } else {
            isOTPVisibleChild = true;
            txt_resend.setVisibility(View.VISIBLE);
            txt_change_mobile.setVisibility(View.VISIBLE);
        }
    }

    private void manageOtpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.optString("message");
            if (status == 1) {
                manageSimpleLoginResponse(response);
            } else {
                et_otp.setText("");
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

    /**
     * Ticks once a second. The label is "00:" plus whole seconds left in two digits, so 45,300 ms
     * left gives 45 and shows "00:45", and 5,900 ms gives "00:05". Each tick keeps resend disabled
     * and grey.
     */
    private void startTimer(long time) {
        NumberFormat f = new DecimalFormat("00");
        cTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                String timer = "00:" + f.format(millisUntilFinished / 1000);
                txt_timer.setText(timer);
                txt_timer.setVisibility(View.VISIBLE);
                txt_resend.setEnabled(false);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color));
            }

            // When the countdown ends, the timer label hides and resend turns enabled and dark
            // blue.
            public void onFinish() {
                txt_timer.setVisibility(View.GONE);
                txt_resend.setEnabled(true);
                txt_resend.setTextColor(ContextCompat.getColor(mContext, R.color.dark_blue));
            }
        }.start();
    }

    /**
     * The null check covers the time before any OTP panel has started a timer.
     */
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    /**
     * Sets up sign-up step one. The referral field is prefilled when a shared code is stored, the
     * mobile field appears only for Facebook users, and the name field appears otherwise.
     */
    public void setUpSignUpView() {
        isSignUpStepTwo = false;
        showSignUpLayoutParent();
        name_layout.setVisibility(View.VISIBLE);

        String share_referral_code = AppData.getString(mContext, "share_referral_code");
        if (share_referral_code != null) {
            ed_referral.setText(share_referral_code);
        }
        // This choice is overwritten below by the stored-email check, so the visibility of the
        // email field finally depends on user_email.
        if (is_special_case) {
            email_layout.setVisibility(View.VISIBLE);
        } else {
            email_layout.setVisibility(View.GONE);
        }
        if (is_from_fb) {
            name_layout.setVisibility(View.GONE);
            mobile_layout.setVisibility(View.VISIBLE);
        } else {
            name_layout.setVisibility(View.VISIBLE);
            mobile_layout.setVisibility(View.GONE);
        }
        String email = AppData.getString(mContext, "user_email");
        // For example, a Facebook profile without email saves "" as user_email in step one, so the
        // email field is shown here.
        if (email.isEmpty()) {
            email_layout.setVisibility(View.VISIBLE);
        } else {
            email_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the mobile only when its field is visible, and then requires exactly eight trimmed
     * characters; otherwise it submits the form as it stands.
     */
    private void checkValidationSignUp() {
        if (mobile_layout.getVisibility() == View.VISIBLE) {
            String mobile_no = ed_mobile.getText().toString().trim();
            if (mobile_no.length() != 8) {
                mobile_layout.setError(mContext.getString(R.string.invalid_mobile));
            } else {
                signup();
            }
        } else {
            signup();
        }
    }

    /**
     * Clears old errors first so that only the current problem shows. The mobile must be exactly
     * eight characters, and the email is checked only while its field is on screen.
     */
    private void checkValidationSignUpStepTwo() {
        String mobile = ed_mobile.getText().toString().trim();
        String refraral = ed_referral.getText().toString().trim();
        String email = ed_email.getText().toString().trim();
        mobile_layout.setError(null);
        email_layout.setError(null);
        if (mobile.isEmpty() || mobile.length() != 8) {
            mobile_layout.setError(getString(R.string.invalid_mobile_number));
        } else if (email_layout.isShown() && !isValidEmail(email)) {
            email_layout.setError(getString(R.string.invalid_email));
        } else {
            signupStepTwo(mobile, refraral, email);
        }
    }

    /**
     * On status 1 with verify_otp 1 it captures mobile, email and name from the form and opens OTP
     * as "social". A missing verify_otp reads as 0 and logs the user in at once.
     */
    private void manageSimpleRegistrationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String msg = jsonObject.getString("message");
            if (status == 1) {
                int user_verify = jsonObject.optInt("verify_otp");
                if (user_verify == 1) {
                    from = "social";
                    userInputMobileNo = ed_mobile.getText().toString().trim();
                    userInputEmail = ed_email.getText().toString().trim();
                    userInputName = ed_name.getText().toString().trim();
                    setUpOTPView();
                } else {
                    AppData.save(mContext, Constant.isLogin, true);
                    loginSuccess();
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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

    private void checkMobileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            // status is read with getInt here, which also accepts a numeric string. Status 1 marks
            // the number as new; any other status shows the server message.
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

    /**
     * Leaves the mobile field's visibility as it was before.
     */
    public void setUpSignUpStepTwoView() {
        isSignUpStepTwo = true;
        showSignUpLayoutParent();

        String share_referral_code = AppData.getString(mContext, "share_referral_code");
        if (share_referral_code != null) {
            ed_referral.setText(share_referral_code);
        }
        // Here the email field depends only on is_special_case (a Facebook account without an
        // email), and the name field is always hidden.
        if (is_special_case) {
            email_layout.setVisibility(View.VISIBLE);
        } else {
            email_layout.setVisibility(View.GONE);
        }
        name_layout.setVisibility(View.GONE);
    }

    /**
     * Handles social step two (code 125). It stores the new user id and token, then opens OTP as
     * "signup" when the phone is unverified, or finishes when it is verified. A missing
     * phone_number throws, and the catch below leaves the panel unchanged.
     */
    private void manageSocialResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            String msg = jsonObject.getString("message");
            if (status == 1) {
                JSONObject data_object = jsonObject.getJSONObject("data");
                String user_id = data_object.getString("user_id");
                String accessToken = data_object.getString("accessToken");
                int mPhoneNoVerified;
                mPhoneNoVerified = Integer.parseInt(data_object.getString("phoneNoVerified"));

                AppData.save(mContext, "user_id", user_id);
                AppData.save(mContext, "access_token", accessToken);
                if (mPhoneNoVerified == 0) {
                    from = "signup";
                    userInputMobileNo = data_object.getString("phone_number");
                    setUpOTPView();
                } else if (mPhoneNoVerified == 1) {
                    loginSuccess();
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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

    /**
     * Notifies the listener before stopping the timer and dismissing.
     */
    public void loginSuccess() {
        if (welcomeScreenBottomSheetInterface != null)
            welcomeScreenBottomSheetInterface.onLoginSuccess();
        cancelTimer();
        dismiss();
    }

    /**
     * Needs a view attached to the window; its window token tells the input method which keyboard
     * to close.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Uses the platform address pattern and needs the whole string to match, so an empty string
     * fails.
     */
    public boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Called from ResponseHandler to open sign-up step one.
     */
    @Override
    public void redirectToSignUp() {
        setUpSignUpView();
    }

    /**
     * Called from ResponseHandler to open sign-up step two.
     */
    @Override
    public void redirectToSignUpStepTwo() {
        setUpSignUpStepTwoView();
    }

    /**
     * Stores from and isSpecialUser before setUpOTPView runs, because the prompt reads
     * isSpecialUser. userInputMobileNo keeps its last captured value.
     */
    @Override
    public void redirectToOTP(String from, int isSpecialUser) {
        this.from = from;
        this.isSpecialUser = isSpecialUser;
        setUpOTPView();

    }

    /**
     * Called from ResponseHandler once login is complete; it finishes the same way as the local
     * success paths.
     */
    @Override
    public void redirectToHome() {
        loginSuccess();
    }
}
