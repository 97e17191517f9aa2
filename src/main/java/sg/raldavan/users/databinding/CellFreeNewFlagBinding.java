/*
 * Binds the cell_free_new_flag layout, a ConstraintLayout holding two TextViews exposed as
 * txtFreeLabel and txtNewLabel. The inflate overloads inflate without attaching, optionally add
 * the root to the parent, then hand it to bind, which resolves both labels or throws.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellFreeNewFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFreeLabel;

  @NonNull
  public final TextView txtNewLabel;

  private CellFreeNewFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtFreeLabel, @NonNull TextView txtNewLabel) {
    this.rootView = rootView;
    this.txtFreeLabel = txtFreeLabel;
    this.txtNewLabel = txtNewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFreeNewFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFreeNewFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the binding is built on the inflated root and not on the
    // parent. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.cell_free_new_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFreeNewFlagBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // txt_free_label is checked first, so when both labels are missing the exception names
      // txt_free_label only.
      id = R.id.txt_free_label;
      TextView txtFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_label;
      TextView txtNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewLabel == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both lookups succeed.
      return new CellFreeNewFlagBinding((ConstraintLayout) rootView, txtFreeLabel, txtNewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
