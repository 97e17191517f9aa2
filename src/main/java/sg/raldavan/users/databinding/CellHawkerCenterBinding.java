/*
 * Binds the cell_hawker_center layout: a CardView root with a plain View, an AspectRatioImageView,
 * a LinearLayout and three TextViews. Callers inflate through either overload, which hands the new
 * root to bind. bind resolves the six children in declaration order and only then constructs the
 * instance, so a returned binding holds no null child. Unlike the food stall bindings, the root
 * has no separate public field and is reached only through getRoot().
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

public final class CellHawkerCenterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View disableView;

  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtNotAvail;

  @NonNull
  public final TextView txtTitle;

  private CellHawkerCenterBinding(@NonNull CardView rootView, @NonNull View disableView,
      @NonNull AspectRatioImageView imgCover, @NonNull LinearLayout llFlag,
      @NonNull TextView txtAddress, @NonNull TextView txtNotAvail, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.disableView = disableView;
    this.imgCover = imgCover;
    this.llFlag = llFlag;
    this.txtAddress = txtAddress;
    this.txtNotAvail = txtNotAvail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHawkerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied, so the caller must supply
    // params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHawkerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return the parent
    // instead of the cell root that bind needs.
    View root = inflater.inflate(R.layout.cell_hawker_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHawkerCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.disable_view;
      // disableView is a plain View, so this lookup accepts any view type carrying the ID.
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // The generic result is cast to AspectRatioImageView here, and a different view type under
      // this ID throws ClassCastException.
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_not_avail;
      TextView txtNotAvail = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvail == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CellHawkerCenterBinding((CardView) rootView, disableView, imgCover, llFlag,
          txtAddress, txtNotAvail, txtTitle);
    }
    // Example: a layout lacking both txt_address and txt_title stops at txt_address, so only that
    // name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
