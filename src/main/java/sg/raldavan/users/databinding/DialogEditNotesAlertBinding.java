/*
 * Gives typed access to the dialog_edit_notes_alert layout: a card, a close image, title and
 * description text views, one EditText and OK and cancel MaterialButtons. Either inflate overload
 * inflates the layout, optionally attaches it, and passes the root to bind. bind looks up the
 * seven ids in order and either constructs the binding or throws naming the first missing id. Six
 * of those ids are also used by DialogAlertDefaultBinding, but each bind searches only under its
 * own root, so the two bindings never share views.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogEditNotesAlertBinding implements ViewBinding {
  /**
   * Exposed through getRoot; set by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final CardView cardView;

  /**
   * The only input field; reading or validating its text is left to the code holding the binding.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; instances come only from bind, after each view has been checked against null.
   */
  private DialogEditNotesAlertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk, @NonNull CardView cardView,
      @NonNull EditText edit1, @NonNull ImageView imageViewClose, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.edit1 = edit1;
    this.imageViewClose = imageViewClose;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNotesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNotesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is what bind receives; parent only
    // informs the layout parameters.
    View root = inflater.inflate(R.layout.dialog_edit_notes_alert, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNotesAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null lookup leaves the block with id naming it. Since edit1 is checked after
    // cardView, a layout missing both reports only cardView.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seven views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogEditNotesAlertBinding((LinearLayout) rootView, btnCancel, btnOk, cardView,
          edit1, imageViewClose, txtDescription, txtTitle);
    }
    // The failed id is turned into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
