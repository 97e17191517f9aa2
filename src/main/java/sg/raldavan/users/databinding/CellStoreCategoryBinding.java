/*
 * Binds the cell_store_category layout, a CardView root holding one image, so callers reach that
 * image through the imgCategory field. Both inflate methods lead into bind, which requires the
 * image and throws if it is absent.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellStoreCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRatioImageView imgCategory;

  private CellStoreCategoryBinding(@NonNull CardView rootView,
      @NonNull AspectRatioImageView imgCategory) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_store_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStoreCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_category is the only required child, so a failed lookup always leaves id holding it
      // and the message ends in id/img_category.
      id = R.id.img_category;
      AspectRatioImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // The root is cast after the lookup. A non-CardView root whose image is present therefore
      // fails with ClassCastException, not the missing-view exception.
      return new CellStoreCategoryBinding((CardView) rootView, imgCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
