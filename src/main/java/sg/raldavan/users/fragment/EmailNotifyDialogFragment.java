/*
 * Builds a dialog that asks for an email address to be notified about a location and posts it with
 * request code 139. The location comes from the "LOCATION" argument set by newInstance, and the
 * email field is prefilled from the AppData key "user_email". Any setMessage call must come before
 * the dialog is created, because the text is applied only in onCreateDialog. On a status of 1 the
 * dialog dismisses itself, shows the server message and calls the listener's onEmailNotified. On
 * any other status the dialog stays open and shows the server message.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class EmailNotifyDialogFragment extends DialogFragment implements WebserviceInterface {

    String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    EmailNotifyInterface emailNotifyInterface;

    /**
     * The flag is kept apart from message so the layout's own text stays unless setMessage was
     * called. Calling it with "" still clears the text.
     */
    boolean isMessageSet = false;
    String message = "";

    public void setMessage(String message) {
        this.isMessageSet = true;
        this.message = message;
    }

    public void setEmailNotifyInterface(EmailNotifyInterface emailNotifyInterface) {
        this.emailNotifyInterface = emailNotifyInterface;
    }

    /**
     * Arguments survive the fragment being recreated, unlike the message and listener fields. The
     * location must travel this way because onCreateDialog reads it from the arguments.
     */
    public static EmailNotifyDialogFragment newInstance(String location, String address) {
        EmailNotifyDialogFragment frag = new EmailNotifyDialogFragment();
        Bundle args = new Bundle();
        args.putString("LOCATION", location);
        args.putString("data", address);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getActivity();

        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);


        // getArguments() is null for an instance not built through newInstance, which would throw
        // here. The location is captured once and reused by every submit.
        String location = getArguments().getString("LOCATION");
        getArguments().getString("data");

        // A plain Dialog is built with its own content view instead of inflating through
        // onCreateView. onActivityCreated applies the same full-width, wrap-height size again.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email_notify);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        TextView textViewMessage;
        EditText editTextEmail;
        Button buttonSubmit;

        textViewMessage = dialog.findViewById(R.id.textViewMessage);
        editTextEmail = dialog.findViewById(R.id.editTextEmail);
        buttonSubmit = dialog.findViewById(R.id.buttonSubmit);

        String email = AppData.getString(getActivity(), "user_email");
        editTextEmail.setText(email);

        buttonSubmit.setOnClickListener(v -> {
            String emailS = editTextEmail.getText().toString();
            // Clearing the error first stops a message from an earlier failed tap from staying on
            // the field after a valid submit.
            editTextEmail.setError(null);

            if (!isValidEmail(emailS)) {
                editTextEmail.setError(getString(R.string.invalid_email));
            } else {
                sendDataOnServer(new CmdFactory(mActivity).createNotifyArea(emailS, location), MyApplication.FEEDME_NOTIFY_AREA, 1, 139, true);
            }
        });

        if (isMessageSet)
            textViewMessage.setText(message);

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    private void sendDataOnServer(HashMap<String, String> dataToSend, String url, int request_type, int requestCode, boolean isToShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, dataToSend, url, request_type, requestCode, isToShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Only code 139 is handled, and other replies are ignored.
        if (requestCode == 139)
            parseNotifyResponse(result);
    }


    private void parseNotifyResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Unlike the parse in the other fragments, getInt accepts the status as either a
            // number or numeric text; a missing or non-numeric status throws and is only logged.
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");

            if (status == 1) {
                // The fragment's dialog is dismissed before the info dialog opens. The info dialog
                // is built from mContext, the activity, so it is not tied to the dialog being
                // closed. The listener is called last.
                dismiss();
                showInfoDialog(message);
                if (emailNotifyInterface != null)
                    emailNotifyInterface.onEmailNotified();
            } else {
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
     * Both buttons carry dismiss labels and have empty callbacks, so either one only closes the
     * message.
     */
    private void showInfoDialog(String message) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                getString(R.string.dismiss), getString(R.string.txt_dismiss), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is non-null here because onCreateDialog has already returned the dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The interface is package-private, so only types in this package can implement it and pass it
     * to setEmailNotifyInterface.
     */
    interface EmailNotifyInterface {
        void onEmailNotified();
    }
}
