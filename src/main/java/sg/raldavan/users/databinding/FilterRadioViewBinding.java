/*
 * Binds a layout whose LinearLayout root holds a FlowLayout and a title TextView, and exposes the
 * two children as final fields. Both inflate overloads end in bind, and bind also works on a view
 * that is already inflated. bind looks up each child by ID and throws if one is absent, so a
 * returned binding has every field set.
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

import com.nex3z.flowlayout.FlowLayout;

import sg.raldavan.users.R;

/**
 * Filter radio layout binding.
 */
public final class FilterRadioViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout tagView;

  @NonNull
  public final TextView txtTitle;

  private FilterRadioViewBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout tagView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRadioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root rather than parent, and bind
    // needs that root. parent only supplies layout parameters here. When attachToParent is true,
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.filter_radio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRadioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_view;
      FlowLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FilterRadioViewBinding((LinearLayout) rootView, tagView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
