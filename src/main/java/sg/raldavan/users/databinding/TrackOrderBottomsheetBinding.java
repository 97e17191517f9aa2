/*
 * Ties the views of the track_order_bottomsheet layout to typed, final public fields so callers
 * can reach each one without searching for it themselves. Both inflate overloads build the view
 * tree from the layout and hand its root to bind. bind looks up every required child by id in a
 * fixed order, then either passes all of them to the private constructor or throws an exception
 * that names the first id it could not find. getRoot returns the top ConstraintLayout, which
 * callers attach to a parent or show as content. Every field is set once in the constructor, so a
 * binding refers to one view tree for its whole life.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot. The constructor
 * is private, so instances come only from inflate or bind.
 */
public final class TrackOrderBottomsheetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind returns only after
   * every lookup has found a view.
   */
  @NonNull
  public final CardView cardViewMap;

  @NonNull
  public final CardView cardViewOrderItems;

  @NonNull
  public final ConstraintLayout constraintLayoutStatusIcons;

  @NonNull
  public final ConstraintLayout constraintLayoutToolbar;

  /**
   * Filled from the id content_layout, not from an id spelled like the field.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ImageView imageViewCancelOrder;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * There are five status image fields (Accepted, Arrived, Moved, NearBy, Pending), each looked up
   * separately by its own id.
   */
  @NonNull
  public final ImageView imageViewStatusAccepted;

  @NonNull
  public final ImageView imageViewStatusArrived;

  @NonNull
  public final ImageView imageViewStatusMoved;

  @NonNull
  public final ImageView imageViewStatusNearBy;

  @NonNull
  public final ImageView imageViewStatusPending;

  /**
   * Filled from the id img_call_centre.
   */
  @NonNull
  public final ImageView imgCallCentre;

  /**
   * There are four ProgressBar fields, one each for Accepted, Arrived, Moved and NearBy. None is
   * named for Pending, which has only an image field.
   */
  @NonNull
  public final ProgressBar progressBarAccepted;

  @NonNull
  public final ProgressBar progressBarArrived;

  /**
   * Despite the name, this is a LinearLayout, found under the id progress_bar_layout.
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final ProgressBar progressBarMoved;

  @NonNull
  public final ProgressBar progressBarNearBy;

  /**
   * Only the view reference is held here. Nothing in this class sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewStatusIcons;

  @NonNull
  public final TextView textViewCancelOrder;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFoodCourtName;

  @NonNull
  public final TextView textViewOrderDeliveryDate;

  @NonNull
  public final TextView textViewOrderDeliveryTime;

  @NonNull
  public final TextView textViewOrderEstimateDeliveryLabel;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewOrderSummary;

  @NonNull
  public final TextView textViewOrderUniqueId;

  @NonNull
  public final TextView textViewTotalAmount;

  @NonNull
  public final TextView textViewTotalAmountLabel;

  /**
   * Filled from the id txt_simple_header.
   */
  @NonNull
  public final TextView txtSimpleHeader;

  /**
   * Typed as a plain View, so callers get only the View API on it.
   */
  @NonNull
  public final View viewTop;

  /**
   * The arguments are positional and many share a type. Swapping two TextView arguments here or at
   * the call in bind would still compile but would bind the wrong views, so the order must stay
   * matched to the call in bind.
   */
  private TrackOrderBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMap, @NonNull CardView cardViewOrderItems,
      @NonNull ConstraintLayout constraintLayoutStatusIcons,
      @NonNull ConstraintLayout constraintLayoutToolbar, @NonNull NestedScrollView contentLayout,
      @NonNull ImageView imageViewCancelOrder, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewStatusAccepted, @NonNull ImageView imageViewStatusArrived,
      @NonNull ImageView imageViewStatusMoved, @NonNull ImageView imageViewStatusNearBy,
      @NonNull ImageView imageViewStatusPending, @NonNull ImageView imgCallCentre,
      @NonNull ProgressBar progressBarAccepted, @NonNull ProgressBar progressBarArrived,
      @NonNull LinearLayout progressBarLayout, @NonNull ProgressBar progressBarMoved,
      @NonNull ProgressBar progressBarNearBy, @NonNull RecyclerView recyclerViewStatusIcons,
      @NonNull TextView textViewCancelOrder, @NonNull TextView textViewDescription,
      @NonNull TextView textViewFoodCourtName, @NonNull TextView textViewOrderDeliveryDate,
      @NonNull TextView textViewOrderDeliveryTime, @NonNull TextView textViewOrderEstimateDeliveryLabel,
      @NonNull TextView textViewOrderStatus, @NonNull TextView textViewOrderSummary,
      @NonNull TextView textViewOrderUniqueId, @NonNull TextView textViewTotalAmount,
      @NonNull TextView textViewTotalAmountLabel, @NonNull TextView txtSimpleHeader,
      @NonNull View viewTop) {
    // Plain field copies. No view is created, checked or changed here.
    this.rootView = rootView;
    this.cardViewMap = cardViewMap;
    this.cardViewOrderItems = cardViewOrderItems;
    this.constraintLayoutStatusIcons = constraintLayoutStatusIcons;
    this.constraintLayoutToolbar = constraintLayoutToolbar;
    this.contentLayout = contentLayout;
    this.imageViewCancelOrder = imageViewCancelOrder;
    this.imageViewClose = imageViewClose;
    this.imageViewStatusAccepted = imageViewStatusAccepted;
    this.imageViewStatusArrived = imageViewStatusArrived;
    this.imageViewStatusMoved = imageViewStatusMoved;
    this.imageViewStatusNearBy = imageViewStatusNearBy;
    this.imageViewStatusPending = imageViewStatusPending;
    this.imgCallCentre = imgCallCentre;
    this.progressBarAccepted = progressBarAccepted;
    this.progressBarArrived = progressBarArrived;
    this.progressBarLayout = progressBarLayout;
    this.progressBarMoved = progressBarMoved;
    this.progressBarNearBy = progressBarNearBy;
    this.recyclerViewStatusIcons = recyclerViewStatusIcons;
    this.textViewCancelOrder = textViewCancelOrder;
    this.textViewDescription = textViewDescription;
    this.textViewFoodCourtName = textViewFoodCourtName;
    this.textViewOrderDeliveryDate = textViewOrderDeliveryDate;
    this.textViewOrderDeliveryTime = textViewOrderDeliveryTime;
    this.textViewOrderEstimateDeliveryLabel = textViewOrderEstimateDeliveryLabel;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderSummary = textViewOrderSummary;
    this.textViewOrderUniqueId = textViewOrderUniqueId;
    this.textViewTotalAmount = textViewTotalAmount;
    this.textViewTotalAmountLabel = textViewTotalAmountLabel;
    this.txtSimpleHeader = txtSimpleHeader;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same root that bind received and cast, not a copy and not a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. Because the inflater has no parent, the layout parameters of
   * the XML root element cannot be resolved against one, and the caller must attach the returned
   * root itself.
   */
  @NonNull
  public static TrackOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent is used only to build layout parameters for the root.
   */
  @NonNull
  public static TrackOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach on, the inflater would return the
    // parent rather than the layout root, and bind needs the layout root to cast it and search
    // beneath it.
    View root = inflater.inflate(R.layout.track_order_bottomsheet, parent, false);
    // Attaching here, after inflating, gives the same tree as an inflater attach while keeping the
    // root reference for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains all 32 ids looked up
   * below. Lookups run in field order, so the exception names the earliest missing id. For
   * example, if both imageViewClose and viewTop are absent, the message names imageViewClose.
   */
  @NonNull
  public static TrackOrderBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this labelled block, skipping the return. Reaching the throw
    // below therefore always means a lookup failed, and id still holds the id of that lookup.
    missingId: {
      id = R.id.cardViewMap;
      CardView cardViewMap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMap == null) {
        break missingId;
      }

      id = R.id.cardViewOrderItems;
      CardView cardViewOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOrderItems == null) {
        break missingId;
      }

      id = R.id.constraintLayoutStatusIcons;
      ConstraintLayout constraintLayoutStatusIcons = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStatusIcons == null) {
        break missingId;
      }

      id = R.id.constraintLayoutToolbar;
      ConstraintLayout constraintLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolbar == null) {
        break missingId;
      }

      // The id spelling differs from the field name; content_layout is the id in the layout.
      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageViewCancelOrder;
      ImageView imageViewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancelOrder == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewStatusAccepted;
      ImageView imageViewStatusAccepted = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusAccepted == null) {
        break missingId;
      }

      id = R.id.imageViewStatusArrived;
      ImageView imageViewStatusArrived = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusArrived == null) {
        break missingId;
      }

      id = R.id.imageViewStatusMoved;
      ImageView imageViewStatusMoved = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusMoved == null) {
        break missingId;
      }

      id = R.id.imageViewStatusNearBy;
      ImageView imageViewStatusNearBy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusNearBy == null) {
        break missingId;
      }

      id = R.id.imageViewStatusPending;
      ImageView imageViewStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatusPending == null) {
        break missingId;
      }

      id = R.id.img_call_centre;
      ImageView imgCallCentre = ViewBindings.findChildViewById(rootView, id);
      if (imgCallCentre == null) {
        break missingId;
      }

      id = R.id.progressBarAccepted;
      ProgressBar progressBarAccepted = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccepted == null) {
        break missingId;
      }

      id = R.id.progressBarArrived;
      ProgressBar progressBarArrived = ViewBindings.findChildViewById(rootView, id);
      if (progressBarArrived == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view under this id that is not a
      // LinearLayout fails with a ClassCastException on assignment, not with the missing-view
      // exception.
      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBarMoved;
      ProgressBar progressBarMoved = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoved == null) {
        break missingId;
      }

      id = R.id.progressBarNearBy;
      ProgressBar progressBarNearBy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNearBy == null) {
        break missingId;
      }

      id = R.id.recyclerViewStatusIcons;
      RecyclerView recyclerViewStatusIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStatusIcons == null) {
        break missingId;
      }

      id = R.id.textViewCancelOrder;
      TextView textViewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelOrder == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewFoodCourtName;
      TextView textViewFoodCourtName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFoodCourtName == null) {
        break missingId;
      }

      id = R.id.textViewOrderDeliveryDate;
      TextView textViewOrderDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDeliveryDate == null) {
        break missingId;
      }

      id = R.id.textViewOrderDeliveryTime;
      TextView textViewOrderDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDeliveryTime == null) {
        break missingId;
      }

      id = R.id.textViewOrderEstimateDeliveryLabel;
      TextView textViewOrderEstimateDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderEstimateDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderSummary;
      TextView textViewOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderSummary == null) {
        break missingId;
      }

      id = R.id.textViewOrderUniqueId;
      TextView textViewOrderUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderUniqueId == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      TextView textViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmountLabel;
      TextView textViewTotalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmountLabel == null) {
        break missingId;
      }

      id = R.id.txt_simple_header;
      TextView txtSimpleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSimpleHeader == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown. The argument order must match the constructor parameter order one for one.
      return new TrackOrderBottomsheetBinding((ConstraintLayout) rootView, cardViewMap,
          cardViewOrderItems, constraintLayoutStatusIcons, constraintLayoutToolbar, contentLayout,
          imageViewCancelOrder, imageViewClose, imageViewStatusAccepted, imageViewStatusArrived,
          imageViewStatusMoved, imageViewStatusNearBy, imageViewStatusPending, imgCallCentre,
          progressBarAccepted, progressBarArrived, progressBarLayout, progressBarMoved,
          progressBarNearBy, recyclerViewStatusIcons, textViewCancelOrder, textViewDescription,
          textViewFoodCourtName, textViewOrderDeliveryDate, textViewOrderDeliveryTime,
          textViewOrderEstimateDeliveryLabel, textViewOrderStatus, textViewOrderSummary,
          textViewOrderUniqueId, textViewTotalAmount, textViewTotalAmountLabel, txtSimpleHeader,
          viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a partly bound instance whose
    // fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
