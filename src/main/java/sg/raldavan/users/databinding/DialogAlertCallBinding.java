/*
 * Gives typed access to the dialog_alert_call layout: a card, a close image, a text view and two
 * MaterialButtons. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass the root to bind. bind resolves the five ids in order and throws naming the first one it
 * cannot find. Wiring clicks and filling the text is left to whoever holds the binding.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

public final class DialogAlertCallBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCall;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView txtMobileNo;

  /**
   * Private; only bind constructs instances, after checking each view for null.
   */
  private DialogAlertCallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCall, @NonNull MaterialButton buttonCancel,
      @NonNull CardView cardView, @NonNull ImageView imageViewClose, @NonNull TextView txtMobileNo) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonCancel = buttonCancel;
    this.cardView = cardView;
    this.imageViewClose = imageViewClose;
    this.txtMobileNo = txtMobileNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind receives the layout root rather than the parent;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_alert_call, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing view breaks out of this block, leaving id on the failed lookup, so with
    // buttonCancel and cardView both absent only buttonCancel is named.
    missingId: {
      id = R.id.buttonCall;
      MaterialButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.txt_mobile_no;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      // Reached only when all five views were found; rootView must be a LinearLayout or the cast
      // throws.
      return new DialogAlertCallBinding((LinearLayout) rootView, buttonCall, buttonCancel, cardView,
          imageViewClose, txtMobileNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
