/*
 * Gives callers typed, non-null references to every widget in R.layout.fragment_cart_new_design,
 * so they can reach each one through a field instead of repeated id lookups. Control enters
 * through an inflate overload, which inflates the layout and passes its root to bind, or goes
 * straight to bind when the hierarchy already exists. bind resolves each required id under the
 * root in a fixed sequence and stops at the first one it cannot find. That id's resource name is
 * then reported in a NullPointerException. Only when every lookup succeeds does bind call the
 * private constructor, which copies each view into a final field; the root is both returned by
 * getRoot and stored again as swipeRefresh.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

/**
 * getRoot is the one method the ViewBinding interface requires; every other public member is a
 * final field set once by the constructor and never reassigned, so a binding keeps pointing at the
 * views it was built from even if the same layout is inflated again for another binding.
 */
public final class FragmentCartNewDesignBinding implements ViewBinding {
  /**
   * The SwipeRefreshLayout at the top of the inflated hierarchy. It is private and read through
   * getRoot, and bind passes the same object in again as swipeRefresh, so both names refer to one
   * view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Filled from R.id.address_layout. Each field's Java name is its id with underscores turned into
   * camel case (address_layout becomes addressLayout), so searching the layout XML for the
   * underscored form finds the element behind a field.
   */
  @NonNull
  public final LinearLayout addressLayout;

  /**
   * Filled from R.id.animationViewClearCart; LottieAnimationView comes from the Lottie library, so
   * its animation controls such as playAnimation are called on this field directly.
   */
  @NonNull
  public final LottieAnimationView animationViewClearCart;

  /**
   * Filled from R.id.animationViewEmptyCart, a second LottieAnimationView looked up separately
   * from animationViewClearCart; either one missing makes bind fail.
   */
  @NonNull
  public final LottieAnimationView animationViewEmptyCart;

  /**
   * Filled from R.id.barrier12. A ConstraintLayout Barrier draws nothing; it only gives sibling
   * views an edge that follows the widest of its referenced views, so changing it moves the views
   * constrained to it rather than showing anything itself.
   */
  @NonNull
  public final Barrier barrier12;

  /**
   * Filled from R.id.bottom_payment_layout, typed as ConstraintLayout, so layout params read from
   * it are ConstraintLayout.LayoutParams only for its children, not for the view itself.
   */
  @NonNull
  public final ConstraintLayout bottomPaymentLayout;

  /**
   * Filled from R.id.cardViewPromoApplied and typed as the AndroidX CardView, so card-specific
   * setters such as elevation and corner radius are available on it.
   */
  @NonNull
  public final CardView cardViewPromoApplied;

  /**
   * Filled from R.id.checkbox_greeting; being a CheckBox, its checked state is read and changed
   * through the CompoundButton methods isChecked and setChecked.
   */
  @NonNull
  public final CheckBox checkboxGreeting;

  @NonNull
  public final CheckBox checkboxSaveAddress;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressComponent;

  @NonNull
  public final ConstraintLayout constraintLayoutApplyPromo;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final ConstraintLayout constraintLayoutContactLessDelivery;

  /**
   * Filled from R.id.constraintLayoutContactLessDelivery2, a view separate from
   * constraintLayoutContactLessDelivery; the two ids are resolved independently in bind, and
   * changing one does not change the other.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContactLessDelivery2;

  @NonNull
  public final ConstraintLayout constraintLayoutCouponDiscount;

  @NonNull
  public final ConstraintLayout constraintLayoutCutlery;

  /**
   * Filled from R.id.constraintLayoutCutleryDummy and required by bind like every other view, so
   * removing it from the layout makes bind throw even though no method here reads it.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCutleryDummy;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryAt;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDate;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDateTime;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryFee;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryTime;

  @NonNull
  public final ConstraintLayout constraintLayoutEmptyCart;

  @NonNull
  public final ConstraintLayout constraintLayoutGreetingLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutPromoDetails;

  @NonNull
  public final ConstraintLayout constraintLayoutPromotion;

  @NonNull
  public final ConstraintLayout constraintLayoutServiceCharge;

  @NonNull
  public final ConstraintLayout constraintLayoutSmallOrder;

  @NonNull
  public final ConstraintLayout constraintLayoutTakeawayCollectionFee;

  @NonNull
  public final ConstraintLayout constraintLayoutTakeawayLayout;

  /**
   * Filled from R.id.content_layout, a ConstraintLayout found by searching below the root rather
   * than being the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView deliveryCal;

  @NonNull
  public final TextView deliveryLabel;

  /**
   * Filled from R.id.et_address_title; as an EditText its getText returns an Editable holding the
   * current input, which can be empty but is not null.
   */
  @NonNull
  public final EditText etAddressTitle;

  /**
   * Filled from R.id.guideline2. A Guideline is an invisible ConstraintLayout helper; moving it
   * repositions the views constrained to it, and it never shows content of its own.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Filled from R.id.imageView4; the name carries no meaning of its own, so the layout XML is the
   * place to learn where this image sits.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewClearCart;

  @NonNull
  public final ImageView imageViewDeletePromo;

  @NonNull
  public final ImageView imageViewEditAddress;

  @NonNull
  public final ImageView imageViewEditDeliveryDateTime;

  @NonNull
  public final ImageView imageViewPromoCode;

  @NonNull
  public final ImageView imgDeliveryBoy;

  @NonNull
  public final ImageView imgGreeting;

  /**
   * Filled from R.id.img_promotion; AspectRatioImageView is a third-party ImageView subclass, so
   * the usual ImageView calls such as setImageResource work on it as well.
   */
  @NonNull
  public final AspectRatioImageView imgPromotion;

  /**
   * Filled from R.id.item_container, a LinearLayout, so any children added to it at run time are
   * stacked in its declared orientation.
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
  public final LinearLayout linearLayoutAddMoreItems;

  @NonNull
  public final LinearLayout linearLayoutAddress;

  /**
   * Filled from R.id.ll_place_order. Its declared type is ConstraintLayout, and the field type has
   * to match the view class in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPlaceOrder;

  @NonNull
  public final LinearLayout paymentLayout;

  /**
   * Filled from R.id.progress_bar_layout, a LinearLayout; showing or hiding it is done through
   * setVisibility on this container.
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final ConstraintLayout promoLayout;

  /**
   * Filled from R.id.recyclerViewAddMoreItems; a RecyclerView shows no rows until a caller gives
   * it a layout manager and an adapter, and no method in this class sets either.
   */
  @NonNull
  public final RecyclerView recyclerViewAddMoreItems;

  /**
   * Not resolved by id: bind casts the root view itself into this field, so it is the same object
   * getRoot returns, and calls such as setRefreshing act on the outermost container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Filled from R.id.switchContactLessDelivery; SwitchMaterial is the Material Components switch,
   * and its on/off state goes through isChecked, setChecked and setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchMaterial switchContactLessDelivery;

  /**
   * Filled from R.id.switch_cutlery, a second SwitchMaterial resolved independently of
   * switchContactLessDelivery.
   */
  @NonNull
  public final SwitchMaterial switchCutlery;

  @NonNull
  public final TextView takeAwayCal;

  @NonNull
  public final TextView takeawayCollectionCal;

  @NonNull
  public final TextView takeawayCollectionLabel;

  /**
   * Filled from R.id.textView2; like textView3 below, the id gives no hint of its role, which only
   * the layout XML shows.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewApplyPromo;

  @NonNull
  public final TextView textViewChangeDeliveryAt;

  @NonNull
  public final TextView textViewContactLessDeliveryLabel;

  @NonNull
  public final TextView textViewContactLessDeliveryNote;

  @NonNull
  public final TextView textViewCutleryLabel;

  @NonNull
  public final TextView textViewDeliveryAtAddress;

  @NonNull
  public final TextView textViewDeliveryAtLabel;

  @NonNull
  public final TextView textViewDeliveryLabel;

  @NonNull
  public final TextView textViewDeliveryPerson;

  @NonNull
  public final TextView textViewNoCutlery;

  @NonNull
  public final TextView textViewSubTotalLabel;

  @NonNull
  public final TextView textViewTakeAwayChargeLabel;

  @NonNull
  public final TextView textViewWaivedOffLabel;

  /**
   * Filled from R.id.total_price_layout, a ConstraintLayout resolved from below the root like the
   * other containers.
   */
  @NonNull
  public final ConstraintLayout totalPriceLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCashbackText;

  @NonNull
  public final TextView txtCouponDesc;

  @NonNull
  public final TextView txtCouponDiscount;

  @NonNull
  public final TextView txtCouponError;

  @NonNull
  public final TextView txtDeliveryChargeExp;

  @NonNull
  public final TextView txtDeliveryDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtDeliveryTotal;

  @NonNull
  public final TextView txtDiscountSubTotal;

  @NonNull
  public final TextView txtGrandTotal;

  /**
   * Filled from R.id.txt_grand_total_new, a TextView separate from txtGrandTotal; setting text on
   * one leaves the other unchanged.
   */
  @NonNull
  public final TextView txtGrandTotalNew;

  @NonNull
  public final TextView txtOrderNow;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtPlaceOrder;

  @NonNull
  public final TextView txtPromoCode;

  @NonNull
  public final TextView txtSaveAddress;

  @NonNull
  public final TextView txtServiceChargeFee;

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

  /**
   * Filled from R.id.txt_unlocked_amount_self_pickup, distinct from txtUnlockedAmount; each of the
   * paired self-pickup views has to be updated on its own.
   */
  @NonNull
  public final TextView txtUnlockedAmountSelfPickup;

  @NonNull
  public final TextView txtUnlockedSelfPickup;

  @NonNull
  public final ConstraintLayout unlockedLayout;

  /**
   * Filled from R.id.unlocked_layout_self_pickup, which is the last id bind resolves before it
   * builds the binding.
   */
  @NonNull
  public final ConstraintLayout unlockedLayoutSelfPickup;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. Many
   * parameters share a type, so swapping two TextView arguments in the call would still compile
   * but wire fields to the wrong views; the argument order in bind has to match this parameter
   * list exactly.
   */
  private FragmentCartNewDesignBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LottieAnimationView animationViewClearCart,
      @NonNull LottieAnimationView animationViewEmptyCart, @NonNull Barrier barrier12,
      @NonNull ConstraintLayout bottomPaymentLayout, @NonNull CardView cardViewPromoApplied,
      @NonNull CheckBox checkboxGreeting, @NonNull CheckBox checkboxSaveAddress,
      @NonNull ConstraintLayout constraintLayoutAddressComponent,
      @NonNull ConstraintLayout constraintLayoutApplyPromo,
      @NonNull ConstraintLayout constraintLayoutBottom,
      @NonNull ConstraintLayout constraintLayoutContactLessDelivery,
      @NonNull ConstraintLayout constraintLayoutContactLessDelivery2,
      @NonNull ConstraintLayout constraintLayoutCouponDiscount,
      @NonNull ConstraintLayout constraintLayoutCutlery,
      @NonNull ConstraintLayout constraintLayoutCutleryDummy,
      @NonNull ConstraintLayout constraintLayoutDeliveryAt,
      @NonNull ConstraintLayout constraintLayoutDeliveryDate,
      @NonNull ConstraintLayout constraintLayoutDeliveryDateTime,
      @NonNull ConstraintLayout constraintLayoutDeliveryFee,
      @NonNull ConstraintLayout constraintLayoutDeliveryTime,
      @NonNull ConstraintLayout constraintLayoutEmptyCart,
      @NonNull ConstraintLayout constraintLayoutGreetingLayout,
      @NonNull ConstraintLayout constraintLayoutPromoDetails,
      @NonNull ConstraintLayout constraintLayoutPromotion,
      @NonNull ConstraintLayout constraintLayoutServiceCharge,
      @NonNull ConstraintLayout constraintLayoutSmallOrder,
      @NonNull ConstraintLayout constraintLayoutTakeawayCollectionFee,
      @NonNull ConstraintLayout constraintLayoutTakeawayLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView deliveryCal,
      @NonNull TextView deliveryLabel, @NonNull EditText etAddressTitle,
      @NonNull Guideline guideline2, @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewClearCart, @NonNull ImageView imageViewDeletePromo,
      @NonNull ImageView imageViewEditAddress, @NonNull ImageView imageViewEditDeliveryDateTime,
      @NonNull ImageView imageViewPromoCode, @NonNull ImageView imgDeliveryBoy,
      @NonNull ImageView imgGreeting, @NonNull AspectRatioImageView imgPromotion,
      @NonNull LinearLayout itemContainer, @NonNull TextView labelDeliveryDate,
      @NonNull TextView labelDeliveryTime, @NonNull TextView labelGst,
      @NonNull LinearLayout linearLayoutAddMoreItems, @NonNull LinearLayout linearLayoutAddress,
      @NonNull ConstraintLayout llPlaceOrder, @NonNull LinearLayout paymentLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull ConstraintLayout promoLayout,
      @NonNull RecyclerView recyclerViewAddMoreItems, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwitchMaterial switchContactLessDelivery, @NonNull SwitchMaterial switchCutlery,
      @NonNull TextView takeAwayCal, @NonNull TextView takeawayCollectionCal,
      @NonNull TextView takeawayCollectionLabel, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textViewApplyPromo,
      @NonNull TextView textViewChangeDeliveryAt,
      @NonNull TextView textViewContactLessDeliveryLabel,
      @NonNull TextView textViewContactLessDeliveryNote, @NonNull TextView textViewCutleryLabel,
      @NonNull TextView textViewDeliveryAtAddress, @NonNull TextView textViewDeliveryAtLabel,
      @NonNull TextView textViewDeliveryLabel, @NonNull TextView textViewDeliveryPerson,
      @NonNull TextView textViewNoCutlery, @NonNull TextView textViewSubTotalLabel,
      @NonNull TextView textViewTakeAwayChargeLabel, @NonNull TextView textViewWaivedOffLabel,
      @NonNull ConstraintLayout totalPriceLayout, @NonNull TextView txtAddress,
      @NonNull TextView txtCashbackText, @NonNull TextView txtCouponDesc,
      @NonNull TextView txtCouponDiscount, @NonNull TextView txtCouponError,
      @NonNull TextView txtDeliveryChargeExp, @NonNull TextView txtDeliveryDate,
      @NonNull TextView txtDeliveryTime, @NonNull TextView txtDeliveryTotal,
      @NonNull TextView txtDiscountSubTotal, @NonNull TextView txtGrandTotal,
      @NonNull TextView txtGrandTotalNew, @NonNull TextView txtOrderNow,
      @NonNull TextView txtPaymentMethod, @NonNull TextView txtPlaceOrder,
      @NonNull TextView txtPromoCode, @NonNull TextView txtSaveAddress,
      @NonNull TextView txtServiceChargeFee, @NonNull TextView txtSmallOrderFee,
      @NonNull TextView txtSubTotal, @NonNull TextView txtTakeAwayTotal,
      @NonNull TextView txtTakeawayCollectionTotal, @NonNull TextView txtUnlocked,
      @NonNull TextView txtUnlockedAmount, @NonNull TextView txtUnlockedAmountSelfPickup,
      @NonNull TextView txtUnlockedSelfPickup, @NonNull ConstraintLayout unlockedLayout,
      @NonNull ConstraintLayout unlockedLayoutSelfPickup) {
    // rootView is kept here for getRoot, and swipeRefresh further down receives the very same
    // reference, giving two names for one view.
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.animationViewClearCart = animationViewClearCart;
    this.animationViewEmptyCart = animationViewEmptyCart;
    this.barrier12 = barrier12;
    this.bottomPaymentLayout = bottomPaymentLayout;
    this.cardViewPromoApplied = cardViewPromoApplied;
    this.checkboxGreeting = checkboxGreeting;
    this.checkboxSaveAddress = checkboxSaveAddress;
    this.constraintLayoutAddressComponent = constraintLayoutAddressComponent;
    this.constraintLayoutApplyPromo = constraintLayoutApplyPromo;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.constraintLayoutContactLessDelivery = constraintLayoutContactLessDelivery;
    this.constraintLayoutContactLessDelivery2 = constraintLayoutContactLessDelivery2;
    this.constraintLayoutCouponDiscount = constraintLayoutCouponDiscount;
    this.constraintLayoutCutlery = constraintLayoutCutlery;
    this.constraintLayoutCutleryDummy = constraintLayoutCutleryDummy;
    this.constraintLayoutDeliveryAt = constraintLayoutDeliveryAt;
    this.constraintLayoutDeliveryDate = constraintLayoutDeliveryDate;
    this.constraintLayoutDeliveryDateTime = constraintLayoutDeliveryDateTime;
    this.constraintLayoutDeliveryFee = constraintLayoutDeliveryFee;
    this.constraintLayoutDeliveryTime = constraintLayoutDeliveryTime;
    this.constraintLayoutEmptyCart = constraintLayoutEmptyCart;
    this.constraintLayoutGreetingLayout = constraintLayoutGreetingLayout;
    this.constraintLayoutPromoDetails = constraintLayoutPromoDetails;
    this.constraintLayoutPromotion = constraintLayoutPromotion;
    this.constraintLayoutServiceCharge = constraintLayoutServiceCharge;
    this.constraintLayoutSmallOrder = constraintLayoutSmallOrder;
    this.constraintLayoutTakeawayCollectionFee = constraintLayoutTakeawayCollectionFee;
    this.constraintLayoutTakeawayLayout = constraintLayoutTakeawayLayout;
    this.contentLayout = contentLayout;
    this.deliveryCal = deliveryCal;
    this.deliveryLabel = deliveryLabel;
    this.etAddressTitle = etAddressTitle;
    this.guideline2 = guideline2;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageViewClearCart = imageViewClearCart;
    this.imageViewDeletePromo = imageViewDeletePromo;
    this.imageViewEditAddress = imageViewEditAddress;
    this.imageViewEditDeliveryDateTime = imageViewEditDeliveryDateTime;
    this.imageViewPromoCode = imageViewPromoCode;
    this.imgDeliveryBoy = imgDeliveryBoy;
    this.imgGreeting = imgGreeting;
    this.imgPromotion = imgPromotion;
    this.itemContainer = itemContainer;
    this.labelDeliveryDate = labelDeliveryDate;
    this.labelDeliveryTime = labelDeliveryTime;
    this.labelGst = labelGst;
    this.linearLayoutAddMoreItems = linearLayoutAddMoreItems;
    this.linearLayoutAddress = linearLayoutAddress;
    this.llPlaceOrder = llPlaceOrder;
    this.paymentLayout = paymentLayout;
    this.progressBarLayout = progressBarLayout;
    this.promoLayout = promoLayout;
    this.recyclerViewAddMoreItems = recyclerViewAddMoreItems;
    this.swipeRefresh = swipeRefresh;
    this.switchContactLessDelivery = switchContactLessDelivery;
    this.switchCutlery = switchCutlery;
    this.takeAwayCal = takeAwayCal;
    this.takeawayCollectionCal = takeawayCollectionCal;
    this.takeawayCollectionLabel = takeawayCollectionLabel;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewApplyPromo = textViewApplyPromo;
    this.textViewChangeDeliveryAt = textViewChangeDeliveryAt;
    this.textViewContactLessDeliveryLabel = textViewContactLessDeliveryLabel;
    this.textViewContactLessDeliveryNote = textViewContactLessDeliveryNote;
    this.textViewCutleryLabel = textViewCutleryLabel;
    this.textViewDeliveryAtAddress = textViewDeliveryAtAddress;
    this.textViewDeliveryAtLabel = textViewDeliveryAtLabel;
    this.textViewDeliveryLabel = textViewDeliveryLabel;
    this.textViewDeliveryPerson = textViewDeliveryPerson;
    this.textViewNoCutlery = textViewNoCutlery;
    this.textViewSubTotalLabel = textViewSubTotalLabel;
    this.textViewTakeAwayChargeLabel = textViewTakeAwayChargeLabel;
    this.textViewWaivedOffLabel = textViewWaivedOffLabel;
    this.totalPriceLayout = totalPriceLayout;
    this.txtAddress = txtAddress;
    this.txtCashbackText = txtCashbackText;
    this.txtCouponDesc = txtCouponDesc;
    this.txtCouponDiscount = txtCouponDiscount;
    this.txtCouponError = txtCouponError;
    this.txtDeliveryChargeExp = txtDeliveryChargeExp;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtDeliveryTotal = txtDeliveryTotal;
    this.txtDiscountSubTotal = txtDiscountSubTotal;
    this.txtGrandTotal = txtGrandTotal;
    this.txtGrandTotalNew = txtGrandTotalNew;
    this.txtOrderNow = txtOrderNow;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtPlaceOrder = txtPlaceOrder;
    this.txtPromoCode = txtPromoCode;
    this.txtSaveAddress = txtSaveAddress;
    this.txtServiceChargeFee = txtServiceChargeFee;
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
  }

  /**
   * Satisfies ViewBinding; the view returned here is what a fragment's onCreateView typically
   * hands back to the framework.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the stored root rather than looking anything up, so it costs nothing and returns the
    // same instance on every call.
    return rootView;
  }

  /**
   * Convenience overload for when the caller has no parent to inflate against: it delegates with a
   * null parent and no attaching.
   */
  @NonNull
  public static FragmentCartNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the
    // layout_width and layout_height attributes on the root element are not applied until the view
    // is added to a parent later.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and then binds it. When attachToParent is true,
   * parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static FragmentCartNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // inflated root itself; with true, LayoutInflater would return the parent instead, and bind
    // would cast the wrong view to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_cart_new_design, parent, false);
    // Attaching is done by hand after inflating; the parent is still passed to inflate above so
    // the root gets layout params that match that parent.
    if (attachToParent) {
      // Adds the root at the end of the parent's children; a parent that already contains this
      // root would throw IllegalStateException from addView.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws after the view has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required view below rootView and fails on the first missing one. The root must
   * be a SwipeRefreshLayout, because it is cast to that type twice before the constructor runs.
   */
  @NonNull
  public static FragmentCartNewDesignBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error path below; the label and the String declared after the block share the name missingId
    // but live in separate Java namespaces, so they do not clash.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // For example, if checkbox_save_address were absent, id would hold
      // R.id.checkbox_save_address, every later lookup would be skipped, and only that one name
      // would be reported.
      id = R.id.address_layout;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its result type is inferred from the assignment, so a view that exists under the id but
      // has a different class fails with ClassCastException here, not with the missing-view
      // exception.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only way into the error path; all views found so far are simply
      // dropped.
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.animationViewClearCart;
      LottieAnimationView animationViewClearCart = ViewBindings.findChildViewById(rootView, id);
      if (animationViewClearCart == null) {
        break missingId;
      }

      id = R.id.animationViewEmptyCart;
      LottieAnimationView animationViewEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (animationViewEmptyCart == null) {
        break missingId;
      }

      // Barrier and Guideline are real View objects in the hierarchy, so they are found by id just
      // like visible widgets and missing ones fail in the same way.
      id = R.id.barrier12;
      Barrier barrier12 = ViewBindings.findChildViewById(rootView, id);
      if (barrier12 == null) {
        break missingId;
      }

      id = R.id.bottom_payment_layout;
      ConstraintLayout bottomPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaymentLayout == null) {
        break missingId;
      }

      id = R.id.cardViewPromoApplied;
      CardView cardViewPromoApplied = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPromoApplied == null) {
        break missingId;
      }

      id = R.id.checkbox_greeting;
      CheckBox checkboxGreeting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGreeting == null) {
        break missingId;
      }

      id = R.id.checkbox_save_address;
      CheckBox checkboxSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSaveAddress == null) {
        break missingId;
      }

      // Long camel-case ids such as constraintLayoutAddressComponent keep their exact form in the
      // Java name, unlike the underscored ids, which are converted.
      id = R.id.constraintLayoutAddressComponent;
      ConstraintLayout constraintLayoutAddressComponent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressComponent == null) {
        break missingId;
      }

      id = R.id.constraintLayoutApplyPromo;
      ConstraintLayout constraintLayoutApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutApplyPromo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottom;
      ConstraintLayout constraintLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContactLessDelivery;
      ConstraintLayout constraintLayoutContactLessDelivery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContactLessDelivery == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContactLessDelivery2;
      ConstraintLayout constraintLayoutContactLessDelivery2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContactLessDelivery2 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCouponDiscount;
      ConstraintLayout constraintLayoutCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCouponDiscount == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCutlery;
      ConstraintLayout constraintLayoutCutlery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCutlery == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCutleryDummy;
      ConstraintLayout constraintLayoutCutleryDummy = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCutleryDummy == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryAt;
      ConstraintLayout constraintLayoutDeliveryAt = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryAt == null) {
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

      id = R.id.constraintLayoutDeliveryFee;
      ConstraintLayout constraintLayoutDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryFee == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryTime;
      ConstraintLayout constraintLayoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEmptyCart;
      ConstraintLayout constraintLayoutEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutEmptyCart == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGreetingLayout;
      ConstraintLayout constraintLayoutGreetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGreetingLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPromoDetails;
      ConstraintLayout constraintLayoutPromoDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPromoDetails == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPromotion;
      ConstraintLayout constraintLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.constraintLayoutServiceCharge;
      ConstraintLayout constraintLayoutServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutServiceCharge == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSmallOrder;
      ConstraintLayout constraintLayoutSmallOrder = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSmallOrder == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTakeawayCollectionFee;
      ConstraintLayout constraintLayoutTakeawayCollectionFee = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTakeawayCollectionFee == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTakeawayLayout;
      ConstraintLayout constraintLayoutTakeawayLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTakeawayLayout == null) {
        break missingId;
      }

      // content_layout is looked up below the root; it is a different view from the
      // SwipeRefreshLayout that bind receives as rootView.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_cal;
      TextView deliveryCal = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCal == null) {
        break missingId;
      }

      id = R.id.delivery_label;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      // The lookup's inferred type here is EditText, so a plain TextView under et_address_title in
      // the layout would throw ClassCastException at this assignment.
      id = R.id.et_address_title;
      EditText etAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAddressTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageViewClearCart;
      ImageView imageViewClearCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearCart == null) {
        break missingId;
      }

      id = R.id.imageViewDeletePromo;
      ImageView imageViewDeletePromo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeletePromo == null) {
        break missingId;
      }

      id = R.id.imageViewEditAddress;
      ImageView imageViewEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditAddress == null) {
        break missingId;
      }

      id = R.id.imageViewEditDeliveryDateTime;
      ImageView imageViewEditDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditDeliveryDateTime == null) {
        break missingId;
      }

      id = R.id.imageViewPromoCode;
      ImageView imageViewPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPromoCode == null) {
        break missingId;
      }

      id = R.id.img_delivery_boy;
      ImageView imgDeliveryBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryBoy == null) {
        break missingId;
      }

      id = R.id.img_greeting;
      ImageView imgGreeting = ViewBindings.findChildViewById(rootView, id);
      if (imgGreeting == null) {
        break missingId;
      }

      // The inferred type is the third-party AspectRatioImageView, so the layout element under
      // img_promotion must be that class or a subclass of it.
      id = R.id.img_promotion;
      AspectRatioImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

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

      id = R.id.linearLayoutAddMoreItems;
      LinearLayout linearLayoutAddMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddMoreItems == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddress;
      LinearLayout linearLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddress == null) {
        break missingId;
      }

      // ll_place_order is resolved as ConstraintLayout; the layout element has to be a
      // ConstraintLayout for this assignment to succeed.
      id = R.id.ll_place_order;
      ConstraintLayout llPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceOrder == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      // Only the RecyclerView itself is fetched here; its item views are created later by whatever
      // adapter the caller sets, so they are not part of this binding.
      id = R.id.recyclerViewAddMoreItems;
      RecyclerView recyclerViewAddMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddMoreItems == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for. If rootView is not a
      // SwipeRefreshLayout, this cast throws ClassCastException midway through the sequence, after
      // the earlier lookups have run and without reaching the missing-view path.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // SwitchMaterial is the inferred type, so a plain Switch or SwitchCompat under this id in
      // the layout would fail the assignment.
      id = R.id.switchContactLessDelivery;
      SwitchMaterial switchContactLessDelivery = ViewBindings.findChildViewById(rootView, id);
      if (switchContactLessDelivery == null) {
        break missingId;
      }

      id = R.id.switch_cutlery;
      SwitchMaterial switchCutlery = ViewBindings.findChildViewById(rootView, id);
      if (switchCutlery == null) {
        break missingId;
      }

      id = R.id.take_away_cal;
      TextView takeAwayCal = ViewBindings.findChildViewById(rootView, id);
      if (takeAwayCal == null) {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewApplyPromo;
      TextView textViewApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (textViewApplyPromo == null) {
        break missingId;
      }

      id = R.id.textViewChangeDeliveryAt;
      TextView textViewChangeDeliveryAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeDeliveryAt == null) {
        break missingId;
      }

      id = R.id.textViewContactLessDeliveryLabel;
      TextView textViewContactLessDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactLessDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.textViewContactLessDeliveryNote;
      TextView textViewContactLessDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactLessDeliveryNote == null) {
        break missingId;
      }

      id = R.id.textViewCutleryLabel;
      TextView textViewCutleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCutleryLabel == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryAtAddress;
      TextView textViewDeliveryAtAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryAtAddress == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryAtLabel;
      TextView textViewDeliveryAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryAtLabel == null) {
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

      id = R.id.textViewNoCutlery;
      TextView textViewNoCutlery = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCutlery == null) {
        break missingId;
      }

      id = R.id.textViewSubTotalLabel;
      TextView textViewSubTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTotalLabel == null) {
        break missingId;
      }

      id = R.id.textViewTakeAwayChargeLabel;
      TextView textViewTakeAwayChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTakeAwayChargeLabel == null) {
        break missingId;
      }

      id = R.id.textViewWaivedOffLabel;
      TextView textViewWaivedOffLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaivedOffLabel == null) {
        break missingId;
      }

      // total_price_layout is typed ConstraintLayout, like the other containers fetched in this
      // block.
      id = R.id.total_price_layout;
      ConstraintLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      // From here on the ids use the txt_ prefix; each maps to a TextView field whose name drops
      // the underscores, for example txt_address to txtAddress.
      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_cashback_text;
      TextView txtCashbackText = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackText == null) {
        break missingId;
      }

      id = R.id.txt_coupon_desc;
      TextView txtCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponDesc == null) {
        break missingId;
      }

      id = R.id.txt_coupon_discount;
      TextView txtCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponDiscount == null) {
        break missingId;
      }

      id = R.id.txt_coupon_error;
      TextView txtCouponError = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponError == null) {
        break missingId;
      }

      id = R.id.txt_delivery_charge_exp;
      TextView txtDeliveryChargeExp = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryChargeExp == null) {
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

      id = R.id.txt_discount_sub_total;
      TextView txtDiscountSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountSubTotal == null) {
        break missingId;
      }

      id = R.id.txt_grand_total;
      TextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      id = R.id.txt_grand_total_new;
      TextView txtGrandTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotalNew == null) {
        break missingId;
      }

      id = R.id.txt_order_now;
      TextView txtOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNow == null) {
        break missingId;
      }

      id = R.id.txt_payment_method;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      id = R.id.txt_place_order;
      TextView txtPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceOrder == null) {
        break missingId;
      }

      id = R.id.txt_promo_code;
      TextView txtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoCode == null) {
        break missingId;
      }

      id = R.id.txt_save_address;
      TextView txtSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveAddress == null) {
        break missingId;
      }

      id = R.id.txt_service_charge_fee;
      TextView txtServiceChargeFee = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceChargeFee == null) {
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

      // unlocked_layout and unlocked_layout_self_pickup are resolved one after the other as two
      // separate ConstraintLayouts.
      id = R.id.unlocked_layout;
      ConstraintLayout unlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLayout == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found, and control falls
      // through to build the binding.
      id = R.id.unlocked_layout_self_pickup;
      ConstraintLayout unlockedLayoutSelfPickup = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLayoutSelfPickup == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter, and the argument list follows the constructor's parameter order one for one.
      return new FragmentCartNewDesignBinding((SwipeRefreshLayout) rootView, addressLayout,
          animationViewClearCart, animationViewEmptyCart, barrier12, bottomPaymentLayout,
          cardViewPromoApplied, checkboxGreeting, checkboxSaveAddress,
          constraintLayoutAddressComponent, constraintLayoutApplyPromo, constraintLayoutBottom,
          constraintLayoutContactLessDelivery, constraintLayoutContactLessDelivery2,
          constraintLayoutCouponDiscount, constraintLayoutCutlery, constraintLayoutCutleryDummy,
          constraintLayoutDeliveryAt, constraintLayoutDeliveryDate, constraintLayoutDeliveryDateTime,
          constraintLayoutDeliveryFee, constraintLayoutDeliveryTime, constraintLayoutEmptyCart,
          constraintLayoutGreetingLayout, constraintLayoutPromoDetails, constraintLayoutPromotion,
          constraintLayoutServiceCharge, constraintLayoutSmallOrder,
          constraintLayoutTakeawayCollectionFee, constraintLayoutTakeawayLayout, contentLayout,
          deliveryCal, deliveryLabel, etAddressTitle, guideline2, imageView4, imageView6,
          imageViewClearCart, imageViewDeletePromo, imageViewEditAddress,
          imageViewEditDeliveryDateTime, imageViewPromoCode, imgDeliveryBoy, imgGreeting,
          imgPromotion, itemContainer, labelDeliveryDate, labelDeliveryTime, labelGst,
          linearLayoutAddMoreItems, linearLayoutAddress, llPlaceOrder, paymentLayout,
          progressBarLayout, promoLayout, recyclerViewAddMoreItems, swipeRefresh,
          switchContactLessDelivery, switchCutlery, takeAwayCal, takeawayCollectionCal,
          takeawayCollectionLabel, textView2, textView3, textViewApplyPromo,
          textViewChangeDeliveryAt, textViewContactLessDeliveryLabel,
          textViewContactLessDeliveryNote, textViewCutleryLabel, textViewDeliveryAtAddress,
          textViewDeliveryAtLabel, textViewDeliveryLabel, textViewDeliveryPerson, textViewNoCutlery,
          textViewSubTotalLabel, textViewTakeAwayChargeLabel, textViewWaivedOffLabel,
          totalPriceLayout, txtAddress, txtCashbackText, txtCouponDesc, txtCouponDiscount,
          txtCouponError, txtDeliveryChargeExp, txtDeliveryDate, txtDeliveryTime, txtDeliveryTotal,
          txtDiscountSubTotal, txtGrandTotal, txtGrandTotalNew, txtOrderNow, txtPaymentMethod,
          txtPlaceOrder, txtPromoCode, txtSaveAddress, txtServiceChargeFee, txtSmallOrderFee,
          txtSubTotal, txtTakeAwayTotal, txtTakeawayCollectionTotal, txtUnlocked,
          txtUnlockedAmount, txtUnlockedAmountSelfPickup, txtUnlockedSelfPickup, unlockedLayout,
          unlockedLayoutSelfPickup);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns the integer into a package:type/entry string, and it would itself
    // throw Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the resource name, so
    // a log line points straight at the id to check in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
