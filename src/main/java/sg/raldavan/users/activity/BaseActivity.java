/*
 * Gives every subclass activity shared helpers: event logging to both Facebook and Firebase, thin
 * wrappers over Constant for HTML text, colours and email checks, hiding the soft keyboard, and an
 * action snackbar. Its one multi-step flow is saveTimeApi. It packs the picked slot and the
 * address values from MyApplication's static fields into a SaveTimeAPIParametersModel and hands
 * that to SaveTimeAPIController. The controller's callback then shows a toast, asks Yes/No, or
 * shows the failure. A Yes sends the same captured request again with only the confirm value
 * changed.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.save_time_new.SaveTimeAPIController;
import sg.raldavan.users.save_time_new.SaveTimeAPIParametersModel;
import sg.raldavan.users.save_time_new.SaveTimeCallbackInterface;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

/**
 * Base of the app's activities: analytics, keyboard, snackbar and text helpers, and the save-time
 * request for a slot picked while an activity hosts the time-slot dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Logs tag as a Facebook event name and as ITEM_NAME of a Firebase SELECT_CONTENT event.
     */
    public void sendAnylaticToFacebook(Activity activity, String tag) {
        // A new logger is made from the given activity on every call; nothing is cached between
        // calls.
        AppEventsLogger.newLogger(activity).logEvent(tag);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, tag);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public static Spanned fromHtml(String string) {
        return Constant.fromHtml(string);
    }

    public int _getColor(int id) {
        return Constant._getColor(id, this);
    }

    public boolean isValidEmail(String email) {
        return Constant.isValidEmail(email);
    }

    public void hideKeyBoard() {
        try {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // is done.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Any failure is only printed, so the caller goes on and the keyboard may stay open.
            e.printStackTrace();
        }
    }

    public void showSnackbar(Activity activity, int message, int action, View.OnClickListener listener) {
        // message and action are string resource ids. The bar hangs on the activity's content root
        // and, being indefinite, stays until dismissed or its action is tapped.
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(message), Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(action), listener).show();
    }

    /**
     * Sends SAVE_TIME (code 141) for the picked slot with the stored address fields. A reply asking
     * for confirmation is resent with "confirm_yes" after Yes; a failure shows the server message.
     */
    public void saveTimeApi(SaveTimeApiRequest request) {
        // "0" is the confirm value of the first attempt; "confirm_yes" is sent only after Yes in
        // the confirm dialog.
        saveTime(request, "0");
    }

    private void saveTime(final SaveTimeApiRequest request, String confirm) {
        // Arguments are positional and many are Strings, so swapping two still compiles; the order
        // must match the constructor exactly, blanks included.
        SaveTimeAPIParametersModel model = new SaveTimeAPIParametersModel(MyApplication.SELECTED_BUILDING_ID,
                String.valueOf(request.deliveryTime), request.foodCourtId, request.deliveryCycleId, request.deliveryWhen,
                confirm, request.dcr_id, "", "", "", request.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO,
                MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO, "", request.no_of_pax);
        new SaveTimeAPIController(this, this, new SaveTimeCallbackInterface() {
            @Override
            public void onSuccessSaveTimeAPICall(JSONObject jsonObject) {
                // Success only shows a toast naming the delivery date in today/tomorrow form;
                // nothing else on screen changes.
                CommonFunctions.showOrderDateToast(BaseActivity.this, getString(R.string.placing_order_for,
                        Constant.convertDateFormatTodayTomorrow(request.deliveryDate)));
            }

            @Override
            public void showConfirmDialogSaveTimeAPICall(String strMessage) {
                Constant.showDefaultAlertWithYesNo(BaseActivity.this, strMessage, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        // The retry reuses the captured request unchanged, so the slot and address
                        // sent are the same as the first time.
                        saveTime(request, "confirm_yes");
                    }

                    // No drops the request: nothing is sent and nothing is shown.
                    @Override
                    public void onNoClicked() {
                    }
                });
            }

            @Override
            public void onFailureSaveTimeAPICall(String strMessage) {
                // The server's message is shown as given, in an alert.
                Constant.showDefaultAlert(BaseActivity.this, strMessage, false);
            }
        }).saveTimeApi(model);
    }
}
