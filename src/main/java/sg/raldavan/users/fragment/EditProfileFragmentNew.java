/*
 * Runs the profile screen inside HomeActivity. On first creation it checks connectivity, and only
 * when online does it bind views and request the profile with request code 102. The reply fills a
 * read-only contact block, and the edit control turns that block into editable fields. Saving
 * validates the fields and posts an update with code 175. That reply either sends the user to
 * OTPActivity or refreshes the screen, stores the new name and email in AppData and writes them
 * into HomeActivity's own txt_name and txt_email views. The inflated view is kept in a field, so
 * later onCreateView calls reuse it without fetching again.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.OTPActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class EditProfileFragmentNew extends BaseFragment implements WebserviceInterface {


    final String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    View view;
    TextView txt_name;
    TextView txt_email;

    TextView txt_user_name;
    TextView txt_user_email;
    TextView txt_contact_number;
    TextView txt_edit;

    Button btn_submit;
    EditText et_name;
    EditText ed_email;
    EditText ed_mobile;

    LinearLayout progress_bar_layout;
    ConstraintLayout content_layout;
    LinearLayout ll_contact_info_edit;
    LinearLayout ll_contact_info;


    public EditProfileFragmentNew() {
        setHasOptionsMenu(true);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The inherited activity field is set by casting, so attaching this fragment to any host
        // other than HomeActivity throws ClassCastException here.
        activity = (HomeActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from OTPActivity, while the profile fetch
        // runs only on first creation.
        setBackIconOnDrwer(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside this block happens once per fragment instance. A later call, such as
        // on return from the back stack, hands back the same view with its fields as they were
        // left.
        if (view == null) {
            view = inflater.inflate(R.layout.edit_profile_fragment_new_design, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Edit Profile Screen");
            setNoInternetLogic();
        }
        return view;
    }

    /**
     * Views are bound before getProfile is called because manageGetProfileResponse writes into
     * those fields. If the fetch came first, the reply would find them unset.
     */
    private void initalize() {
        initialize();
        getProfile();
        keyboardDetector(view, mActivity);
    }

    /**
     * Underlining is added by OR-ing the flag into the existing paint flags, so the other text
     * flags are kept. Connectivity is checked now and again on each retry tap.
     */
    private void setNoInternetLogic() {

        final FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        final TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Only the online path reaches initalize, so the profile request waits until a check succeeds.
     * Once it does, the offline layout holding the retry link is hidden.
     */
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

    private void getProfile() {
        // The executor's loader is turned off here (false). progress_bar_layout acts as the
        // loading state until the reply switches it off.
        sendDataOnServer(new CmdFactory(mActivity).createGetProfileCmd(), MyApplication.GET_PROFILE_URL, 1, 102, false);
    }

    private void initialize() {

        //OUT OF EDIT PROFILE
        txt_name = view.findViewById(R.id.txt_name);
        txt_email = view.findViewById(R.id.txt_email);
        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_user_email = view.findViewById(R.id.txt_user_email);
        txt_contact_number = view.findViewById(R.id.txt_contact_number);

        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        content_layout = view.findViewById(R.id.content_layout);

        //INSIDE EDIT PROFILE
        ll_contact_info_edit = view.findViewById(R.id.ll_contact_info_edit);
        ll_contact_info = view.findViewById(R.id.ll_contact_info);
        et_name = view.findViewById(R.id.et_name);
        ed_email = view.findViewById(R.id.ed_email);
        ed_mobile = view.findViewById(R.id.ed_mobile);
        txt_edit = view.findViewById(R.id.txt_edit);
        btn_submit = view.findViewById(R.id.btn_submit);

        // While the read-only contact block is visible, a tap swaps in the edit block and
        // relabels this to Save. At any other time it submits, the same as btn_submit.
        txt_edit.setOnClickListener(v -> {
            if (ll_contact_info.getVisibility() == View.VISIBLE) {
                ll_contact_info.setVisibility(View.GONE);
                ll_contact_info_edit.setVisibility(View.VISIBLE);
                txt_edit.setText(R.string.save);
            } else {
                saveProfile();
            }
        });
        btn_submit.setOnClickListener(v -> saveProfile());
    }

    private void saveProfile() {
        // Each check shows one snackbar and stops at the first failure. The mobile check looks
        // only at length after trimming: "91234567" passes and "9123456" fails.
        String firstname = et_name.getText().toString().trim();
        String email = ed_email.getText().toString().trim();
        String mobile = ed_mobile.getText().toString().trim();

        if (firstname.isEmpty()) {
            Constant.showSnackBar(getActivity(), getString(R.string.txt_error_first_name));
        } else if (email.isEmpty()) {
            Constant.showSnackBar(getActivity(), getString(R.string.empty_email));
        } else if (!Constant.isValidEmail(email)) {
            Constant.showSnackBar(getActivity(), getString(R.string.invalid_email));
        } else if (mobile.isEmpty() || mobile.length() != 8) {
            Constant.showSnackBar(getActivity(), getString(R.string.txt_error_mobile_number));
        } else {
            // Code 175 routes the reply to manageEditProfileResponse, and the executor's loader is
            // shown while it runs.
            sendDataOnServer(new CmdFactory(mActivity).createUpdateProfileCmd(firstname, email, mobile), MyApplication.EDIT_PROFILE_URL, 1, 175, true);
        }
    }

    private void sendDataOnServer(HashMap<String, String> dataToSend, String url, int request_type, int requestCode, boolean isToShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, dataToSend, url, request_type, requestCode, isToShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        if (requestCode == 102) {
            manageGetProfileResponse(result);
        } else if (requestCode == 175) {
            manageEditProfileResponse(result);
        }
    }


    private void manageGetProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Same status handling as elsewhere: a missing or non-numeric status throws, and the
            // catch block below recovers the screen.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String message = jsonObject.optString("message");

            // These are switched before status is checked, so the loader also clears on a failed
            // status. A parse error thrown above is handled in the catch block.
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);

            if (status == 1) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                String firstname = dataObj.getString("first_name").toUpperCase();
                String lastName = dataObj.getString("last_name");
                String email = dataObj.getString("email");
                String mobile = dataObj.getString("phone_number");
                // The values are not kept, but getString throws JSONException when a key is
                // absent. A reply lacking phoneVerified or img_url therefore ends in the catch
                // block, and the views fill only up to txt_user_name.
                dataObj.getString("phoneVerified");
                dataObj.getString("img_url");

                // getString returns the text "null" for a JSON null. Names are joined with a
                // space for display: "ab" + "Cd" gives "AB Cd", and "ab" with a null last name
                // gives "AB". The edit field holds only the first name, as the server sent it.
                String fullName = firstname + (lastName.equals("null") ? "" : " " + lastName);

                txt_name.setText(fullName);
                txt_user_name.setText(fullName);
                et_name.setText(dataObj.getString("first_name"));

                txt_email.setText(email);
                txt_user_email.setText(email);
                ed_email.setText(email);

                txt_contact_number.setText(mobile);
                ed_mobile.setText(mobile);

                // optString returns "" for a missing message, so this dialog appears only when the
                // server sent text alongside a successful status.
                if (message != null && !message.isEmpty()) {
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
            } else {
                // On a failed status the content is shown, but its fields keep whatever they held
                // before.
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
            // The catch block repeats the visibility switch so a bad reply never leaves the screen
            // stuck on the loader. It also shows a generic snackbar.
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            Constant.showSnackBar(getActivity(), getString(R.string.something_went_wrong));
        }
    }

    private void manageEditProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            // optInt gives 0 when verify_otp is absent, so such a reply takes the direct-update
            // branch below.
            int verify_otp = jsonObject.optInt("verify_otp");
            String message = jsonObject.optString("message");
            if (status == 1) {
                if (verify_otp == 1) {
                    // In this branch no view or stored value changes and the form stays in edit
                    // mode. Pressing OK opens OTPActivity with the trimmed values still in the
                    // edit fields, setFlag false and from "edit_profile"; cancel does nothing.
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                            getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    Intent intent = new Intent(getActivity(), OTPActivity.class);
                                    intent.putExtra("setFlag", false);
                                    intent.putExtra("MOBILE", ed_mobile.getText().toString().trim());
                                    intent.putExtra("email", ed_email.getText().toString().trim());
                                    intent.putExtra("first_name", et_name.getText().toString().trim());
                                    intent.putExtra("from", "edit_profile");
                                    startActivity(intent);
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });
                } else {

                    // This returns the screen to read-only mode, the reverse of the edit toggle in
                    // initialize.
                    txt_edit.setText(R.string.edit);
                    ll_contact_info_edit.setVisibility(View.GONE);
                    ll_contact_info.setVisibility(View.VISIBLE);

                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String firstname = dataObj.getString("first_name").toUpperCase();
                    String lastName = dataObj.getString("last_name");
                    String email = dataObj.getString("email");
                    String mobile = dataObj.getString("phone_number");

                    // This uses the same join as the get-profile reply: an upper-cased first name,
                    // plus a space and the last name unless getString returned "null".
                    String fullName = firstname + (lastName.equals("null") ? "" : " " + lastName);

                    txt_name.setText(fullName);
                    txt_user_name.setText(fullName);
                    et_name.setText(dataObj.getString("first_name"));

                    txt_email.setText(email);
                    txt_user_email.setText(email);
                    ed_email.setText(email);

                    txt_contact_number.setText(mobile);
                    ed_mobile.setText(mobile);

                    // "user_email" is also the key EmailNotifyDialogFragment reads to prefill its
                    // email field.
                    AppData.save(mContext, "full_name", fullName);
                    AppData.save(mContext, "user_email", email);

                    ((HomeActivity) mActivity).txt_name.setText(fullName);
                    ((HomeActivity) mActivity).txt_email.setText(email);

                    // The server message appears only as a toast here, not as a dialog as in the
                    // other branches.
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // On a failed status the form stays in edit mode with the user's input, so they
                // can correct it and save again.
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
            // Parse errors are only logged, and the form keeps its current mode and input.
            e.printStackTrace();
        }
    }
}
