/*
 * Binds the list_item_search_location layout and exposes three of its children as typed final
 * fields alongside the root. Both inflate overloads end in bind, which checks each child id in
 * turn. It either returns a complete binding or throws, naming the first id it could not find.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ListItemSearchLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to this type, the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView txtAddressTitle;

  @NonNull
  public final View viewTop2;

  private ListItemSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView txtAddressTitle,
      @NonNull View viewTop2) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.txtAddressTitle = txtAddressTitle;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.list_item_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null. So with viewTop2 absent, the first
    // two lookups succeed and the message is built from R.id.viewTop2.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.txt_address_title;
      TextView txtAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressTitle == null) {
        break missingId;
      }

      id = R.id.viewTop2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the new binding
      // is set.
      return new ListItemSearchLocationBinding((ConstraintLayout) rootView, imageViewIcon,
          txtAddressTitle, viewTop2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
