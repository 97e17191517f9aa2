/*
 * Sends a save-time request to the server and routes the reply to a SaveTimeCallbackInterface.
 * saveTimeApi turns the parameter model into request params and posts them through a
 * WebserviceExecutor. The executor calls back into this object's onSuccess, which matches request
 * code 141 and passes the body to parseSaveTimeResponse. The parser fires at most one of the three
 * callbacks, and none if parsing throws.
 */
package sg.raldavan.users.save_time_new;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SaveTimeAPIController implements WebserviceInterface {

    final String TAG = getClass().getName();

    Activity mActivity;
    Context mContext;

    WebserviceExecutor webserviceExecutor;

    SaveTimeCallbackInterface saveTimeCallbackInterface;

    public SaveTimeAPIController(Context mContext, Activity mActivity, SaveTimeCallbackInterface saveTimeCallbackInterface) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.saveTimeCallbackInterface = saveTimeCallbackInterface;

        // The executor gets this controller as its listener, so server replies arrive in
        // onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
    }


    public void saveTimeApi(SaveTimeAPIParametersModel saveTimeAPIParametersModel) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        RequestParams params = cmdFactory.createFoodStallSaveTimeNew(saveTimeAPIParametersModel);
        String url = MyApplication.SAVE_TIME;
        // Code 141 tags the request, and onSuccess parses only responses carrying that same code,
        // so the two must change together. true asks the executor to show its loader.
        sendDataOnServer(params, url, WhyQWebService.POST, 141, true);
    }


    /**
     * ------------------------- Web-Service executor with response listener. --------------------------
     */
    private void sendDataOnServer(RequestParams requestParams, String url, int webMethod, int responseCode, boolean isLoaderVisible) {
        webserviceExecutor.sendDataOnServer(TAG, requestParams, url,
                webMethod, responseCode, isLoaderVisible);
    }

    @Override
    public void onSuccess(int responseCode, String responseString) {
        // A response with any other code is ignored.
        switch (responseCode) {
            case 141:
                parseSaveTimeResponse(responseString);
                break;
        }
    }

    public void parseSaveTimeResponse(String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            Logs.i("response", "" + object);

            // status is read as a string and then parsed, so a missing or non-numeric value
            // throws, is caught below, and no callback fires.
            int strSuccess = Integer.parseInt(object.getString("status"));
            // optInt yields 0 when the key is absent, so a non-1 status with no flag goes to the
            // failure branch.
            int isConfirmationRequired = object.optInt("is_confirm_required");


            if (strSuccess == 1) {
                saveTimeCallbackInterface.onSuccessSaveTimeAPICall(object);
            } else {
                if (isConfirmationRequired == 1) {
                    String message = object.getString("message");
                    saveTimeCallbackInterface.showConfirmDialogSaveTimeAPICall(message);
                } else {
                    String strMessage = object.getString("message");
                    saveTimeCallbackInterface.onFailureSaveTimeAPICall(strMessage);
                }
            }


        } catch (Exception e) {
            // A parse failure ends here with a printed stack trace and no callback to the caller.
            e.printStackTrace();

        }
    }
}
