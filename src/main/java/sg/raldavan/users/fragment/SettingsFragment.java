/*
 * Runs a settings screen where the user changes the password, toggles the newsletter and starts
 * closing the account. On first view creation it inflates the layout once, builds a
 * WebserviceExecutor with this fragment as its callback, and shows either a no-internet panel with
 * a retry link or the content. Only when a connection is found does it bind the views and request
 * the profile. Each request carries a numeric code (102 profile, 174 password change, 175
 * newsletter), and onSuccess routes the response to its handler by that code. The profile response
 * sets userName and the switch, which the newsletter save later sends back.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.CloseAccountBottomSheetInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SettingsFragment extends BaseFragment implements WebserviceInterface {

    /**
     * Holds the runtime class name and is passed to the WebserviceExecutor with every request.
     */
    final String TAG = getClass().getName();

    Context mContext;
    Activity mActivity;
    View view;
    Switch switchNewsletter;
    Button btn_submit;
    TextInputEditText ed_current_pwd, ed_new_pwd;
    LinearLayout progress_bar_layout;
    ConstraintLayout content_layout;
    Group groupUpdatePassword;
    TextView txt_change_password,txt_password;
    TextInputLayout ti_current_password;

    /**
     * Created once in onCreateView with this fragment as the WebserviceInterface, so results come
     * back through onSuccess.
     */
    WebserviceExecutor webserviceExecutor;

    /**
     * Set only by the profile response; until that arrives, a newsletter save sends an empty name.
     */
    String userName="";
    /**
     * True while either close-account sheet is showing; both show methods check it, and every
     * button click or dismiss clears it, so a second sheet cannot be stacked on one already open.
     */
    boolean isCloseAccountBottomSheetVisible=false;

    public SettingsFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * The cast means this fragment can only attach to a HomeActivity; any other host throws
     * ClassCastException here.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        setBackIconOnDrwer(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so layout setup, the analytics call and the connection
        // check run once per fragment instance; later calls return the same view unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.settings_fragment_new_design, container, false);

            mContext = getActivity();
            mActivity = getActivity();

            webserviceExecutor=new WebserviceExecutor(mContext,mActivity,this);

            sendAnylaticToFacebook(mActivity,"WhyQ Android Setting Screen");

            setNoInternetLogic();
        }


        return view;
    }


    /**
     * Binds views and listeners before asking for the profile, then attaches the keyboard detector
     * to the root view; reached only from checkInternet when online, so each successful retry
     * binds and requests again.
     */
    private void initalize() {

        initialize();
        getProfile();

        keyboardDetector(view, mActivity);
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        // This local is the internet content container, a LinearLayout, and hides the
        // ConstraintLayout field of the same name inside this method.
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);

        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);

        // The listener captures both layouts, so a retry repeats the same connection check and, if
        // now online, runs the full initialisation.
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }


    /**
     * Picks exactly one of the two panels; the connected branch also triggers initalize, so a
     * successful check always sends a profile request.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout){
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);

            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void getProfile() {
        CmdFactory cmdFactory=new CmdFactory(mActivity);
        HashMap<String, String> hashMap = cmdFactory.createGetProfileCmd();
        // Sent as code 102 without the progress dialog; manageGetProfileResponse instead hides the
        // in-layout progress bar when the reply arrives.
        sendDataOnServer(hashMap, MyApplication.GET_PROFILE_URL,1, 102, false);
    }

    private void initialize() {
        progress_bar_layout=(LinearLayout) view.findViewById(R.id.progress_bar_layout);
        content_layout=(ConstraintLayout) view.findViewById(R.id.content_layout);

        groupUpdatePassword = (Group) view.findViewById(R.id.groupUpdatePassword);
        txt_change_password = (TextView) view.findViewById(R.id.txt_change_password);
        txt_password = (TextView) view.findViewById(R.id.txt_password);
        ed_current_pwd = (TextInputEditText) view.findViewById(R.id.ed_current_pwd);
        ed_new_pwd = (TextInputEditText) view.findViewById(R.id.ed_new_pwd);

        ti_current_password = (TextInputLayout) view.findViewById(R.id.ti_current_password);
        switchNewsletter = (Switch) view.findViewById(R.id.switchNewsletter);

        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        TextView textViewCloseAccount = (TextView) view.findViewById(R.id.textViewCloseAccount);
        textViewCloseAccount.setPaintFlags(textViewCloseAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Only a stored value of exactly 1 shows the close-account link; every other value hides
        // it.
        int canCloseAccount=AppData.getInt(mContext, Constant.CAN_CLOSE_ACCOUNT);
        if (canCloseAccount==1) {
            textViewCloseAccount.setVisibility(View.VISIBLE);
        }else {
            textViewCloseAccount.setVisibility(View.GONE);
        }

        //If password is not updated before then hide current password layout
        if(AppData.getInt(mContext,"is_password_updated")==0) {
            ti_current_password.setVisibility(View.GONE);
        }else{
            ti_current_password.setVisibility(View.VISIBLE);
        }

        // Reveals the password form once; the visibility check makes repeated taps do nothing
        // until a successful change collapses the form again.
        txt_change_password.setOnClickListener(v -> {
            if(txt_change_password.getVisibility()==View.VISIBLE){
                txt_change_password.setVisibility(View.GONE);
                txt_password.setVisibility(View.GONE);
                groupUpdatePassword.setVisibility(View.VISIBLE);
            }
        });

        btn_submit.setOnClickListener(v -> updatePassword());

        textViewCloseAccount.setOnClickListener(v -> {
            redirectToCloseAccount();
        });

        // The isPressed check limits saves to user taps, so setChecked calls from the profile
        // response or from the revert in manageEditProfileResponse do not send a request.
        switchNewsletter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()) {
                saveSettings();
            }
        });
    }

    /**
     * Opens the first close-account sheet unless one is already showing. Profile and ContactUs
     * jump to other screens, Continue opens the second sheet, and any other button name only
     * clears the flag.
     */
    private void redirectToCloseAccount() {
        if(isCloseAccountBottomSheetVisible==false){

            CloseAccount1BottomSheet closeAccountBottomSheet= CloseAccount1BottomSheet.newInstance();
            closeAccountBottomSheet.setCloseAccountBottomSheetInterface(new CloseAccountBottomSheetInterface() {
                @Override
                public void onButtonClick(String ButtonName) {
                    // The flag is cleared before branching so that showCloseAccount2BottomSheet's
                    // own guard lets the second sheet open on Continue.
                    isCloseAccountBottomSheetVisible=false;
                    if(ButtonName.equalsIgnoreCase("Profile")){
                        displayFragment("EDIT_PROFILE_FRAGMENT",null);

                    }else if(ButtonName.equalsIgnoreCase("ContactUs")) {
                        displayFragment("HELP_FRAGMENT",null);

                    }else if(ButtonName.equalsIgnoreCase("Continue")) {
                        showCloseAccount2BottomSheet();
                    }
                }

                @Override
                public void onDismiss() {
                    isCloseAccountBottomSheetVisible=false;
                }
            });

            closeAccountBottomSheet.show(getChildFragmentManager(),"close_account_bottom_sheet");
            // Set right after show so that a second tap on the link is ignored while this sheet is
            // up.
            isCloseAccountBottomSheetVisible=true;
        }
    }

    /**
     * Second close-account step; only the CloseAccount button acts, and every other button or a
     * dismiss just clears the flag.
     */
    private void showCloseAccount2BottomSheet() {
        if(isCloseAccountBottomSheetVisible==false){

            CloseAccount2BottomSheet closeAccountBottomSheet= CloseAccount2BottomSheet.newInstance();
            closeAccountBottomSheet.setCloseAccountBottomSheetInterface(new CloseAccountBottomSheetInterface() {
                @Override
                public void onButtonClick(String ButtonName) {
                    isCloseAccountBottomSheetVisible=false;
                    if(ButtonName.equalsIgnoreCase("CloseAccount")){
                        // Wipes all locally stored app data before leaving the screen.
                        AppData.clearAll(mContext);
                        Intent mainIntent = new Intent(mContext, WelcomeActivityNew.class);
                        // makeRestartActivityTask adds FLAG_ACTIVITY_NEW_TASK and
                        // FLAG_ACTIVITY_CLEAR_TASK, so the welcome screen becomes the only
                        // activity and back cannot return here.
                        Intent i = Intent.makeRestartActivityTask(mainIntent.getComponent());
                        mContext.startActivity(i);
                    }
                }

                @Override
                public void onDismiss() {
                    isCloseAccountBottomSheetVisible=false;
                }
            });
            closeAccountBottomSheet.show(getChildFragmentManager(),"close_account_bottom_sheet");
            isCloseAccountBottomSheetVisible=true;
        }
    }

    /**
     * Checks run in order and stop at the first failure: current password only when its field is
     * visible, then new password present, then at least 6 characters. Length is measured after
     * trimming, so "  abc12 " counts as 5 and is rejected.
     */
    private void updatePassword() {

        if (ti_current_password.getVisibility()==View.VISIBLE && ed_current_pwd.getText().toString().trim().length() == 0) {

            Constant.showSnackBar(getActivity(), getString(R.string.old_pass_required));

        } else if (ed_new_pwd.getText().toString().trim().length() == 0) {

            Constant.showSnackBar(getActivity(),  getString(R.string.pass_required));

        }else if (ed_new_pwd.getText().toString().trim().length() < 6) {

            Constant.showSnackBar(getActivity(),  getString(R.string.pass_validation));

        } else {

            try {

                hideSoftKeyboard();

                CmdFactory cmdFactory=new CmdFactory(mActivity);
                // The values sent are the raw field text; trimming above is used only for
                // validation.
                HashMap<String, String> hashMap=cmdFactory.createChangePasswordCmd(ed_current_pwd.getText().toString(),ed_new_pwd.getText().toString());
                // Code 174 with the progress dialog shown, since the user waits for this result.
                sendDataOnServer(hashMap,MyApplication.CHANGE_PASSWORD_URL,1,174,true);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A checked switch is sent as "0" and an unchecked one as "1", the same encoding the profile
     * response uses to set the switch.
     */
    private void saveSettings() {
        String newsletter_status = "";

        if (switchNewsletter.isChecked()) {
            newsletter_status = "0";
        } else {
            newsletter_status = "1";
        }

        CmdFactory cmdFactory=new CmdFactory(mActivity);
        HashMap<String, String> hashMap=cmdFactory.createSubscribeNewsLetterCmd(userName,newsletter_status);
        // Code 175 goes to the edit-profile endpoint together with userName, without a progress
        // dialog, so the switch stays usable while the save runs.
        sendDataOnServer(hashMap,MyApplication.EDIT_PROFILE_URL,1,175, false);
    }

    /**
     * Every caller here passes 1 as method; the request code is what onSuccess later switches on.
     */
    private void sendDataOnServer(HashMap<String, String> hashMap, String service_url, int method, int request, boolean isDisplayProgress){
        webserviceExecutor.sendDataOnServer(TAG,hashMap,service_url,method,request,isDisplayProgress);
    }

    @Override
    public void onSuccess(int request, String response) {

        // Any code other than 102, 174 or 175 is ignored.
        switch (request) {
            case 102:
                manageGetProfileResponse(response);
                break;
            case 174:
                manageChangePassResponse(response);
                break;
            case 175:
                manageEditProfileResponse(response);
                break;
        }
    }

    private void manageGetProfileResponse(String response){
        try {
            JSONObject resopnse_obj = new JSONObject(response);
            // A missing or non-numeric status throws before the progress bar is hidden, and the
            // catch below only prints the trace.
            int status = Integer.parseInt(resopnse_obj.getString("status"));
            String message = resopnse_obj.optString("message");
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            if (status == 1) {

                JSONObject data_obj = resopnse_obj.getJSONObject("data");
                String first_name=data_obj.getString("first_name");
                first_name=first_name.toUpperCase();
                String last_name=data_obj.getString("last_name");
                String newsletter=data_obj.getString("isNewsletter");

                // The server's literal text "null" is treated as no last name. For example, first
                // name "Lee" with last name "null" gives userName "LEE". With last name "Tan" it
                // gives "LEETan", with no separator.
                if(last_name.equals("null")){
                    last_name="";
                }
                userName=first_name.concat(last_name);

                // "0" checks the switch, matching the value saveSettings sends for a checked
                // switch.
                switchNewsletter.setChecked(newsletter.equals("0"));
            } else  {
                // Both dialog callbacks are empty; the dialog only shows the server message.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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

    private void manageEditProfileResponse(String response)
    {
        try {
            JSONObject resopnse_obj = new JSONObject(response);
            int status = Integer.parseInt(resopnse_obj.getString("status"));
            String message = resopnse_obj.optString("message");
            // Only failures are shown. A failed save puts the switch back to its previous position.
            if (status != 1) {
                switchNewsletter.setChecked(!switchNewsletter.isChecked());
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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
     * Clears both fields whatever the status. Unlike the other handlers it reads message with
     * getString, so a reply without a message throws and is only logged.
     */
    private void manageChangePassResponse(String response)
    {
        try {
            JSONObject resform_obj = new JSONObject(response);
            String status_change = resform_obj.getString("status");
            int status = Integer.parseInt(status_change);
            String message = resform_obj.getString("message");

            ed_current_pwd.setText("");
            ed_new_pwd.setText("");

            if(status==1) {

                // Stored so the next initialize shows the current-password field, which is
                // required from then on.
                AppData.save(mContext,"is_password_updated",1);

                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                // Only the OK button collapses the form back to the
                                // change-password link; Cancel leaves the form open.
                                txt_change_password.setVisibility(View.VISIBLE);
                                txt_password.setVisibility(View.VISIBLE);
                                groupUpdatePassword.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }else{

                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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
}
