/*
 * Screen where a user enters the one-time code tied to the email passed in the launching Intent,
 * with a button to have the code sent again. onCreate binds the views and reads the email;
 * onResume reads the "from" extra and attaches the click handlers. Each request goes through the
 * shared WebserviceExecutor with a request code, and onSuccess uses that code to pick the response
 * handler. A verification status of 1 stores the returned profile and flags through AppData, then
 * a dialog leads to HomeActivity. A separate dialog asks for an 8-character phone number as
 * another way to request a resend.
 */
package sg.raldavan.users.rakutan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RajahtannOTPActivity extends BaseActivity implements
        WebserviceInterface {


    /**
     * Passed as the first argument of every executor request.
     */
    String TAG = "RajahtannOTPActivity";
    Context mContext;

    TextView txt_submit, txt_resend, txt_change_mobile, txt_submit_mobile;
    TextInputLayout otp_layout, mobile_layout;
    EditText ed_otp, ed_mobile,input;

    Activity mActivity;
    /**
     * Defaults to "signup" and is overwritten in onResume from the Intent extra. It is sent with
     * each verification request.
     */
    String from = "signup";
    String userInputEmail = "";
    /**
     * Tracks which group showHideOTPLayout last made visible. It starts true, so the first toggle
     * switches to the mobile-number layout.
     */
    boolean isOTPVisible = true;
    WebserviceExecutor webserviceExecutor;
    /**
     * Set only by checkMobileResponse, from the server status.
     */
    boolean isMobileNumberNew = false;
    FrameLayout mobie_layout, frame_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        mContext = this;
        mActivity = this;
        // This activity is passed in all three argument positions the executor takes. Replies are
        // handled in onSuccess below.
        webserviceExecutor = new WebserviceExecutor(this, this, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android OTP Screen");

        ed_otp = (EditText) findViewById(R.id.ed_otp);
        ed_mobile = (EditText) findViewById(R.id.ed_mobile);

        txt_submit = (TextView) findViewById(R.id.txt_submit);
        txt_submit_mobile = (TextView) findViewById(R.id.txt_submit_mobile);

        otp_layout = (TextInputLayout) findViewById(R.id.otp_layout);
        mobile_layout = (TextInputLayout) findViewById(R.id.mobile_layout);

        txt_resend = (TextView) findViewById(R.id.txt_resend);
        txt_change_mobile = (TextView) findViewById(R.id.txt_change_mobile);
        mobie_layout = (FrameLayout) findViewById(R.id.mobie_layout);
        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        // The email from the launching Intent labels the change-mobile text, decides the starting
        // layout and is the value sent on resend.
        userInputEmail=getIntent().getStringExtra("email");

        txt_change_mobile.setText(Constant.fromHtml(getString(R.string.resend_otp_on_rajathann, userInputEmail)));

        // With an empty email, the toggle hides the OTP frame and the resend and change-mobile
        // texts and shows the mobile layout. Otherwise the OTP entry stays as laid out.
        if (userInputEmail.equalsIgnoreCase(""))
            showHideOTPLayout();
        else
            txt_change_mobile.setText(Constant.fromHtml(getString(R.string.resend_otp_on_rajathann, userInputEmail)));

    }

    /**
     * Flips isOTPVisible and swaps the visible group: mobie_layout on one side, frame_layout plus
     * the resend and change-mobile texts on the other. Calling it twice restores the first state.
     */
    private void showHideOTPLayout() {

        if (isOTPVisible) {
            isOTPVisible = false;

            mobie_layout.setVisibility(View.VISIBLE);
            frame_layout.setVisibility(View.GONE);
            txt_resend.setVisibility(View.GONE);
            txt_change_mobile.setVisibility(View.GONE);
        } else {
            isOTPVisible = true;

            mobie_layout.setVisibility(View.GONE);
            frame_layout.setVisibility(View.VISIBLE);
            txt_resend.setVisibility(View.VISIBLE);
            txt_change_mobile.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read here rather than in onCreate, so each resume takes the current Intent's "from"
        // value, falling back to "signup".
        from = getIntent().getExtras().getString("from", "signup");

        // Listeners are reattached on every resume. Each set call replaces the previous listener,
        // so a click fires one handler.
        txt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String otp = ed_otp.getText().toString().trim();

                // Clears any earlier error before validating, so a corrected entry no longer shows
                // the old message.
                otp_layout.setError(null);

                // The trimmed input must be exactly 6 characters. "12345" or "1234567" gets
                // invalid_otp, while "123456" goes to sendOTP.
                if (otp.isEmpty()) {
                    otp_layout.setError(getString(R.string.empty_field));
                } else if (otp.length() != 6) {
                    otp_layout.setError(getString(R.string.invalid_otp));
                } else
                    sendOTP(otp);
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The value passed is the email captured in onCreate, even though resendOtp names
                // its parameter mobileNumber.
                resendOtp(userInputEmail);
            }
        });

    }

    /**
     * Builds the verification payload from the code, the from value and the email, with fixed "0"
     * and "" as the remaining arguments, and posts it under request code 109.
     */
    private void sendOTP(String otp) {
        CmdFactory factory = new CmdFactory(mContext);
        RequestParams params = new RequestParams(factory.createOTPCmd(otp, from, "0", userInputEmail, ""));
        sendDataOnServer(
                params,
                MyApplication.SIGNUP_OTP_URL,
                WhyQWebService.POST,
                109,
                true
        );
    }

    /**
     * Posts the given value to the resend URL under request code 110. manageResendOtpResponse
     * shows the reply.
     */
    public void resendOtp(String mobileNumber) {
        CmdFactory factory = new CmdFactory(mContext);
        RequestParams params = new RequestParams(factory.createResendOTPCmd(mobileNumber));
        sendDataOnServer(
                params,
                MyApplication.RESEND_OTP_URL,
                WhyQWebService.POST,
                110,
                true
        );
    }

    /**
     * Thin wrapper that adds TAG in front. i is the request code that onSuccess switches on, and b
     * is passed through unchanged.
     */
    private void sendDataOnServer(RequestParams params, String url, int method, int i, boolean b) {
        webserviceExecutor.sendDataOnServer(
                TAG,
                params,
                url,
                method,
                i,
                b
        );
    }

    @Override
    public void onSuccess(int requstCode, String response) {

        // Routes by the request code given when sending: 109 for verification, 110 for resend, 111
        // for the mobile check. Other codes are ignored.
        switch (requstCode) {
            case 109:
                manageOtpResponse(response);
                break;
            case 110:
                manageResendOtpResponse(response);
                break;
            case 111:
                checkMobileResponse(response);
                break;

            default:
                break;
        }

    }

    /**
     * Status 1 marks the number as new. Any other status clears the flag and shows the server
     * message. A malformed body or a missing key only prints the stack trace and leaves
     * isMobileNumberNew as it was.
     */
    private void checkMobileResponse(String response) {
        try {

            JSONObject jobj = new JSONObject(response);
            // getInt accepts either a JSON number or a numeric string for status.
            int status = jobj.getInt("status");
            String message = jobj.getString("message");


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

    private void manageResendOtpResponse(String response) {

        try {

            JSONObject jobj = new JSONObject(response);
            // Status must be numeric; its value is not used
            Integer.parseInt(jobj.getString("status"));
            String message = jobj.getString("message");

            // The message is shown for any numeric status, whether it signals success or failure.
            Constant.showDefaultAlert(this, message, false);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void manageOtpResponse(String response) {
        try {

            JSONObject jobj = new JSONObject(response);

            // Status arrives as a string and is parsed. A non-numeric value throws into the catch,
            // so nothing is saved and no message appears.
            int status = Integer.parseInt(jobj.getString("status"));
            String message = jobj.getString("message");

            if (status == 1) {
                // On success the phone number, email and building id and label come from the
                // nested data object. A missing key throws partway through, so keys saved before
                // it stay stored and no dialog appears.
                JSONObject jobj_login = jobj.getJSONObject("data");
                AppData.save(this, "phone_number",
                        jobj_login.getString("phone_number"));
                AppData.save(this, "user_email",
                        jobj_login.getString("email"));

                String buildingId = jobj_login.getString("building_id");
                String buildingLabel = jobj_login.getString("building_label");

                // These flags come from the top-level object through optInt and optString. An
                // absent key stores 0 or an empty string instead of failing.
                int special_user = jobj.optInt("special_user");
                String special_user_type = jobj.optString("special_user_type");
                int show_price = jobj.optInt("show_price");
                int payment = jobj.optInt("payment");
                int multiple_quantities = jobj.optInt("multiple_quantities");

                AppData.save(this, "SPECIAL_USER", special_user);
                AppData.save(this, "SPECIAL_USER_TYPE", special_user_type);
                AppData.save(this, "SHOW_PRICE", show_price);
                AppData.save(this, "PAYMENT", payment);
                AppData.save(this, "MULTIPLE_QUANTITIES", multiple_quantities);

                AppData.save(this, "USER_BUILDING_ID", buildingId);
                AppData.save(this, "USER_BUILDING_LABEL", buildingLabel);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                // The dialog is not cancelable, so the only way out is OK. That handler sets the
                // login flag and opens HomeActivity.
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(message);
                alertDialog.setNeutralButton(R.string.txt_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppData.save(mContext, Constant.isLogin, true);
                                Intent intent = new Intent(mContext, HomeActivity.class);
                                // With CLEAR_TOP, if HomeActivity already runs in the task, the
                                // activities above it, this screen included, are removed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);


                            }
                        });
                alertDialog.show();
            } else {
                // A status other than 1 shows the server message and keeps the user here to try
                // again.
                Constant.showSnackBar(this, message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Prompts for a phone number with a phone keypad. OK validates the entry through
     * CustomListener before resending.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);

        builder.setMessage(R.string.txt_resend_otp_alert);
        builder.setTitle(R.string.app_name);
        final String Docfield = getString(R.string.txt_ok);

        // Set up the input
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(Docfield, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(getString(R.string.txt_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The button exists only after show(). Setting its View listener replaces the builder's
        // automatic dismiss, so the dialog stays open when the number is rejected.
        Button yesBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yesBtn.setOnClickListener(new CustomListener(alertDialog));
    }

    /**
     * Validates the typed number and dismisses the dialog itself only when the number is accepted.
     */
    class CustomListener implements View.OnClickListener {
        private final Dialog dialog;

        CustomListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            String mobileNumber = "";
            mobileNumber = input.getText().toString().trim();

            // The trimmed text must be exactly 8 characters. "9123 4567" trims to 9 characters and
            // is rejected, while "91234567" passes.
            if (input.getText().toString().trim().length() != 8) {
                Constant.showSnackBar(mActivity, getString(R.string.txt_error_mobile_number));
            } else {
                dialog.dismiss();
                CmdFactory factory = new CmdFactory(mContext);
                // Sends the same request as resendOtp, with code 110, so manageResendOtpResponse
                // shows the reply.
                RequestParams params = new RequestParams(factory.createResendOTPCmd(mobileNumber));
                sendDataOnServer(
                        params,
                        MyApplication.RESEND_OTP_URL,
                        WhyQWebService.POST,
                        110,
                        true
                );
            }
        }
    }
}
