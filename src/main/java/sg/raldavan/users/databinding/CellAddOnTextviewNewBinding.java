/*
 * Binds the cell_add_on_textview_new layout, whose root is a LinearLayoutCompat holding an options
 * LinearLayout and a group-name TextView. Callers either inflate the layout through one of the two
 * inflate methods or hand an inflated root to bind. Both routes end in bind, which looks up the
 * two children and returns a binding whose final fields point at them.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellAddOnTextviewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout linearLayoutAddOnOptions;

  @NonNull
  public final TextView textViewAddOnGroupName;

  private CellAddOnTextviewNewBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull LinearLayout linearLayoutAddOnOptions,
                                      @NonNull TextView textViewAddOnGroupName) {
    this.rootView = rootView;
    this.linearLayoutAddOnOptions = linearLayoutAddOnOptions;
    this.textViewAddOnGroupName = textViewAddOnGroupName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddOnTextviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root therefore gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddOnTextviewNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's root rather than parent. Adding it
    // by hand afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.cell_add_on_textview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddOnTextviewNewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error when it is missing.
    int id;
    missingId: {
      id = R.id.linearLayoutAddOnOptions;
      LinearLayout linearLayoutAddOnOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddOnOptions == null) {
        break missingId;
      }

      id = R.id.textViewAddOnGroupName;
      TextView textViewAddOnGroupName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnGroupName == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root. A root of any other type fails with a
      // ClassCastException even when both children were found.
      return new CellAddOnTextviewNewBinding((LinearLayoutCompat) rootView,
          linearLayoutAddOnOptions, textViewAddOnGroupName);
    }
    // Reached only through a break. id is the first id not found, checking
    // linearLayoutAddOnOptions before textViewAddOnGroupName. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
