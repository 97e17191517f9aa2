/*
 * Binds the recycler_section_header layout, whose root is a single TextView with no children.
 * There is nothing to search for, so bind only checks the root for null and exposes it twice.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.raldavan.users.R;

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemSectionText;

  private RecyclerSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message rootView. No child lookup follows, because
    // the root is the only view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the section text, so listItemSectionText and getRoot return the same
    // object. A root that is not a TextView throws ClassCastException here.
    TextView listItemSectionText = (TextView) rootView;

    return new RecyclerSectionHeaderBinding((TextView) rootView, listItemSectionText);
  }
}
