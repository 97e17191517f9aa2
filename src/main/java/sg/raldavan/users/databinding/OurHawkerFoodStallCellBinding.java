/*
 * Binds the our_hawker_food_stall_cell layout, whose root is a CardView. bind takes the root
 * itself as the cardView field, then looks up seven required child views by ID and passes all of
 * them to the private constructor. Both inflate overloads end in bind, so every instance comes
 * from a root that passed the cast and all seven lookups.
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

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

/**
 * A view binding for "our_hawker_food_stall_cell" layout.
 */
public final class OurHawkerFoodStallCellBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as cardView, so both give the same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Android Control: CardView instance
   */
  @NonNull
  public final CardView cardView;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout llFlag;

  /**
   * Android Control: AspectRatioImageView instance
   */
  @NonNull
  public final AspectRatioImageView stallImageview;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView subMenu;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtDesc;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtNotAvail;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtStallName;

  /**
   * Private, so bind, which rejects any null lookup, is the only way to create an instance.
   */
  private OurHawkerFoodStallCellBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llFlag,
      @NonNull AspectRatioImageView stallImageview, @NonNull TextView subMenu,
      @NonNull TextView txtDesc, @NonNull TextView txtNotAvail, @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.llFlag = llFlag;
    this.stallImageview = stallImageview;
    this.subMenu = subMenu;
    this.txtDesc = txtDesc;
    this.txtNotAvail = txtNotAvail;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OurHawkerFoodStallCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the new root comes back for bind instead of parent, while
   * parent supplies LayoutParams. attachToParent true adds the root by addView and requires a
   * non-null parent.
   */
  @NonNull
  public static OurHawkerFoodStallCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.our_hawker_food_stall_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OurHawkerFoodStallCellBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      // The root fills cardView. This cast runs before any lookup, so a root that is not a
      // CardView throws ClassCastException even when child views are also missing.
      CardView cardView = (CardView) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.stall_imageview;
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      id = R.id.subMenu;
      TextView subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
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

      // Casts the same root again for rootView; it cannot fail here because the earlier cast
      // already succeeded.
      return new OurHawkerFoodStallCellBinding((CardView) rootView, cardView, contentLayout,
          llFlag, stallImageview, subMenu, txtDesc, txtNotAvail, txtStallName);
    }
    // Names the first absent ID in lookup order. For example, if content_layout and ll_flag exist
    // but stall_imageview does not, the third lookup breaks out and the message names
    // stall_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
