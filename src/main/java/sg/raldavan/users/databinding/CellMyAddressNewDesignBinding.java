/*
 * Binds the cell_my_address_new_design layout, exposing its CardView root, a ConstraintLayout
 * Group, three ImageViews and two TextViews. Control runs one way: inflate produces the root, bind
 * looks up each child by ID in a fixed order, and the private constructor runs only once every
 * lookup has returned a view. A missing ID ends bind with a NullPointerException naming that
 * resource.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellMyAddressNewDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Group draws nothing itself. Changing its visibility applies to the views it references in
   * the layout.
   */
  @NonNull
  public final Group groupActionLayout;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgLocationPin;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressTitle;

  private CellMyAddressNewDesignBinding(@NonNull CardView rootView,
      @NonNull Group groupActionLayout, @NonNull ImageView imgDelete, @NonNull ImageView imgEdit,
      @NonNull ImageView imgLocationPin, @NonNull TextView txtAddress,
      @NonNull TextView txtAddressTitle) {
    this.rootView = rootView;
    this.groupActionLayout = groupActionLayout;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgLocationPin = imgLocationPin;
    this.txtAddress = txtAddress;
    this.txtAddressTitle = txtAddressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyAddressNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root keeps no layout params from XML
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyAddressNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives it rather than the parent.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_my_address_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyAddressNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.group_action_layout;
      // This is the first lookup. If group_action_layout is missing, none of the image or text
      // views are searched.
      Group groupActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupActionLayout == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_location_pin;
      ImageView imgLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationPin == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_title;
      TextView txtAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressTitle == null) {
        break missingId;
      }

      // Reaching this line means all six children were found. The root cast throws
      // ClassCastException if the layout's root is not a CardView.
      return new CellMyAddressNewDesignBinding((CardView) rootView, groupActionLayout, imgDelete,
          imgEdit, imgLocationPin, txtAddress, txtAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
