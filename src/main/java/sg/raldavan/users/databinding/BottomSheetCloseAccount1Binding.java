/*
 * Binds the first close-account bottom sheet to typed fields: a continue button, two LinearLayout
 * rows, a title text, a top view and a top ConstraintLayout. The inflate overloads create the
 * layout and hand its root to bind. bind looks up all six children by id and returns a holder only
 * when each one is present; otherwise it throws, naming the first missing id. The fields are final
 * and set once, so the holder cannot be changed after bind.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * Instances exist only through bind, since the constructor is private and takes views that bind
 * has already found.
 */
public final class BottomSheetCloseAccount1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final LinearLayout linearLayoutContactUs;

  @NonNull
  public final LinearLayout linearLayoutUpdateProfile;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewTop;

  private BottomSheetCloseAccount1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull ConstraintLayout constraintLayoutTop,
      @NonNull LinearLayout linearLayoutContactUs, @NonNull LinearLayout linearLayoutUpdateProfile,
      @NonNull TextView txtTitle, @NonNull View viewTop) {
    // Assigns without checks, because bind has already rejected any null before calling.
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.constraintLayoutTop = constraintLayoutTop;
    this.linearLayoutContactUs = linearLayoutContactUs;
    this.linearLayoutUpdateProfile = linearLayoutUpdateProfile;
    this.txtTitle = txtTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCloseAccount1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCloseAccount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root, not the parent, which
    // is what bind needs. A given parent only supplies layout params before the explicit addView.
    View root = inflater.inflate(R.layout.bottom_sheet_close_account_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCloseAccount1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order, from buttonContinue to viewTop. The first absent view ends the
    // block, and later ids are never checked.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTop;
      ConstraintLayout constraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTop == null) {
        break missingId;
      }

      id = R.id.linearLayoutContactUs;
      LinearLayout linearLayoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContactUs == null) {
        break missingId;
      }

      id = R.id.linearLayoutUpdateProfile;
      LinearLayout linearLayoutUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUpdateProfile == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all six views are found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BottomSheetCloseAccount1Binding((ConstraintLayout) rootView, buttonContinue,
          constraintLayoutTop, linearLayoutContactUs, linearLayoutUpdateProfile, txtTitle, viewTop);
    }
    // The numeric id is converted to its full resource name, such as one ending in
    // id/linearLayoutContactUs, so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so handlers must catch that type to react
    // to an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
