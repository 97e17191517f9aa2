/*
 * Binds the cell_filter_checkbox layout, a LinearLayout root with one CheckBox child, cb_value.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds the CheckBox
 * and keeps it with the root.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellFilterCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbValue;

  private CellFilterCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbValue) {
    this.rootView = rootView;
    this.cbValue = cbValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, not parent. When attachToParent is true, the
    // root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.cell_filter_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterCheckboxBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. The single lookup is checked
    // directly, and R.id.cb_value is named in the error.
    CheckBox cbValue = ViewBindings.findChildViewById(rootView, R.id.cb_value);
    if (cbValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cb_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
    return new CellFilterCheckboxBinding((LinearLayout) rootView, cbValue);
  }
}
