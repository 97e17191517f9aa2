/*
 * Base bottom sheet fragment whose dialog opens fully expanded on a transparent container. It also
 * offers two helpers: one logs a selection event to Facebook and Firebase, the other shows a
 * snackbar that stays on screen.
 */
package sg.raldavan.users.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import sg.raldavan.users.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {



    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is set up when the dialog is shown, once its design_bottom_sheet container
        // exists and can be found.
        dialog.setOnShowListener((DialogInterface.OnShowListener) dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Skipping the collapsed state makes a downward drag hide the sheet instead of
            // stopping at the peek height.
            behavior.setSkipCollapsed(true);
            // A transparent container lets the content layout's own background and shape show
            // through.
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    public void sendAnylaticToFacebook(Activity activity, String item_id) {
        AppEventsLogger.newLogger(activity).logEvent(item_id);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item_id);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }


    /**
     * message and action are string resource ids. The snackbar attaches to the activity's content
     * view and stays until it is dismissed, because it uses LENGTH_INDEFINITE.
     */
    public static void showSnackbar(Activity context,int message, int action, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), context.getString(message), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(context.getString(action), listener);
        snackbar.show();
    }

}
