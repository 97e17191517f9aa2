/*
 * Parses the JSON returned by a login call, stores session and profile values through AppData,
 * sends signup or login analytics events, and sends the user to the matching next screen. When a
 * ResponseHandlerInterface was supplied, most routes are handed to it. Without one, the code
 * starts an Activity itself and then finishes the current one. Status 1 takes the success path,
 * status 0 shows the server message in a dialog, and any other status does nothing. Parsing errors
 * are caught and printed, so values already saved before the failure stay saved.
 */
package sg.raldavan.users.response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.OTPActivity;
import sg.raldavan.users.activity.SignupActivityNewDesign;
import sg.raldavan.users.activity.SocialSignupStepTwoActivity;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.ResponseHandlerInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class ResponseHandler {

    ResponseHandlerInterface responseHandlerInterface;
    Context mContext;
    Activity mActivity;

    /**
     * handlerInterface may be null; in that case navigation is done here with explicit intents,
     * and the calling activity is finished afterwards.
     */
    public ResponseHandler(Activity activity, Context mContext, ResponseHandlerInterface handlerInterface){
        this.mActivity = activity;
        this.mContext = mContext;
        this.responseHandlerInterface = handlerInterface;
    }

    public void manageSimpleLoginResponse(String response) {

        try {
            int status;
            String message = "";

            JSONObject jsonResponseObject = new JSONObject(response);
            // Status is read as a string and then parsed, so both "1" and the number 1 are
            // accepted; a non-numeric value throws and lands in the catch below.
            status = Integer.parseInt(jsonResponseObject.getString("status"));

            if (jsonResponseObject.has("message")) {
                message = jsonResponseObject.getString("message");
            }

            if (status == 1) {

                int isPhoneNumberVerified;

                // optInt returns 0 when isNew is absent, so a missing key is handled as a
                // returning user.
                int isNewUser = jsonResponseObject.optInt("isNew");
                // data, user_id and accessToken are required and throw when missing, before
                // anything is saved; email is optional and defaults to an empty string.
                JSONObject resultObject = jsonResponseObject.getJSONObject("data");

                final String userId = resultObject.getString("user_id");
                String userEmail = "";
                if (resultObject.has("email"))
                    userEmail = resultObject.getString("email");
                String accessToken = resultObject.getString("accessToken");

                // Two key names are accepted for the verification flag. When neither is present
                // the value is -1, which matches neither 0 nor 1 and so later leads to the OTP
                // screen.
                if (resultObject.has("is_phone_number_verified")) {
                    isPhoneNumberVerified = Integer.parseInt(resultObject.getString("is_phone_number_verified"));
                } else if (resultObject.has("phoneNoVerified")) {
                    isPhoneNumberVerified = Integer.parseInt(resultObject.getString("phoneNoVerified"));
                } else {
                    isPhoneNumberVerified = -1;
                }

                /*Save session data*/
                AppData.save(mContext, "user_id", userId);
                AppData.save(mContext, "user_email", userEmail);
                AppData.save(mContext, "access_token", accessToken);

                // optString yields an empty string for missing keys, so absent profile fields are
                // saved as "" rather than failing.
                String building_id = resultObject.optString("building_id");
                String building_label = resultObject.optString("building_label");
                String referral_code = resultObject.optString("referral_code");
                String phoneNumber = resultObject.optString("phone_number");
                String firstName = resultObject.optString("first_name");
                String special_tag = resultObject.optString("special_tag");
                String is_whitelisted = resultObject.optString("is_whitelisted");
                String fb_id = resultObject.optString("fb_id");
                // These flags are read from the top-level object, not from data, and they default
                // to 0 or "" when missing.
                int special_user = jsonResponseObject.optInt("special_user");
                int is_booking_user = jsonResponseObject.optInt("is_booking_user");
                String special_user_type = jsonResponseObject.optString("special_user_type");
                int showPrice = jsonResponseObject.optInt("show_price");
                int payMent = jsonResponseObject.optInt("payment");
                int multipleQuantities = jsonResponseObject.optInt("multiple_quantities");

                AppData.save(mContext, "SPECIAL_USER", special_user);
                AppData.save(mContext, "IS_BOOKING_USER", is_booking_user);
                AppData.save(mContext, "SPECIAL_USER_TYPE", special_user_type);
                // Read later by RakutenAdapter to decide whether menu prices are visible.
                AppData.save(mContext, "SHOW_PRICE", showPrice);
                AppData.save(mContext, "PAYMENT", payMent);
                AppData.save(mContext, "MULTIPLE_QUANTITIES", multipleQuantities);
                AppData.save(mContext, "SPECIAL_TAG", special_tag);
                AppData.save(mContext, "IS_WHITELISTED", is_whitelisted);
                AppData.save(mContext, "referral_code", referral_code);
                AppData.save(mContext, "phone_number", phoneNumber);
                AppData.save(mContext, "first_name", firstName);
                // Reward points are reset to 0 on every successful login.
                AppData.save(mContext, "MY_REWARD_POINTS", 0);

                // New users go to signup whatever their phone verification state is.
                if (isNewUser == 1) {

                    // Send event of Signup Completion to Google and Clevertap (For Email-SignUp)
                    CommonFunctions.sendSignupEventToGoogle(mActivity, "New Signup");
                    CommonFunctions.sendLoginEventToCleverTap(resultObject, "New Signup");
                    CommonFunctions.sendScreenViewToCleverTap("SignUp");

                    if (responseHandlerInterface != null) {
                        responseHandlerInterface.redirectToSignUp();
                    } else {
                        CommonFunctions.sendIntent(mContext, SignupActivityNewDesign.class);
                    }
                } else {
                    if (isPhoneNumberVerified == 1) {

                        //Send event of Login Completion to Google and Clevertap (For Email-Login)
                        CommonFunctions.sendLoginEventToGoogle(mActivity, "Email");
                        CommonFunctions.sendLoginEventToCleverTap(resultObject, "Email");
                        CommonFunctions.sendScreenViewToCleverTap("Login");

                        AppData.save(mContext, Constant.isLogin, true);
                        // Special users always restart the task at HomeActivity directly, even
                        // when an interface was supplied, after the stored cart is cleared.
                        // makeRestartActivityTask makes HomeActivity the root of a fresh task.
                        if (Constant.checkIsSpecialUser(mContext)) {
                            AppData.save(mContext, "CART_ID", "");
                            AppData.save(mContext, "CART_COUNT", 0);
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
                            mActivity.startActivity(mainIntent);
                        } else {
                            // When an interface is present, this path leaves the cart values
                            // untouched and lets the interface do the navigation.
                            if (responseHandlerInterface != null) {
                                responseHandlerInterface.redirectToHome();
                            } else {
                                AppData.save(mContext, "CART_ID", "");
                                AppData.save(mContext, "CART_COUNT", 0);
                                Intent intent = new Intent(mContext, HomeActivity.class);
                                Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
                                mActivity.startActivity(mainIntent);
                            }
                        }
                    } else {
                        // Example: with a verification flag of 0, fb_id "123" and an empty
                        // phone_number (or "0"), the user goes to step two of social signup; the
                        // same case with phone number "98765432" falls through to OTP.
                        if (isPhoneNumberVerified == 0 && !fb_id.isEmpty() && (phoneNumber.isEmpty() || phoneNumber.equals("0"))) {
                            if (responseHandlerInterface != null) {
                                responseHandlerInterface.redirectToSignUpStepTwo();
                            } else {
                                Intent intent = new Intent(mContext, SocialSignupStepTwoActivity.class);
                                mActivity.startActivity(intent);
                            }
                        } else {
                            // lastIndexOf returns -1 when there is no '@', so substring(0)
                            // compares the whole email; an empty email compares "".
                            int atIndex = userEmail.lastIndexOf("@");
                            String emailDomain = userEmail.substring(atIndex + 1);
                            // The domain match ignores case. A match sends the user to OTP flagged
                            // as a special user (1) and carries the email; any other domain
                            // carries the phone number instead.
                            if (emailDomain.equalsIgnoreCase("partnerfirm.example")) {
                                CommonFunctions.sendLoginEventToGoogle(mActivity, "PartnerFirm");
                                if (responseHandlerInterface != null) {
                                    responseHandlerInterface.redirectToOTP("signup", 1);
                                } else {
                                    Intent intent = new Intent(mContext, OTPActivity.class);
                                    intent.putExtra("email", userEmail);
                                    intent.putExtra("setFlag", false);
                                    intent.putExtra("from", "signup");
                                    intent.putExtra("isSpecialUser", 1);
                                    mActivity.startActivity(intent);
                                }
                            } else {
                                if (responseHandlerInterface != null) {
                                    responseHandlerInterface.redirectToOTP("signup", 0);
                                } else {
                                    Intent intent = new Intent(mContext, OTPActivity.class);
                                    // phoneNumber comes from the optString above, so a missing
                                    // "phone_number" passes "".
                                    intent.putExtra("MOBILE", phoneNumber);//pass current phone number to OTPActivity
                                    intent.putExtra("setFlag", false);
                                    intent.putExtra("from", "signup");
                                    mActivity.startActivity(intent);
                                }
                            }
                        }

                    }
                }

                // The current screen is finished only on the direct-intent paths; when an
                // interface is present, the caller controls its own lifecycle.
                if (responseHandlerInterface == null ) {
                    mActivity.finish();
                }

            } else if (status == 0) {
                // If the response had no message, the dialog is shown with an empty string. Both
                // callbacks are empty, so either button only closes the dialog.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are swallowed after printing, so the user sees no error and no navigation
            // happens.
            e.printStackTrace();
        }
    }
}
