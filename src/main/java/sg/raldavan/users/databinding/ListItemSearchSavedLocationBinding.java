/*
 * Binds the list_item_search_saved_location layout, whose root element is exposed as a named field
 * as well as being the root. bind casts the root first, then resolves four child ids in order, and
 * builds the binding only if all of them exist. Any absent id ends in a NullPointerException that
 * names it. inflate creates the view tree and always hands it to bind.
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

public final class ListItemSearchSavedLocationBinding implements ViewBinding {
  /**
   * The same object as constraintLayoutRoot; both are set from the single view bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second, public handle on the root, so callers can reach the root view through a named field
   * as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final ImageView imageViewLocationPin;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAddressTitle;

  @NonNull
  public final View view;

  private ListItemSearchSavedLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull ImageView imageViewLocationPin,
      @NonNull TextView textAddress, @NonNull TextView textAddressTitle, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.imageViewLocationPin = imageViewLocationPin;
    this.textAddress = textAddress;
    this.textAddressTitle = textAddressTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSavedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSavedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.list_item_search_saved_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchSavedLocationBinding bind(@NonNull View rootView) {
    // The root view itself is the constraintLayoutRoot view.
    ConstraintLayout constraintLayoutRoot = (ConstraintLayout) rootView;

    // The cast above runs before this block, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup happens.
    int id;
    missingId: {
      id = R.id.imageViewLocationPin;
      ImageView imageViewLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocationPin == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textAddressTitle;
      TextView textAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddressTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as constraintLayoutRoot, so both
      // constructor arguments refer to one view.
      return new ListItemSearchSavedLocationBinding((ConstraintLayout) rootView,
          constraintLayoutRoot, imageViewLocationPin, textAddress, textAddressTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
