/*
 * Binds the cell_adon_header layout: a LinearLayout root with an option_layout LinearLayout and a
 * txt_title TextView under it. The inflate overloads inflate the layout and pass its root to bind.
 * bind fetches the two children and keeps them, with the root, in final fields.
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

public final class CellAdonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView txtTitle;

  private CellAdonHeaderBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout optionLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAdonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAdonHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout's root comes back, not parent. When
    // asked, that root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.cell_adon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAdonHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error when it is missing.
    int id;
    missingId: {
      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      // txt_title is only looked up once option_layout was found. So the error message always
      // names the first absent id in this order.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new CellAdonHeaderBinding((LinearLayout) rootView, optionLayout, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
