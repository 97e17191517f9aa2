/*
 * Gives typed access to the views of the cell_rakutan layout, a LinearLayout root holding a menu
 * item's cover image, logo, dietary icons, title, description, prices, ingredients, quantity
 * controls and sold-out or disabled overlays. The inflate overloads create the layout and pass its
 * root to bind; bind can also be called on a root inflated elsewhere. bind resolves the children
 * one by one in a fixed order and only constructs the object once every one is found, so each
 * public field is non-null; the first missing child ends the lookup with a NullPointerException
 * that names it.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import sg.raldavan.users.R;

public final class CellRakutanBinding implements ViewBinding {
  /**
   * bind obtains this by casting the root, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier10;

  @NonNull
  public final Barrier barrier11;

  @NonNull
  public final CardView cardViewMenuItemImage;

  @NonNull
  public final FrameLayout disableLayout;

  @NonNull
  public final ImageView healthyItem;

  @NonNull
  public final ImageView imgHalal;

  @NonNull
  public final ImageView imgHealthy;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final AspectRatioImageView imgMenuCover;

  @NonNull
  public final ImageView imgVeg;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * Found through a child lookup, so this is a descendant of the root, not the root itself;
   * getRoot and parentLayout return different views.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final LinearLayout qtyMinus;

  @NonNull
  public final LinearLayout qtyPlus;

  @NonNull
  public final FrameLayout soldOutLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtIngredients;

  @NonNull
  public final TextView txtMenuPrice;

  @NonNull
  public final TextView txtOrderQty;

  @NonNull
  public final TextView txtSoldOut;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only path to an instance and the non-null guarantee on every field
   * holds.
   */
  private CellRakutanBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier10,
      @NonNull Barrier barrier11, @NonNull CardView cardViewMenuItemImage,
      @NonNull FrameLayout disableLayout, @NonNull ImageView healthyItem,
      @NonNull ImageView imgHalal, @NonNull ImageView imgHealthy, @NonNull CircleImageView imgLogo,
      @NonNull AspectRatioImageView imgMenuCover, @NonNull ImageView imgVeg,
      @NonNull LinearLayout llCategory, @NonNull ConstraintLayout parentLayout,
      @NonNull LinearLayout qtyLayout, @NonNull LinearLayout qtyMinus,
      @NonNull LinearLayout qtyPlus, @NonNull FrameLayout soldOutLayout,
      @NonNull TextView txtDesc, @NonNull TextView txtDiscountPrice,
      @NonNull TextView txtIngredients, @NonNull TextView txtMenuPrice,
      @NonNull TextView txtOrderQty, @NonNull TextView txtSoldOut, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrier10 = barrier10;
    this.barrier11 = barrier11;
    this.cardViewMenuItemImage = cardViewMenuItemImage;
    this.disableLayout = disableLayout;
    this.healthyItem = healthyItem;
    this.imgHalal = imgHalal;
    this.imgHealthy = imgHealthy;
    this.imgLogo = imgLogo;
    this.imgMenuCover = imgMenuCover;
    this.imgVeg = imgVeg;
    this.llCategory = llCategory;
    this.parentLayout = parentLayout;
    this.qtyLayout = qtyLayout;
    this.qtyMinus = qtyMinus;
    this.qtyPlus = qtyPlus;
    this.soldOutLayout = soldOutLayout;
    this.txtDesc = txtDesc;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtIngredients = txtIngredients;
    this.txtMenuPrice = txtMenuPrice;
    this.txtOrderQty = txtOrderQty;
    this.txtSoldOut = txtSoldOut;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to derive layout params from, so the root's
   * layout_width and layout_height are not turned into layout params; use the three-argument form
   * when the view goes into a known parent.
   */
  @NonNull
  public static CellRakutanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRakutanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself for bind; when
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.cell_rakutan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRakutanBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups run in this block; each writes its ID into id first, so a break leaves
    // id pointing at the first missing child and skips all later lookups.
    missingId: {
      id = R.id.barrier10;
      // findChildViewById returns a generic type checked only where the result is assigned, so a
      // child with the right ID but another class fails at this assignment with a
      // ClassCastException rather than a null.
      Barrier barrier10 = ViewBindings.findChildViewById(rootView, id);
      if (barrier10 == null) {
        break missingId;
      }

      id = R.id.barrier11;
      Barrier barrier11 = ViewBindings.findChildViewById(rootView, id);
      if (barrier11 == null) {
        break missingId;
      }

      id = R.id.cardViewMenuItemImage;
      CardView cardViewMenuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMenuItemImage == null) {
        break missingId;
      }

      id = R.id.disable_layout;
      FrameLayout disableLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableLayout == null) {
        break missingId;
      }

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
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_menu_cover;
      AspectRatioImageView imgMenuCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.qty_layout;
      LinearLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.qty_minus;
      LinearLayout qtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (qtyMinus == null) {
        break missingId;
      }

      id = R.id.qty_plus;
      LinearLayout qtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (qtyPlus == null) {
        break missingId;
      }

      id = R.id.sold_out_layout;
      FrameLayout soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_discount_price;
      TextView txtDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPrice == null) {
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

      id = R.id.txt_order_qty;
      TextView txtOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderQty == null) {
        break missingId;
      }

      id = R.id.txt_sold_out;
      TextView txtSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (txtSoldOut == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeeded, so a missing child is reported
      // before a root of the wrong type would be.
      return new CellRakutanBinding((LinearLayout) rootView, barrier10, barrier11,
          cardViewMenuItemImage, disableLayout, healthyItem, imgHalal, imgHealthy, imgLogo,
          imgMenuCover, imgVeg, llCategory, parentLayout, qtyLayout, qtyMinus, qtyPlus,
          soldOutLayout, txtDesc, txtDiscountPrice, txtIngredients, txtMenuPrice, txtOrderQty,
          txtSoldOut, txtTitle);
    }
    // Example: if qty_plus is missing while all earlier children exist, id equals R.id.qty_plus
    // here, the message ends with its resource name such as <package>:id/qty_plus, and
    // sold_out_layout and the text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate need no null check; a
    // layout mismatch surfaces at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
