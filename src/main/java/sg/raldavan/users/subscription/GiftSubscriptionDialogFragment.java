/*
 * Dialog that collects a friend's email and a gift message for a subscription plan, which is
 * passed in as the serializable argument "subscriptionModel". onCreateView reads that argument,
 * and onViewCreated puts the plan title on screen and wires the buttons. The gift button opens a
 * second, full-screen dialog that names the typed email. Closing that second dialog also closes
 * this fragment, while the go-back and cancel controls close only this fragment.
 */
package sg.raldavan.users.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sg.raldavan.users.R;

public class GiftSubscriptionDialogFragment extends DialogFragment {
    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() { return getActivity(); }

    Activity mActivity;
    Context mContext;
    EditText editTextGiftMessage, editTextEmail;
    SubscriptionModel subscriptionModel;

    public GiftSubscriptionDialogFragment() {
        // The title bar is removed through the style, which has to be set before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_gift_subscription, container, false);
        mActivity = getLifecycleActivity();
        mContext = getLifecycleActivity();

        Bundle bundle = getArguments();
        // The caller must set arguments holding "subscriptionModel". onViewCreated dereferences it
        // to build the title, so a missing entry fails there.
        subscriptionModel = (SubscriptionModel) bundle.getSerializable("subscriptionModel");

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Your GUI components placed here
        TextView textView_title = (TextView) view.findViewById(R.id.textView_title);

        editTextEmail = (EditText) view.findViewById(R.id.editTextEmail);
        editTextGiftMessage = (EditText) view.findViewById(R.id.editTextGiftMessage);
        Button buttonGiftNow = (Button) view.findViewById(R.id.buttonGiftNow);
        Button buttonGoBack = (Button) view.findViewById(R.id.buttonGoBack);
        ImageView imageViewCancelDialog = (ImageView) view.findViewById(R.id.imageViewCancelDialog);

        textView_title.setText("Gift your friend with Subscription " + subscriptionModel.title + "!");


        buttonGiftNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuccessFullyGiftedDialog();
            }
        });


        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buttonGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void showSuccessFullyGiftedDialog() {
        // Uses the context captured in onCreateView, so this can only run after the view exists.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A transparent background and a match-parent window let the success layout cover the
        // whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.dialog_successfully_gifted_subscription);

        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        ImageView imageViewCancelDialog = (ImageView) dialog.findViewById(R.id.imageViewCancelDialog);
        // Uses the email text exactly as it stands when the gift button is pressed.
        textView_title.setText("Subscription Plan has been successfully gifted to " + editTextEmail.getText());
        imageViewCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses the success dialog and then this fragment, so both close with one tap.
                dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The dialog exists by onActivityCreated, so getDialog() is available here. The
        // transparent background lets the layout's own shape show, and wrap-content sizes the
        // window to that layout.
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
