/*
 * Holds typed references to the card, notification image, inner layout and two text views of the
 * cell_notification_new layout. inflate creates the tree and passes its root to bind. bind
 * resolves the four children by id in a fixed order and builds the holder only when every one is
 * present. getRoot exposes the CardView so the cell can be attached as a unit.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellNotificationNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRatioImageView imgNotification;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private CellNotificationNewBinding(@NonNull CardView rootView,
      @NonNull AspectRatioImageView imgNotification, @NonNull LinearLayout parentLayout,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.parentLayout = parentLayout;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_notification_new, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it directly; the single-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationNewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_notification;
      AspectRatioImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind accepts only a view whose top element is a CardView;
      // any other type ends in a ClassCastException rather than the missing-view error.
      return new CellNotificationNewBinding((CardView) rootView, imgNotification, parentLayout,
          txtDesc, txtTitle);
    }
    // Only the first absent id is reported: if both txt_desc and txt_title were missing, the
    // search stops at txt_desc and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
