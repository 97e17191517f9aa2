/*
 * Shows the signed-in user's name and email from stored app data and lists menu rows that open
 * other screens or start sign-out. onCreateView inflates the layout once and runs the connectivity
 * check. When a connection is found, initialize binds the views and listeners and the content is
 * shown. Server calls go through WebserviceExecutor, and the reply comes back in onSuccess keyed
 * by an integer request tag. Sign-out sends a logout request, wipes stored data and restarts the
 * task at the welcome screen.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class ProfileFragmentNew extends BaseFragment implements WebserviceInterface {
    /**
     * Runtime class name, passed as the first argument of every WebserviceExecutor request from
     * this fragment.
     */
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    View view;
    /**
     * These stay null until initialize runs, which only happens after a connectivity check
     * succeeds; onResume relies on this to skip the refresh.
     */
    TextView txt_name,txt_email,textViewPersonalData,textViewOrder,textViewAddress,textViewPayment,textViewReferralCode,
    textViewSetting,textViewFAQs,textViewFeedback,textViewLogout,textViewVersion;
    LinearLayout progress_bar_layout;
    ConstraintLayout content_layout;
    WebserviceExecutor webserviceExecutor;

    /**
     * Registers for options-menu callbacks from the host activity.
     */
    public ProfileFragmentNew() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host in the inherited activity field; the cast throws ClassCastException if
        // the fragment is attached to anything other than HomeActivity.
        activity = (HomeActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are only bound once the content has been initialized (internet available)
        if (txt_name != null) {
            // Re-reads the values stored under full_name and user_email on every resume, so
            // anything saved under those keys while another screen was in front shows on return.
            txt_name.setText(AppData.getString(mContext,"full_name"));
            txt_email.setText(AppData.getString(mContext,"user_email"));
        }
        setBackIconOnDrwer(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in a field, so a later call returns the same view without
        // re-inflating, re-creating the executor, re-logging the analytics event or re-checking
        // the connection.
        if (view == null) {
            view = inflater.inflate(R.layout.profile_fragment_new_design, container, false);
            // Context and activity are captured here and used later by onResume, the dialogs and
            // the request builders.
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, ProfileFragmentNew.this);

            // Log Event in facebbok analytic
            sendAnylaticToFacebook(mActivity, "WhyQ Android Profile Screen");
            setNoInternetLogic();
        }
        return view;
    }

    /**
     * Runs after the connectivity check passes: binds the views, installs keyboard dismissal, then
     * swaps the progress layout for the content.
     */
    private void initalize()
    {
        initialize();  // method for initialize this current class
        // call if keyboard open on that time click ouside any view  then keyboard hide perfrom this operation
        keyboardDetector(view, mActivity);
        // Content is shown straight away from stored values; no profile request is sent on this
        // path.
        progress_bar_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);

    }

    private void setNoInternetLogic(){
        // The local content_layout is the internet_content_layout LinearLayout, a different view
        // from the content_layout ConstraintLayout field bound in initialize.
        FrameLayout no_internet_layout = this.view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = this.view.findViewById(R.id.internet_content_layout);
        TextView retryText = this.view.findViewById(R.id.txt_retry);
        retryText.setPaintFlags(retryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        // Each tap repeats the check; a successful retry runs initalize again, which re-binds the
        // views and replaces their listeners.
        retryText.setOnClickListener(v -> {
            checkInternet(no_internet_layout, content_layout);
        });

    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the profile request and sends it with tag 102, so the reply goes to
     * manageGetProfileResponse through onSuccess.
     */
    private void getProfile() {
        CmdFactory factory = new CmdFactory(mActivity);
        HashMap<String, String> params = factory.createGetProfileCmd();
        sendDataOnServer(params,MyApplication.GET_PROFILE_URL, 1, 102, false);
    }

    /**
     * Looks up every view from the cached root and wires one click action per menu row.
     */
    private void initialize() {
        progress_bar_layout=view.findViewById(R.id.progress_bar_layout);
        content_layout=view.findViewById(R.id.content_layout);
        txt_name=view.findViewById(R.id.txt_name);
        txt_email=view.findViewById(R.id.txt_email);

        textViewPersonalData=view.findViewById(R.id.textViewPersonalData);
        textViewOrder=view.findViewById(R.id.textViewOrder);
        textViewAddress=view.findViewById(R.id.textViewAddress);
        textViewPayment=view.findViewById(R.id.textViewPayment);
        textViewReferralCode=view.findViewById(R.id.textViewReferralCode);
        textViewSetting=view.findViewById(R.id.textViewSetting);
        textViewFAQs=view.findViewById(R.id.textViewFAQs);
        textViewFeedback=view.findViewById(R.id.textViewFeedback);
        textViewLogout=view.findViewById(R.id.textViewLogout);
        textViewVersion=view.findViewById(R.id.textViewVersion);

        // Each row opens a screen through displayFragment using a string key, with no arguments.
        textViewPersonalData.setOnClickListener(view->{
            displayFragment("EDIT_PROFILE_FRAGMENT",null);

        });
        textViewOrder.setOnClickListener(view->{
            displayFragment("ORDER_LIST_FRAGMENT",null);

        });
        textViewAddress.setOnClickListener(view->{
            displayFragment("MY_ADDRESS_FRAGMENT",null);

        });
        textViewPayment.setOnClickListener(view->{
            displayFragment("PAYMENT_FRAGMENT",null);

        });
        textViewReferralCode.setOnClickListener(view->{
            displayFragment("REF_PROMOTION",null);

        });
        textViewSetting.setOnClickListener(view->{
            displayFragment("SETTINGS_FRAGMENT",null);

        });
        textViewFAQs.setOnClickListener(view->{
        });
        textViewFeedback.setOnClickListener(view->{
            displayFragment("SUBMIT_FEEDBACK_FRAGMENT",null);

        });
        // Logout first asks for confirmation; nothing is cleared until the user accepts.
        textViewLogout.setOnClickListener(view->{
            showDialogSignOut();
        });

        // The version label is set from a fixed string literal.
        textViewVersion.setText("12.0.4");

    }

    /**
     * Thin wrapper that adds this fragment's TAG; NET_TYPE and show_dialog_background are passed
     * through unchanged.
     */
    private void sendDataOnServer(HashMap<String, String> params, String url, int NET_TYPE, int requestTag, boolean show_dialog_background) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, NET_TYPE, requestTag, show_dialog_background);
    }

    @Override
    public void onSuccess(int requestTag, String response) {
        // Only tag 102 is handled; other tags, including 209 from logout, are ignored.
        switch (requestTag) {
            case 102:
                manageGetProfileResponse(response);
                break;
        }
    }
    /**
     * Parses the profile reply; any JSON or number error is caught and printed, and the screen is
     * left as it was.
     */
    private void manageGetProfileResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // status is read as a string and parsed, so a non-numeric value throws before the
            // progress layout is hidden.
            int status = Integer.parseInt(jsonObj.getString("status"));
            String statusResp = jsonObj.optString("message");
            // The progress layout is hidden and the content shown whatever the status turns out to
            // be.
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            if (status == 1) {
                JSONObject jsonObjData = jsonObj.getJSONObject("data");
                // For example, first_name "ann" with last_name "lee" shows "ANN lee", and
                // last_name "null" shows just "ANN".
                String firstName= jsonObjData.getString("first_name").toUpperCase();
                String lastName= jsonObjData.getString("last_name");
                String profilEmailResp = jsonObjData.getString("email");
                // The value is discarded, but a missing img_url key throws here, before the name
                // and email are written.
                jsonObjData.getString("img_url");
                String lastNameFinal ="";
                if(lastName.equals("null")){
                    lastNameFinal="";
                }
                else{
                    lastNameFinal=lastName;
                }
                txt_name.setText(lastNameFinal.isEmpty() ? firstName : firstName + " " + lastNameFinal);
                txt_email.setText(profilEmailResp);

                // optString gives an empty string when message is absent, so the dialog only
                // appears when the server sends text.
                if (statusResp != null && !statusResp.isEmpty()) {
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), statusResp, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {
                        }
                    });
                }
            } else {
                // On any status other than 1 the message is shown in a dialog, even when it is
                // empty; both buttons do nothing.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), statusResp, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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
     * Confirms sign-out; on accept it sends the logout request, clears local state and restarts at
     * the welcome screen.
     */
    private void showDialogSignOut() {
        try {
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.txt_logout_message), getString(R.string.txt_logout_yes),
                    getString(R.string.txt_logout_no), false, true, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {
                            // The request parameters are built before AppData.clearAll, so
                            // anything the factory reads from storage is read before it is wiped.
                            CmdFactory factory = new CmdFactory(mContext);
                            HashMap<String, String> params = factory.createLogoutCmd();
                            sendDataOnServer(params, MyApplication.LOGOUT_URL, 1, 209, false);
                            AppData.save(mContext, Constant.isLogin, false);
                            AppData.clearAll(mContext);
                            // makeRestartActivityTask clears the current task and starts
                            // WelcomeActivityNew as its new root, so Back cannot return to
                            // signed-in screens.
                            Intent intent = Intent.makeRestartActivityTask(new Intent(mContext, WelcomeActivityNew.class).getComponent());
                            startActivity(intent);
                            // The static building selection lives in MyApplication, not in
                            // AppData, so it has to be reset separately.
                            MyApplication.SELECTED_BUILDING_ID = "";
                            MyApplication.SELECTED_BUILDING_LABEL = "";
                            Constant.deleteCache(mContext);
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
