/*
 * Wraps the order_detail_bottomsheet layout so callers reach each of its child views through a
 * typed final field instead of calling findViewById repeatedly. The inflate overloads build the
 * view tree and pass its root to bind; bind looks up every required id under that root, one after
 * another. bind is the only caller of the private constructor, and it calls it only after every
 * lookup returns a view, so each instance holds non-null references for all of its fields. If any
 * id is absent, bind throws a NullPointerException that names the first missing id. The object
 * keeps no other state, and the views themselves stay owned by the hierarchy returned by getRoot.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.BoldTextView;

/**
 * Implements ViewBinding so generic code can reach the hierarchy through getRoot. The class is
 * final and its only constructor is private, so every instance is created by bind, either directly
 * or through one of the inflate overloads.
 */
public final class OrderDetailBottomsheetBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its value is always the view passed to bind
   * after the cast to ConstraintLayout, never a parent the layout was later added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned exactly once, in the constructor, and is never reassigned.
   * Its value is the view bind found for the matching id. Field names are camel case while ids are
   * mostly snake case, for example cashHandlingFee comes from R.id.cash_handling_fee, while
   * barrier4 comes from R.id.barrier4 unchanged.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final CardView cardViewPriceLayout;

  @NonNull
  public final TextView cashHandlingFee;

  @NonNull
  public final RelativeLayout cashHandlingLayout;

  @NonNull
  public final TextView cashbackLabel;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressComponent;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDate;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDateTime;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryTime;

  /**
   * Typed NestedScrollView. The lookup result is cast to this type at the assignment in bind, so a
   * view of another class stored under R.id.content_layout throws ClassCastException there instead
   * of being caught by the null check.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextView dbsDisCouponCode;

  @NonNull
  public final TextView dbsDiscountLabel;

  @NonNull
  public final TableRow dbsDiscountLayout;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final TextView deliveryPerItem;

  @NonNull
  public final TextView discountCouponCode;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TableRow discountLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgCallCentre;

  @NonNull
  public final ImageView imgDeliveryBoy;

  /**
   * Only the container is held. Any child views that callers add to it later are not tracked by
   * this binding and must be found or kept by the caller.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView labelDeliveryDate;

  @NonNull
  public final TextView labelDeliveryTime;

  @NonNull
  public final TextView labelGst;

  @NonNull
  public final TextView labelPaymentMethod;

  @NonNull
  public final LinearLayout linearLayoutAddress;

  @NonNull
  public final TableRow llDeliveryFee;

  @NonNull
  public final TableRow llServiceCharge;

  @NonNull
  public final TableRow llSmallOrder;

  @NonNull
  public final TableRow llTakeawayCollectionFee;

  @NonNull
  public final TableRow llTakeawayLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Only the RecyclerView itself is bound. No adapter or layout manager is set here, so the caller
   * must attach both before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewOrderDetailStalls;

  @NonNull
  public final TextView takeawayCollectionCal;

  @NonNull
  public final TextView takeawayCollectionLabel;

  @NonNull
  public final TextView takeawayLabel;

  @NonNull
  public final TextView takeawayPerItem;

  @NonNull
  public final TextView textViewCancelOrder;

  @NonNull
  public final TextView textViewDeliveryLabel;

  @NonNull
  public final TextView textViewTrackOrder;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCashHandling;

  @NonNull
  public final TextView txtDbsDiscountAmt;

  @NonNull
  public final TextView txtDeliveryDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtDeliveryTotal;

  @NonNull
  public final TextView txtDiscountAmt;

  @NonNull
  public final TextView txtDiscountSubTotal;

  /**
   * BoldTextView comes from the app's utils package. Both grand-total fields require the view
   * under their id to be that class, because a plain TextView would fail the cast in bind.
   */
  @NonNull
  public final BoldTextView txtGrandTotal;

  @NonNull
  public final BoldTextView txtGrandTotalLabel;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtServiceChargeFee;

  @NonNull
  public final TextView txtSimpleHeader;

  @NonNull
  public final TextView txtSmallOrderFee;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTakeAwayTotal;

  @NonNull
  public final TextView txtTakeawayCollectionTotal;

  @NonNull
  public final TextView txtUnlocked;

  @NonNull
  public final TextView txtUnlockedAmount;

  @NonNull
  public final TextView txtUnlockedAmountSelfPickup;

  @NonNull
  public final TextView txtUnlockedSelfPickup;

  /**
   * Typed TableRow, the same as the other row fields. Rows and the text views inside them are
   * bound separately, so changing a row's visibility does not need a reference to its children.
   */
  @NonNull
  public final TableRow unlockedLayout;

  @NonNull
  public final TableRow unlockedLayoutSelfPickup;

  /**
   * Typed as plain View, so a view of any class under R.id.viewTop satisfies the lookup. Callers
   * that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View viewTop;

  /**
   * Takes one argument per field, in declaration order. The positional order must match the call
   * at the end of bind exactly, because many parameters share the type TextView, and swapping two
   * of them would still compile but bind the wrong views.
   */
  private OrderDetailBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier4, @NonNull CardView cardViewPriceLayout,
      @NonNull TextView cashHandlingFee, @NonNull RelativeLayout cashHandlingLayout,
      @NonNull TextView cashbackLabel,
      @NonNull ConstraintLayout constraintLayoutAddressComponent,
      @NonNull ConstraintLayout constraintLayoutDeliveryDate,
      @NonNull ConstraintLayout constraintLayoutDeliveryDateTime,
      @NonNull ConstraintLayout constraintLayoutDeliveryTime,
      @NonNull NestedScrollView contentLayout, @NonNull TextView dbsDisCouponCode,
      @NonNull TextView dbsDiscountLabel, @NonNull TableRow dbsDiscountLayout,
      @NonNull TextView deliveryLabel, @NonNull TextView deliveryPerItem,
      @NonNull TextView discountCouponCode, @NonNull TextView discountLabel,
      @NonNull TableRow discountLayout, @NonNull ImageView imageView4,
      @NonNull ImageView imgArrowDown, @NonNull ImageView imgCallCentre,
      @NonNull ImageView imgDeliveryBoy, @NonNull LinearLayout itemContainer,
      @NonNull TextView labelDeliveryDate, @NonNull TextView labelDeliveryTime,
      @NonNull TextView labelGst, @NonNull TextView labelPaymentMethod,
      @NonNull LinearLayout linearLayoutAddress, @NonNull TableRow llDeliveryFee,
      @NonNull TableRow llServiceCharge, @NonNull TableRow llSmallOrder,
      @NonNull TableRow llTakeawayCollectionFee, @NonNull TableRow llTakeawayLayout,
      @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerViewOrderDetailStalls,
      @NonNull TextView takeawayCollectionCal, @NonNull TextView takeawayCollectionLabel,
      @NonNull TextView takeawayLabel, @NonNull TextView takeawayPerItem,
      @NonNull TextView textViewCancelOrder, @NonNull TextView textViewDeliveryLabel,
      @NonNull TextView textViewTrackOrder, @NonNull TextView txtAddress,
      @NonNull TextView txtCashHandling, @NonNull TextView txtDbsDiscountAmt,
      @NonNull TextView txtDeliveryDate, @NonNull TextView txtDeliveryTime,
      @NonNull TextView txtDeliveryTotal, @NonNull TextView txtDiscountAmt,
      @NonNull TextView txtDiscountSubTotal, @NonNull BoldTextView txtGrandTotal,
      @NonNull BoldTextView txtGrandTotalLabel, @NonNull TextView txtPaymentMethod,
      @NonNull TextView txtServiceChargeFee, @NonNull TextView txtSimpleHeader,
      @NonNull TextView txtSmallOrderFee, @NonNull TextView txtSubTotal,
      @NonNull TextView txtTakeAwayTotal, @NonNull TextView txtTakeawayCollectionTotal,
      @NonNull TextView txtUnlocked, @NonNull TextView txtUnlockedAmount,
      @NonNull TextView txtUnlockedAmountSelfPickup, @NonNull TextView txtUnlockedSelfPickup,
      @NonNull TableRow unlockedLayout, @NonNull TableRow unlockedLayoutSelfPickup,
      @NonNull View viewTop) {
    // These are plain assignments with no checks. Non-nullness is guaranteed by bind, which never
    // reaches this constructor while any lookup result is null.
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.cardViewPriceLayout = cardViewPriceLayout;
    this.cashHandlingFee = cashHandlingFee;
    this.cashHandlingLayout = cashHandlingLayout;
    this.cashbackLabel = cashbackLabel;
    this.constraintLayoutAddressComponent = constraintLayoutAddressComponent;
    this.constraintLayoutDeliveryDate = constraintLayoutDeliveryDate;
    this.constraintLayoutDeliveryDateTime = constraintLayoutDeliveryDateTime;
    this.constraintLayoutDeliveryTime = constraintLayoutDeliveryTime;
    this.contentLayout = contentLayout;
    this.dbsDisCouponCode = dbsDisCouponCode;
    this.dbsDiscountLabel = dbsDiscountLabel;
    this.dbsDiscountLayout = dbsDiscountLayout;
    this.deliveryLabel = deliveryLabel;
    this.deliveryPerItem = deliveryPerItem;
    this.discountCouponCode = discountCouponCode;
    this.discountLabel = discountLabel;
    this.discountLayout = discountLayout;
    this.imageView4 = imageView4;
    this.imgArrowDown = imgArrowDown;
    this.imgCallCentre = imgCallCentre;
    this.imgDeliveryBoy = imgDeliveryBoy;
    this.itemContainer = itemContainer;
    this.labelDeliveryDate = labelDeliveryDate;
    this.labelDeliveryTime = labelDeliveryTime;
    this.labelGst = labelGst;
    this.labelPaymentMethod = labelPaymentMethod;
    this.linearLayoutAddress = linearLayoutAddress;
    this.llDeliveryFee = llDeliveryFee;
    this.llServiceCharge = llServiceCharge;
    this.llSmallOrder = llSmallOrder;
    this.llTakeawayCollectionFee = llTakeawayCollectionFee;
    this.llTakeawayLayout = llTakeawayLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerViewOrderDetailStalls = recyclerViewOrderDetailStalls;
    this.takeawayCollectionCal = takeawayCollectionCal;
    this.takeawayCollectionLabel = takeawayCollectionLabel;
    this.takeawayLabel = takeawayLabel;
    this.takeawayPerItem = takeawayPerItem;
    this.textViewCancelOrder = textViewCancelOrder;
    this.textViewDeliveryLabel = textViewDeliveryLabel;
    this.textViewTrackOrder = textViewTrackOrder;
    this.txtAddress = txtAddress;
    this.txtCashHandling = txtCashHandling;
    this.txtDbsDiscountAmt = txtDbsDiscountAmt;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtDeliveryTotal = txtDeliveryTotal;
    this.txtDiscountAmt = txtDiscountAmt;
    this.txtDiscountSubTotal = txtDiscountSubTotal;
    this.txtGrandTotal = txtGrandTotal;
    this.txtGrandTotalLabel = txtGrandTotalLabel;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtServiceChargeFee = txtServiceChargeFee;
    this.txtSimpleHeader = txtSimpleHeader;
    this.txtSmallOrderFee = txtSmallOrderFee;
    this.txtSubTotal = txtSubTotal;
    this.txtTakeAwayTotal = txtTakeAwayTotal;
    this.txtTakeawayCollectionTotal = txtTakeawayCollectionTotal;
    this.txtUnlocked = txtUnlocked;
    this.txtUnlockedAmount = txtUnlockedAmount;
    this.txtUnlockedAmountSelfPickup = txtUnlockedAmountSelfPickup;
    this.txtUnlockedSelfPickup = txtUnlockedSelfPickup;
    this.unlockedLayout = unlockedLayout;
    this.unlockedLayoutSelfPickup = unlockedLayoutSelfPickup;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the top view of the inflated layout. When
    // inflate attached it, this is the child that was added, not the parent.
    return rootView;
  }

  /**
   * Overload for a hierarchy with no parent. With a null parent, LayoutInflater ignores the
   * layout_ attributes on the root, so a caller that adds the root to a container later gets that
   * container's default layout params unless it supplies its own.
   */
  @NonNull
  public static OrderDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, and then binds it. When attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static OrderDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. With false,
    // LayoutInflater returns the layout's own root and uses parent only to build that root's
    // layout params. With true it would return parent itself, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.order_detail_bottomsheet, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view. For example, with
      // a FrameLayout parent and attachToParent true, root is added as the FrameLayout's last
      // child and bind still receives root.
      parent.addView(root);
    }
    // Because addView runs before this call, a root already added to parent stays attached even if
    // bind then throws because an id is missing.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere and looks up every required child beneath it. It
   * either returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static OrderDetailBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup a single exit. A break missingId jumps past the
    // return to the error path below the block, while success returns from inside the block and
    // never reaches that path. id is declared outside the block so the code after it can still
    // read the id of the lookup that failed.
    missingId: {
      id = R.id.barrier4;
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null when none matches. Its generic return type lets the result be assigned straight to
      // Barrier, with the cast applied at the assignment.
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.cardViewPriceLayout;
      CardView cardViewPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPriceLayout == null) {
        // Trace: if barrier4 is found but cardViewPriceLayout is not, id was last set to
        // R.id.cardViewPriceLayout. The break therefore leaves that id for the message below, and
        // all later lookups are skipped.
        break missingId;
      }

      // The names on the right are resource names from the layout XML, not field names. Renaming
      // an id in the XML changes its R.id constant, so the reference here must change with it or
      // this class will not compile.
      id = R.id.cash_handling_fee;
      TextView cashHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (cashHandlingFee == null) {
        break missingId;
      }

      id = R.id.cash_handling_layout;
      RelativeLayout cashHandlingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashHandlingLayout == null) {
        break missingId;
      }

      id = R.id.cashback_label;
      TextView cashbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashbackLabel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddressComponent;
      ConstraintLayout constraintLayoutAddressComponent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressComponent == null) {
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

      id = R.id.constraintLayoutDeliveryTime;
      ConstraintLayout constraintLayoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryTime == null) {
        break missingId;
      }

      // Each lookup is independent of the others. On success the order of lookups has no effect on
      // the result; it only decides which id is reported when more than one is missing.
      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dbs_dis_coupon_code;
      TextView dbsDisCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (dbsDisCouponCode == null) {
        break missingId;
      }

      id = R.id.dbs_discount_label;
      TextView dbsDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dbsDiscountLabel == null) {
        break missingId;
      }

      id = R.id.dbs_discount_layout;
      TableRow dbsDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbsDiscountLayout == null) {
        break missingId;
      }

      id = R.id.delivery_label;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.delivery_per_item;
      TextView deliveryPerItem = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPerItem == null) {
        break missingId;
      }

      id = R.id.discount_coupon_code;
      TextView discountCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCouponCode == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      TableRow discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_call_centre;
      ImageView imgCallCentre = ViewBindings.findChildViewById(rootView, id);
      if (imgCallCentre == null) {
        break missingId;
      }

      id = R.id.img_delivery_boy;
      ImageView imgDeliveryBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryBoy == null) {
        break missingId;
      }

      // LinearLayout is required here. If the layout's item_container is a different ViewGroup,
      // the cast at this assignment throws even though the view exists.
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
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

      id = R.id.label_gst;
      TextView labelGst = ViewBindings.findChildViewById(rootView, id);
      if (labelGst == null) {
        break missingId;
      }

      id = R.id.label_payment_method;
      TextView labelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentMethod == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddress;
      LinearLayout linearLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddress == null) {
        break missingId;
      }

      id = R.id.ll_delivery_fee;
      TableRow llDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryFee == null) {
        break missingId;
      }

      id = R.id.ll_service_charge;
      TableRow llServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCharge == null) {
        break missingId;
      }

      id = R.id.ll_small_order;
      TableRow llSmallOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSmallOrder == null) {
        break missingId;
      }

      id = R.id.ll_takeaway_collection_fee;
      TableRow llTakeawayCollectionFee = ViewBindings.findChildViewById(rootView, id);
      if (llTakeawayCollectionFee == null) {
        break missingId;
      }

      id = R.id.ll_takeaway_layout;
      TableRow llTakeawayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTakeawayLayout == null) {
        break missingId;
      }

      // The progress layout is bound like any other view. Its visibility when inflated comes from
      // the XML, since bind changes no view properties.
      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderDetailStalls;
      RecyclerView recyclerViewOrderDetailStalls = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderDetailStalls == null) {
        break missingId;
      }

      id = R.id.takeaway_collection_cal;
      TextView takeawayCollectionCal = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCollectionCal == null) {
        break missingId;
      }

      id = R.id.takeaway_collection_label;
      TextView takeawayCollectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCollectionLabel == null) {
        break missingId;
      }

      id = R.id.takeaway_label;
      TextView takeawayLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLabel == null) {
        break missingId;
      }

      id = R.id.takeaway_per_item;
      TextView takeawayPerItem = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPerItem == null) {
        break missingId;
      }

      id = R.id.textViewCancelOrder;
      TextView textViewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelOrder == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryLabel;
      TextView textViewDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.textViewTrackOrder;
      TextView textViewTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackOrder == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_cash_handling;
      TextView txtCashHandling = ViewBindings.findChildViewById(rootView, id);
      if (txtCashHandling == null) {
        break missingId;
      }

      id = R.id.txt_dbs_discount_amt;
      TextView txtDbsDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtDbsDiscountAmt == null) {
        break missingId;
      }

      id = R.id.txt_delivery_date;
      TextView txtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txt_delivery_total;
      TextView txtDeliveryTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTotal == null) {
        break missingId;
      }

      id = R.id.txt_discount_amt;
      TextView txtDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountAmt == null) {
        break missingId;
      }

      id = R.id.txt_discount_sub_total;
      TextView txtDiscountSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountSubTotal == null) {
        break missingId;
      }

      // The result is assigned to BoldTextView, so a plain TextView stored under
      // R.id.txt_grand_total throws ClassCastException at this assignment, before the null check
      // below runs.
      id = R.id.txt_grand_total;
      BoldTextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      id = R.id.txt_grand_total_label;
      BoldTextView txtGrandTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotalLabel == null) {
        break missingId;
      }

      id = R.id.txt_payment_method;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      id = R.id.txt_service_charge_fee;
      TextView txtServiceChargeFee = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceChargeFee == null) {
        break missingId;
      }

      id = R.id.txt_simple_header;
      TextView txtSimpleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSimpleHeader == null) {
        break missingId;
      }

      id = R.id.txt_small_order_fee;
      TextView txtSmallOrderFee = ViewBindings.findChildViewById(rootView, id);
      if (txtSmallOrderFee == null) {
        break missingId;
      }

      id = R.id.txt_sub_total;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txt_take_away_total;
      TextView txtTakeAwayTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTakeAwayTotal == null) {
        break missingId;
      }

      id = R.id.txt_takeaway_collection_total;
      TextView txtTakeawayCollectionTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTakeawayCollectionTotal == null) {
        break missingId;
      }

      id = R.id.txt_unlocked;
      TextView txtUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlocked == null) {
        break missingId;
      }

      id = R.id.txt_unlocked_amount;
      TextView txtUnlockedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockedAmount == null) {
        break missingId;
      }

      id = R.id.txt_unlocked_amount_self_pickup;
      TextView txtUnlockedAmountSelfPickup = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockedAmountSelfPickup == null) {
        break missingId;
      }

      id = R.id.txt_unlocked_self_pickup;
      TextView txtUnlockedSelfPickup = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockedSelfPickup == null) {
        break missingId;
      }

      id = R.id.unlocked_layout;
      TableRow unlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLayout == null) {
        break missingId;
      }

      id = R.id.unlocked_layout_self_pickup;
      TableRow unlockedLayoutSelfPickup = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLayoutSelfPickup == null) {
        break missingId;
      }

      // This is the last lookup in the sequence. Reaching the return below means every lookup,
      // from barrier4 through viewTop, produced a non-null view.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all child lookups. A
      // root of another type therefore fails with ClassCastException rather than with the
      // missing-view message, and only once all children have been found.
      return new OrderDetailBottomsheetBinding((ConstraintLayout) rootView, barrier4,
          cardViewPriceLayout, cashHandlingFee, cashHandlingLayout, cashbackLabel,
          constraintLayoutAddressComponent, constraintLayoutDeliveryDate,
          constraintLayoutDeliveryDateTime, constraintLayoutDeliveryTime, contentLayout,
          dbsDisCouponCode, dbsDiscountLabel, dbsDiscountLayout, deliveryLabel, deliveryPerItem,
          discountCouponCode, discountLabel, discountLayout, imageView4, imgArrowDown,
          imgCallCentre, imgDeliveryBoy, itemContainer, labelDeliveryDate, labelDeliveryTime,
          labelGst, labelPaymentMethod, linearLayoutAddress, llDeliveryFee, llServiceCharge,
          llSmallOrder, llTakeawayCollectionFee, llTakeawayLayout, progressBarLayout,
          recyclerViewOrderDetailStalls, takeawayCollectionCal, takeawayCollectionLabel,
          takeawayLabel, takeawayPerItem, textViewCancelOrder, textViewDeliveryLabel,
          textViewTrackOrder, txtAddress, txtCashHandling, txtDbsDiscountAmt, txtDeliveryDate,
          txtDeliveryTime, txtDeliveryTotal, txtDiscountAmt, txtDiscountSubTotal, txtGrandTotal,
          txtGrandTotalLabel, txtPaymentMethod, txtServiceChargeFee, txtSimpleHeader,
          txtSmallOrderFee, txtSubTotal, txtTakeAwayTotal, txtTakeawayCollectionTotal, txtUnlocked,
          txtUnlockedAmount, txtUnlockedAmountSelfPickup, txtUnlockedSelfPickup, unlockedLayout,
          unlockedLayoutSelfPickup, viewTop);
    }
    // Only the first missing view in lookup order is reported. If several are absent, fixing one
    // exposes the next on the following run. getResourceName gives the fully qualified form, for
    // example "sg.raldavan.users:id/viewTop" when viewTop is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the qualified resource name into the message. A
    // NullPointerException is thrown even though nothing was dereferenced, which tells the caller
    // that a @NonNull view could not be supplied.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
