/*
 * Binds a small list-cell layout whose LinearLayout root holds an address title and an icon.
 * inflate feeds the inflated root to bind, which requires both children to be present before it
 * creates the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class AddressLabelCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final ImageView imgAddress;

  /**
   * Private, so instances come only from bind, after both children are found.
   */
  private AddressLabelCellBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTitle,
      @NonNull ImageView imgAddress) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.imgAddress = imgAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the cell root, which suits list adapters that must not
    // attach the row to its parent themselves.
    View root = inflater.inflate(R.layout.address_label_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.img_address;
      ImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgAddress == null) {
        break missingId;
      }

      // The cast requires the cell root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new AddressLabelCellBinding((LinearLayout) rootView, addressTitle, imgAddress);
    }
    // Only reached when address_title or img_address is absent; address_title is checked first, so
    // it is named if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
