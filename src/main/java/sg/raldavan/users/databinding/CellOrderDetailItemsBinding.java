/*
 * Collects the cell_order_detail_items layout under a LinearLayout root: item name, quantity,
 * price, discount, note, stall name and image, an option block, an add-on layout and two kinds of
 * ConstraintLayout helpers. Construction goes through inflate, which creates the tree and
 * delegates to bind, or through bind directly on an existing tree. bind searches for all fifteen
 * child ids in turn and only then calls the private constructor, so an instance either holds every
 * one of those views or is never created. The fields are final, so each instance stays tied to the
 * one tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellOrderDetailItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held apart from rootView although both are LinearLayout; the two refer to different views, the
   * root and a child found by id.
   */
  @NonNull
  public final LinearLayout adonLayout;

  /**
   * Barrier and Group are ConstraintLayout helpers that draw nothing themselves, yet bind still
   * requires them, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier8;

  @NonNull
  public final Barrier barrier9;

  @NonNull
  public final ConstraintLayout constraintLayoutOptionItem;

  /**
   * A Group applies visibility changes to every view it references in the layout, so setting it on
   * this one changes all of those views together.
   */
  @NonNull
  public final Group groupStallName;

  @NonNull
  public final ImageView imageViewStallImage;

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
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStallName;

  private CellOrderDetailItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adonLayout, @NonNull Barrier barrier8, @NonNull Barrier barrier9,
      @NonNull ConstraintLayout constraintLayoutOptionItem, @NonNull Group groupStallName,
      @NonNull ImageView imageViewStallImage, @NonNull TextView textViewOptionItemAddons,
      @NonNull TextView textViewOptionItemLabel, @NonNull TextView textViewOptionItemName,
      @NonNull TextView txtDiscountPrice, @NonNull TextView txtItemName,
      @NonNull TextView txtItemQuantity, @NonNull TextView txtNote, @NonNull TextView txtPrice,
      @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.adonLayout = adonLayout;
    this.barrier8 = barrier8;
    this.barrier9 = barrier9;
    this.constraintLayoutOptionItem = constraintLayoutOptionItem;
    this.groupStallName = groupStallName;
    this.imageViewStallImage = imageViewStallImage;
    this.textViewOptionItemAddons = textViewOptionItemAddons;
    this.textViewOptionItemLabel = textViewOptionItemLabel;
    this.textViewOptionItemName = textViewOptionItemName;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtItemName = txtItemName;
    this.txtItemQuantity = txtItemQuantity;
    this.txtNote = txtNote;
    this.txtPrice = txtPrice;
    this.txtStallName = txtStallName;
  }

  /**
   * Returns the root stored at construction, which is the view that inflate created or that bind
   * was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderDetailItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderDetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout params. Passing false here and
    // calling addView afterwards keeps the returned view as the item's own root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.cell_order_detail_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderDetailItemsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.adon_layout;
      LinearLayout adonLayout = ViewBindings.findChildViewById(rootView, id);
      if (adonLayout == null) {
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

      // findChildViewById searches the root's children and their subtrees, so views nested inside
      // constraintLayoutOptionItem are still found starting from rootView.
      id = R.id.constraintLayoutOptionItem;
      ConstraintLayout constraintLayoutOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOptionItem == null) {
        break missingId;
      }

      id = R.id.group_stall_name;
      Group groupStallName = ViewBindings.findChildViewById(rootView, id);
      if (groupStallName == null) {
        break missingId;
      }

      id = R.id.imageViewStallImage;
      ImageView imageViewStallImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStallImage == null) {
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

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_stall_name;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      // The constructor receives views in the same order as the fields are declared. Swapping two
      // same-typed arguments, such as txtNote and txtPrice, would compile yet bind each field to
      // the wrong view.
      return new CellOrderDetailItemsBinding((LinearLayout) rootView, adonLayout, barrier8, barrier9,
          constraintLayoutOptionItem, groupStallName, imageViewStallImage, textViewOptionItemAddons,
          textViewOptionItemLabel, textViewOptionItemName, txtDiscountPrice, txtItemName,
          txtItemQuantity, txtNote, txtPrice, txtStallName);
    }
    // With fifteen lookups, only the first absent id reaches the message. For example, if both
    // txt_note and txt_stall_name were missing, the error names txt_note alone, and fixing it
    // exposes the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
