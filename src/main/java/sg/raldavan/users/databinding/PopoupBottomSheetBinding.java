/*
 * Holds typed references to the views of the popoup_bottom_sheet layout: a ConstraintLayout root,
 * two TextViews and two plain Views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID in a fixed order, then either constructs the
 * holder or throws an exception naming the first missing ID. A caller that already has an inflated
 * tree calls bind directly, and the holder keeps no state beyond its final fields.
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

public final class PopoupBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  private PopoupBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtPageTitle, @NonNull View viewTop,
      @NonNull View viewTop2) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtPageTitle = txtPageTitle;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching happens separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popoup_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoupBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_page_title;
      TextView txtPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPageTitle == null) {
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

      // This cast requires the layout's top element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new PopoupBottomSheetBinding((ConstraintLayout) rootView, txtContent, txtPageTitle,
          viewTop, viewTop2);
    }
    // Reached only by a break, so id is the first lookup that returned null. For example, if
    // txt_content exists but txt_page_title does not, the message names txt_page_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
