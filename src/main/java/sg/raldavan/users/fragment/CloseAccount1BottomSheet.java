/*
 * Bottom sheet offering three choices, contact us, update profile or continue; each dismisses the
 * sheet and then reports a fixed string to the listener set through
 * setCloseAccountBottomSheetInterface. Cancelling the sheet reports onDismiss instead. With no
 * listener set, taps only dismiss. The sheet opens fully expanded over a transparent container.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sg.raldavan.users.R;
import sg.raldavan.users.controller.CloseAccountBottomSheetInterface;

public class CloseAccount1BottomSheet extends BottomSheetDialogFragment {
	Activity mActivity;
	Context mContext;
	final String TAG = getClass().getName();
Button buttonContinue;
	LinearLayout linearLayoutContactUs,linearLayoutUpdateProfile;
	public static CloseAccount1BottomSheet newInstance() {
		return new CloseAccount1BottomSheet();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

		// Runs once the dialog is shown, when the design_bottom_sheet container exists. Skipping
		// the collapsed state and forcing EXPANDED opens it at full height, and dragging it down
		// dismisses it instead of stopping at a peek height.
		dialog.setOnShowListener(dialog1 -> {
			FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
			BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
			behaviour.setSkipCollapsed(true);
			// The transparent container lets the inflated layout's own background and shape show
			// through.
			bottomSheet.setBackgroundResource(android.R.color.transparent);
			behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
		});

		return dialog;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_sheet_close_account_1, container, false);
		mActivity = getActivity();
		mContext = getActivity();

		return view;
	}
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		linearLayoutContactUs = view.findViewById(R.id.linearLayoutContactUs);
		linearLayoutUpdateProfile = view.findViewById(R.id.linearLayoutUpdateProfile);
		buttonContinue = view.findViewById(R.id.buttonContinue);

		// Each button dismisses first and then calls back. The strings "ContactUs", "Profile" and
		// "Continue" are what the listener has to match on.
		linearLayoutContactUs.setOnClickListener(v -> {
			dismiss();
			if (closeAccountBottomSheetInterface != null) {
				closeAccountBottomSheetInterface.onButtonClick("ContactUs");
			}
		});

		linearLayoutUpdateProfile.setOnClickListener(v -> {
			dismiss();
			if (closeAccountBottomSheetInterface != null) {
				closeAccountBottomSheetInterface.onButtonClick("Profile");
			}
		});

		buttonContinue.setOnClickListener(v -> {
			dismiss();
			if (closeAccountBottomSheetInterface != null) {
				closeAccountBottomSheetInterface.onButtonClick("Continue");
			}
		});
	}
	/**
	 * Held only in memory: a sheet recreated by the framework has no listener until one is set
	 * again.
	 */
	CloseAccountBottomSheetInterface closeAccountBottomSheetInterface;

	public void setCloseAccountBottomSheetInterface(CloseAccountBottomSheetInterface closeAccountBottomSheetInterface) {
		this.closeAccountBottomSheetInterface = closeAccountBottomSheetInterface;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (closeAccountBottomSheetInterface != null) {
			closeAccountBottomSheetInterface.onDismiss();
		}
	}
}
