/*
 * Binds a corporate_catering_cell tree whose root is a LinearLayout. It holds seven descendants
 * found by id: a LinearLayout, an AspectRatioImageView and five TextViews. Either inflate overload
 * creates the tree and passes it to bind. bind checks the children in a fixed order and throws,
 * naming the first missing one. Fields are final and are set once by the private constructor,
 * which only bind calls.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CorporateCateringCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AspectRatioImageView stallImageview;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtMenu;

  @NonNull
  public final TextView txtOrderNow;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; it is reached only from bind, after all seven lookups have returned non-null.
   */
  private CorporateCateringCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AspectRatioImageView stallImageview,
      @NonNull TextView txtDesc, @NonNull TextView txtMenu, @NonNull TextView txtOrderNow,
      @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.stallImageview = stallImageview;
    this.txtDesc = txtDesc;
    this.txtMenu = txtMenu;
    this.txtOrderNow = txtOrderNow;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateCateringCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateCateringCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens manually below.
    View root = inflater.inflate(R.layout.corporate_catering_cell, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateCateringCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id holds the current lookup's id, so a break leaves it on the view that failed.
      // bottom_layout is checked first.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.stall_imageview;
      // The AspectRatioImageView type comes from the assignment. A view with this id of another
      // type throws ClassCastException instead of the missing-view error.
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_menu;
      TextView txtMenu = ViewBindings.findChildViewById(rootView, id);
      if (txtMenu == null) {
        break missingId;
      }

      id = R.id.txt_order_now;
      TextView txtOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNow == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new CorporateCateringCellBinding((LinearLayout) rootView, bottomLayout, stallImageview,
          txtDesc, txtMenu, txtOrderNow, txtPrice, txtTitle);
    }
    // Example: if only txt_order_now is missing, the four lookups before it succeed and id holds
    // R.id.txt_order_now, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
