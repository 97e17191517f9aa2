/*
 * Finds a fixed set of child views in the payout screen layout by resource ID and keeps each one
 * in a public final field, so callers get typed references without calling findViewById again. The
 * one-argument inflate passes to the three-argument inflate. That method inflates
 * R.layout.fragment_payout_new_design, adds the result to a parent if asked, and hands the root to
 * bind. bind looks up each ID in a set order. It either builds the object through the private
 * constructor or throws, naming the first ID it could not find. After construction an instance
 * only holds references; no method changes them.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

/**
 * Instances come only from bind, directly or through inflate, so any instance a caller holds has
 * every field set to a found view.
 */
public final class FragmentPayoutNewDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires. It is the
   * same object bind received, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  /**
   * A ConstraintLayout Barrier is a helper that takes its position from the views it references
   * and draws nothing itself. It is still found and checked by ID like every visible view.
   */
  @NonNull
  public final Barrier barrier12;

  /**
   * Same kind of helper as barrier12; its placement follows its referenced views, not values set
   * through this reference.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final CheckBox checkboxSaveAddress;

  @NonNull
  public final CheckBox checkboxWallet;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressComponent;

  @NonNull
  public final ConstraintLayout constraintLayoutWalletCalculation;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox dbsBankCard;

  @NonNull
  public final LinearLayout dbsCardInputLayout;

  @NonNull
  public final CheckBox dbsPaylah;

  @NonNull
  public final CheckBox dbsReward;

  @NonNull
  public final LinearLayout dbsRewardLayout;

  @NonNull
  public final LinearLayout dbsSavedCardLayout;

  @NonNull
  public final ConstraintLayout differenceBalLayout;

  @NonNull
  public final EditText etAddressTitle;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewEditAddress;

  /**
   * Its type comes from the aspectratioimageview library, not the platform, so the layout must use
   * that exact class for this ID or the lookup in bind fails with a cast error.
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
  public final LinearLayout linearLayoutAddress;

  @NonNull
  public final LinearLayout llDbsCard;

  @NonNull
  public final LinearLayout llDbsPaylah;

  @NonNull
  public final LinearLayout llDbsReward;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llRainingLayout;

  @NonNull
  public final LinearLayout otherBankCardLayout;

  @NonNull
  public final LinearLayout otherCardInputLayout;

  /**
   * The RadioGroup's own single-choice handling applies to RadioButton children. Of the option
   * fields here, only rbNewCard is declared as a RadioButton.
   */
  @NonNull
  public final RadioGroup paymentRadio;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Declared as a CheckBox, not a RadioButton, so paymentRadio's single-choice handling does not
   * clear it when another option is checked.
   */
  @NonNull
  public final CheckBox rbCash;

  /**
   * The only field declared as a RadioButton, so its checked state takes part in the RadioGroup's
   * exclusive selection when it sits inside paymentRadio.
   */
  @NonNull
  public final RadioButton rbNewCard;

  @NonNull
  public final CheckBox rbOtherCard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewAmountToPaidLabel;

  @NonNull
  public final TextView textViewAmtToPaidLabel;

  @NonNull
  public final TextView textViewCurrentBalanceLabel;

  @NonNull
  public final TextView textViewDeliveryLabel;

  @NonNull
  public final TextView textViewDeliveryPerson;

  @NonNull
  public final TextView textViewRemainingBalanceLabel;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCartAmt;

  @NonNull
  public final TextView txtCouponMessage;

  @NonNull
  public final TextView txtCurrentBal;

  @NonNull
  public final TextView txtDbsCardLabel;

  @NonNull
  public final TextView txtDbsPaylahLabel;

  @NonNull
  public final TextView txtDbsRewardLabel;

  @NonNull
  public final TextView txtDeliveryDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtPaidAmt;

  /**
   * Declared as a Button. Button extends TextView, so setText and the other text calls used on the
   * txt fields work here too, along with click handling.
   */
  @NonNull
  public final Button txtPayNow;

  @NonNull
  public final TextView txtPayable;

  @NonNull
  public final TextView txtPaylahDisc;

  @NonNull
  public final TextView txtPaylahDiscAmt;

  @NonNull
  public final TextView txtRainingMsg;

  @NonNull
  public final TextView txtRemainBal;

  @NonNull
  public final TextView txtSaveAddress;

  /**
   * Declared as plain View, so any view class in the layout under this ID passes the lookup. Only
   * View methods are available without a further cast.
   */
  @NonNull
  public final View view12;

  /**
   * Every parameter is marked non-null because bind calls this only after all of its null checks
   * pass. Many parameters share a type (LinearLayout, TextView, CheckBox), so the argument order
   * in bind must match this list exactly. A swapped pair still compiles but puts one view into the
   * other's field.
   */
  private FragmentPayoutNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull Barrier barrier12, @NonNull Barrier barrier5,
      @NonNull LinearLayout cardLayout, @NonNull CheckBox checkboxSaveAddress,
      @NonNull CheckBox checkboxWallet,
      @NonNull ConstraintLayout constraintLayoutAddressComponent,
      @NonNull ConstraintLayout constraintLayoutWalletCalculation,
      @NonNull LinearLayout contentLayout, @NonNull CheckBox dbsBankCard,
      @NonNull LinearLayout dbsCardInputLayout, @NonNull CheckBox dbsPaylah,
      @NonNull CheckBox dbsReward, @NonNull LinearLayout dbsRewardLayout,
      @NonNull LinearLayout dbsSavedCardLayout, @NonNull ConstraintLayout differenceBalLayout,
      @NonNull EditText etAddressTitle, @NonNull ImageView imageView4,
      @NonNull ImageView imageViewEditAddress, @NonNull AspectRatioImageView imgPromotion,
      @NonNull ImageView imgRaining, @NonNull TextView labelDeliveryDate,
      @NonNull TextView labelDeliveryTime, @NonNull LinearLayout linearLayoutAddress,
      @NonNull LinearLayout llDbsCard, @NonNull LinearLayout llDbsPaylah,
      @NonNull LinearLayout llDbsReward, @NonNull LinearLayout llPromotion,
      @NonNull LinearLayout llRainingLayout, @NonNull LinearLayout otherBankCardLayout,
      @NonNull LinearLayout otherCardInputLayout, @NonNull RadioGroup paymentRadio,
      @NonNull LinearLayout progressBarLayout, @NonNull CheckBox rbCash,
      @NonNull RadioButton rbNewCard, @NonNull CheckBox rbOtherCard, @NonNull ScrollView scrollView,
      @NonNull TextView textViewAmountToPaidLabel, @NonNull TextView textViewAmtToPaidLabel,
      @NonNull TextView textViewCurrentBalanceLabel, @NonNull TextView textViewDeliveryLabel,
      @NonNull TextView textViewDeliveryPerson,
      @NonNull TextView textViewRemainingBalanceLabel, @NonNull TextView txtAddress,
      @NonNull TextView txtCartAmt, @NonNull TextView txtCouponMessage,
      @NonNull TextView txtCurrentBal, @NonNull TextView txtDbsCardLabel,
      @NonNull TextView txtDbsPaylahLabel, @NonNull TextView txtDbsRewardLabel,
      @NonNull TextView txtDeliveryDate, @NonNull TextView txtDeliveryTime,
      @NonNull TextView txtDisclaimer, @NonNull TextView txtPaidAmt, @NonNull Button txtPayNow,
      @NonNull TextView txtPayable, @NonNull TextView txtPaylahDisc,
      @NonNull TextView txtPaylahDiscAmt, @NonNull TextView txtRainingMsg,
      @NonNull TextView txtRemainBal, @NonNull TextView txtSaveAddress, @NonNull View view12) {
    // Plain stores into final fields. The object keeps the views by reference only and never
    // changes which view a field points to.
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.barrier12 = barrier12;
    this.barrier5 = barrier5;
    this.cardLayout = cardLayout;
    this.checkboxSaveAddress = checkboxSaveAddress;
    this.checkboxWallet = checkboxWallet;
    this.constraintLayoutAddressComponent = constraintLayoutAddressComponent;
    this.constraintLayoutWalletCalculation = constraintLayoutWalletCalculation;
    this.contentLayout = contentLayout;
    this.dbsBankCard = dbsBankCard;
    this.dbsCardInputLayout = dbsCardInputLayout;
    this.dbsPaylah = dbsPaylah;
    this.dbsReward = dbsReward;
    this.dbsRewardLayout = dbsRewardLayout;
    this.dbsSavedCardLayout = dbsSavedCardLayout;
    this.differenceBalLayout = differenceBalLayout;
    this.etAddressTitle = etAddressTitle;
    this.imageView4 = imageView4;
    this.imageViewEditAddress = imageViewEditAddress;
    this.imgPromotion = imgPromotion;
    this.imgRaining = imgRaining;
    this.labelDeliveryDate = labelDeliveryDate;
    this.labelDeliveryTime = labelDeliveryTime;
    this.linearLayoutAddress = linearLayoutAddress;
    this.llDbsCard = llDbsCard;
    this.llDbsPaylah = llDbsPaylah;
    this.llDbsReward = llDbsReward;
    this.llPromotion = llPromotion;
    this.llRainingLayout = llRainingLayout;
    this.otherBankCardLayout = otherBankCardLayout;
    this.otherCardInputLayout = otherCardInputLayout;
    this.paymentRadio = paymentRadio;
    this.progressBarLayout = progressBarLayout;
    this.rbCash = rbCash;
    this.rbNewCard = rbNewCard;
    this.rbOtherCard = rbOtherCard;
    this.scrollView = scrollView;
    this.textViewAmountToPaidLabel = textViewAmountToPaidLabel;
    this.textViewAmtToPaidLabel = textViewAmtToPaidLabel;
    this.textViewCurrentBalanceLabel = textViewCurrentBalanceLabel;
    this.textViewDeliveryLabel = textViewDeliveryLabel;
    this.textViewDeliveryPerson = textViewDeliveryPerson;
    this.textViewRemainingBalanceLabel = textViewRemainingBalanceLabel;
    this.txtAddress = txtAddress;
    this.txtCartAmt = txtCartAmt;
    this.txtCouponMessage = txtCouponMessage;
    this.txtCurrentBal = txtCurrentBal;
    this.txtDbsCardLabel = txtDbsCardLabel;
    this.txtDbsPaylahLabel = txtDbsPaylahLabel;
    this.txtDbsRewardLabel = txtDbsRewardLabel;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtDisclaimer = txtDisclaimer;
    this.txtPaidAmt = txtPaidAmt;
    this.txtPayNow = txtPayNow;
    this.txtPayable = txtPayable;
    this.txtPaylahDisc = txtPaylahDisc;
    this.txtPaylahDiscAmt = txtPaylahDiscAmt;
    this.txtRainingMsg = txtRainingMsg;
    this.txtRemainBal = txtRemainBal;
    this.txtSaveAddress = txtSaveAddress;
    this.view12 = view12;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout. That is narrower than the View the
   * interface declares, which Java allows as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent container, for example when the root is later
   * handed to a fragment or activity to attach.
   */
  @NonNull
  public static FragmentPayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot read the root element's layout_ attributes against
    // any container, so those attributes have no effect until the view is added somewhere that
    // supplies its own params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls a method on it directly. With attachToParent false, parent may be null or non-null.
   */
  @NonNull
  public static FragmentPayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater create layout params suited
    // to the parent's type from the root's layout_ attributes, without adding the view yet. This
    // keeps the returned root as the inflated layout itself, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_payout_new_design, parent, false);
    // The attach happens separately, after inflation, so the single inflate call above always
    // returns the layout root, whether or not the caller asked for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required ID is missing the exception fires with
    // the view already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one made by inflate, as long as its root is
   * a LinearLayout and it contains every required ID. It returns a full binding or throws; it
   * never returns null or a partly filled object.
   */
  @NonNull
  public static FragmentPayoutNewDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for failure. Any null result breaks out to the code
    // after the block, and that code reads id to report which lookup failed. Only a full pass
    // through every check reaches the return inside the block.
    missingId: {
      // Each step writes id before the lookup so that, on a break, id still holds the ID that just
      // failed. For example, if address_layout is found but barrier12 is not, id equals
      // R.id.barrier12 when the block is left.
      id = R.id.address_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when nothing matches.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        // Leaving the block here skips every later lookup and the constructor. The first missing
        // ID in this order is the one reported, even if several are absent.
        break missingId;
      }

      id = R.id.barrier12;
      Barrier barrier12 = ViewBindings.findChildViewById(rootView, id);
      if (barrier12 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_save_address;
      CheckBox checkboxSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSaveAddress == null) {
        break missingId;
      }

      id = R.id.checkbox_wallet;
      CheckBox checkboxWallet = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWallet == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddressComponent;
      ConstraintLayout constraintLayoutAddressComponent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressComponent == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWalletCalculation;
      ConstraintLayout constraintLayoutWalletCalculation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWalletCalculation == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dbs_bank_card;
      CheckBox dbsBankCard = ViewBindings.findChildViewById(rootView, id);
      if (dbsBankCard == null) {
        break missingId;
      }

      id = R.id.dbs_card_input_layout;
      LinearLayout dbsCardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbsCardInputLayout == null) {
        break missingId;
      }

      id = R.id.dbs_paylah;
      CheckBox dbsPaylah = ViewBindings.findChildViewById(rootView, id);
      if (dbsPaylah == null) {
        break missingId;
      }

      id = R.id.dbs_reward;
      CheckBox dbsReward = ViewBindings.findChildViewById(rootView, id);
      if (dbsReward == null) {
        break missingId;
      }

      id = R.id.dbs_reward_layout;
      LinearLayout dbsRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbsRewardLayout == null) {
        break missingId;
      }

      id = R.id.dbs_saved_card_layout;
      LinearLayout dbsSavedCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbsSavedCardLayout == null) {
        break missingId;
      }

      id = R.id.difference_bal_layout;
      ConstraintLayout differenceBalLayout = ViewBindings.findChildViewById(rootView, id);
      if (differenceBalLayout == null) {
        break missingId;
      }

      id = R.id.et_address_title;
      EditText etAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAddressTitle == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewEditAddress;
      ImageView imageViewEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditAddress == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      // The lookup method is generic, so the cast to AspectRatioImageView happens at this
      // assignment. A view of another class under this ID throws ClassCastException here, not the
      // missing-view NullPointerException.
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

      id = R.id.linearLayoutAddress;
      LinearLayout linearLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddress == null) {
        break missingId;
      }

      id = R.id.ll_dbs_card;
      LinearLayout llDbsCard = ViewBindings.findChildViewById(rootView, id);
      if (llDbsCard == null) {
        break missingId;
      }

      id = R.id.ll_dbs_paylah;
      LinearLayout llDbsPaylah = ViewBindings.findChildViewById(rootView, id);
      if (llDbsPaylah == null) {
        break missingId;
      }

      id = R.id.ll_dbs_reward;
      LinearLayout llDbsReward = ViewBindings.findChildViewById(rootView, id);
      if (llDbsReward == null) {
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

      id = R.id.other_bank_card_layout;
      LinearLayout otherBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherBankCardLayout == null) {
        break missingId;
      }

      id = R.id.other_card_input_layout;
      LinearLayout otherCardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherCardInputLayout == null) {
        break missingId;
      }

      id = R.id.payment_radio;
      RadioGroup paymentRadio = ViewBindings.findChildViewById(rootView, id);
      if (paymentRadio == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.rb_cash;
      // Bound as a CheckBox to match the field type. A RadioButton in the layout under this ID
      // would fail the implicit cast, since neither class extends the other.
      CheckBox rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.rb_new_card;
      RadioButton rbNewCard = ViewBindings.findChildViewById(rootView, id);
      if (rbNewCard == null) {
        break missingId;
      }

      id = R.id.rb_other_card;
      CheckBox rbOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherCard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewAmountToPaidLabel;
      TextView textViewAmountToPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountToPaidLabel == null) {
        break missingId;
      }

      id = R.id.textViewAmtToPaidLabel;
      TextView textViewAmtToPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmtToPaidLabel == null) {
        break missingId;
      }

      id = R.id.textViewCurrentBalanceLabel;
      TextView textViewCurrentBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentBalanceLabel == null) {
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

      id = R.id.textViewRemainingBalanceLabel;
      TextView textViewRemainingBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingBalanceLabel == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_cart_amt;
      TextView txtCartAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtCartAmt == null) {
        break missingId;
      }

      id = R.id.txt_coupon_message;
      TextView txtCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponMessage == null) {
        break missingId;
      }

      id = R.id.txt_current_bal;
      TextView txtCurrentBal = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentBal == null) {
        break missingId;
      }

      id = R.id.txt_dbs_card_label;
      TextView txtDbsCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDbsCardLabel == null) {
        break missingId;
      }

      id = R.id.txt_dbs_paylah_label;
      TextView txtDbsPaylahLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDbsPaylahLabel == null) {
        break missingId;
      }

      id = R.id.txt_dbs_reward_label;
      TextView txtDbsRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDbsRewardLabel == null) {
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

      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_paid_amt;
      TextView txtPaidAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtPaidAmt == null) {
        break missingId;
      }

      id = R.id.txt_pay_now;
      // The cast here targets Button, so a plain TextView under this ID would throw
      // ClassCastException at this line even though its name starts with txt.
      Button txtPayNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPayNow == null) {
        break missingId;
      }

      id = R.id.txt_payable;
      TextView txtPayable = ViewBindings.findChildViewById(rootView, id);
      if (txtPayable == null) {
        break missingId;
      }

      id = R.id.txt_paylah_disc;
      TextView txtPaylahDisc = ViewBindings.findChildViewById(rootView, id);
      if (txtPaylahDisc == null) {
        break missingId;
      }

      id = R.id.txt_paylah_disc_amt;
      TextView txtPaylahDiscAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtPaylahDiscAmt == null) {
        break missingId;
      }

      id = R.id.txt_raining_msg;
      TextView txtRainingMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtRainingMsg == null) {
        break missingId;
      }

      id = R.id.txt_remain_bal;
      TextView txtRemainBal = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainBal == null) {
        break missingId;
      }

      id = R.id.txt_save_address;
      TextView txtSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveAddress == null) {
        break missingId;
      }

      id = R.id.view12;
      // Any view class satisfies this lookup because the target type is View, so only a missing ID
      // can fail this step.
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView to LinearLayout
      // runs last, so a tree with all IDs but a different root class still fails here with
      // ClassCastException.
      return new FragmentPayoutNewDesignBinding((LinearLayout) rootView, addressLayout, barrier12,
          barrier5, cardLayout, checkboxSaveAddress, checkboxWallet,
          constraintLayoutAddressComponent, constraintLayoutWalletCalculation, contentLayout,
          dbsBankCard, dbsCardInputLayout, dbsPaylah, dbsReward, dbsRewardLayout,
          dbsSavedCardLayout, differenceBalLayout, etAddressTitle, imageView4, imageViewEditAddress,
          imgPromotion, imgRaining, labelDeliveryDate, labelDeliveryTime, linearLayoutAddress,
          llDbsCard, llDbsPaylah, llDbsReward, llPromotion, llRainingLayout, otherBankCardLayout,
          otherCardInputLayout, paymentRadio, progressBarLayout, rbCash, rbNewCard, rbOtherCard,
          scrollView, textViewAmountToPaidLabel, textViewAmtToPaidLabel,
          textViewCurrentBalanceLabel, textViewDeliveryLabel, textViewDeliveryPerson,
          textViewRemainingBalanceLabel, txtAddress, txtCartAmt, txtCouponMessage, txtCurrentBal,
          txtDbsCardLabel, txtDbsPaylahLabel, txtDbsRewardLabel, txtDeliveryDate, txtDeliveryTime,
          txtDisclaimer, txtPaidAmt, txtPayNow, txtPayable, txtPaylahDisc, txtPaylahDiscAmt,
          txtRainingMsg, txtRemainBal, txtSaveAddress, view12);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // sg.raldavan.users:id/barrier12, so the message names the layout entry, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, and not returning null, means callers never handle a partial binding. The
    // message holds only the first missing ID found in the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
