/*
 * Holds typed references to the seven child views of the bottomsheet_filter_stall_fragment layout,
 * plus its ConstraintLayout root. It follows the same path as the welcome screen binding. inflate
 * builds the layout without attaching and optionally adds it to the parent. bind then resolves the
 * IDs in order and either returns a complete binding or throws, naming the first missing ID.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

public final class BottomsheetFilterStallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSearch;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView; getRoot returns the root,
   * not this one.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textViewClearFilter;

  @NonNull
  public final TextView textViewFilterLabel;

  /**
   * viewTop and viewTop2 are plain Views with separate IDs. The viewTop ID is the same resource
   * the welcome screen binding uses, but each binding searches only under its own root, so the two
   * do not clash.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  private BottomsheetFilterStallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSearch, @NonNull ConstraintLayout constraintLayoutContent,
      @NonNull LinearLayout contentLayout, @NonNull TextView textViewClearFilter,
      @NonNull TextView textViewFilterLabel, @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.constraintLayoutContent = constraintLayoutContent;
    this.contentLayout = contentLayout;
    this.textViewClearFilter = textViewClearFilter;
    this.textViewFilterLabel = textViewFilterLabel;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFilterStallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFilterStallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomsheet_filter_stall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFilterStallFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null result breaks out with id still holding that ID. For example, a layout
    // lacking content_layout fails on the third lookup, and the four later IDs are never searched.
    missingId: {
      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContent;
      ConstraintLayout constraintLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContent == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textViewClearFilter;
      TextView textViewClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearFilter == null) {
        break missingId;
      }

      id = R.id.textViewFilterLabel;
      TextView textViewFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterLabel == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTop2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new BottomsheetFilterStallFragmentBinding((ConstraintLayout) rootView, buttonSearch,
          constraintLayoutContent, contentLayout, textViewClearFilter, textViewFilterLabel, viewTop,
          viewTop2);
    }
    // getResourceName turns the int ID back into a readable name for the message. It runs only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
