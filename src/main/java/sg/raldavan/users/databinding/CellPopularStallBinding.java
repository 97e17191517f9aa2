/*
 * Binds the cell_popular_stall layout, whose CardView root holds a content layout, cover and
 * rounded images, a flag row, a plain View and address, title, shift-message and not-available
 * texts. inflate and bind follow one path: the tree is created or received, nine children are
 * looked up by id in a fixed order, and the holder is built only if none is missing. Because the
 * fields are final and public, callers update the cell by writing to these views directly rather
 * than searching the tree again.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellPopularStallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so bind accepts any widget with this id; callers can change only
   * View-level properties such as visibility or background through it.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final AspectRatioImageView imgCover;

  /**
   * RoundedImageView and AspectRatioImageView come from third-party libraries. The assignment from
   * findChildViewById assumes the layout declares these exact classes, and a different widget
   * under the same id would fail with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgHealthy;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtNotAvail;

  @NonNull
  public final TextView txtShiftMsg;

  @NonNull
  public final TextView txtTitle;

  private CellPopularStallBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contentLayout, @NonNull View disableView,
      @NonNull AspectRatioImageView imgCover, @NonNull RoundedImageView imgHealthy,
      @NonNull LinearLayout llFlag, @NonNull TextView txtAddress, @NonNull TextView txtNotAvail,
      @NonNull TextView txtShiftMsg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.disableView = disableView;
    this.imgCover = imgCover;
    this.imgHealthy = imgHealthy;
    this.llFlag = llFlag;
    this.txtAddress = txtAddress;
    this.txtNotAvail = txtNotAvail;
    this.txtShiftMsg = txtShiftMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPopularStallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPopularStallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by hand afterwards so bind
    // receives the CardView itself rather than the parent.
    View root = inflater.inflate(R.layout.cell_popular_stall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPopularStallBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.disable_view;
      // A lookup that succeeds for a plain View still counts; only a null result breaks out, so
      // the check is on presence, not on type.
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_healthy;
      RoundedImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthy == null) {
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

      id = R.id.txt_shift_msg;
      TextView txtShiftMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtShiftMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CellPopularStallBinding((CardView) rootView, contentLayout, disableView, imgCover,
          imgHealthy, llFlag, txtAddress, txtNotAvail, txtShiftMsg, txtTitle);
    }
    // For example, a layout lacking img_healthy and txt_title fails at img_healthy, the fourth
    // lookup, and the message carries that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
