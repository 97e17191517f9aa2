/*
 * Holds typed references to the three children of the cell_add_on_checkbox layout under its
 * LinearLayout root. inflate creates the view tree, and bind resolves the checkbox and then the
 * two price TextViews in that order, throwing on the first id it cannot find.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import sg.raldavan.users.R;

public final class CellAddOnCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed MaterialCheckBox, so the view under R.id.checkbox must be that class or a subclass of
   * it, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtPrice;

  private CellAddOnCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView txtDiscountPrice,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddOnCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case the root is
   * added to it and it must be non-null.
   */
  @NonNull
  public static CellAddOnCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_add_on_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddOnCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Example: if checkbox is found but R.id.txt_discount_price is not, id still holds
    // R.id.txt_discount_price at the break, and txt_price is never looked up.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // Reached only when all three views were found; the root is cast to LinearLayout here.
      return new CellAddOnCheckboxBinding((LinearLayout) rootView, checkbox, txtDiscountPrice,
          txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
