/*
 * Binds the cell_store_header layout, a LinearLayout root holding a popular section with a list
 * and a text view, to typed fields. The inflate methods build the tree and defer to bind. bind
 * finds popular_layout, popular_view and txt_all_restaurant in that order and throws naming the
 * first one not found.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellStoreHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popularLayout;

  /**
   * Held as a RecyclerView, so a view with id popular_view of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView popularView;

  @NonNull
  public final TextView txtAllRestaurant;

  private CellStoreHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popularLayout, @NonNull RecyclerView popularView,
      @NonNull TextView txtAllRestaurant) {
    this.rootView = rootView;
    this.popularLayout = popularLayout;
    this.popularView = popularView;
    this.txtAllRestaurant = txtAllRestaurant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_store_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStoreHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order. If popular_layout exists but popular_view does not, id is
      // left at R.id.popular_view and the message ends in id/popular_view.
      id = R.id.popular_layout;
      LinearLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.popular_view;
      RecyclerView popularView = ViewBindings.findChildViewById(rootView, id);
      if (popularView == null) {
        break missingId;
      }

      id = R.id.txt_all_restaurant;
      TextView txtAllRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (txtAllRestaurant == null) {
        break missingId;
      }

      // Every view passed here has passed its null check, so the binding's public fields are never
      // null.
      return new CellStoreHeaderBinding((LinearLayout) rootView, popularLayout, popularView,
          txtAllRestaurant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
