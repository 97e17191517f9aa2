/*
 * Binds the cell_cart_item_new_design_without_add_ons layout, whose root LinearLayout holds 26
 * views that bind looks up by id. These are two ConstraintLayouts, three Barriers, several
 * LinearLayout containers, four ImageViews and many TextViews. Both inflate overloads inflate the
 * layout and hand its root to bind. bind checks each id in a fixed order and stops at the first
 * one it cannot find, throwing with that id's name. Otherwise it passes every view, in the same
 * order, to the private constructor, which stores them in final fields for callers to use
 * directly.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellCartItemNewDesignWithoutAddOnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adonLayout;

  /**
   * Barrier is a ConstraintLayout helper with no drawing of its own. Holding it in a field gives
   * code access to it, as with any other view in this layout.
   */
  @NonNull
  public final Barrier barrier24;

  @NonNull
  public final Barrier barrier8;

  @NonNull
  public final Barrier barrier9;

  /**
   * Both ConstraintLayouts are found below the root, not as the root. findChildViewById only
   * searches the root's children and their subtrees.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCartItemRoot;

  @NonNull
  public final ConstraintLayout constraintLayoutOptionItem;

  @NonNull
  public final ImageView imageViewDeleteItem;

  @NonNull
  public final ImageView imageViewDeleteOptionalItem;

  @NonNull
  public final ImageView imageViewEditNotes;

  @NonNull
  public final ImageView imageViewStallImage;

  @NonNull
  public final LinearLayout qtyLayout;

  /**
   * qtyMinus and qtyPlus are typed as LinearLayout. Through these fields, only LinearLayout and
   * View methods are reachable without a cast.
   */
  @NonNull
  public final LinearLayout qtyMinus;

  @NonNull
  public final LinearLayout qtyPlus;

  @NonNull
  public final TextView textViewAddAnotherOptionLabel;

  @NonNull
  public final TextView textViewAddOnOptions;

  @NonNull
  public final TextView textViewOptionItemAddons;

  @NonNull
  public final TextView textViewOptionItemLabel;

  @NonNull
  public final TextView textViewOptionItemName;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemQuantity;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtOrderQty;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSoldOut;

  @NonNull
  public final TextView txtStallName;

  /**
   * Private, so instances come only from bind, after it has checked that each of the 26 views is
   * non-null. Each argument is stored in the field of the same name.
   */
  private CellCartItemNewDesignWithoutAddOnsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adonLayout, @NonNull Barrier barrier24, @NonNull Barrier barrier8,
      @NonNull Barrier barrier9, @NonNull ConstraintLayout constraintLayoutCartItemRoot,
      @NonNull ConstraintLayout constraintLayoutOptionItem,
      @NonNull ImageView imageViewDeleteItem, @NonNull ImageView imageViewDeleteOptionalItem,
      @NonNull ImageView imageViewEditNotes, @NonNull ImageView imageViewStallImage,
      @NonNull LinearLayout qtyLayout, @NonNull LinearLayout qtyMinus,
      @NonNull LinearLayout qtyPlus, @NonNull TextView textViewAddAnotherOptionLabel,
      @NonNull TextView textViewAddOnOptions, @NonNull TextView textViewOptionItemAddons,
      @NonNull TextView textViewOptionItemLabel, @NonNull TextView textViewOptionItemName,
      @NonNull TextView txtDiscountPrice, @NonNull TextView txtItemName,
      @NonNull TextView txtItemQuantity, @NonNull TextView txtNote,
      @NonNull TextView txtOrderQty, @NonNull TextView txtPrice, @NonNull TextView txtSoldOut,
      @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.adonLayout = adonLayout;
    this.barrier24 = barrier24;
    this.barrier8 = barrier8;
    this.barrier9 = barrier9;
    this.constraintLayoutCartItemRoot = constraintLayoutCartItemRoot;
    this.constraintLayoutOptionItem = constraintLayoutOptionItem;
    this.imageViewDeleteItem = imageViewDeleteItem;
    this.imageViewDeleteOptionalItem = imageViewDeleteOptionalItem;
    this.imageViewEditNotes = imageViewEditNotes;
    this.imageViewStallImage = imageViewStallImage;
    this.qtyLayout = qtyLayout;
    this.qtyMinus = qtyMinus;
    this.qtyPlus = qtyPlus;
    this.textViewAddAnotherOptionLabel = textViewAddAnotherOptionLabel;
    this.textViewAddOnOptions = textViewAddOnOptions;
    this.textViewOptionItemAddons = textViewOptionItemAddons;
    this.textViewOptionItemLabel = textViewOptionItemLabel;
    this.textViewOptionItemName = textViewOptionItemName;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtItemName = txtItemName;
    this.txtItemQuantity = txtItemQuantity;
    this.txtNote = txtNote;
    this.txtOrderQty = txtOrderQty;
    this.txtPrice = txtPrice;
    this.txtSoldOut = txtSoldOut;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCartItemNewDesignWithoutAddOnsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The inflated root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCartItemNewDesignWithoutAddOnsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns this layout's root rather than
    // parent. bind depends on that root. When attaching is asked for, parent must not be null.
    View root = inflater.inflate(R.layout.cell_cart_item_new_design_without_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCartItemNewDesignWithoutAddOnsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error when it is missing.
    int id;
    // Every null lookup breaks straight out of this block to the throw at its end. The return
    // inside is reached only after all 26 lookups succeed.
    missingId: {
      id = R.id.adon_layout;
      LinearLayout adonLayout = ViewBindings.findChildViewById(rootView, id);
      if (adonLayout == null) {
        break missingId;
      }

      // Barriers are matched by id like any other view. A layout that lacks them fails bind, even
      // though they draw nothing.
      id = R.id.barrier24;
      Barrier barrier24 = ViewBindings.findChildViewById(rootView, id);
      if (barrier24 == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.barrier9;
      Barrier barrier9 = ViewBindings.findChildViewById(rootView, id);
      if (barrier9 == null) {
        break missingId;
      }

      // The search covers the whole subtree under the root, so these ids may sit at any depth
      // inside the nested layouts. Only the first view with a matching id is taken.
      id = R.id.constraintLayoutCartItemRoot;
      ConstraintLayout constraintLayoutCartItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCartItemRoot == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOptionItem;
      ConstraintLayout constraintLayoutOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOptionItem == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteItem;
      ImageView imageViewDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteItem == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteOptionalItem;
      ImageView imageViewDeleteOptionalItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteOptionalItem == null) {
        break missingId;
      }

      id = R.id.imageViewEditNotes;
      ImageView imageViewEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditNotes == null) {
        break missingId;
      }

      id = R.id.imageViewStallImage;
      ImageView imageViewStallImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStallImage == null) {
        break missingId;
      }

      // The lookup order here decides which id the error names. If qty_layout and qty_plus are
      // both absent, only qty_layout is reported.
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

      id = R.id.textViewAddAnotherOptionLabel;
      TextView textViewAddAnotherOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddAnotherOptionLabel == null) {
        break missingId;
      }

      id = R.id.textViewAddOnOptions;
      TextView textViewAddOnOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnOptions == null) {
        break missingId;
      }

      id = R.id.textViewOptionItemAddons;
      TextView textViewOptionItemAddons = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionItemAddons == null) {
        break missingId;
      }

      id = R.id.textViewOptionItemLabel;
      TextView textViewOptionItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionItemLabel == null) {
        break missingId;
      }

      id = R.id.textViewOptionItemName;
      TextView textViewOptionItemName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionItemName == null) {
        break missingId;
      }

      // R.id.txt_discount_price and R.id.txt_price are the same ids CellAddOnRadioBinding looks
      // up. Ids are per name, not per layout, so only the search root tells the two layouts' views
      // apart.
      id = R.id.txt_discount_price;
      TextView txtDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txt_item_name;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txt_item_quantity;
      TextView txtItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtItemQuantity == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_order_qty;
      TextView txtOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderQty == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_sold_out;
      TextView txtSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (txtSoldOut == null) {
        break missingId;
      }

      id = R.id.txt_stall_name;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, so swapping
      // two TextViews would still compile but wire each field to the wrong view. The root cast
      // needs a LinearLayout and throws ClassCastException otherwise.
      return new CellCartItemNewDesignWithoutAddOnsBinding((LinearLayout) rootView, adonLayout,
          barrier24, barrier8, barrier9, constraintLayoutCartItemRoot, constraintLayoutOptionItem,
          imageViewDeleteItem, imageViewDeleteOptionalItem, imageViewEditNotes, imageViewStallImage,
          qtyLayout, qtyMinus, qtyPlus, textViewAddAnotherOptionLabel, textViewAddOnOptions,
          textViewOptionItemAddons, textViewOptionItemLabel, textViewOptionItemName,
          txtDiscountPrice, txtItemName, txtItemQuantity, txtNote, txtOrderQty, txtPrice,
          txtSoldOut, txtStallName);
    }
    // id still holds the last id assigned, the one whose lookup failed. getResourceName gives its
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
