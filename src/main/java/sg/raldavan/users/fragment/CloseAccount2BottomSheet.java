/*
 * Shows a bottom sheet that asks for a required note and sends a close-account request built from
 * it. onCreateView must run first: it stores the activity as mContext and mActivity and builds the
 * WebserviceExecutor that the submit button later uses. The executor passes the server reply back
 * through onSuccess, which parses it and shows a dialog with the server's message. On success,
 * pressing OK dismisses the sheet and calls the listener's onButtonClick("CloseAccount").
 * Cancelling the sheet calls the listener's onDismiss instead.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.CloseAccountBottomSheetInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class CloseAccount2BottomSheet extends BottomSheetDialogFragment implements WebserviceInterface {

    final String TAG = getClass().getName();
    WebserviceExecutor webserviceExecutor;
    Context mContext;
    Activity mActivity;
    EditText editTextNote;

    Button buttonSubmit;

    CloseAccountBottomSheetInterface closeAccountBottomSheetInterface;
    /**
     * Takes no arguments. The listener is set separately through the setter, and every callback
     * checks it for null, so a sheet shown without one still works but tells no caller anything.
     */
    public static CloseAccount2BottomSheet newInstance() {
        return new CloseAccount2BottomSheet();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The show listener runs once the dialog's views exist, so the design_bottom_sheet frame
        // can be found here. Skipping the collapsed state and forcing STATE_EXPANDED opens the
        // sheet at full height, and a drag down hides it rather than stopping at a peek height.
        // The transparent background lets the inflated layout's own background show.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });


        return bottomSheetDialog;
    }

    public void setCloseAccountBottomSheetInterface(CloseAccountBottomSheetInterface closeAccountBottomSheetInterface) {
        this.closeAccountBottomSheetInterface = closeAccountBottomSheetInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_close_account_2, container, false);

        mActivity = getActivity();
        mContext = getActivity();
        // Passing this as the WebserviceInterface is what routes replies to onSuccess. It is built
        // here because getActivity() is available once the view is being created.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editTextNote = view.findViewById(R.id.editTextNote);
        buttonSubmit = view.findViewById(R.id.buttonSubmit);

        // The keyboard is hidden before validation, so an error set on the field is not covered by
        // the soft keyboard.
        buttonSubmit.setOnClickListener(v -> {
            hideKeyboard(v);
            checkValidation();
        });

    }

    private void checkValidation() {
        // Trimming makes a whitespace-only note count as empty: "   " becomes "", so the error is
        // shown and no request is sent.
        String note = editTextNote.getText().toString().trim();
        if (note.isEmpty()) {
            editTextNote.setError(mContext.getString(R.string.empty_field));
            editTextNote.requestFocus();
        } else {
            closeAccount(note);
        }
    }

    public void closeAccount(String note) {
        // Request code 275 is the value onSuccess matches to recognise this reply, and true asks
        // the executor to show its loader.
        sendDataOnServer(new CmdFactory(mContext).createCloseAccountRequestCmd(note), MyApplication.CLOSE_ACCOUNT, 1, 275, true);
    }

    private void sendDataOnServer(HashMap<String, String> dataToSend, String url, int request_type, int requestCode, boolean isToShowLoader) {
        webserviceExecutor.sendDataOnServer("", dataToSend, url, request_type, requestCode, isToShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Replies with any other request code are ignored.
        if (requestCode == 275) {
            manageCloseAccountResponse(result);
        }
    }

    private void manageCloseAccountResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status is read as a string and then parsed. A missing key throws JSONException
            // and non-numeric text throws NumberFormatException, and both end in the catch block
            // without any dialog. optString gives "" when no message is present.
            int status = Integer.parseInt(jsonObject.getString("status"));
            String msg = jsonObject.optString("message");
            if (status == 1) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                // Only the OK button acts. The sheet is dismissed first and the
                                // listener is told afterwards, and the cancel button leaves the
                                // sheet open.
                                dismiss();
                                if (closeAccountBottomSheetInterface != null) {
                                    closeAccountBottomSheetInterface.onButtonClick("CloseAccount");
                                }
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else {
                // On a non-1 status only the server message is shown, and the sheet stays open
                // with the note intact, so the user can resubmit.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg,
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
            // A reply that cannot be parsed is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    //HIDE KEYBOARD
    private void hideKeyboard(View view) {
        // This relies on mContext, which onCreateView sets; the button that calls this exists only
        // after that.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs for back-press or outside-tap cancellation, not for the dismiss() in the
        // OK path. A successful close therefore reports onButtonClick but not onDismiss.
        super.onCancel(dialog);
        if (this.closeAccountBottomSheetInterface != null) {
            this.closeAccountBottomSheetInterface.onDismiss();
        }
    }
}
