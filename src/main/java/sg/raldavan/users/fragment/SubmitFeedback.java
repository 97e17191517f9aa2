/*
 * Collects a free-text feedback message, checks that it is not blank, and posts it to the server.
 * The fragment passes itself to the WebserviceExecutor as its callback, so a reply arrives in
 * onSuccess. onSuccess sends replies for request code 179 to manageResponse, which reads the JSON
 * status and message. manageResponse shows the message in a dialog, and only a status of 1 lets
 * the OK button close the screen. The inflated view is cached in a field, so the views, the
 * listener and the executor are set up only on the first onCreateView.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SubmitFeedback extends BaseFragment implements WebserviceInterface {

    /**
     * Passed with every request through sendDataOnServer, together with the cancel-previous flag.
     */
    final String TAG = getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    EditText et_feedback;
    TextView txt_submit;

    WebserviceExecutor webserviceExecutor;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists, onCreateView returns the cached one, so a typed but unsent
        // message survives a return to this fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.submit_feedback, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            // The fragment is registered as the WebserviceInterface here, which is how responses
            // reach onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Submit Feedback");

            et_feedback = view.findViewById(R.id.et_feedback);
            txt_submit = view.findViewById(R.id.txt_submit);

            txt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // nothing is sent.
                    if (et_feedback.getText().toString().trim().isEmpty()) {
                        // Both dialog callbacks are empty, so the user stays on the form with
                        // their input in place.
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity
                                , getString(R.string.app_name)
                                , "Please input your feedback"
                                , getString(R.string.txt_ok)
                                , getString(R.string.txt_cancel)
                                , false, false,
                                new DialogCallBackYesNo() {
                                    @Override
                                    public void onYesClicked() {

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                    } else {
                        submitFeedback();
                    }
                }
            });
        }
        return view;
    }

    private void submitFeedback() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        // Sends the same trimmed text that the empty check tested.
        HashMap<String, String> mHashMap = cmdFactory.submitFeedback(et_feedback.getText().toString().trim());
        // The request code 179 must match the code tested in onSuccess, or the reply is ignored.
        sendDataOnServer(mHashMap, MyApplication.SUBMIT_FEEDBACK, 1, 179, true);
    }

    private void sendDataOnServer(HashMap<String, String> map, String url, int post, int requestCode, boolean cancelPreviousRequest) {
        webserviceExecutor.sendDataOnServer(TAG, map, url, post, requestCode, cancelPreviousRequest);
    }

    @Override
    public void onSuccess(int RequestCode, String response) {
        // Replies with any other request code are dropped without notice.
        if (RequestCode == 179) {
            manageResponse(response);
        }
    }

    private void manageResponse(String response) {
        try {
            // A missing "status" or "message" key or non-JSON text throws here, and the catch
            // below only logs it, so the user sees no dialog.
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");

            // Only a status of exactly 1 counts as success; any other value shows the server's
            // message and leaves the form open for another try.
            if (status == 1) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity
                        , getString(R.string.app_name)
                        , message
                        , getString(R.string.txt_ok)
                        , getString(R.string.txt_cancel)
                        , false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                // Pops this fragment off the back stack, which returns to the
                                // previous screen after a successful submit.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity
                        , getString(R.string.app_name)
                        , message
                        , getString(R.string.txt_ok)
                        , getString(R.string.txt_cancel)
                        , false, false,
                        new DialogCallBackYesNo() {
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the back icon is set again when the user returns to this
        // screen.
        setBackIconOnDrwer(true);
    }
}
