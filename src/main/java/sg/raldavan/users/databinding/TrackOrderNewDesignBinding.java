/*
 * Wraps an inflated track_order_new_design layout in an object with one typed, non-null field per
 * required child view, so callers reach views through fields instead of repeated lookups. Control
 * enters through inflate, which inflates the layout and optionally attaches it, or directly
 * through bind when the view tree already exists; both paths end in bind. bind looks each id up in
 * a fixed order and stops at the first one absent. Otherwise it passes all the found views to the
 * private constructor in one call. The root must be a RelativeLayout, and getRoot returns that
 * same root.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.BoldTextView;

/**
 * Instances exist only through bind, because the constructor is private. Every field is final, so
 * a binding keeps pointing at the same views for its whole life, even if those views are later
 * removed from the tree.
 */
public final class TrackOrderNewDesignBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view found under the matching R.id in bind, for example
   * barrier7 under R.id.barrier7 and cardViewSteps under R.id.card_view_steps. None can be null,
   * since bind throws rather than build a binding with a missing view.
   */
  @NonNull
  public final Barrier barrier7;

  @NonNull
  public final CardView cardViewSteps;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressComponent;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryAssigned;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDate;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDateTime;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDetail;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryTime;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewRider;

  @NonNull
  public final ImageView imageViewStallImage;

  @NonNull
  public final ImageView imgCover;

  /**
   * Declared as the library's AspectRatioImageView, so the view under img_promotion must be that
   * class or a subclass; a plain ImageView there makes bind fail with a ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView imgPromotion;

  @NonNull
  public final ImageView imgRaining;

  @NonNull
  public final TextView labelDeliveryDate;

  @NonNull
  public final TextView labelDeliveryTime;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llRainingLayout;

  @NonNull
  public final LinearLayout orderStatusTab;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewDeliveryLabel;

  @NonNull
  public final TextView textViewDeliveryPerson;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtDeliveryAddress;

  @NonNull
  public final TextView txtDeliveryDate;

  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtDeliveryPerson;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtDeliveryTitle;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtEmail;

  /**
   * Declared as the app's BoldTextView, so the view under txt_grand_total must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final BoldTextView txtGrandTotal;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtOrderDetail;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtPickupAddress;

  @NonNull
  public final TextView txtRainingMsg;

  @NonNull
  public final TextView txtRiderNotAssigned;

  @NonNull
  public final TextView txtStallAddress;

  @NonNull
  public final TextView txtStallName;

  @NonNull
  public final TextView txtTrackOrder;

  /**
   * Typed as plain View, so any view class under viewDeliveryDateTime is accepted.
   */
  @NonNull
  public final View viewDeliveryDateTime;

  /**
   * Parameter order must match both the field list and the argument list in bind. Most parameters
   * share the TextView type, so swapping two of them still compiles but wires each field to the
   * wrong view.
   */
  private TrackOrderNewDesignBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier7,
      @NonNull CardView cardViewSteps, @NonNull ConstraintLayout constraintLayoutAddressComponent,
      @NonNull ConstraintLayout constraintLayoutDeliveryAssigned,
      @NonNull ConstraintLayout constraintLayoutDeliveryDate,
      @NonNull ConstraintLayout constraintLayoutDeliveryDateTime,
      @NonNull ConstraintLayout constraintLayoutDeliveryDetail,
      @NonNull ConstraintLayout constraintLayoutDeliveryTime, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewRider,
      @NonNull ImageView imageViewStallImage, @NonNull ImageView imgCover,
      @NonNull AspectRatioImageView imgPromotion, @NonNull ImageView imgRaining,
      @NonNull TextView labelDeliveryDate, @NonNull TextView labelDeliveryTime,
      @NonNull TextView labelTotal, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llPromotion, @NonNull LinearLayout llRainingLayout,
      @NonNull LinearLayout orderStatusTab, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerViewItems, @NonNull LinearLayout stepsLayout,
      @NonNull TextView textView4, @NonNull TextView textViewDeliveryLabel,
      @NonNull TextView textViewDeliveryPerson, @NonNull TextView txtCancel,
      @NonNull TextView txtChat, @NonNull TextView txtContact,
      @NonNull TextView txtDeliveryAddress, @NonNull TextView txtDeliveryDate,
      @NonNull TextView txtDeliveryNumber, @NonNull TextView txtDeliveryPerson,
      @NonNull TextView txtDeliveryTime, @NonNull TextView txtDeliveryTitle,
      @NonNull TextView txtDisclaimer, @NonNull TextView txtEmail,
      @NonNull BoldTextView txtGrandTotal, @NonNull TextView txtHelp, @NonNull TextView txtNoRecord,
      @NonNull TextView txtOrderDetail, @NonNull TextView txtOrderId,
      @NonNull TextView txtOrderStatus, @NonNull TextView txtPickupAddress,
      @NonNull TextView txtRainingMsg, @NonNull TextView txtRiderNotAssigned,
      @NonNull TextView txtStallAddress, @NonNull TextView txtStallName,
      @NonNull TextView txtTrackOrder, @NonNull View viewDeliveryDateTime) {
    this.rootView = rootView;
    this.barrier7 = barrier7;
    this.cardViewSteps = cardViewSteps;
    this.constraintLayoutAddressComponent = constraintLayoutAddressComponent;
    this.constraintLayoutDeliveryAssigned = constraintLayoutDeliveryAssigned;
    this.constraintLayoutDeliveryDate = constraintLayoutDeliveryDate;
    this.constraintLayoutDeliveryDateTime = constraintLayoutDeliveryDateTime;
    this.constraintLayoutDeliveryDetail = constraintLayoutDeliveryDetail;
    this.constraintLayoutDeliveryTime = constraintLayoutDeliveryTime;
    this.contentLayout = contentLayout;
    this.imageView4 = imageView4;
    this.imageViewRider = imageViewRider;
    this.imageViewStallImage = imageViewStallImage;
    this.imgCover = imgCover;
    this.imgPromotion = imgPromotion;
    this.imgRaining = imgRaining;
    this.labelDeliveryDate = labelDeliveryDate;
    this.labelDeliveryTime = labelDeliveryTime;
    this.labelTotal = labelTotal;
    this.llDisclaimer = llDisclaimer;
    this.llPromotion = llPromotion;
    this.llRainingLayout = llRainingLayout;
    this.orderStatusTab = orderStatusTab;
    this.progressBarLayout = progressBarLayout;
    this.recyclerViewItems = recyclerViewItems;
    this.stepsLayout = stepsLayout;
    this.textView4 = textView4;
    this.textViewDeliveryLabel = textViewDeliveryLabel;
    this.textViewDeliveryPerson = textViewDeliveryPerson;
    this.txtCancel = txtCancel;
    this.txtChat = txtChat;
    this.txtContact = txtContact;
    this.txtDeliveryAddress = txtDeliveryAddress;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtDeliveryPerson = txtDeliveryPerson;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtDeliveryTitle = txtDeliveryTitle;
    this.txtDisclaimer = txtDisclaimer;
    this.txtEmail = txtEmail;
    this.txtGrandTotal = txtGrandTotal;
    this.txtHelp = txtHelp;
    this.txtNoRecord = txtNoRecord;
    this.txtOrderDetail = txtOrderDetail;
    this.txtOrderId = txtOrderId;
    this.txtOrderStatus = txtOrderStatus;
    this.txtPickupAddress = txtPickupAddress;
    this.txtRainingMsg = txtRainingMsg;
    this.txtRiderNotAssigned = txtRiderNotAssigned;
    this.txtStallAddress = txtStallAddress;
    this.txtStallName = txtStallName;
    this.txtTrackOrder = txtTrackOrder;
    this.viewDeliveryDateTime = viewDeliveryDateTime;
  }

  /**
   * Returns the same root instance on every call. The ViewBinding interface declares View, and the
   * covariant RelativeLayout return lets callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against
   * and the returned tree is detached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static TrackOrderNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. With
   * false, parent may be null and serves only to build the root's layout parameters.
   */
  @NonNull
  public static TrackOrderNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself. With true it would
    // return parent, and bind would then search and cast the parent instead of the inflated
    // layout.
    View root = inflater.inflate(R.layout.track_order_new_design, parent, false);
    // Attaching after inflation appends the root as the parent's last child, as the inflater would
    // have done, while keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing or mistyped view makes bind throw here, after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a RelativeLayout. Any other
   * root class makes the final cast throw ClassCastException, but only after every child lookup
   * has succeeded.
   */
  @NonNull
  public static TrackOrderNewDesignBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the return and
    // falls through to the throw below. id is declared outside the block, and each step assigns it
    // before searching, so after the break it still holds the id of the lookup that just failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first absence, so with several views
      // missing only the earliest is reported. For example, if barrier7 is found but
      // card_view_steps is not, id is R.id.card_view_steps at the break, the message names
      // card_view_steps, and no further lookups run.
      id = R.id.barrier7;
      // findChildViewById is generic, and this assignment casts its result to the declared type. A
      // view of the wrong class under this id throws ClassCastException here instead of taking the
      // break path, while null passes the cast and is caught by the check below.
      Barrier barrier7 = ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.card_view_steps;
      CardView cardViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSteps == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddressComponent;
      ConstraintLayout constraintLayoutAddressComponent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressComponent == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryAssigned;
      ConstraintLayout constraintLayoutDeliveryAssigned = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryAssigned == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryDate;
      ConstraintLayout constraintLayoutDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryDate == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryDateTime;
      ConstraintLayout constraintLayoutDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryDateTime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryDetail;
      ConstraintLayout constraintLayoutDeliveryDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryDetail == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryTime;
      ConstraintLayout constraintLayoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewRider;
      ImageView imageViewRider = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRider == null) {
        break missingId;
      }

      id = R.id.imageViewStallImage;
      ImageView imageViewStallImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStallImage == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      AspectRatioImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.img_raining;
      ImageView imgRaining = ViewBindings.findChildViewById(rootView, id);
      if (imgRaining == null) {
        break missingId;
      }

      id = R.id.label_delivery_date;
      TextView labelDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryDate == null) {
        break missingId;
      }

      id = R.id.label_delivery_time;
      TextView labelDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryTime == null) {
        break missingId;
      }

      id = R.id.label_total;
      TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.ll_raining_layout;
      LinearLayout llRainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRainingLayout == null) {
        break missingId;
      }

      id = R.id.order_status_tab;
      LinearLayout orderStatusTab = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTab == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewItems;
      // The list is only located here; no adapter or layout manager is set on it in this code.
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryLabel;
      TextView textViewDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryPerson;
      TextView textViewDeliveryPerson = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPerson == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_chat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_delivery_address;
      TextView txtDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.txt_delivery_date;
      TextView txtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_delivery_person;
      TextView txtDeliveryPerson = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryPerson == null) {
        break missingId;
      }

      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txt_delivery_title;
      TextView txtDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_grand_total;
      BoldTextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txt_order_detail;
      TextView txtOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDetail == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txt_order_status;
      TextView txtOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txt_pickup_address;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupAddress == null) {
        break missingId;
      }

      id = R.id.txt_raining_msg;
      TextView txtRainingMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtRainingMsg == null) {
        break missingId;
      }

      id = R.id.txt_rider_not_assigned;
      TextView txtRiderNotAssigned = ViewBindings.findChildViewById(rootView, id);
      if (txtRiderNotAssigned == null) {
        break missingId;
      }

      id = R.id.txt_stall_address;
      TextView txtStallAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStallAddress == null) {
        break missingId;
      }

      id = R.id.txt_stall_name;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      id = R.id.txt_track_order;
      TextView txtTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackOrder == null) {
        break missingId;
      }

      id = R.id.viewDeliveryDateTime;
      View viewDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryDateTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments follow the constructor's parameter
      // order, and the cast of rootView is the last point at which bind can fail before returning.
      return new TrackOrderNewDesignBinding((RelativeLayout) rootView, barrier7, cardViewSteps,
          constraintLayoutAddressComponent, constraintLayoutDeliveryAssigned,
          constraintLayoutDeliveryDate, constraintLayoutDeliveryDateTime,
          constraintLayoutDeliveryDetail, constraintLayoutDeliveryTime, contentLayout, imageView4,
          imageViewRider, imageViewStallImage, imgCover, imgPromotion, imgRaining, labelDeliveryDate,
          labelDeliveryTime, labelTotal, llDisclaimer, llPromotion, llRainingLayout, orderStatusTab,
          progressBarLayout, recyclerViewItems, stepsLayout, textView4, textViewDeliveryLabel,
          textViewDeliveryPerson, txtCancel, txtChat, txtContact, txtDeliveryAddress, txtDeliveryDate,
          txtDeliveryNumber, txtDeliveryPerson, txtDeliveryTime, txtDeliveryTitle, txtDisclaimer,
          txtEmail, txtGrandTotal, txtHelp, txtNoRecord, txtOrderDetail, txtOrderId, txtOrderStatus,
          txtPickupAddress, txtRainingMsg, txtRiderNotAssigned, txtStallAddress, txtStallName,
          txtTrackOrder, viewDeliveryDateTime);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name in
    // package:type/entry form, for example sg.raldavan.users:id/barrier7 when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException whose message is the fixed prefix followed by
    // the resource name, e.g. Missing required view with ID: sg.raldavan.users:id/txt_cancel when
    // txt_cancel is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
