/*
 * Wraps one inflated cell_whyq_picks_items tree, whose root must be a LinearLayout, and holds
 * references to twelve of its descendant views so callers need not look them up again. Both
 * inflate overloads end in bind. bind looks each view up by id in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id that was not
 * found. Every field is final and is assigned once, so a binding stays tied to the tree it was
 * built from.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import sg.raldavan.users.R;

public final class CellWhyqPicksItemsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView healthyItem;

  @NonNull
  public final ImageView imgHalal;

  @NonNull
  public final ImageView imgHealthy;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final ImageView imgMenuCover;

  @NonNull
  public final ImageView imgVeg;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtIngredients;

  @NonNull
  public final TextView txtMenuPrice;

  @NonNull
  public final TextView txtStallName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private CellWhyqPicksItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView healthyItem,
      @NonNull ImageView imgHalal, @NonNull ImageView imgHealthy, @NonNull CircleImageView imgLogo,
      @NonNull ImageView imgMenuCover, @NonNull ImageView imgVeg, @NonNull LinearLayout llCategory,
      @NonNull TextView txtDesc, @NonNull TextView txtIngredients, @NonNull TextView txtMenuPrice,
      @NonNull TextView txtStallName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.healthyItem = healthyItem;
    this.imgHalal = imgHalal;
    this.imgHealthy = imgHealthy;
    this.imgLogo = imgLogo;
    this.imgMenuCover = imgMenuCover;
    this.imgVeg = imgVeg;
    this.llCategory = llCategory;
    this.txtDesc = txtDesc;
    this.txtIngredients = txtIngredients;
    this.txtMenuPrice = txtMenuPrice;
    this.txtStallName = txtStallName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree. With a null parent the inflater has no container to build the root's
   * layout params from.
   */
  @NonNull
  public static CellWhyqPicksItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWhyqPicksItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.cell_whyq_picks_items, parent, false);
    // attachToParent must be false whenever parent is null, because addView is then called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as that tree contains every id checked below.
   */
  @NonNull
  public static CellWhyqPicksItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // Because the lookups run in this order, only the first missing view is reported when
      // several are absent.
      id = R.id.healthy_item;
      ImageView healthyItem = ViewBindings.findChildViewById(rootView, id);
      if (healthyItem == null) {
        break missingId;
      }

      id = R.id.img_halal;
      ImageView imgHalal = ViewBindings.findChildViewById(rootView, id);
      if (imgHalal == null) {
        break missingId;
      }

      id = R.id.img_healthy;
      ImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthy == null) {
        break missingId;
      }

      id = R.id.img_logo;
      // The result type comes from the assignment. A view with this id that is not a
      // CircleImageView throws ClassCastException here instead of the missing-view error.
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_menu_cover;
      ImageView imgMenuCover = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuCover == null) {
        break missingId;
      }

      id = R.id.img_veg;
      ImageView imgVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgVeg == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_ingredients;
      TextView txtIngredients = ViewBindings.findChildViewById(rootView, id);
      if (txtIngredients == null) {
        break missingId;
      }

      id = R.id.txt_menu_price;
      TextView txtMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuPrice == null) {
        break missingId;
      }

      id = R.id.txt_stall_name;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type throws
      // ClassCastException, but only after all twelve lookups have succeeded.
      return new CellWhyqPicksItemsBinding((LinearLayout) rootView, healthyItem, imgHalal,
          imgHealthy, imgLogo, imgMenuCover, imgVeg, llCategory, txtDesc, txtIngredients,
          txtMenuPrice, txtStallName, txtTitle);
    }
    // Example: if only txt_desc is absent, the first seven lookups succeed and id holds
    // R.id.txt_desc. The message then ends with that id's full resource name, which ends in
    // id/txt_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
