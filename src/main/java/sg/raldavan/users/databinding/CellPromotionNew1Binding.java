/*
 * Holds direct references to the views of the cell_promotion_new1 layout, a card with a coupon
 * image, text fields for amount, code, type, status, terms and availability, two barriers and two
 * plain views. Callers either inflate the layout through one of the inflate overloads, which end
 * in bind, or hand an already inflated root to bind directly. bind looks up each child by ID in a
 * fixed order and builds the object only when all are present, so every public field is non-null
 * once an instance exists; a missing child aborts with an exception naming its ID.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellPromotionNew1Binding implements ViewBinding {
  /**
   * Returned by getRoot; for this layout it is the same object as cardViewRoot, because bind casts
   * rootView for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier21;

  @NonNull
  public final CardView cardViewRoot;

  @NonNull
  public final AspectRatioImageView imgCouponImg;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCouponDesc;

  @NonNull
  public final TextView txtCouponType;

  @NonNull
  public final TextView txtNotAvailable;

  @NonNull
  public final TextView txtOfferLabel;

  @NonNull
  public final TextView txtPromoCode;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final View view;

  @NonNull
  public final View viewNotAvailable;

  /**
   * Private so that bind is the only way to build an instance, which is what lets every field be
   * treated as non-null.
   */
  private CellPromotionNew1Binding(@NonNull CardView rootView, @NonNull Barrier barrier2,
      @NonNull Barrier barrier21, @NonNull CardView cardViewRoot,
      @NonNull AspectRatioImageView imgCouponImg, @NonNull TextView txtAmount,
      @NonNull TextView txtCouponDesc, @NonNull TextView txtCouponType,
      @NonNull TextView txtNotAvailable, @NonNull TextView txtOfferLabel,
      @NonNull TextView txtPromoCode, @NonNull TextView txtStatus, @NonNull TextView txtTerms,
      @NonNull View view, @NonNull View viewNotAvailable) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.barrier21 = barrier21;
    this.cardViewRoot = cardViewRoot;
    this.imgCouponImg = imgCouponImg;
    this.txtAmount = txtAmount;
    this.txtCouponDesc = txtCouponDesc;
    this.txtCouponType = txtCouponType;
    this.txtNotAvailable = txtNotAvailable;
    this.txtOfferLabel = txtOfferLabel;
    this.txtPromoCode = txtPromoCode;
    this.txtStatus = txtStatus;
    this.txtTerms = txtTerms;
    this.view = view;
    this.viewNotAvailable = viewNotAvailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPromotionNew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPromotionNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but with
    // attachToRoot false, so that the inflated root, not the parent, reaches bind; attaching is
    // done below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_promotion_new1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPromotionNew1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so breaking out of this labelled block
    // leaves id holding the first child that was not found, and no later lookups are tried.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier21;
      Barrier barrier21 = ViewBindings.findChildViewById(rootView, id);
      if (barrier21 == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a CardView fails here with a ClassCastException,
      // but only after both barriers were found.
      CardView cardViewRoot = (CardView) rootView;

      id = R.id.img_coupon_img;
      AspectRatioImageView imgCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponImg == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_coupon_desc;
      TextView txtCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponDesc == null) {
        break missingId;
      }

      id = R.id.txt_coupon_type;
      TextView txtCouponType = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponType == null) {
        break missingId;
      }

      id = R.id.txt_not_available;
      TextView txtNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvailable == null) {
        break missingId;
      }

      id = R.id.txt_offer_label;
      TextView txtOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferLabel == null) {
        break missingId;
      }

      id = R.id.txt_promo_code;
      TextView txtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoCode == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_not_available;
      View viewNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewNotAvailable == null) {
        break missingId;
      }

      return new CellPromotionNew1Binding((CardView) rootView, barrier2, barrier21, cardViewRoot,
          imgCouponImg, txtAmount, txtCouponDesc, txtCouponType, txtNotAvailable, txtOfferLabel,
          txtPromoCode, txtStatus, txtTerms, view, viewNotAvailable);
    }
    // Example: if img_coupon_img is absent, id still equals R.id.img_coupon_img here, and
    // getResourceName turns it into a name of the form <package>:id/img_coupon_img for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
