/*
 * Binds the cell_add_on_radio layout to typed fields: the root LinearLayout and three TextViews
 * found under it by id. Both inflate overloads inflate the layout and pass its root to bind. bind
 * does every lookup and either builds the object or throws for the first id it cannot find.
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

import sg.raldavan.users.R;

public final class CellAddOnRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioButton;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtPrice;

  private CellAddOnRadioBinding(@NonNull LinearLayout rootView, @NonNull TextView radioButton,
                                @NonNull TextView txtDiscountPrice, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddOnRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddOnRadioBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. With false, inflate returns
    // the layout's own root rather than parent, so bind gets that root. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.cell_add_on_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddOnRadioBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error when it is missing.
    int id;
    // A null lookup breaks out of this block to the throw below. The return inside the block runs
    // only when radioButton, txt_discount_price and txt_price are all found, in that order.
    missingId: {
      id = R.id.radioButton;
      TextView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.txt_discount_price;
      TextView txtDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, even when all three children exist.
      return new CellAddOnRadioBinding((LinearLayout) rootView, radioButton, txtDiscountPrice,
          txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
