/*
 * Wraps the cell_filter_textview layout, a LinearLayout root with one TextView, and exposes that
 * text view as txtValue. The inflate overloads inflate the layout and pass the root to bind, which
 * finds the child and constructs the binding.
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

public final class CellFilterTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtValue;

  private CellFilterTextviewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, so the caller supplies
    // params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_filter_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_value;
      // Only views below the root are searched. If txt_value is missing, getResourceName below
      // turns the ID into its full resource name for the exception message.
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new CellFilterTextviewBinding((LinearLayout) rootView, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
