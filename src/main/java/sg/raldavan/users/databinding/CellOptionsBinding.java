/*
 * Binds the cell_options layout, a RelativeLayout holding option title, price and discount add-on
 * text views, into one object with final fields. Callers either inflate a fresh tree, optionally
 * attaching it to a parent, or bind an existing one. Both paths end in bind, which looks up each
 * child by id and throws if any is absent.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDiscountPriceAddon;

  @NonNull
  public final TextView txtOptionPrice;

  @NonNull
  public final TextView txtOptionTitle;

  private CellOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDiscountPriceAddon, @NonNull TextView txtOptionPrice,
      @NonNull TextView txtOptionTitle) {
    this.rootView = rootView;
    this.txtDiscountPriceAddon = txtDiscountPriceAddon;
    this.txtOptionPrice = txtOptionPrice;
    this.txtOptionTitle = txtOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes get no container to resolve
    // against, so whoever adds it later must supply or accept default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOptionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_discount_price_addon;
      TextView txtDiscountPriceAddon = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPriceAddon == null) {
        break missingId;
      }

      id = R.id.txt_option_price;
      TextView txtOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionPrice == null) {
        break missingId;
      }

      id = R.id.txt_option_title;
      TextView txtOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionTitle == null) {
        break missingId;
      }

      return new CellOptionsBinding((RelativeLayout) rootView, txtDiscountPriceAddon, txtOptionPrice,
          txtOptionTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a package:type/entry name, such as one ending in id/txt_option_price, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
