/*
 * Gives typed access to the cell_saved_card layout, a ConstraintLayout row with a card-type image,
 * a delete image and a card-number text. inflate creates the layout and hands its root to bind,
 * which finds the three children in order and builds the object only when all exist, otherwise it
 * throws naming the first missing ID.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellSavedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView txtCardNo;

  /**
   * Private, so instances come only from bind, after all three children were confirmed non-null.
   */
  private CellSavedCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCardType,
      @NonNull ImageView imgDelete, @NonNull TextView txtCardNo) {
    this.rootView = rootView;
    this.imgCardType = imgCardType;
    this.imgDelete = imgDelete;
    this.txtCardNo = txtCardNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's root; parent, if given, only supplies
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSavedCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      // Reached only if img_card_type was found; if both images are missing, only img_card_type is
      // named in the exception.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.txt_card_no;
      TextView txtCardNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNo == null) {
        break missingId;
      }

      return new CellSavedCardBinding((ConstraintLayout) rootView, imgCardType, imgDelete,
          txtCardNo);
    }
    // getResourceName on the root's resources turns the failing numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
