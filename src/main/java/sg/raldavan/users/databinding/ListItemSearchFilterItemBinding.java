/*
 * Binds the list_item_search_filter_item layout, giving callers final, non-null references to five
 * of its child views. inflate creates the view tree and always delegates to bind. bind resolves
 * the five ids in a fixed order and constructs the binding only when every one is found. The first
 * id with no matching view stops the lookups and ends in a NullPointerException that names that
 * id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class ListItemSearchFilterItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the received view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewMenuItemImage;

  @NonNull
  public final AspectRatioImageView imageViewMenuItem;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemPrice;

  @NonNull
  public final View viewBottom;

  private ListItemSearchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMenuItemImage, @NonNull AspectRatioImageView imageViewMenuItem,
      @NonNull TextView txtItemName, @NonNull TextView txtItemPrice, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cardViewMenuItemImage = cardViewMenuItemImage;
    this.imageViewMenuItem = imageViewMenuItem;
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so placing the returned
    // root in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the parent's layout params while leaving
    // attachment under the attachToParent flag.
    View root = inflater.inflate(R.layout.list_item_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if txt_item_price is missing, three lookups succeed and id is set to
    // R.id.txt_item_price. The break then skips the viewBottom lookup and the return, and the code
    // below reports that name.
    missingId: {
      id = R.id.cardViewMenuItemImage;
      CardView cardViewMenuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMenuItemImage == null) {
        break missingId;
      }

      id = R.id.imageViewMenuItem;
      AspectRatioImageView imageViewMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuItem == null) {
        break missingId;
      }

      id = R.id.txt_item_name;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txt_item_price;
      TextView txtItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPrice == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ListItemSearchFilterItemBinding((ConstraintLayout) rootView,
          cardViewMenuItemImage, imageViewMenuItem, txtItemName, txtItemPrice, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
