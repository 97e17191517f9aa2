/*
 * Binds the bottom_sheet_add_ons layout to an object that holds its ConstraintLayout root and 27
 * child views as typed final fields: a button, text and edit fields, images and the layouts around
 * them. inflate creates the view tree and hands its root to bind, and bind may also be called on a
 * tree inflated elsewhere. bind searches for each child by id in a fixed sequence and calls the
 * private constructor only after all 27 are found, so every public field is non-null once an
 * object exists. The first child that cannot be found stops the search and raises an exception
 * naming its id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class BottomSheetAddOnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddCart;

  @NonNull
  public final CardView cardViewMenuItemImage;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final EditText edNote;

  @NonNull
  public final ImageView healthyItem;

  @NonNull
  public final ImageView imageViewStallImage;

  /**
   * Typed as AspectRatioImageView from com.santalu.aspectratioimageview, so the view under
   * img_cover must be that class or a subclass, not a plain ImageView.
   */
  @NonNull
  public final AspectRatioImageView imgCover;

  /**
   * Typed as LinearLayoutCompat, unlike the other linear layouts here, which are plain
   * LinearLayout. The view under linearLayoutBottom must match that class.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutPrice;

  @NonNull
  public final LinearLayout llAdditionalNote;

  @NonNull
  public final LinearLayout llOrderPlusMinus;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * qtyMinus and qtyPlus are LinearLayouts rather than buttons, so any listener set on them
   * applies to the whole container.
   */
  @NonNull
  public final LinearLayout qtyMinus;

  @NonNull
  public final LinearLayout qtyPlus;

  @NonNull
  public final LinearLayout soldOutLayout;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtItemNotAvailable;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtMenuPrice;

  @NonNull
  public final TextView txtNotesAlert;

  @NonNull
  public final TextView txtNotesRequired;

  @NonNull
  public final TextView txtOrderQty;

  @NonNull
  public final TextView txtStallName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as plain View, so any widget class under the id viewTop satisfies the lookup. Callers
   * that need more than View methods must cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this constructor. Runs of same-typed parameters, such as ten TextViews and
   * seven LinearLayouts in a row, mean type checking cannot catch two swapped arguments. The order
   * here and the order in the bind call must stay in step.
   */
  private BottomSheetAddOnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddCart, @NonNull CardView cardViewMenuItemImage,
      @NonNull ConstraintLayout constraintLayoutTitle, @NonNull ConstraintLayout constraintLayoutTop,
      @NonNull EditText edNote, @NonNull ImageView healthyItem,
      @NonNull ImageView imageViewStallImage, @NonNull AspectRatioImageView imgCover,
      @NonNull LinearLayoutCompat linearLayoutBottom, @NonNull LinearLayout linearLayoutPrice,
      @NonNull LinearLayout llAdditionalNote, @NonNull LinearLayout llOrderPlusMinus,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout qtyMinus,
      @NonNull LinearLayout qtyPlus, @NonNull LinearLayout soldOutLayout,
      @NonNull TextView txtChoose, @NonNull TextView txtDiscountPrice,
      @NonNull TextView txtItemNotAvailable, @NonNull TextView txtLabel,
      @NonNull TextView txtMenuPrice, @NonNull TextView txtNotesAlert,
      @NonNull TextView txtNotesRequired, @NonNull TextView txtOrderQty,
      @NonNull TextView txtStallName, @NonNull TextView txtTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.cardViewMenuItemImage = cardViewMenuItemImage;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.constraintLayoutTop = constraintLayoutTop;
    this.edNote = edNote;
    this.healthyItem = healthyItem;
    this.imageViewStallImage = imageViewStallImage;
    this.imgCover = imgCover;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutPrice = linearLayoutPrice;
    this.llAdditionalNote = llAdditionalNote;
    this.llOrderPlusMinus = llOrderPlusMinus;
    this.parentLayout = parentLayout;
    this.qtyMinus = qtyMinus;
    this.qtyPlus = qtyPlus;
    this.soldOutLayout = soldOutLayout;
    this.txtChoose = txtChoose;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtItemNotAvailable = txtItemNotAvailable;
    this.txtLabel = txtLabel;
    this.txtMenuPrice = txtMenuPrice;
    this.txtNotesAlert = txtNotesAlert;
    this.txtNotesRequired = txtNotesRequired;
    this.txtOrderQty = txtOrderQty;
    this.txtStallName = txtStallName;
    this.txtTitle = txtTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the inflated root here. Adding the
    // root happens in the next step and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_ons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddOnsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and breaks out on null. When the block is left early, id holds
    // the first missing view's id and none of the later lookups run. For example, a missing
    // ed_note ends the search at the fifth step, after btn_add_cart and three other views were
    // found.
    missingId: {
      id = R.id.btn_add_cart;
      MaterialButton btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.cardViewMenuItemImage;
      CardView cardViewMenuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMenuItemImage == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTitle;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTop;
      ConstraintLayout constraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTop == null) {
        break missingId;
      }

      id = R.id.ed_note;
      EditText edNote = ViewBindings.findChildViewById(rootView, id);
      if (edNote == null) {
        break missingId;
      }

      id = R.id.healthy_item;
      ImageView healthyItem = ViewBindings.findChildViewById(rootView, id);
      if (healthyItem == null) {
        break missingId;
      }

      id = R.id.imageViewStallImage;
      ImageView imageViewStallImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStallImage == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // The assignment target sets the expected class. A view under img_cover that is not an
      // AspectRatioImageView throws ClassCastException here before the null check, instead of the
      // missing-view exception.
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottom;
      // The same class rule as img_cover applies: the view under linearLayoutBottom must be a
      // LinearLayoutCompat.
      LinearLayoutCompat linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrice;
      LinearLayout linearLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrice == null) {
        break missingId;
      }

      id = R.id.ll_additional_note;
      LinearLayout llAdditionalNote = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalNote == null) {
        break missingId;
      }

      id = R.id.ll_order_plus_minus;
      LinearLayout llOrderPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPlusMinus == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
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
      LinearLayout soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = R.id.txt_choose;
      TextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txt_discount_price;
      TextView txtDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txt_item_not_available;
      TextView txtItemNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtItemNotAvailable == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txt_menu_price;
      TextView txtMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuPrice == null) {
        break missingId;
      }

      id = R.id.txt_notes_alert;
      TextView txtNotesAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtNotesAlert == null) {
        break missingId;
      }

      id = R.id.txt_notes_required;
      TextView txtNotesRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtNotesRequired == null) {
        break missingId;
      }

      id = R.id.txt_order_qty;
      TextView txtOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderQty == null) {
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

      id = R.id.viewTop;
      // Any View subclass passes this last lookup, so it can fail only when no view with id
      // viewTop exists under the root.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast also requires the
      // root to be a ConstraintLayout; otherwise a ClassCastException is thrown even though all 27
      // children were found.
      return new BottomSheetAddOnsBinding((ConstraintLayout) rootView, btnAddCart,
          cardViewMenuItemImage, constraintLayoutTitle, constraintLayoutTop, edNote, healthyItem,
          imageViewStallImage, imgCover, linearLayoutBottom, linearLayoutPrice, llAdditionalNote,
          llOrderPlusMinus, parentLayout, qtyMinus, qtyPlus, soldOutLayout, txtChoose,
          txtDiscountPrice, txtItemNotAvailable, txtLabel, txtMenuPrice, txtNotesAlert,
          txtNotesRequired, txtOrderQty, txtStallName, txtTitle, viewTop);
    }
    // getResourceName turns the saved numeric id into its package:type/name form, such as the
    // entry for txt_title if only that lookup failed. The message therefore names the layout id
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
