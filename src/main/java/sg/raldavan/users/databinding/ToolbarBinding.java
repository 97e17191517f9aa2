/*
 * Connects the toolbar layout, whose root is itself a Toolbar. bind finds three children by id: a
 * SearchView, a ToolbarHeader and a BoldTextView. The toolbar field is taken from the root rather
 * than looked up. As a result, toolbar and getRoot() always refer to the same object, and only the
 * three child ids can trigger the missing-view exception.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.BoldTextView;
import sg.raldavan.users.utils.ToolbarHeader;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToolbarHeader txtHeader;

  @NonNull
  public final BoldTextView txtSimpleHeader;

  /**
   * rootView and toolbar receive the same reference from bind, so changing one changes what the
   * other shows.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull ToolbarHeader txtHeader,
      @NonNull BoldTextView txtSimpleHeader) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtSimpleHeader = txtSimpleHeader;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; attaching, when asked for, happens in the branch below.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is taken directly because the child lookups search only beneath rootView, not the
      // root itself. id is not updated here, since this step cannot fail with a null; a root that
      // is not a Toolbar fails with ClassCastException instead.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.txt_header;
      ToolbarHeader txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_simple_header;
      BoldTextView txtSimpleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSimpleHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. That cast cannot fail, because
      // it already succeeded above.
      return new ToolbarBinding((Toolbar) rootView, searchView, toolbar, txtHeader, txtSimpleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
