/*
 * Binds the referral and promo-code layout. Its LinearLayout root is also exposed as
 * activityMyLogBook, next to a promo-code EditText and apply button, four share ImageViews,
 * referral TextViews, a RecyclerView, and containers named for content, no-internet and progress.
 * The inflate overloads inflate the layout and delegate to bind. bind casts the root first, then
 * resolves seventeen further children by ID in a fixed order and throws naming the first one
 * missing. A returned binding therefore has every field set, with rootView and activityMyLogBook
 * referring to the same object.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * Referral layout binding.
 */
public final class FragementRefPromotionNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind fills it from the cast root, so it is the same LinearLayout that getRoot
   * returns, and a change through either reference affects one view.
   */
  @NonNull
  public final LinearLayout activityMyLogBook;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final CardView cardViewLayout;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgSms;

  @NonNull
  public final ImageView imgWhatsapp;

  /**
   * internetContentLayout, noInternetLayout and progressBarLayout are independent containers. This
   * binding only exposes them; nothing here switches their visibility.
   */
  @NonNull
  public final LinearLayout internetContentLayout;

  /**
   * labelShareEarn and lableShareCode are distinct TextViews with distinct IDs. Each field name
   * mirrors its resource ID exactly as spelled.
   */
  @NonNull
  public final TextView labelShareEarn;

  @NonNull
  public final TextView lableShareCode;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtRefAmt;

  @NonNull
  public final TextView txtReferralCode;

  /**
   * Private: all construction goes through bind, which passes the root twice, once as rootView and
   * once as activityMyLogBook.
   */
  private FragementRefPromotionNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMyLogBook, @NonNull MaterialButton btnApply,
      @NonNull CardView cardViewLayout, @NonNull EditText etPromoCode,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView imgEmail,
      @NonNull ImageView imgFacebook, @NonNull ImageView imgSms, @NonNull ImageView imgWhatsapp,
      @NonNull LinearLayout internetContentLayout, @NonNull TextView labelShareEarn,
      @NonNull TextView lableShareCode, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtRefAmt, @NonNull TextView txtReferralCode) {
    this.rootView = rootView;
    this.activityMyLogBook = activityMyLogBook;
    this.btnApply = btnApply;
    this.cardViewLayout = cardViewLayout;
    this.etPromoCode = etPromoCode;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgEmail = imgEmail;
    this.imgFacebook = imgFacebook;
    this.imgSms = imgSms;
    this.imgWhatsapp = imgWhatsapp;
    this.internetContentLayout = internetContentLayout;
    this.labelShareEarn = labelShareEarn;
    this.lableShareCode = lableShareCode;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtRefAmt = txtRefAmt;
    this.txtReferralCode = txtReferralCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementRefPromotionNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementRefPromotionNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the inflated root, not parent, which bind needs to
    // cast and search. Attachment happens separately, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragement_ref_promotion_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementRefPromotionNewDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, even if children are also missing. No ID is recorded for it,
      // because the root is never looked up by ID.
      LinearLayout activityMyLogBook = (LinearLayout) rootView;

      id = R.id.btn_apply;
      // From here each lookup sets id first and breaks on null, so after a break id holds exactly
      // the missing resource. For example, with img_sms absent, the first seven lookups succeed
      // and the error names img_sms.
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.card_view_layout;
      CardView cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_sms;
      ImageView imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.label_share_earn;
      TextView labelShareEarn = ViewBindings.findChildViewById(rootView, id);
      if (labelShareEarn == null) {
        break missingId;
      }

      id = R.id.lable_share_code;
      TextView lableShareCode = ViewBindings.findChildViewById(rootView, id);
      if (lableShareCode == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_ref_amt;
      TextView txtRefAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtRefAmt == null) {
        break missingId;
      }

      id = R.id.txt_referral_code;
      TextView txtReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralCode == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail here, since the earlier cast to
      // activityMyLogBook already succeeded.
      return new FragementRefPromotionNewDesignBinding((LinearLayout) rootView, activityMyLogBook,
          btnApply, cardViewLayout, etPromoCode, guideline1, guideline2, imgEmail, imgFacebook,
          imgSms, imgWhatsapp, internetContentLayout, labelShareEarn, lableShareCode,
          noInternetLayout, progressBarLayout, recyclerView, txtRefAmt, txtReferralCode);
    }
    // Reached only through a break. id is assigned before every break, so getResourceName always
    // receives the ID of the missing view, never an unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
