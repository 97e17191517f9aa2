/*
 * Binds the cell_food_stall_recommended layout, giving typed access to its CardView root and eight
 * views found beneath it. The field names, types and lookup order match
 * CellFoodStallNewDesignBinding, yet the two classes share no type but ViewBinding, so a method
 * taking one cannot take the other. inflate delegates to bind, which either returns a fully
 * populated instance or throws on the first absent ID. cardView is the root itself rather than a
 * searched child.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellFoodStallRecommendedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View disableView;

  @NonNull
  public final RoundedImageView imgHealthy;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final AspectRatioImageView stallImageview;

  @NonNull
  public final TextView subMenu;

  @NonNull
  public final TextView txtNotAvail;

  @NonNull
  public final TextView txtStallName;

  private CellFoodStallRecommendedBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull View disableView,
      @NonNull RoundedImageView imgHealthy, @NonNull LinearLayout llFlag,
      @NonNull AspectRatioImageView stallImageview, @NonNull TextView subMenu,
      @NonNull TextView txtNotAvail, @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.disableView = disableView;
    this.imgHealthy = imgHealthy;
    this.llFlag = llFlag;
    this.stallImageview = stallImageview;
    this.subMenu = subMenu;
    this.txtNotAvail = txtNotAvail;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFoodStallRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout params until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFoodStallRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes parent.addView throw. With false, adding the
    // root is left to the caller.
    View root = inflater.inflate(R.layout.cell_food_stall_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFoodStallRecommendedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups means a non-CardView root fails with ClassCastException, not
      // the missing-ID exception.
      CardView cardView = (CardView) rootView;

      id = R.id.content_layout;
      // Only views below the root are searched, so the root's own ID never satisfies this lookup.
      // If two descendants share the ID, the one under the earliest child wins.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.img_healthy;
      RoundedImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthy == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.stall_imageview;
      // The generic lookup casts on assignment, so a view with this ID of another type throws
      // ClassCastException.
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      id = R.id.subMenu;
      TextView subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.txt_not_avail;
      TextView txtNotAvail = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvail == null) {
        break missingId;
      }

      id = R.id.txtStallName;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      return new CellFoodStallRecommendedBinding((CardView) rootView, cardView, contentLayout,
          disableView, imgHealthy, llFlag, stallImageview, subMenu, txtNotAvail, txtStallName);
    }
    // getResourceName returns the package:type/entry form of id, which is the ID of the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
