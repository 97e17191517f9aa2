/*
 * Runs the checkout payment screen. It fills the screen from the cart JSON passed as the
 * "cartResponse" argument, lets the user pick among the wallet, other-card and dbs_* checkboxes,
 * and sends the chosen order to the server. Server requests go through sendDataOnServer to a
 * WebserviceExecutor, and each reply comes back to onSuccess tagged with the code sent on its
 * request, which routes it to one parse method. The payment checkboxes share one set of listeners
 * that untick rival choices, and every programmatic setChecked is wrapped in setNullToListener and
 * setListener so those listeners do not set each other off. Cards are either tokenised with the
 * Stripe or Checkout SDK before the order goes out, or sent as a saved card id. Some methods
 * finish in another activity or the browser, and reward-point logins come back through the two
 * broadcast receivers.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.DBSWebViewActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.PayUsingPaylahActivity;
import sg.raldavan.users.activity.StripeCheckoutActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.SaveUnitNoCallBack;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialog;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialogFragment;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.SavedCard;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.ViewAnimationUtils;
import sg.raldavan.users.utils.stripe.PaymentForm;
import sg.raldavan.users.webservice.WebserviceExecutor;
import sg.torvarel.CustomProgress;

public class PayoutFragmentNewDesign extends BaseFragment implements PaymentForm, WebserviceInterface {

    /**
     * TAG goes to the executor with every request made through sendDataOnServer.
     */
    final String TAG = getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    ScrollView scrollView;
    Button txt_pay_now;
    LinearLayout other_bank_card_layout, dbs_card_input_layout, other_card_input_layout, content_layout, progress_bar_layout,
            address_layout, dbs_reward_layout, ll_promotion;
    RadioButton add_new_card, rb_new_card;
    RadioGroup payment_radio, selectedRadioGroup;
    LinearLayout ll_raining_layout;
    ImageView img_raining;
    /**
     * Request code for StripeCheckoutActivity, opened by parsePlaceOrderResponse; a RESULT_OK for
     * it pops this fragment off the back stack in onActivityResult.
     */
    final int STRIPE_CHEKOUT_REQUEST = 11111;
    /**
     * Request code checked in onActivityResult; a RESULT_OK under it copies party_id, rewardsId
     * and the point values from the extras and reruns the reward calculation.
     */
    final int DBS_REWARD_REQUEST = 100;
    /**
     * parseCartResponse sets walletBalance from user_wallet_amount and both payingAmount and
     * totalAmount from remaining_amount; walletBalance >= payingAmount decides whether the wallet
     * alone covers the order.
     */
    double walletBalance = 0, payingAmount = 0, totalAmount = 0;
    AspectRatioImageView img_promotion;
    private CheckoutAPIClient mCheckoutAPIClient;
    LinearLayout dbs_saved_card_layout;
    EditCredit et_card_number;
    EditText et_exp_month, et_exp_year, et_cvv, et_card_name, et_address_title;
    /**
     * Container that last received the inflated card form; addCardInputLayout and the unticked
     * branches empty it, so only one form and one set of et_* fields exist in the view tree.
     */
    LinearLayout tempInputLayout;
    TextView txt_delivery_time, txt_delivery_date, label_delivery_time, label_delivery_date,
            txt_cart_amt, txt_dbs_point_required, txt_total_dbs_point, txt_total_insufficient_dbs_point, label_insufficient_reward,
            txt_remain_bal, txt_payable, txt_current_bal, txt_paid_amt,
            txt_dbs_card_label, txt_dbs_paylah_label, txt_dbs_reward_label, txt_disclaimer, txt_raining,
            txt_coupon_message, textViewDeliveryPerson, txt_save_address;
    /**
     * The listeners in listener() keep at most one of these ticked, except checkbox_wallet, which
     * may stay ticked beside another choice when the wallet cannot cover the whole amount.
     */
    CheckBox rb_cash, dbs_paylah, rb_other_card, checkbox_wallet, dbs_bank_card, dbs_reward, checkbox_save_address;
    LinearLayout ll_dbs_paylah, ll_dbs_reward, ll_dbs_card, card_layout;
    ConstraintLayout constraintLayoutWalletCalculation, difference_bal_layout, constraintLayoutAddressComponent;
    /**
     * Rebuilt from the "dbs" array in parseDbsResponse; when it is empty, ticking dbs_bank_card
     * also opens dbs_card_input_layout.
     */
    ArrayList<SavedCard> dbs_card_list = new ArrayList<>();
    /**
     * amount_after_discount is parsed as a double whenever the discounted amount is shown, so it
     * must hold a number; the "0" default keeps that parse valid before the cart is read.
     */
    String dbs_paylah_discount = "", amount_after_discount = "0", is_dbs_paylah_discount = "";
    CustomProgress progress;
    TextView txt_paylah_disc, txt_paylah_disc_amt, txt_address;
    /**
     * Text form of remaining_amount, parsed with Double.parseDouble each time an amount label is
     * redrawn, so the "0" default keeps those calls valid before the cart is parsed.
     */
    String remainAmtStr = "0";
    /**
     * Starts as remaining_amount and is replaced by cart_total from every coupon check (code 167);
     * the reward calculation uses this value, not payingAmount, so it follows the latest priced
     * selection.
     */
    double finalPaybelAmount = 0;
    /**
     * cart_id comes from data.id and goes into every order, coupon and unit-number request;
     * party_id and rewardsId come from the 1FA broadcast, AppData or activity extras and go into
     * the reward order.
     */
    String couponCode = "", cart_id = "", ip_address = "", dbs_rewards_1fa_text = "", party_id = "",
            rewardsId = "";
    /**
     * availableDbsPoint is a point count and reward_point_value the points per currency unit,
     * since doRewardCalculation multiplies amounts by it and divides points by it.
     */
    double availableDbsPoint = 0, reward_point_value = 0;
    String dbs_reward_redirect_url = "";
    /**
     * isEnoughRewardPoints gates the reward order in continueProcessPayment; it is set by
     * doRewardCalculation and cleared when showDBSRewardAlert sends the user to log in again.
     * isExtraDiscount records whether extra_discount is above zero.
     */
    boolean isEnoughRewardPoints = false, isExtraDiscount = false;
    String discount_percent = "";
    /**
     * Both flags are set from the "stripe" and "checkout" keys in managePaymentMethods.
     * checkoutPayment decides how the saved-card reply (code 166) is parsed. On pay, stripePayment
     * is checked first, unless the list holds Checkout's saved-card rows.
     */
    boolean stripePayment = false, checkoutPayment = false;
    /**
     * cartResponse is the raw cart JSON, reparsed when cash is unticked and forwarded to the
     * payment activities and the checkout-complete event; dbs_reward_global_payment_method keeps
     * the payment_method of a reward order waiting for its second factor, for the 2FA receiver.
     */
    String cartResponse = "", dbs_reward_global_payment_method = "";
    ImageView imageViewEditAddress;

    /**
     * Address parts from the cart reply, with empty values or the text "null" turned into ""; they
     * seed the unit-number sheet and saveAddress, and parseSaveUnitResponse replaces them after an
     * edit.
     */
    String area_id = "", block_no = "", unit_no = "", floor_no = "";
    /**
     * A show_unit_box of 1 makes the pay button open the unit-number sheet first; it drops to 0
     * after a successful edit.
     */
    int show_unit_box = 0, show_hang_on_door = 0;
    String hang_on_door_text = "", alternate_mobile_no = "", additional_remarks = "";
    int is_hotel = 0;
    int is_residential = 0;
    /**
     * Marks that the unit-number sheet was opened from the edit icon rather than from pay, so
     * parseSaveUnitResponse refreshes the address instead of continuing payment; cleared after
     * every save reply.
     */
    boolean isEditAddressClicked = false;

    public PayoutFragmentNewDesign() {

    }

    /**
     * Kept in fields so setListener can reattach the same instances after setNullToListener
     * detaches them.
     */
    CompoundButton.OnCheckedChangeListener checkbox_wallet_listener, dbs_bank_card_listener, dbs_paylah_listener,
            rb_other_card_listener, rb_cash_listener, dbs_reward_listner;

    /**
     * Receives the second-factor result of a reward-point order under the action registered in
     * onCreateView. Its "data" extra is JSON with a reward_parameters object: an error key shows
     * msg and, on OK, sends the user home; a success of 1 stores the 2FA token with the current
     * time and opens the order-placed screen. Parse failures are only printed.
     */
    BroadcastReceiver whyq_dbs_reward_notification_2fa = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                // A missing "data" extra or reward_parameters object throws here and ends in the
                // catch, so nothing is shown.
                JSONObject json = new JSONObject(intent.getExtras().getString("data"));
                JSONObject reward_parameters = json.getJSONObject("reward_parameters");
                if (reward_parameters.opt("error") != null) {
                    reward_parameters.optInt("error");
                    String msg = reward_parameters.optString("msg");
                    if (!msg.isEmpty() && msg != null) {
                        // Words in msg are joined by "+" or "_", and both become spaces, so
                        // "Login_failed+retry" shows as "Login failed retry".
                        msg = msg.replace("+", " ");
                        msg = msg.replace("_", " ");
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg, getString(R.string.txt_ok), getString(R.string.txt_cancel),
                                false, false, new DialogCallBackYesNo() {
                                    @Override
                                    public void onYesClicked() {
                                        clearPartnerId();
                                        Intent mainActivity = new Intent(mContext, HomeActivity.class);
                                        // makeRestartActivityTask clears the task and starts
                                        // HomeActivity as its new root, so back cannot return to
                                        // this payment screen.
                                        Intent mainActivityIntent = Intent.makeRestartActivityTask(mainActivity.getComponent());
                                        startActivity(mainActivityIntent);
                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                    } else {
                        clearPartnerId();
                        Intent mainActivity = new Intent(mContext, HomeActivity.class);
                        Intent mainActivityIntent = Intent.makeRestartActivityTask(mainActivity.getComponent());
                        startActivity(mainActivityIntent);
                    }

                } else if (reward_parameters.opt("success") != null && reward_parameters.optInt("success") == 1) {
                    // order_id, the two point figures and the token use getString and must be
                    // present; order_unique_id is optional and defaults to "".
                    String order_id = reward_parameters.getString("order_id");
                    String order_unique_id = reward_parameters.optString("order_unique_id");
                    String dbs_reward_points_used = reward_parameters.getString("dbs_reward_points_used");
                    String dbs_reward_remaining_points = reward_parameters.getString("dbs_reward_remaining_points");
                    String dbsReward2FAAccessToken = reward_parameters.getString("dbsReward2FAAccessToken");

                    Calendar dbsReward2FATokenCal = Calendar.getInstance();
                    long currentTimeStamp = dbsReward2FATokenCal.getTimeInMillis();
                    // Token and save time are stored together; getDBSRewardBalance and
                    // placeOrderV1ForDBSReward use this 2FA token instead of the 1FA one whenever
                    // it is non-null.
                    AppData.save(mContext, "DBS_REWWARD_2FATOKEN", dbsReward2FAAccessToken);
                    AppData.save(mContext, "DBS_REWWARD_2FATOKEN_TIME", currentTimeStamp);

                    clearPartnerId();
                    String pGatewayName = "";
                    // The payment_method kept by parseCartResponseForDBSReward names the gateway
                    // for the analytics event; any value other than "10" or "11" sends an empty
                    // name.
                    if (dbs_reward_global_payment_method.equals("10")) {
                        pGatewayName = "DBS Reward";
                    } else if (dbs_reward_global_payment_method.equals("11")) {
                        pGatewayName = "Wallet+DBS Reward";
                    }
                    CommonFunctions.sendCheckoutCompleteToCleverTap(cartResponse, pGatewayName, order_unique_id);
                    Toast.makeText(mContext, R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                    CommonFunctions.goToOrderPlaceScreen(mContext, order_id, true, dbs_reward_points_used, dbs_reward_remaining_points, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives the first-factor login result after showDBSRewardAlert sent the user to the
     * browser. On error it shows msg and unticks dbs_reward on OK, or unticks it at once when msg
     * is empty. On success it stores the token with its time, party_id and rewardsId, shows the
     * reward panel and recomputes the point totals.
     */
    BroadcastReceiver whyq_dbs_reward_notification_1fa = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                JSONObject json = new JSONObject(intent.getExtras().getString("data"));
                JSONObject reward_parameters = json.getJSONObject("reward_parameters");
                if (reward_parameters.opt("error") != null) {
                    reward_parameters.optInt("error");
                    String msg = reward_parameters.optString("msg");
                    if (!msg.isEmpty() && msg != null) {
                        msg = msg.replace("+", " ");
                        msg = msg.replace("_", " ");
                        final String finalMessage = msg;
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), finalMessage, getString(R.string.txt_ok), getString(R.string.dismiss),
                                false, false, new DialogCallBackYesNo() {
                                    @Override
                                    public void onYesClicked() {
                                        dbs_reward.setChecked(false);
                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                    } else {
                        dbs_reward.setChecked(false);
                    }
                } else if (reward_parameters.opt("success") != null && reward_parameters.optInt("success") == 1) {
                    // token, party_id and rewardsId are required; a missing one throws before the
                    // panel is shown.
                    String token = reward_parameters.getString("token");
                    Calendar dbsRewardTokenCal = Calendar.getInstance();
                    long currentTimeStamp = dbsRewardTokenCal.getTimeInMillis();
                    AppData.save(mContext, "DBS_REWWARD_TOKEN", token);
                    // This timestamp drives the 15-minute reuse check in dbs_reward_listner.
                    AppData.save(mContext, "DBS_REWWARD_TOKEN_TIME", currentTimeStamp);

                    party_id = reward_parameters.getString("party_id");
                    rewardsId = reward_parameters.getString("rewardsId");

                    AppData.save(mContext, "PARTY_ID", party_id);
                    AppData.save(mContext, "REWARD_ID", rewardsId);

                    dbs_reward_layout.setVisibility(View.VISIBLE);
                    // Point values arrive as strings; a non-numeric one throws and skips the
                    // calculation below.
                    availableDbsPoint = Double.parseDouble(reward_parameters.getString("availableDbsPoint"));
                    reward_point_value = Double.parseDouble(reward_parameters.getString("reward_point_value"));
                    doCalculationofBDSReward();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Inflates and wires the layout only on the first call; later calls return the cached view
     * with its state, so the setup below runs once per fragment instance. Content stays hidden
     * behind the progress bar until parseDbsResponse swaps them. listener() must run before
     * parseCartResponse, because parsing can tick checkbox_wallet and that tick has to reach its
     * listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_payout_new_design, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Payout Screen");

            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            content_layout = view.findViewById(R.id.content_layout);
            content_layout.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.VISIBLE);
            scrollView = view.findViewById(R.id.scrollView);
            other_card_input_layout = view.findViewById(R.id.other_card_input_layout);
            dbs_reward_layout = view.findViewById(R.id.dbs_reward_layout);
            dbs_card_input_layout = view.findViewById(R.id.dbs_card_input_layout);
            dbs_card_input_layout.setVisibility(View.GONE);
            other_bank_card_layout = view.findViewById(R.id.other_bank_card_layout);
            other_bank_card_layout.setVisibility(View.GONE);
            other_card_input_layout.setVisibility(View.GONE);
            txt_pay_now = view.findViewById(R.id.txt_pay_now);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
            label_delivery_time = view.findViewById(R.id.label_delivery_time);
            label_delivery_date = view.findViewById(R.id.label_delivery_date);
            txt_cart_amt = view.findViewById(R.id.txt_cart_amt);
            txt_current_bal = view.findViewById(R.id.txt_current_bal);

            txt_disclaimer = view.findViewById(R.id.txt_disclaimer);
            txt_raining = view.findViewById(R.id.txt_raining_msg);
            ll_raining_layout = view.findViewById(R.id.ll_raining_layout);
            img_raining = view.findViewById(R.id.img_raining);
            ll_promotion = view.findViewById(R.id.ll_promotion);
            img_promotion = view.findViewById(R.id.img_promotion);
            txt_paid_amt = view.findViewById(R.id.txt_paid_amt);
            txt_remain_bal = view.findViewById(R.id.txt_remain_bal);
            txt_payable = view.findViewById(R.id.txt_payable);

            txt_dbs_card_label = view.findViewById(R.id.txt_dbs_card_label);
            txt_dbs_paylah_label = view.findViewById(R.id.txt_dbs_paylah_label);
            txt_dbs_reward_label = view.findViewById(R.id.txt_dbs_reward_label);
            txt_coupon_message = view.findViewById(R.id.txt_coupon_message);

            txt_dbs_point_required = view.findViewById(R.id.txt_dbs_point_required);
            txt_total_dbs_point = view.findViewById(R.id.txt_total_dbs_point);
            txt_total_insufficient_dbs_point = view.findViewById(R.id.txt_total_insufficient_dbs_point);
            label_insufficient_reward = view.findViewById(R.id.label_insufficient_reward);

            ll_dbs_paylah = view.findViewById(R.id.ll_dbs_paylah);
            ll_dbs_reward = view.findViewById(R.id.ll_dbs_reward);
            ll_dbs_card = view.findViewById(R.id.ll_dbs_card);
            card_layout = view.findViewById(R.id.card_layout);
            txt_paylah_disc = view.findViewById(R.id.txt_paylah_disc);
            txt_paylah_disc_amt = view.findViewById(R.id.txt_paylah_disc_amt);

            dbs_bank_card = view.findViewById(R.id.dbs_bank_card);
            dbs_reward = view.findViewById(R.id.dbs_reward);
            checkbox_wallet = view.findViewById(R.id.checkbox_wallet);
            dbs_saved_card_layout = view.findViewById(R.id.dbs_saved_card_layout);
            dbs_saved_card_layout.setVisibility(View.GONE);
            constraintLayoutWalletCalculation = view.findViewById(R.id.constraintLayoutWalletCalculation);

            rb_new_card = view.findViewById(R.id.rb_new_card);
            payment_radio = view.findViewById(R.id.payment_radio);
            rb_cash = view.findViewById(R.id.rb_cash);
            dbs_paylah = view.findViewById(R.id.dbs_paylah);
            rb_other_card = view.findViewById(R.id.rb_other_card);
            difference_bal_layout = view.findViewById(R.id.difference_bal_layout);

            constraintLayoutAddressComponent = view.findViewById(R.id.constraintLayoutAddressComponent);
            imageViewEditAddress = view.findViewById(R.id.imageViewEditAddress);
            textViewDeliveryPerson = view.findViewById(R.id.textViewDeliveryPerson);
            txt_address = view.findViewById(R.id.txt_address);

            checkbox_save_address = view.findViewById(R.id.checkbox_save_address);
            address_layout = view.findViewById(R.id.address_layout);
            et_address_title = view.findViewById(R.id.et_address_title);
            txt_save_address = view.findViewById(R.id.txt_save_address);

            checkbox_save_address.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    address_layout.setVisibility(View.VISIBLE);
                } else {
                    address_layout.setVisibility(View.GONE);
                }
            });

            // A blank nickname stops here with a toast; otherwise the trimmed title goes to
            // saveAddress.
            txt_save_address.setOnClickListener(view -> {
                if (et_address_title.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "Please give a Nickname to this address.", Toast.LENGTH_SHORT).show();
                } else {
                    saveAddress(et_address_title.getText().toString().trim());
                }
            });

            difference_bal_layout.setVisibility(View.GONE);
            listener();
            keyboardDetector(view, mActivity);

            // Without arguments no cart is parsed and no saved-card request follows, so the
            // progress bar stays up.
            if (getArguments() != null) {
                cartResponse = getArguments().getString("cartResponse");
                parseCartResponse(cartResponse);
            }

            if (AppData.getBoolean(getActivity(), "REMOVE_COD")) {
                rb_cash.setVisibility(View.GONE);
            } else {
                rb_cash.setVisibility(View.GONE);
            }

            // Both receivers use RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach
            // them; onDestroy unregisters them, matching this one-time registration.
            ContextCompat.registerReceiver(mContext, whyq_dbs_reward_notification_1fa, new IntentFilter("whyq_dbs_reward_notification_1fa"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(mContext, whyq_dbs_reward_notification_2fa, new IntentFilter("whyq_dbs_reward_notification_2fa"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);

            if (Constant.checkIsSpecialUser(mContext)) {
                constraintLayoutAddressComponent.setVisibility(View.GONE);
            } else {
                constraintLayoutAddressComponent.setVisibility(View.VISIBLE);
            }

            imageViewEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the sheet opens so its save reply is treated as an address edit,
                    // not as the step before payment.
                    isEditAddressClicked = true;
                    showUnitNoAlert(unit_no, floor_no, block_no, additional_remarks, alternate_mobile_no, is_hotel);
                }
            });
        }
        return view;
    }

    /**
     * Unticks every choice except the wallet. Listeners stay attached, so each box unticked here
     * runs its own unticked branch, and several of those send their own coupon check.
     */
    private void setPaymentMethodFalseOfOtherThenWallet() {

        if (dbs_reward.isChecked()) {
            dbs_reward.setChecked(false);
        }
        if (dbs_bank_card.isChecked()) {
            dbs_bank_card.setChecked(false);
        }
        if (rb_cash.isChecked()) {
            rb_cash.setChecked(false);
        }
        if (dbs_paylah.isChecked()) {
            dbs_paylah.setChecked(false);
        }
        if (rb_other_card.isChecked()) {
            rb_other_card.setChecked(false);
        }
    }

    /**
     * Runs when the wallet is ticked. If the balance covers the amount, the wallet becomes the
     * only method: a coupon check goes out with payment id "1", the other boxes are unticked with
     * listeners detached, and every card and reward panel closes. Otherwise the wallet panel opens
     * with the difference row and the other boxes are unticked with listeners attached. Example:
     * balance 20.00 against 12.50 takes the first path; 5.00 takes the second.
     */
    private void doChecckBoxCheckCalculation(boolean isShowloader) {

        if (walletBalance >= payingAmount) {
            getCartAmount("1", isShowloader);
            setAmountOfFirstPaylahPayment(true);

            // Detaching first keeps the unticks below from running their listeners and sending
            // more coupon checks.
            setNullToListener();
            setPaymentMethodFalseOfOtherThenWallet();
            setListener();

            ViewAnimationUtils.expand(constraintLayoutWalletCalculation);

            dbs_saved_card_layout.setVisibility(View.GONE);
            other_bank_card_layout.setVisibility(View.GONE);
            dbs_card_input_layout.setVisibility(View.GONE);
            dbs_reward_layout.setVisibility(View.GONE);
            other_card_input_layout.setVisibility(View.GONE);
            difference_bal_layout.setVisibility(View.GONE);
            // Clears any saved-card radio choice so a later pay tap does not pick up a card from
            // the dropped method.
            if (selectedRadioGroup != null)
                selectedRadioGroup.clearCheck();

        } else {

            ViewAnimationUtils.expand(constraintLayoutWalletCalculation);
            difference_bal_layout.setVisibility(View.VISIBLE);
            getCartAmount("1", isShowloader);
            setPaymentMethodFalseOfOtherThenWallet();
        }
    }

    /**
     * Runs when the other-card box is ticked. It opens the new-card form if the add-new radio is
     * selected, then either makes other-card the only method (wallet covers all or is not ticked)
     * or keeps a shown, ticked wallet beside it, and finally sends a coupon check with payment id
     * "3".
     */
    private void doCalcculationOfStripeChecked() {

        try {
            // add_new_card is set only after a saved-card reply has been parsed; until then this
            // check throws and the catch leaves the form as it is.
            if (add_new_card.isChecked()) {
                other_card_input_layout.setVisibility(View.VISIBLE);
                addCardInputLayout(other_card_input_layout, true);
            } else {
                other_card_input_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both branches untick the rival boxes; this one unticks the wallet as well, because the
        // wallet either covers everything or was not chosen.
        if (walletBalance >= payingAmount || !checkbox_wallet.isChecked()) {

            setNullToListener();
            rb_cash.setChecked(false);
            dbs_bank_card.setChecked(false);
            dbs_reward.setChecked(false);
            dbs_paylah.setChecked(false);
            checkbox_wallet.setChecked(false);

            setListener();

            dbs_card_input_layout.setVisibility(View.GONE);
            dbs_reward_layout.setVisibility(View.GONE);


            ViewAnimationUtils.expand(other_bank_card_layout);

            ViewAnimationUtils.collapse(constraintLayoutWalletCalculation);
            ViewAnimationUtils.collapse(dbs_saved_card_layout);

        } else {
            if (checkbox_wallet.isChecked()) {
                if (checkbox_wallet.isShown()) {
                    setNullToListener();
                    rb_cash.setChecked(false);
                    dbs_bank_card.setChecked(false);
                    dbs_reward.setChecked(false);
                    dbs_paylah.setChecked(false);
                    setListener();
                    dbs_card_input_layout.setVisibility(View.GONE);
                    dbs_reward_layout.setVisibility(View.GONE);

                    ViewAnimationUtils.expand(other_bank_card_layout);
                    ViewAnimationUtils.collapse(dbs_saved_card_layout);
                }
            }
        }
        getCartAmount(String.valueOf(3), true);
    }

    /**
     * Builds one listener per payment box and attaches them. A ticked branch follows one rule: if
     * the wallet covers the amount or is not ticked, the box becomes the only method; if a shown,
     * ticked wallet falls short, the wallet stays ticked and the box pays the rest. Ticked
     * branches then send a coupon check with their own payment id, while the card, reward and
     * paylah boxes send one with an empty id when unticked.
     */
    public void listener() {
        checkbox_wallet_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The loader stays off because this tick can come from parseCartResponse while the
                // screen is still loading.
                if (b) {
                    doChecckBoxCheckCalculation(false);
                } else {
                    // Unticking the wallet also unticks every other choice, so the selection
                    // starts over.
                    setPaymentMethodFalseOfOtherThenWallet();
                    ViewAnimationUtils.collapse(constraintLayoutWalletCalculation);
                    difference_bal_layout.setVisibility(View.GONE);
                }
            }
        };

        dbs_bank_card_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Example: balance 5.00, amount 12.50 and wallet ticked fail this test, so the
                    // bank card pays the remaining 7.50 beside the wallet; with balance 20.00 the
                    // wallet is unticked instead.
                    if (walletBalance >= payingAmount || !checkbox_wallet.isChecked()) {

                        setNullToListener();
                        checkbox_wallet.setChecked(false);
                        rb_cash.setChecked(false);
                        dbs_paylah.setChecked(false);
                        rb_other_card.setChecked(false);
                        dbs_reward.setChecked(false);
                        setListener();

                        other_card_input_layout.setVisibility(View.GONE);

                        ViewAnimationUtils.expand(dbs_saved_card_layout);
                        other_bank_card_layout.setVisibility(View.GONE);
                        dbs_reward_layout.setVisibility(View.GONE);
                        constraintLayoutWalletCalculation.setVisibility(View.GONE);

                        // With no saved bank cards there is nothing to pick, so the entry panel
                        // opens; the scroll is posted so it runs after layout, when getBottom has
                        // its final value.
                        if (dbs_card_list.size() == 0) {

                            dbs_card_input_layout.setVisibility(View.VISIBLE);
                            scrollView.post(() -> scrollView.scrollTo(0, dbs_card_input_layout.getBottom()));
                        }
                        if (selectedRadioGroup != null)
                            selectedRadioGroup.clearCheck();

                    } else {
                        if (checkbox_wallet.isChecked()) {
                            if (checkbox_wallet.isShown()) {
                                setNullToListener();
                                rb_cash.setChecked(false);
                                dbs_paylah.setChecked(false);
                                rb_other_card.setChecked(false);
                                dbs_reward.setChecked(false);
                                setListener();
                                other_card_input_layout.setVisibility(View.GONE);
                                ViewAnimationUtils.expand(dbs_saved_card_layout);
                                other_bank_card_layout.setVisibility(View.GONE);

                                dbs_reward_layout.setVisibility(View.GONE);
                                if (dbs_card_list.size() == 0) {
                                    dbs_card_input_layout.setVisibility(View.VISIBLE);
                                    scrollView.post(() -> scrollView.scrollTo(0, dbs_card_input_layout.getBottom()));
                                }
                            }
                        }
                    }

                    // Payment id "8" prices the cart for this method, and the reply updates the
                    // amount rows.
                    getCartAmount(String.valueOf(8), true);
                    setAmountOfFirstPaylahPayment(true);
                } else {
                    dbs_saved_card_layout.setVisibility(View.GONE);
                    dbs_card_input_layout.setVisibility(View.GONE);
                    dbs_reward_layout.setVisibility(View.GONE);

                    if (selectedRadioGroup != null)
                        selectedRadioGroup.clearCheck();
                    // Removing the inflated form also removes the et_* fields it holds from the
                    // view tree.
                    if (tempInputLayout != null)
                        tempInputLayout.removeAllViews();

                    getCartAmount("", true);
                    setAmountOfFirstPaylahPayment(false);
                }
            }
        };

        dbs_reward_listner = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (walletBalance >= payingAmount || !checkbox_wallet.isChecked()) {

                        setNullToListener();
                        checkbox_wallet.setChecked(false);
                        rb_cash.setChecked(false);
                        dbs_bank_card.setChecked(false);
                        dbs_paylah.setChecked(false);
                        rb_other_card.setChecked(false);
                        setListener();

                        dbs_saved_card_layout.setVisibility(View.GONE);
                        other_bank_card_layout.setVisibility(View.GONE);
                        ViewAnimationUtils.collapse(constraintLayoutWalletCalculation);
                        dbs_card_input_layout.setVisibility(View.GONE);
                        other_card_input_layout.setVisibility(View.GONE);

                        if (selectedRadioGroup != null)
                            selectedRadioGroup.clearCheck();

                    } else {
                        if (checkbox_wallet.isChecked()) {
                            if (checkbox_wallet.isShown()) {
                                setNullToListener();
                                rb_cash.setChecked(false);
                                dbs_bank_card.setChecked(false);
                                dbs_paylah.setChecked(false);
                                rb_other_card.setChecked(false);
                                dbs_card_input_layout.setVisibility(View.GONE);
                                other_card_input_layout.setVisibility(View.GONE);
                                setListener();
                                ViewAnimationUtils.collapse(dbs_saved_card_layout);
                                ViewAnimationUtils.collapse(other_bank_card_layout);
                            }
                        }
                    }
                    // Payment id "10" prices the cart for reward points before the token age picks
                    // between a balance request and the login alert.
                    getCartAmount(String.valueOf(10), true);
                    setAmountOfFirstPaylahPayment(true);

                    // A missing or unreadable save time counts as 0, which puts the token far
                    // outside the reuse window and forces the login alert.
                    long lastTokenCreatedTime = 0;
                    try {
                        lastTokenCreatedTime = AppData.getLong(mContext, "DBS_REWWARD_TOKEN_TIME");
                    } catch (Exception e) {
                        lastTokenCreatedTime = 0;
                    }
                    Calendar lastTokenCalendar = Calendar.getInstance();
                    lastTokenCalendar.setTimeInMillis(lastTokenCreatedTime);
                    long diff = Calendar.getInstance().getTimeInMillis() - lastTokenCalendar.getTimeInMillis();
                    // toMinutes truncates, so a token 15 min 59 s old still counts as 15 and is
                    // reused, while 16 minutes brings up the login alert.
                    long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                    // the 1FA token is reused for 15 minutes, after that the user has to log in again
                    if (diffMinutes <= 15) {
                        getDBSRewardBalance();
                    } else {
                        showDBSRewardAlert();
                    }
                } else {
                    getCartAmount("", true);
                    setAmountOfFirstPaylahPayment(false);

                    dbs_reward_layout.setVisibility(View.GONE);
                }
            }
        };

        dbs_paylah_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (walletBalance >= payingAmount || !checkbox_wallet.isChecked()) {

                        setNullToListener();
                        rb_cash.setChecked(false);
                        dbs_bank_card.setChecked(false);
                        rb_other_card.setChecked(false);
                        checkbox_wallet.setChecked(false);
                        dbs_reward.setChecked(false);
                        setListener();

                        dbs_saved_card_layout.setVisibility(View.GONE);
                        other_bank_card_layout.setVisibility(View.GONE);
                        ViewAnimationUtils.collapse(constraintLayoutWalletCalculation);
                        dbs_card_input_layout.setVisibility(View.GONE);
                        dbs_reward_layout.setVisibility(View.GONE);
                        other_card_input_layout.setVisibility(View.GONE);

                        if (selectedRadioGroup != null)
                            selectedRadioGroup.clearCheck();

                    } else {
                        if (checkbox_wallet.isChecked()) {
                            if (checkbox_wallet.isShown()) {
                                setNullToListener();
                                rb_cash.setChecked(false);
                                dbs_bank_card.setChecked(false);
                                dbs_reward.setChecked(false);
                                rb_other_card.setChecked(false);
                                dbs_card_input_layout.setVisibility(View.GONE);
                                dbs_reward_layout.setVisibility(View.GONE);
                                other_card_input_layout.setVisibility(View.GONE);
                                setListener();
                                ViewAnimationUtils.collapse(dbs_saved_card_layout);
                                ViewAnimationUtils.collapse(other_bank_card_layout);
                            }
                        }
                    }
                    // Payment id "6" prices the cart for this method; the amount labels follow
                    // from setAmountOfFirstPaylahPayment.
                    getCartAmount(String.valueOf(6), true);
                    setAmountOfFirstPaylahPayment(true);
                } else {
                    getCartAmount("", true);
                    setAmountOfFirstPaylahPayment(false);
                }
            }
        };

        // Resets the amount labels to the undiscounted remainder in both states. When ticked, the
        // scroll is posted so it runs after the form added by doCalcculationOfStripeChecked has
        // been laid out.
        rb_other_card_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAmountOfFirstPaylahPayment(false);
                if (b) {
                    doCalcculationOfStripeChecked();
                    scrollView.post(() -> scrollView.smoothScrollTo(0, other_card_input_layout.getBottom()));
                } else {
                    other_card_input_layout.setVisibility(View.GONE);
                    other_bank_card_layout.setVisibility(View.GONE);
                    if (selectedRadioGroup != null)
                        selectedRadioGroup.clearCheck();

                    if (tempInputLayout != null)
                        tempInputLayout.removeAllViews();

                    getCartAmount("", true);
                }
            }
        };


        // Unticking cash reparses the stored cartResponse instead of sending a coupon check, which
        // redraws every amount and requests the saved cards again.
        rb_cash_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAmountOfFirstPaylahPayment(false);
                if (b) {


                    if (walletBalance >= payingAmount || !checkbox_wallet.isChecked()) {

                        setNullToListener();
                        rb_other_card.setChecked(false);
                        dbs_bank_card.setChecked(false);
                        dbs_reward.setChecked(false);
                        dbs_paylah.setChecked(false);
                        checkbox_wallet.setChecked(false);
                        setListener();
                        dbs_card_input_layout.setVisibility(View.GONE);
                        dbs_reward_layout.setVisibility(View.GONE);
                        other_card_input_layout.setVisibility(View.GONE);

                        ViewAnimationUtils.collapse(dbs_saved_card_layout);
                        other_bank_card_layout.setVisibility(View.GONE);

                        ViewAnimationUtils.collapse(constraintLayoutWalletCalculation);

                        if (selectedRadioGroup != null)
                            selectedRadioGroup.clearCheck();
                    } else {
                        if (checkbox_wallet.isChecked()) {
                            if (checkbox_wallet.isShown()) {
                                setNullToListener();

                                rb_other_card.setChecked(false);
                                dbs_bank_card.setChecked(false);
                                dbs_reward.setChecked(false);
                                dbs_paylah.setChecked(false);

                                setListener();
                                dbs_card_input_layout.setVisibility(View.GONE);
                                dbs_reward_layout.setVisibility(View.GONE);
                                other_card_input_layout.setVisibility(View.GONE);

                                ViewAnimationUtils.collapse(dbs_saved_card_layout);
                                other_bank_card_layout.setVisibility(View.GONE);
                                // In the split case the labels are redrawn from the cart before
                                // the coupon check returns; Math.abs shows a shortfall as a
                                // positive figure, so balance 5.00 against total 12.50 shows 7.50.
                                txt_cart_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
                                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
                                txt_current_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(walletBalance)));
                                double payable = walletBalance - totalAmount;
                                txt_payable.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                                txt_remain_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                            }
                        }
                    }
                    // Payment id "2" prices the cart for cash.
                    getCartAmount(String.valueOf(2), true);
                } else {
                    parseCartResponse(cartResponse);
                }
            }
        };

        // Attaches the listeners just built; the wallet tick in parseCartResponse depends on this.
        setListener();
    }

    /**
     * Redraws the cart and paid labels. With isChecked and an is_dbs_paylah_discount of "1", both
     * show amount_after_discount; otherwise both show remainAmtStr. The last two lines hide the
     * discount labels after either branch.
     */
    private void setAmountOfFirstPaylahPayment(boolean isChecked) {
        if (isChecked) {
            if (is_dbs_paylah_discount.equals("1")) {
                txt_paylah_disc.setVisibility(View.VISIBLE);
                txt_paylah_disc_amt.setVisibility(View.VISIBLE);
                txt_cart_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(amount_after_discount))));
                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(amount_after_discount))));
            } else {
                txt_paylah_disc.setVisibility(View.GONE);
                txt_paylah_disc_amt.setVisibility(View.GONE);
                txt_cart_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
            }
        } else {
            txt_paylah_disc.setVisibility(View.GONE);
            txt_paylah_disc_amt.setVisibility(View.GONE);
            txt_cart_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
            txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
        }

        txt_paylah_disc.setVisibility(View.GONE);
        txt_paylah_disc_amt.setVisibility(View.GONE);
    }

    /**
     * Detaches all six payment listeners so the setChecked calls that follow change state
     * silently; every caller ends with setListener, or later taps would no longer reach the
     * listeners.
     */
    public void setNullToListener() {
        rb_cash.setOnCheckedChangeListener(null);
        dbs_paylah.setOnCheckedChangeListener(null);
        rb_other_card.setOnCheckedChangeListener(null);
        checkbox_wallet.setOnCheckedChangeListener(null);
        dbs_bank_card.setOnCheckedChangeListener(null);
        dbs_reward.setOnCheckedChangeListener(null);
    }

    public void setListener() {
        checkbox_wallet.setOnCheckedChangeListener(checkbox_wallet_listener);
        dbs_bank_card.setOnCheckedChangeListener(dbs_bank_card_listener);
        dbs_paylah.setOnCheckedChangeListener(dbs_paylah_listener);
        rb_other_card.setOnCheckedChangeListener(rb_other_card_listener);
        rb_cash.setOnCheckedChangeListener(rb_cash_listener);
        dbs_reward.setOnCheckedChangeListener(dbs_reward_listner);
    }

    /**
     * Logs the initiated-checkout event with cart_id as content on every pay attempt, before any
     * method is checked.
     */
    private void sendPayNowEventToFacebook() {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, cart_id);
        AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params);
    }

    private void sendPayNowEventToGoogle() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, cart_id);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
    }

    /**
     * Unregisters both receivers registered in onCreateView on the same context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(whyq_dbs_reward_notification_1fa);
        mContext.unregisterReceiver(whyq_dbs_reward_notification_2fa);
    }

    /**
     * Picks the order request from the first box that is both ticked and visible, in this order:
     * wallet (only when it covers the amount), cash, paylah, other card, bank card, reward points.
     * Visibility is tested too, so a box hidden by the server's method list is ignored even if
     * ticked. Both analytics events go out before the choice, even when no request follows.
     */
    private void continueProcessPayment() {
        sendPayNowEventToFacebook();
        sendPayNowEventToGoogle();

        // Payment id 1 with wallet flag 1 and no card data: the wallet alone pays.
        if (checkbox_wallet.isChecked() && payingAmount <= walletBalance && checkbox_wallet.getVisibility() == View.VISIBLE) {

            placeOrderV1(1, 1, "", "", "", "", "");

        } else if (rb_cash.isChecked() && rb_cash.getVisibility() == View.VISIBLE) {

            placeOrderV1(2, isWalletChecked(), "", "", "", "", "");

        } else if (dbs_paylah.isChecked() && ll_dbs_paylah.getVisibility() == View.VISIBLE) {
            // The app must be installed before the order is sent; otherwise only a toast appears.
            if (isAppInstalled(getActivity(), MyApplication.DBS_PAYLAH_PAKCAGE)) {
                placeOrderV1(6, isWalletChecked(), "", "", "", "", "");
            } else {
                Toast.makeText(getActivity(), R.string.dbs_paylah_not_installed, Toast.LENGTH_SHORT).show();
            }

        } else if (rb_other_card.isChecked() && rb_other_card.getVisibility() == View.VISIBLE) {

            // Stripe handles the tap unless Checkout is also on and the layout holds more than one
            // child, which happens when parseCheckoutResponse added saved rows plus the add-new
            // radio. Example: both flags true with two saved cards give three children, so
            // doCheckoutPayment runs.
            if (stripePayment && !(checkoutPayment && other_bank_card_layout.getChildCount() > 1)) {
                // The Stripe card list is one RadioGroup at child 0; the add-new radio carries the
                // tag "-1" and saved radios carry their card id.
                selectedRadioGroup = (RadioGroup) other_bank_card_layout.getChildAt(0);
                if (selectedRadioGroup != null) {
                    RadioButton rb = selectedRadioGroup.findViewById(selectedRadioGroup.getCheckedRadioButtonId());
                    if (rb != null) {
                        String selectedCardId = rb.getTag().toString();
                        if (selectedCardId.equals("-1")) {
                            // progress is created here and closed by the callbacks or the failed
                            // validation in saveCreditCardForStripe.
                            if (checkCardValidation()) {
                                progress = new CustomProgress(mActivity);
                                progress.show();
                                saveCreditCardForStripe(this);
                            }
                        } else {
                            if (!selectedCardId.equals("-1")) {
                                int isWalletSelect = isWalletChecked();
                                placeOrderV1(3, isWalletSelect, selectedCardId, "", "", "", "");
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.no_card_is_selected, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_card_is_selected, Toast.LENGTH_SHORT).show();
                }
            } else if (checkoutPayment) {
                doCheckoutPayment();
            }

        } else if (dbs_bank_card.isChecked() && ll_dbs_card.getVisibility() == View.VISIBLE) {

            // Child 0 is the RadioGroup from parseDbsResponse or doWhenNoDBSCardSaved. With no
            // group, or with the add-new radio picked, the save-card question is asked and the
            // order goes through placeOrderV1ForDBSBankCard.
            selectedRadioGroup = (RadioGroup) dbs_saved_card_layout.getChildAt(0);
            if (selectedRadioGroup != null) {
                RadioButton rb = selectedRadioGroup.findViewById(selectedRadioGroup.getCheckedRadioButtonId());
                if (rb != null) {
                    String selectedCardId = rb.getTag().toString();
                    if (selectedCardId.equals("-1")) {

                        dbsCardSavePopup();

                    } else {

                        int isWalletSelect = isWalletChecked();
                        placeOrderV1(8, isWalletSelect, selectedCardId, "", "", "", "");
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_card_is_selected, Toast.LENGTH_SHORT).show();
                }
            } else {
                dbsCardSavePopup();
            }
        } else if (dbs_reward.isChecked() && ll_dbs_reward.getVisibility() == View.VISIBLE) {
            // Without enough points the tap does nothing; doRewardCalculation has already shown
            // the shortfall in red.
            if (isEnoughRewardPoints) {
                placeOrderV1ForDBSReward(10, isWalletChecked());
            }
        } else {
            Toast.makeText(getActivity(), "Please select any payment method.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reattaches the pay handler on every resume. The handler reads show_unit_box at tap time: 1
     * opens the unit-number sheet, whose save reply then continues payment through
     * parseSaveUnitResponse.
     */
    @Override
    public void onResume() {
        super.onResume();

        setBackIconOnDrwer(false);

        if (Constant.checkIsSpecialUser(mContext)) {
            mActivity.findViewById(R.id.txt_simple_header).setVisibility(View.VISIBLE);
        } else {
            mActivity.findViewById(R.id.txt_simple_header).setVisibility(View.GONE);
        }

        txt_pay_now.setOnClickListener(v -> {

            if (show_unit_box == 1) {
                showUnitNoAlert(unit_no, floor_no, block_no, additional_remarks, alternate_mobile_no, is_hotel);
            } else {
                continueProcessPayment();
            }
        });
    }

    /**
     * Pays with Checkout. A child count other than 1 means saved rows exist, each a LinearLayout
     * whose inner layout holds the radio at index 0 and the CVV field at index 1, followed by the
     * add-new radio. The loop stops at the first checked item: a saved card with a CVV is ordered
     * with payment id 14, an empty CVV raises an alert, and a validated new card is tokenised so
     * mTokenListener places the order. A single child is the list from doWhenNoStripeCardSaved, so
     * the new card is tokenised at once.
     */
    private void doCheckoutPayment() {
        int positionOfCardSelected = -1;
        String checkoutCardId = "-1", checkoutCardCvv = "";
        if (other_bank_card_layout.getChildCount() != 1) {
            for (int i = 0; i < other_bank_card_layout.getChildCount(); i++) {
                if (other_bank_card_layout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout ll_child = (LinearLayout) other_bank_card_layout.getChildAt(i);
                    if (ll_child != null) {
                        LinearLayout ll_main_child = (LinearLayout) ll_child.getChildAt(0);
                        RadioButton radioButton = (RadioButton) ll_main_child.getChildAt(0);
                        EditText editText = (EditText) ll_main_child.getChildAt(1);

                        if (radioButton.isChecked()) {
                            if (!editText.getText().toString().trim().isEmpty()) {
                                positionOfCardSelected = i;
                                checkoutCardCvv = editText.getText().toString().trim();
                                checkoutCardId = radioButton.getTag().toString();
                                break;
                            } else {
                                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), "Please enter CVV", getString(R.string.txt_ok)
                                        , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                            @Override
                                            public void onYesClicked() {

                                            }

                                            @Override
                                            public void onNoClicked() {

                                            }
                                        });
                                break;
                            }
                        }
                    }
                } else if (other_bank_card_layout.getChildAt(i) instanceof RadioButton) {
                    RadioButton newCardRadioButton = (RadioButton) other_bank_card_layout.getChildAt(i);
                    if (newCardRadioButton.isChecked()) {
                        if (checkCardValidation()) {
                            positionOfCardSelected = i;
                            checkoutCardId = "-1";
                            progress = new CustomProgress(mActivity);
                            progress.show();
                            saveCreditCardForCheckout(this);
                            break;
                        }
                    }
                }
            }

            // checkoutCardId stays "-1" on the new-card path, so no order goes out here; the token
            // callback sends it.
            if (positionOfCardSelected != -1) {
                if (!checkoutCardId.equalsIgnoreCase("-1")) {
                    placeOrderV1(14, isWalletChecked(), checkoutCardId, "", "", "", checkoutCardCvv);
                }
            }

        } else {
            if (checkCardValidation()) {
                progress = new CustomProgress(mActivity);
                progress.show();
                saveCreditCardForCheckout(this);
            }
        }
    }

    /**
     * Applies the server's method flags to the screen. getBoolean throws when a key is absent, so
     * the first missing key ends the method: later flags keep their old values and none of the
     * visibilities below change. Only "checkout" uses optBoolean and falls back to false.
     */
    private void managePaymentMethods(JSONObject object) {

        boolean isWallet = false, isCash = false, isPaylah = false,
                isDBSCard = false, isDBSReward = false;
        try {
            isWallet = object.getBoolean("wallet");
            isCash = object.getBoolean("cash");
            stripePayment = object.getBoolean("stripe");
            checkoutPayment = object.optBoolean("checkout");
            isPaylah = object.getBoolean("paylah");
            isDBSCard = object.getBoolean("dbs_card");
            isDBSReward = object.getBoolean("dbs_reward");

            if (!isWallet) {
                checkbox_wallet.setVisibility(View.GONE);
                constraintLayoutWalletCalculation.setVisibility(View.GONE);
            }

            // The other-card box serves both card providers, so either flag shows it.
            if (stripePayment || checkoutPayment) {
                rb_other_card.setVisibility(View.VISIBLE);
            } else {
                rb_other_card.setVisibility(View.GONE);
            }

            if (isPaylah) {
                ll_dbs_paylah.setVisibility(View.VISIBLE);
            } else {
                ll_dbs_paylah.setVisibility(View.GONE);
            }

            if (isDBSCard) {
                ll_dbs_card.setVisibility(View.VISIBLE);
            } else {
                ll_dbs_card.setVisibility(View.GONE);
            }

            if (isDBSReward) {
                ll_dbs_reward.setVisibility(View.VISIBLE);
            } else {
                ll_dbs_reward.setVisibility(View.GONE);
            }

            if (isCash) {
                rb_cash.setVisibility(View.GONE);
            } else {
                rb_cash.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 only when the wallet box is both shown and ticked; isShown also needs every
     * ancestor visible, so a ticked box inside a hidden section gives 0. This integer is the
     * wallet flag sent with coupon checks and orders.
     */
    public int isWalletChecked() {
        int isWalletSelected = 0;
        if (checkbox_wallet.isShown()) {
            if (checkbox_wallet.isChecked()) {
                isWalletSelected = 1;
            }
        }

        return isWalletSelected;
    }

    /**
     * Asks Checkout for a card token using the public key stored in AppData and
     * MyApplication.environment. The listener is set before generateToken so the reply reaches
     * mTokenListener; callers show progress first, which that listener closes.
     */
    public void saveCreditCardForCheckout(PaymentForm paymentForm) {
        mCheckoutAPIClient = new CheckoutAPIClient(mContext, AppData.getString(mContext, "CHECKOUT_PUBLIC_KEY"), MyApplication.environment);

        //Set TokenListener
        mCheckoutAPIClient.setTokenListener(mTokenListener);

        // Month and year are Integers read from the form and passed as strings; getExpMonth and
        // getExpYear parse the fields, so they must hold digits.
        CardTokenisationRequest cardTokenisationRequest = new CardTokenisationRequest(paymentForm.getCardNumber(), paymentForm.getName(),
                paymentForm.getExpMonth().toString(), paymentForm.getExpYear().toString(), paymentForm.getCvc());

        mCheckoutAPIClient.generateToken(cardTokenisationRequest);

    }

    /**
     * Shows Message in a dialog titled with the app name; both buttons do nothing.
     */
    private void displayMessage(String Title, String Message) {

        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), Message, getString(R.string.txt_ok), getString(R.string.dismiss),
                false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    /**
     * Receives Checkout's tokenisation result. On success the bin and token go into placeOrderV1
     * as first_8_digits and cardToken, with payment id 15 and wallet flag 1 when a shown wallet is
     * ticked, else 14 and 0. Both failure callbacks close progress and show the error text.
     */
    CheckoutAPIClient.OnTokenGenerated mTokenListener = new CheckoutAPIClient.OnTokenGenerated() {

        @Override
        public void onTokenGenerated(CardTokenisationResponse cardTokenisationResponse) {
            // Handle success
            Log.i("", "token==" + cardTokenisationResponse.getToken());
            String binNo = cardTokenisationResponse.getBin();
            progress.hide();
            if(checkbox_wallet.isShown()){
                if(checkbox_wallet.isChecked()) {
                    placeOrderV1(15, 1, "", "", binNo, cardTokenisationResponse.getToken(), "");
                }else{
                    placeOrderV1(14, 0, "", "", binNo, cardTokenisationResponse.getToken(), "");
                }
            }else {
                placeOrderV1(14, 0, "", "", binNo, cardTokenisationResponse.getToken(), "");
            }
        }


        @Override
        public void onError(CardTokenisationFail cardTokenisationFail) {
            // Handle Error
            progress.dismiss();
            displayMessage("Token Error", cardTokenisationFail.getErrorType());

        }

        @Override
        public void onNetworkError(VolleyError volleyError) {
            progress.dismiss();
            displayMessage("Network Error", String.valueOf(volleyError));
        }
    };


    /**
     * Tokenises the entered card with Stripe using the stored publishable key. If the Card passes
     * validateCard, the token callback places the order with payment id 5 when a shown wallet is
     * ticked or 3 otherwise, passing the token id and the first eight digits. If validation fails,
     * progress closes and the first failing check picks the message: number, then expiry, then
     * CVC, then a general one.
     */
    public void saveCreditCardForStripe(PaymentForm paymentForm) {
        int expMonth = paymentForm.getExpMonth();
        int expYear = paymentForm.getExpYear();
        String cardNumber = paymentForm.getCardNumber();
        String cardCVV = paymentForm.getCvc();
        String cardeName = paymentForm.getName();

        // Only number, expiry, CVC and name are filled; every other Card field is an empty string.
        Card card = new Card(cardNumber, expMonth, expYear, cardCVV, cardeName, "", "",
                "", "", "", "", "");

        if (card.validateCard()) {


            Stripe stripe = new Stripe(mActivity);
            stripe.createToken(
                    card,
                    AppData.getString(mContext, "STRIPE_PUBLISHER_KEY"),
                    new TokenCallback() {
                        public void onSuccess(Token token) {
                            // Send token to your server
                            Logs.d("token==", "" + token);
                            // The first eight digits of the entered number form the bin, so
                            // 5555444433332222 gives "55554444".
                            String binNo = paymentForm.getCardNumber().substring(0, 8);
                            progress.hide();
                            if(checkbox_wallet.isShown()){
                                if(checkbox_wallet.isChecked()) {
                                    placeOrderV1(5, isWalletChecked(), "", token.getId(), binNo, "", "");
                                }else{
                                    placeOrderV1(3, isWalletChecked(), "", token.getId(), binNo, "", "");
                                }
                            }else {
                                placeOrderV1(3, isWalletChecked(), "", token.getId(), binNo, "", "");
                            }
                        }

                        public void onError(Exception error) {
                            progress.hide();
                            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), error.getLocalizedMessage(),
                                    getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });
                        }
                    }
            );
        } else {
            progress.dismiss();
            if (!card.validateNumber()) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name)
                        , getResources().getString(R.string.card_number_are_invalid), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else if (!card.validateExpiryDate()) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name)
                        , getResources().getString(R.string.expiration_date_entered_is_invalid), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else if (!card.validateCVC()) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name)
                        , getResources().getString(R.string.cvc_code_entered_are_invalid), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name)
                        , getResources().getString(R.string.card_deatails_entered_are_invalid), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        }
    }

    /**
     * Saves the current area and unit parts under the given nickname; the reply returns as code
     * 131 to parseSaveAddressResponse.
     */
    public void saveAddress(String addressTitle) {

        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> param = cmdFactory.saveAddressCmd(addressTitle, area_id, block_no, unit_no, floor_no);
        sendDataOnServer(param, MyApplication.SAVE_ADDRESSES, 1, 131, true);
    }

    /**
     * Sends the edited unit details for this cart; the reply is code 138, which
     * parseSaveUnitResponse uses to refresh the address or continue payment.
     */
    private void updateUnitNumber(String unitNo, String floorNo, String cartId, String blockNo, String additionalRemarks,
                                  String alternateMobileNo) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> param = cmdFactory.updateUnitNumberInCart(unitNo, cartId, floorNo, blockNo, additionalRemarks, alternateMobileNo);
        sendDataOnServer(param, MyApplication.UPDATE_UNIT_NO_CART, 1, 138, true);
    }

    /**
     * Requests the cart again without a loader; the code-133 reply goes through parseCartResponse.
     */
    public void getCartData() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param = cmdFactory.getCartData();
        sendDataOnServer(param, MyApplication.GET_CART, 1, 133, false);
    }

    /**
     * Asks for saved cards under the "stripe" key; the code-166 reply carries the provider card
     * array and the "dbs" array, so one reply fills both card lists.
     */
    private void getStripeSavedCardRequest() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> params = cmdFactory.getSavedCards("stripe");
        sendDataOnServer(params, MyApplication.SAVED_CARD_PAYMENT_PAGE, 1, 166, false);
    }

    /**
     * Common order request: every number is sent as a string and unused card fields as "". Replies
     * use code 165 and go to parsePlaceOrderResponse.
     */
    private void placeOrderV1(int paymentMethod, int isWallet, String cardId, String stripe_token, String first_8_digits, String cardToken, String checkoutCvv) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param = cmdFactory.placeOrderV1(cart_id, String.valueOf(paymentMethod), String.valueOf(isWallet),
                cardId, stripe_token, first_8_digits, cardToken, checkoutCvv);
        Logs.e("Param", param.toString());
        sendDataOnServer(param, MyApplication.PLACE_ORDER_V1, 1, 165, true);
    }

    /**
     * Bank-card variant: extra_field_1 takes the stripe_token position, and the reply is tagged
     * 168 so parseCartResponseForDBSCard opens DBSWebViewActivity instead of the normal order
     * flow.
     */
    private void placeOrderV1ForDBSBankCard(int paymentMethod, int isWallet, String cardId, String extra_field_1) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param = cmdFactory.placeOrderV1(cart_id, String.valueOf(paymentMethod), String.valueOf(isWallet),
                cardId, extra_field_1, "", "", "");
        Logs.e("Param", param.toString());
        sendDataOnServer(param, MyApplication.PLACE_ORDER_V1, 1, 168, true);
    }

    /**
     * Reward-point order. With no 2FA token stored, the flag is false and the 1FA token is sent;
     * once a 2FA token exists it fills both token positions and the flag is true. The reply is
     * code 170.
     */
    private void placeOrderV1ForDBSReward(int paymentMethod, int isWallet) {

        String token = AppData.getString(mContext, "DBS_REWWARD_TOKEN");
        String token2fa = AppData.getString(mContext, "DBS_REWWARD_2FATOKEN");

        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param;

        if (token2fa == null) {
            param = cmdFactory.placeOrderV1ForDBSReward(false, "", cart_id, String.valueOf(paymentMethod), String.valueOf(isWallet),
                    "", "", rewardsId, token, party_id);
        } else {
            param = cmdFactory.placeOrderV1ForDBSReward(true, token2fa, cart_id, String.valueOf(paymentMethod), String.valueOf(isWallet),
                    "", "", rewardsId, token2fa, party_id);
        }

        Logs.e("Param", param.toString());
        sendDataOnServer(param, MyApplication.PLACE_ORDER_V1, 1, 170, true);
    }

    /**
     * Requests the point balance with the stored party and reward ids, using the 2FA token when
     * present and the 1FA token otherwise; the reply is code 169.
     */
    private void getDBSRewardBalance() {

        String dbs_reward_1fa_token = AppData.getString(mContext, "DBS_REWWARD_TOKEN");
        String dbs_reward_2fa_token = AppData.getString(mContext, "DBS_REWWARD_2FATOKEN");
        if (dbs_reward_2fa_token != null) {
            dbs_reward_1fa_token = dbs_reward_2fa_token;
        }


        String PARTY_ID = AppData.getString(mContext, "PARTY_ID");
        String REWARD_ID = AppData.getString(mContext, "REWARD_ID");
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param = cmdFactory.getDBSRewardPoints(REWARD_ID, dbs_reward_1fa_token, PARTY_ID);
        Logs.e("Param", param.toString());
        sendDataOnServer(param, MyApplication.DBS_REWARD_BALANCE, 1, 169, true);
    }

    /**
     * Single path for server calls: responseCode comes back with the reply to onSuccess, which is
     * how replies are told apart.
     */
    private void sendDataOnServer(HashMap<String, String> param, String url, int requestType, int responseCode, boolean isShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, param, url, requestType, responseCode, isShowLoader);
    }

    /**
     * Routes each reply by the code its request was sent with; a code without a case is dropped.
     */
    @Override
    public void onSuccess(int responseCode, String response) {
        switch (responseCode) {
            case 165:
                parsePlaceOrderResponse(response);
                break;
            case 166:
                if (checkoutPayment) {
                    parseCheckoutResponse(response);
                } else {
                    parseStripeResponse(response);
                }
                break;
            case 133:
                parseCartResponse(response);
                break;

            case 131:
                parseSaveAddressResponse(response);
                break;
            case 167:
                parseCartAmountResponse(response);
                break;
            case 168:
                parseCartResponseForDBSCard(response);
                break;
            case 170:
                parseCartResponseForDBSReward(response);
                break;
            case 169:
                parseDBSReewardResponse(response);
                break;
            case 157:
                parseDbsResponse(response);
                break;

            case 138:
                parseSaveUnitResponse(response);
                break;
        }
    }

    /**
     * Handles the coupon check. Both status branches do the same work: cart_total becomes the
     * shown cart and paid amount and finalPaybelAmount, and wallet minus cart_total fills the
     * payable and remaining rows as an absolute value. Example: wallet 20.00 and total 12.50 show
     * 7.50 left in the wallet; wallet 5.00 shows 7.50 still to pay.
     */
    private void parseCartAmountResponse(String response) {
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                String amt = String.format("%.2f", jOb.getDouble("cart_total"));
                txt_cart_amt.setText(getString(R.string.currency_symbol) + amt);
                finalPaybelAmount = jOb.getDouble("cart_total");

                double payable = walletBalance - (jOb.getDouble("cart_total"));
                txt_payable.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                txt_remain_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(jOb.getDouble("cart_total"))));
                txt_current_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(walletBalance)));
            } else {
                String amt = String.format("%.2f", jOb.getDouble("cart_total"));
                txt_cart_amt.setText(getString(R.string.currency_symbol) + amt);
                finalPaybelAmount = jOb.getDouble("cart_total");

                double payable = walletBalance - (jOb.getDouble("cart_total"));
                txt_payable.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                txt_remain_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(payable)));
                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(jOb.getDouble("cart_total"))));
                txt_current_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(walletBalance)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the saved bank-card list from data.dbs and reveals the content, which stays hidden
     * until this runs. Saved cards become radios with ids 0 to n−1 and their card id as tag, the
     * first one ticked; the add-new radio gets id n and tag "-1". A failed status or empty array
     * falls back to doWhenNoDBSCardSaved.
     */
    private void parseDbsResponse(String response) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Cleared first because this runs on every saved-card reply, including those requested
        // again when cash is unticked.
        dbs_saved_card_layout.removeAllViews();

        progress_bar_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                dbs_card_list.clear();
                JSONArray data = jOb.getJSONObject("data").getJSONArray("dbs");
                if (data.length() > 0) {
                    RadioGroup rg = new RadioGroup(mActivity);
                    rg.setOrientation(LinearLayout.VERTICAL);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        RadioButton rb = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
                        // Ids are list positions so the group listener can compare the checked id
                        // with the array length to spot the add-new radio.
                        rb.setId(i);
                        rb.setText(obj.getString("card_number"));
                        rb.setTag(obj.getString("id"));
                        String cardType = obj.optString("card_type", "");
                        // A missing card_type shows no icon; any value other than visa gets the
                        // second icon.
                        if (cardType.isEmpty()) {
                            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            if (cardType.equalsIgnoreCase("visa")) {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visa_card_small, 0, 0, 0);
                            } else {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_master_card_small, 0, 0, 0);
                            }
                        }
                        rg.addView(rb);
                        dbs_card_list.add(new SavedCard(obj.getString("card_number"), obj.getString("id")));
                        if (i == 0)
                            rb.setChecked(true);
                    }
                    RadioButton rb = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
                    rb.setId(data.length());
                    rb.setText("Add New Card");
                    rb.setTag("-1");
                    rg.addView(rb);
                    if (data.length() == 0) {
                        rb.setText("Add New Card\n" + getString(R.string.please_click_on_pay_now));
                        rb.setChecked(true);
                    }

                    dbs_saved_card_layout.addView(rg);

                    // Picking add-new only shows a prompt; the card itself is entered after pay,
                    // through dbsCardSavePopup and DBSWebViewActivity.
                    rg.setOnCheckedChangeListener((group, checkedId) -> {
                        selectedRadioGroup = group;
                        if (group.getCheckedRadioButtonId() == data.length()) {
                            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getResources().getString(R.string.please_click_on_pay_now), getString(R.string.txt_ok)
                                    , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });

                        }
                    });
                } else {
                    doWhenNoDBSCardSaved();
                }
            } else {
                doWhenNoDBSCardSaved();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when no bank cards are saved: one pre-ticked add-new radio with id R.id.radio and tag
     * "-1", so continueProcessPayment reaches dbsCardSavePopup.
     */
    private void doWhenNoDBSCardSaved() {

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RadioGroup rg = new RadioGroup(mActivity);
        rg.setOrientation(LinearLayout.VERTICAL);

        RadioButton rb = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
        rb.setId(R.id.radio);
        rb.setText("Add New Card\n" + getString(R.string.please_click_on_pay_now));
        rb.setTag("-1");
        rg.addView(rb);

        rb.setChecked(true);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            selectedRadioGroup = group;
        });

        dbs_saved_card_layout.addView(rg);
    }

    /**
     * Either answer places the same bank-card order; only isCardSave differs, which
     * parseCartResponseForDBSCard turns into the request_id suffix.
     */
    private void dbsCardSavePopup() {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.do_you_want_save_card), getString(R.string.txt_yes)
                , getString(R.string.txt_no), true, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        isCardSave = true;
                        placeOrderV1ForDBSBankCard(8, isWalletChecked(), "", "");
                    }

                    @Override
                    public void onNoClicked() {
                        isCardSave = false;
                        placeOrderV1ForDBSBankCard(8, isWalletChecked(), "", "");
                    }
                });
    }

    /**
     * Example: order 5012 with a yes answer gives request_id "5012:save_card1", and a no gives
     * "5012:save_card0".
     */
    private boolean isCardSave = false;

    /**
     * Inflates the card form into tllayout and binds the et_* fields. Lookups go through the
     * fragment root and return the first match in the tree, so an earlier form has to be removed
     * first; isRemoveFirst empties the previous container for that reason.
     */
    public void addCardInputLayout(LinearLayout tllayout, boolean isRemoveFirst) {
        if (tempInputLayout != null && isRemoveFirst) {
            tempInputLayout.removeAllViews();
        }
        tempInputLayout = tllayout;
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ((LinearLayout) tllayout).addView(inflater.inflate(R.layout.enter_card_details_layout_new_design, null));
        tllayout.setVisibility(View.VISIBLE);
        et_card_name = view.findViewById(R.id.et_card_name);
        et_card_number = view.findViewById(R.id.et_card_number);
        et_exp_month = view.findViewById(R.id.et_exp_month);
        et_exp_year = view.findViewById(R.id.et_exp_year);
        et_cvv = view.findViewById(R.id.et_cvv);

        et_exp_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the current month and year. Month and year fields both open
                // it and both are filled from one pick; adding 1 turns the zero-based month, the
                // same scale as the Calendar.MONTH that seeds it, into 1 to 12.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment pickerFrag = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                pickerFrag.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month) {
                        String mon = String.valueOf(month + 1);
                        String selectedyear = String.valueOf(year);
                        et_exp_month.setText(mon);
                        et_exp_year.setText(selectedyear);
                    }
                });
                pickerFrag.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        et_exp_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment pickerFrag = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                pickerFrag.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month) {
                        String mon = String.valueOf(month + 1);
                        String selectedyear = String.valueOf(year);
                        et_exp_month.setText(mon);
                        et_exp_year.setText(selectedyear);
                    }
                });
                pickerFrag.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Checks name, number, number validity, month, year and CVV in that order and shows a snackbar
     * for the first failure. Dashes are stripped before the empty test, so a number made only of
     * dashes counts as empty. It reads the fields bound by addCardInputLayout, and the parsing in
     * getExpMonth and getExpYear relies on it running first.
     */
    private boolean checkCardValidation() {
        hideSoftKeyboard();
        String cardName = et_card_name.getText().toString();
        String cardNumber = et_card_number.getText().toString();
        String cardMonth = et_exp_month.getText().toString();
        String cardYear = et_exp_year.getText().toString();
        String cardCvv = et_cvv.getText().toString();
        cardNumber = cardNumber.replace("-", "");
        if (cardName.isEmpty()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.txt_please_enter_name_error));
            return false;
        } else if (cardNumber.isEmpty()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.txt_please_enter_card_no_error));
            return false;
        } else if (!et_card_number.isCardValid()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.card_number_are_invalid));
            return false;

        } else if (cardMonth.isEmpty()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.txt_please_enter_month));
            return false;
        } else if (cardYear.isEmpty()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.txt_please_enter_year));
            return false;
        } else if (cardCvv.isEmpty()) {
            Constant.showSnackBar(getActivity(), getActivity().getString(R.string.txt_please_enter_cvv));
            return false;
        }
        return true;
    }

    /**
     * Builds the Stripe saved-card list in other_bank_card_layout as one RadioGroup, then builds
     * the bank-card list from the same reply. Saved cards get ids 0 to n−1, the first ticked, and
     * add_new_card is rebuilt with id n and tag "-1". Picking any radio ticks rb_other_card, whose
     * listener makes card the payment method.
     */
    public void parseStripeResponse(String response) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        other_bank_card_layout.removeAllViews();
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                JSONArray finalData = jOb.getJSONObject("data").getJSONArray("stripe");
                if (finalData.length() > 0) {
                    RadioGroup rg = new RadioGroup(mActivity);
                    rg.setOrientation(LinearLayout.VERTICAL);
                    for (int i = 0; i < finalData.length(); i++) {
                        JSONObject obj = finalData.getJSONObject(i);
                        RadioButton rb = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
                        rb.setId(i);
                        rb.setText(obj.getString("card_number"));
                        rb.setTag(obj.getString("id"));
                        String cardType = obj.optString("card_type", "");
                        if (cardType.isEmpty()) {
                            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            if (cardType.equalsIgnoreCase("visa")) {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visa_card_small, 0, 0, 0);
                            } else {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_master_card_small, 0, 0, 0);
                            }
                        }
                        rg.addView(rb);
                        if (i == 0)
                            rb.setChecked(true);
                    }
                    add_new_card = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
                    add_new_card.setId(finalData.length());
                    add_new_card.setText("Add New Card");
                    add_new_card.setTag("-1");
                    rg.addView(add_new_card);
                    other_bank_card_layout.addView(rg);
                    rg.setOnCheckedChangeListener((group, checkedId) -> {
                        rb_other_card.setChecked(true);
                        selectedRadioGroup = group;
                        // Example: with two saved cards the add-new radio has id 2, so a checked
                        // id of 2 opens the form.
                        if (group.getCheckedRadioButtonId() == finalData.length()) {
                            other_card_input_layout.setVisibility(View.VISIBLE);
                            addCardInputLayout(other_card_input_layout, true);
                        } else {
                            other_card_input_layout.setVisibility(View.GONE);
                        }
                        scrollView.post(() -> scrollView.smoothScrollTo(0, other_card_input_layout.getBottom()));
                    });
                } else {
                    doWhenNoStripeCardSaved();
                }
            } else {
                doWhenNoStripeCardSaved();
            }

            // Runs on failed status too, since the same reply carries the bank-card list and this
            // is what reveals the content.
            parseDbsResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the Checkout saved-card list: each card is an inflated row whose radio and CVV field
     * sit in an inner layout, added straight to other_bank_card_layout instead of a RadioGroup,
     * followed by a standalone add-new radio. With no group, exclusive choice is done by hand
     * through setCheckoutCardRadioDisable. The first card starts ticked with its CVV field open.
     */
    public void parseCheckoutResponse(String response) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        other_bank_card_layout.removeAllViews();
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                JSONArray finalData = jOb.getJSONObject("data").getJSONArray("checkout");
                if (finalData.length() > 0) {
                    for (int i = 0; i < finalData.length(); i++) {
                        JSONObject obj = finalData.getJSONObject(i);
                        LinearLayout ll_card_layout = (LinearLayout) inflater.inflate(R.layout.cell_checkout_card_new_design, null);
                        RadioButton rb = ll_card_layout.findViewById(R.id.rb_card);
                        EditText et_cvv = ll_card_layout.findViewById(R.id.et_cvv);
                        // The row tag is its position, which the click listener uses to find the
                        // row again among the layout's children.
                        ll_card_layout.setTag(i);
                        rb.setId(i);
                        et_cvv.setId(i);
                        rb.setText(obj.getString("card_number"));
                        rb.setTag(obj.getString("id"));
                        String cardType = obj.optString("card_type", "");
                        if (cardType.isEmpty()) {
                            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            if (cardType.equalsIgnoreCase("visa")) {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visa_card_small, 0, 0, 0);
                            } else {
                                rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_master_card_small, 0, 0, 0);
                            }
                        }
                        other_bank_card_layout.addView(ll_card_layout);
                        if (i == 0) {
                            rb.setChecked(true);
                            et_cvv.setVisibility(View.VISIBLE);
                        }

                        ll_card_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rb_other_card.setChecked(true);
                                int position = Integer.parseInt(v.getTag().toString());
                                setCheckoutCardRadioDisable();

                                // add_new_card shares no group with the rows, so it is unticked
                                // here explicitly.
                                add_new_card.setChecked(false);

                                other_card_input_layout.setVisibility(View.GONE);

                                LinearLayout tr_top_layout = (LinearLayout) other_bank_card_layout.getChildAt(position);
                                LinearLayout ll_tr_child_layout = (LinearLayout) tr_top_layout.getChildAt(0);
                                RadioButton tr_radio_button = (RadioButton) ll_tr_child_layout.getChildAt(0);
                                EditText tr_cvv_editext = (EditText) ll_tr_child_layout.getChildAt(1);

                                tr_radio_button.setChecked(true);
                                tr_cvv_editext.setVisibility(View.VISIBLE);
                                scrollView.post(() -> scrollView.smoothScrollTo(0, ll_card_layout.getBottom()));

                            }
                        });
                    }
                    add_new_card = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
                    add_new_card.setId(finalData.length());
                    add_new_card.setText("Add New Card");
                    add_new_card.setTag("-1");
                    other_bank_card_layout.addView(add_new_card);
                    // Ticking add-new clears every saved row and opens the form; unticking it only
                    // hides the form.
                    add_new_card.setOnCheckedChangeListener((compoundButton, b) -> {
                        rb_other_card.setChecked(true);

                        if (b) {
                            setCheckoutCardRadioDisable();
                            other_card_input_layout.setVisibility(View.VISIBLE);
                            addCardInputLayout(other_card_input_layout, true);
                        } else {
                            other_card_input_layout.setVisibility(View.GONE);
                        }

                        scrollView.post(() -> scrollView.smoothScrollTo(0, other_card_input_layout.getBottom()));
                    });
                } else {
                    doWhenNoStripeCardSaved();
                }
            } else {
                doWhenNoStripeCardSaved();
            }

            parseDbsResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unticks every saved row and hides its CVV field. The loop stops one short because the last
     * child is the add-new radio, which has no inner layout; the casts expect rows built by
     * parseCheckoutResponse.
     */
    public void setCheckoutCardRadioDisable() {
        for (int i = 0; i < other_bank_card_layout.getChildCount() - 1; i++) {
            LinearLayout tr_top_layout = (LinearLayout) other_bank_card_layout.getChildAt(i);
            LinearLayout ll_tr_child_layout = (LinearLayout) tr_top_layout.getChildAt(0);
            RadioButton tr_radio_button = (RadioButton) ll_tr_child_layout.getChildAt(0);
            EditText tr_cvv_editext = (EditText) ll_tr_child_layout.getChildAt(1);

            tr_radio_button.setChecked(false);
            tr_cvv_editext.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback for either provider when no cards are saved: one pre-ticked add-new radio with id
     * R.id.radio inside a RadioGroup. The form is inflated later, when the group changes or when
     * doCalcculationOfStripeChecked finds add_new_card ticked.
     */
    private void doWhenNoStripeCardSaved() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RadioGroup rg = new RadioGroup(mActivity);
        rg.setOrientation(LinearLayout.VERTICAL);

        add_new_card = (RadioButton) inflater.inflate(R.layout.cell_card_payout_new_design, null);
        add_new_card.setId(R.id.radio);
        add_new_card.setText("Add New Card");
        add_new_card.setTag("-1");
        rg.addView(add_new_card);

        add_new_card.setChecked(true);
        other_card_input_layout.setVisibility(View.VISIBLE);

        other_bank_card_layout.addView(rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedRadioGroup = group;
                rb_other_card.setChecked(true);
                if (group.getCheckedRadioButtonId() == R.id.radio) {
                    other_card_input_layout.setVisibility(View.VISIBLE);
                    addCardInputLayout(other_card_input_layout, true);
                } else {
                    other_card_input_layout.setVisibility(View.GONE);
                }
                scrollView.post(() -> scrollView.smoothScrollTo(0, other_card_input_layout.getBottom()));
            }
        });
    }

    /**
     * Handles the reply to placeOrderV1. With status 1, is_stripe or is_checkout of 1 opens
     * StripeCheckoutActivity at the redirect URL for a result; payment_method "6" or "7" opens
     * PayUsingPaylahActivity and pops this fragment; "8" or "9" with is_hpp of 1 opens
     * DBSWebViewActivity; anything else is a finished order. Other statuses show the server
     * message, and a parse failure shows an error toast.
     */
    private void parsePlaceOrderResponse(String response) {
        try {
            JSONObject j = new JSONObject(response);
            int status = j.getInt("status");
            String message = j.optString("message");

            if (status == 1) {
                String redirectURL = "";
                int isStripe = j.optInt("is_stripe");
                int isCheckout = j.optInt("is_checkout");

                if (isStripe == 1 || isCheckout == 1) {
                    redirectURL = j.getString("redirect");

                    String paymentMethod = j.getJSONObject("data").getString("payment_method");
                    Intent stripeIntent = new Intent(mContext, StripeCheckoutActivity.class);
                    stripeIntent.putExtra("redirect", redirectURL);
                    stripeIntent.putExtra("cart_response", cartResponse);
                    stripeIntent.putExtra("paymentMethod", paymentMethod);
                    startActivityForResult(stripeIntent, STRIPE_CHEKOUT_REQUEST);
                } else {
                    clearPartnerId();
                    String paymentMethod = j.getJSONObject("data").getString("payment_method");
                    boolean isHpp = false;
                    // is_hpp is optional; when absent or not 1, methods "8" and "9" fall through
                    // to the finished-order branch.
                    if (j.has("is_hpp")) {
                        if (j.getInt("is_hpp") == 1)
                            isHpp = true;
                    }
                    if (paymentMethod.equals("6") || paymentMethod.equals("7")) {

                        String orderId = j.getJSONObject("data").getString("order_id");
                        double amountToBePaid = Double.parseDouble(j.getJSONObject("data").getString("amount_to_be_paid"));

                        Intent paylahIntent = new Intent(getActivity(), PayUsingPaylahActivity.class);
                        paylahIntent.putExtra("amount", amountToBePaid);
                        paylahIntent.putExtra("cart_response", cartResponse);
                        paylahIntent.putExtra("paymentMethod", paymentMethod);
                        paylahIntent.putExtra("orderId", orderId);
                        startActivity(paylahIntent);
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else if ((paymentMethod.equals("8") || paymentMethod.equals("9")) && isHpp) {
                        String request_timestamp, token_id, amount_to_be_paid, orderId;
                        token_id = j.getString("dbs_token_id");
                        request_timestamp = j.getString("request_timestamp");
                        orderId = j.getJSONObject("data").getString("order_id");
                        amount_to_be_paid = j.getJSONObject("data").getString("amount_to_be_paid");
                        // Order and token travel in one string: order 5012 with token abc gives
                        // "5012:token_id:abc".
                        String request_id = orderId + ":token_id:" + token_id;
                        Intent dbsIntent = new Intent(getActivity(), DBSWebViewActivity.class);
                        dbsIntent.putExtra("request_id", request_id);
                        dbsIntent.putExtra("cart_response", cartResponse);
                        dbsIntent.putExtra("amount_to_be_paid", amount_to_be_paid);
                        dbsIntent.putExtra("request_timestamp", request_timestamp);
                        dbsIntent.putExtra("paymentMethod", paymentMethod);
                        dbsIntent.putExtra("token_id", token_id);
                        dbsIntent.putExtra("ip_address", ip_address);
                        dbsIntent.putExtra("has_token", true);
                        startActivity(dbsIntent);
                    } else {

                        String order_iid = "";
                        // The order id may come as data.id or data.order_id; id wins when both
                        // exist, and neither leaves it empty.
                        if (j.getJSONObject("data").has("id")) {
                            order_iid = j.getJSONObject("data").getString("id");
                        } else if (j.getJSONObject("data").has("order_id")) {
                            order_iid = j.getJSONObject("data").getString("order_id");
                        }
                        String order_unique_id = j.getJSONObject("data").optString("order_unique_id");

                        String pGatewayName = "";
                        // Only payment method "1" gets a gateway name here; other methods send the
                        // event with an empty name.
                        if (paymentMethod.equals("1")) {
                            pGatewayName = "Wallet";
                        }

                        CommonFunctions.sendCheckoutCompleteToCleverTap(cartResponse, pGatewayName, order_unique_id);
                        Toast.makeText(getActivity(), R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                        CommonFunctions.goToOrderPlaceScreen(mContext, order_iid, false, "", "", false);
                    }
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok)
                        , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Resets the static partner and postal-code values in MyApplication after an order completes
     * or the 2FA error path sends the user home.
     */
    public void clearPartnerId() {
        MyApplication.PARTNER_ID = "";
        MyApplication.POSTAL_CODE = "";
    }

    /**
     * Fills the screen from the cart reply, either the argument at creation or a code-133 reply.
     * The bank labels and the delay banner are set whatever the status; the rest needs status 1. A
     * missing required key throws and everything after it is skipped, including the payment-method
     * flags and the saved-card request.
     */
    private void parseCartResponse(String response) {
        try {
            JSONObject jOb = new JSONObject(response);
            int status = jOb.getInt("status");

            txt_dbs_card_label.setText(jOb.optString("dbs_card_text"));
            txt_dbs_paylah_label.setText(jOb.optString("dbs_paylah_text"));
            txt_dbs_reward_label.setText(jOb.optString("dbs_rewards_text"));
            dbs_rewards_1fa_text = jOb.optString("dbs_rewards_1fa_text");
            dbs_reward_redirect_url = jOb.optString("dbs_reward_redirect_url");

            JSONObject data = jOb.getJSONObject("data");
            txt_disclaimer.setText(data.optString("delivery_text"));

            // The banner image is optional, but delaying_message is required once is_delaying is
            // 1.
            if (jOb.getJSONObject("data").has("is_delaying") && jOb.getJSONObject("data").optInt("is_delaying") == 1) {

                String raining_url = jOb.getJSONObject("data").optString("delaying_img");
                if (raining_url.isEmpty()) {
                    img_raining.setVisibility(View.GONE);
                } else {
                    img_raining.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(raining_url).placeholder(R.drawable.menu_item_place_holder)
                            .error(R.drawable.menu_item_place_holder).into(img_raining);
                }


                ll_raining_layout.setVisibility(View.VISIBLE);
                txt_raining.setText(jOb.getJSONObject("data").getString("delaying_message"));

            } else {
                ll_raining_layout.setVisibility(View.GONE);
            }

            if (status == 1) {

                is_residential = data.optInt("is_residential");
                if (is_residential == 1) {
                    imageViewEditAddress.setVisibility(View.VISIBLE);
                } else {
                    imageViewEditAddress.setVisibility(View.GONE);
                }

                String msg = jOb.optString("payment_coupon_msg");
                if (msg.isEmpty()) {
                    txt_coupon_message.setVisibility(View.GONE);
                } else {
                    txt_coupon_message.setVisibility(View.VISIBLE);
                    txt_coupon_message.setText(msg);
                }

                // optJSONObject returns null for a missing banner, and the short-circuit check
                // hides the promotion before url is read.
                if (data.optJSONObject("banner") == null || data.optJSONObject("banner").getString("url").isEmpty()) {
                    ll_promotion.setVisibility(View.GONE);
                } else {
                    ll_promotion.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(data.optJSONObject("banner").getString("url"))
                            .placeholder(R.drawable.menu_item_place_holder)
                            .error(R.drawable.menu_item_place_holder).into(img_promotion);

                    img_promotion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String linkForPromo = data.optJSONObject("banner").getString("link");
                                if (!linkForPromo.isEmpty()) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkForPromo));
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                ip_address = jOb.optString("user_ip_address");
                String date = data.getString("date_label_text");
                cart_id = data.getString("id");
                CommonFunctions.sendBeginCheckoutEventToGoogle(mActivity, cart_id);

                // extra_discount must parse as a number; anything else throws and stops the parse.
                String checkAmount = data.getString("extra_discount");
                double extra_discount = Double.parseDouble(checkAmount);
                discount_percent = data.getString("extra_discount_per") + "%";
                isExtraDiscount = extra_discount > 0;

                couponCode = data.optString("coupon_code");
                // remaining_amount seeds four fields: the display string, the reward base,
                // totalAmount and payingAmount, so all start equal until a coupon check changes
                // finalPaybelAmount.
                remainAmtStr = data.getString("remaining_amount");
                finalPaybelAmount = data.getDouble("remaining_amount");
                String timeLabel = data.getString("time_label"), timeDiffHrs = data.getString("time_diff_label");
                txt_delivery_time.setText(timeLabel + "-" + timeDiffHrs);
                txt_delivery_date.setText(date);
                walletBalance = Double.parseDouble(data.getString("user_wallet_amount"));
                totalAmount = Double.parseDouble(data.getString("remaining_amount"));
                payingAmount = Double.parseDouble(data.getString("remaining_amount"));

                txt_cart_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
                txt_paid_amt.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(Double.parseDouble(remainAmtStr))));
                txt_current_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(walletBalance)));
                // Example: wallet 8.00 and remaining 12.50 give -4.50, shown as 4.50 in both rows.
                double balance = walletBalance - totalAmount;
                txt_payable.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(balance)));
                txt_remain_bal.setText(getString(R.string.currency_symbol) + String.format("%.2f", Math.abs(balance)));

                String order_type = data.getString("order_type");
                int is_marketplace = data.optInt("is_marketplace");
                int is_foodfolks_cluster = jOb.optInt("is_foodfolks_cluster");

                if (order_type.equalsIgnoreCase("simple")) {
                    if (is_marketplace == 1) {
                        txt_disclaimer.setVisibility(View.GONE);
                    } else {
                        txt_disclaimer.setVisibility(View.VISIBLE);
                    }

                    if (is_foodfolks_cluster == 1) {
                        label_delivery_time.setText("Pickup Time");
                        label_delivery_date.setText("Pickup Date");

                    } else {
                        label_delivery_time.setText("Delivery Time");
                        label_delivery_date.setText("Delivery Date");
                    }

                    txt_dbs_paylah_label.setVisibility(View.VISIBLE);
                    txt_dbs_card_label.setVisibility(View.VISIBLE);

                    if (jOb.has("payment_methods")) {
                        if (!jOb.getJSONObject("payment_methods").getBoolean("wallet")) {
                            checkbox_wallet.setVisibility(View.GONE);
                            constraintLayoutWalletCalculation.setVisibility(View.GONE);
                        } else {
                            // Ticking the wallet here fires checkbox_wallet_listener, which runs
                            // the wallet calculation and its coupon check; a zero balance hides
                            // the wallet instead.
                            if (walletBalance != 0) {
                                checkbox_wallet.setChecked(true);
                                checkbox_wallet.setVisibility(View.VISIBLE);
                                constraintLayoutWalletCalculation.setVisibility(View.VISIBLE);
                            } else {
                                checkbox_wallet.setVisibility(View.GONE);
                                constraintLayoutWalletCalculation.setVisibility(View.GONE);
                            }
                        }
                    }


                } else if (order_type.equalsIgnoreCase("takeaway")) {
                    // Takeaway orders drop the wallet, the other-card box and the bank labels, and
                    // relabel the times as collection.
                    txt_disclaimer.setVisibility(View.GONE);
                    label_delivery_time.setText("Collection Time");
                    label_delivery_date.setText("Collection Date");
                    checkbox_wallet.setVisibility(View.GONE);
                    constraintLayoutWalletCalculation.setVisibility(View.GONE);
                    rb_other_card.setVisibility(View.GONE);
                    txt_dbs_paylah_label.setVisibility(View.GONE);
                    txt_dbs_card_label.setVisibility(View.GONE);
                }

                // A non-zero takeaway_pickup_id switches the labels to collection wording for any
                // order type.
                if (data.optInt("takeaway_pickup_id") != 0) {
                    label_delivery_time.setText("Collection Time");
                    label_delivery_date.setText("Collection Date");
                    txt_disclaimer.setVisibility(View.GONE);
                }

                dbs_paylah_discount = jOb.getString("dbs_paylah_discount");

                amount_after_discount = jOb.getString("amount_after_discount");
                setAmountOfFirstPaylahPayment(true);

                is_dbs_paylah_discount = jOb.getString("is_dbs_paylah_discount");

                try {
                    // Reformats amount_after_discount to two decimals; if it is not numeric the
                    // raw string is kept.
                    amount_after_discount = String.format("%.2f", jOb.getDouble("amount_after_discount"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txt_paylah_disc.setText(getString(R.string.dbs_discount));
                txt_paylah_disc_amt.setText(getString(R.string.currency_symbol) + dbs_paylah_discount);

                if (jOb.has("payment_methods"))
                    managePaymentMethods(jOb.getJSONObject("payment_methods"));
                // The saved-card reply is what finally reveals the content, through
                // parseDbsResponse.
                getStripeSavedCardRequest();


                if (data.optBoolean("show_save_address_box")) {
                    checkbox_save_address.setVisibility(View.VISIBLE);
                } else {
                    checkbox_save_address.setVisibility(View.GONE);
                }

                is_hotel = data.optInt("is_hotel", 0);
                unit_no = data.optString("unit_no");
                floor_no = data.optString("floor_no");
                block_no = data.optString("block_no");
                area_id = data.optString("area_id");
                show_unit_box = data.optInt("show_unit_box", 0);
                additional_remarks = data.optString("additional_details");
                show_hang_on_door = data.optInt("show_hang_on_door", 0);
                hang_on_door_text = data.optString("hang_on_door_text");
                // alternate_mobile_no uses getString, so unlike the other address fields it must
                // be present.
                alternate_mobile_no = data.getString("alternate_mobile_no");

                // The text "null" and empty values both become "", so the unit sheet shows blank
                // fields for them.
                if (alternate_mobile_no.isEmpty() || alternate_mobile_no.equalsIgnoreCase("null")) {
                    alternate_mobile_no = "";
                }
                if (unit_no.isEmpty() || unit_no.equalsIgnoreCase("null")) {
                    unit_no = "";
                }
                if (floor_no.isEmpty() || floor_no.equalsIgnoreCase("null")) {
                    floor_no = "";
                }
                if (block_no.isEmpty() || block_no.equalsIgnoreCase("null")) {
                    block_no = "";
                }
                if (additional_remarks.isEmpty() || additional_remarks.equalsIgnoreCase("null")) {
                    additional_remarks = "";
                }

                String nickname = data.getString("nickname").toUpperCase();

                String customerAddress = data.getString("address_text");

                if (nickname.isEmpty() || nickname.equalsIgnoreCase("null") || nickname == null) {
                    textViewDeliveryPerson.setVisibility(View.GONE);
                } else {
                    textViewDeliveryPerson.setText(nickname);
                    textViewDeliveryPerson.setVisibility(View.VISIBLE);
                }

                txt_address.setText(customerAddress);
            }

            // Special users see no address, nickname or save box, whatever the status.
            if (Constant.checkIsSpecialUser(mContext)) {
                textViewDeliveryPerson.setVisibility(View.GONE);
                txt_address.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
            } else {
                txt_address.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * status is read as a string and parsed to an int. Success hides the save box and nickname
     * form and toasts the message; failure shows it in a dialog, and a parse error toasts the
     * exception text.
     */
    private void parseSaveAddressResponse(String response) {

        try {
            JSONObject jResponse = new JSONObject(response);
            int status = Integer.parseInt(jResponse.getString("status"));
            String message = jResponse.optString("message");
            if (status == 1) {

                address_layout.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok)
                        , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the reward order reply. An is_order_placed of 1 means the points were taken and the
     * order-placed screen opens. Without that key a second factor is needed: payment_method is
     * kept for the 2FA receiver and dbs_2fa_url opens in the browser, whose result comes back as a
     * broadcast. With the key present and any other value nothing follows.
     */
    private void parseCartResponseForDBSReward(String response) {
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                MyApplication.clearPartnerId();
                if (jOb.has("is_order_placed")) {
                    // is_order_placed is read as a string and parsed, so a non-numeric value
                    // throws into the catch.
                    if (Integer.parseInt(jOb.getString("is_order_placed")) == 1) {
                        String dbs_reward_points_used = jOb.getString("dbs_reward_points_used");
                        String dbs_reward_remaining_points = jOb.getString("dbs_reward_remaining_points");
                        String order_id = jOb.getJSONObject("data").getString("id");
                        String order_unique_id = jOb.getJSONObject("data").getString("order_unique_id");
                        String paymentMethod = jOb.getJSONObject("data").getString("payment_method");
                        clearPartnerId();
                        String pGatewayName = "";
                        if (paymentMethod.equals("10")) {
                            pGatewayName = "DBS Reward";
                        } else if (paymentMethod.equals("11")) {
                            pGatewayName = "Wallet+DBS Reward";
                        }
                        CommonFunctions.sendCheckoutCompleteToCleverTap(cartResponse, pGatewayName, order_unique_id);
                        Toast.makeText(mContext, R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                        CommonFunctions.goToOrderPlaceScreen(mContext, order_id, true, dbs_reward_points_used, dbs_reward_remaining_points, false);
                    }
                } else {
                    dbs_reward_global_payment_method = jOb.getJSONObject("data").getString("payment_method");
                    String redirectURL = jOb.getString("dbs_2fa_url");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectURL));
                    startActivity(i);
                }
            } else {
                String message = jOb.getString("message");
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the bank-card order reply by opening DBSWebViewActivity with the order's amount,
     * timestamp and a request_id that carries the save-card answer; a failed status shows the
     * message.
     */
    private void parseCartResponseForDBSCard(String response) {
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                MyApplication.clearPartnerId();
                JSONObject jObject = jOb.getJSONObject("data");
                String order_id = jObject.getString("order_id");
                String amount_to_be_paid = jObject.getString("amount_to_be_paid");
                String paymentMethod = jObject.getString("payment_method");
                String request_timestamp = jOb.getString("request_timestamp");

                String request_id = isCardSave ? (order_id + ":save_card1") : (order_id + ":save_card0");
                Intent dbsIntent = new Intent(getActivity(), DBSWebViewActivity.class);
                dbsIntent.putExtra("request_id", request_id);
                dbsIntent.putExtra("cart_response", cartResponse);
                dbsIntent.putExtra("request_timestamp", request_timestamp);
                dbsIntent.putExtra("amount_to_be_paid", amount_to_be_paid);
                dbsIntent.putExtra("paymentMethod", paymentMethod);
                dbsIntent.putExtra("ip_address", ip_address);
                startActivity(dbsIntent);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), jOb.optString("message"), getString(R.string.txt_ok)
                        , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters let this fragment act as the PaymentForm handed to both tokenising methods;
     * they read the fields bound by addCardInputLayout.
     */
    @Override
    public String getCvc() {
        return et_cvv.getText().toString().trim();
    }

    @Override
    public String getCardNumber() {
        return et_card_number.getTextWithoutSeparator();
    }

    /**
     * parseInt throws on an empty or non-numeric field; checkCardValidation rejects empty fields
     * before tokenising.
     */
    @Override
    public Integer getExpMonth() {
        return Integer.parseInt(et_exp_month.getText().toString().trim());
    }

    @Override
    public Integer getExpYear() {
        return Integer.parseInt(et_exp_year.getText().toString().trim());
    }

    @Override
    public String getName() {
        return et_card_name.getText().toString().trim();
    }

    /**
     * Asks the server to price the cart for a payment id with the current coupon and wallet flag.
     * The flag is read at call time, so callers tick or untick the wallet before calling. The
     * reply is code 167.
     */
    private void getCartAmount(String paymentId, boolean isShowLoaded) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> param = cmdFactory.getCouponCheck(cart_id, paymentId, couponCode, String.valueOf(isWalletChecked()));
        sendDataOnServer(param, MyApplication.CHECK_COUPON_ON_CART, 1, 167, isShowLoaded);
    }

    /**
     * Handles two results: the reward request copies the reward ids and point values from the
     * extras and recomputes, and a successful StripeCheckoutActivity pops this fragment. The
     * non-short-circuit & on two booleans evaluates both and gives the same result as &&.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == DBS_REWARD_REQUEST) & (resultCode == Activity.RESULT_OK)) {
            dbs_reward_layout.setVisibility(View.VISIBLE);
            party_id = data.getExtras().getString("party_id");
            rewardsId = data.getExtras().getString("rewardsId");
            availableDbsPoint = Double.parseDouble(data.getExtras().getString("availableDbsPoint"));
            reward_point_value = Double.parseDouble(data.getExtras().getString("reward_point_value"));

            doCalculationofBDSReward();
        } else if (requestCode == STRIPE_CHEKOUT_REQUEST && resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Asks the user to log in again for reward points, using the server's dbs_rewards_1fa_text. OK
     * wipes both stored tokens and their times, so the next reward tick cannot reuse them, and
     * opens the redirect URL; the new token returns through the 1FA receiver. Cancel unticks the
     * reward box, which runs its unticked branch.
     */
    private void showDBSRewardAlert() {

        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), dbs_rewards_1fa_text, getString(R.string.txt_ok)
                , getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        AppData.save(mContext, "DBS_REWWARD_2FATOKEN", null);
                        AppData.save(mContext, "DBS_REWWARD_2FATOKEN_TIME", 0);
                        AppData.save(mContext, "DBS_REWWARD_TOKEN", null);
                        AppData.save(mContext, "DBS_REWWARD_TOKEN_TIME", 0);
                        isEnoughRewardPoints = false;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dbs_reward_redirect_url));
                        startActivity(i);
                    }

                    @Override
                    public void onNoClicked() {

                        dbs_reward.setChecked(false);
                    }
                });
    }

    /**
     * Picks the amount the points must cover. When the wallet exceeds the payable amount, the full
     * amount is used whatever the wallet state; otherwise a ticked wallet is taken off first.
     * Example: payable 30.00 with a ticked wallet of 10.00 leaves 20.00 for points.
     */
    private void doCalculationofBDSReward() {
        if (walletBalance > finalPaybelAmount) {
            doRewardCalculation(finalPaybelAmount);
        } else {
            if (checkbox_wallet.isChecked()) {
                doRewardCalculation(finalPaybelAmount - walletBalance);
            } else {
                doRewardCalculation(finalPaybelAmount);
            }
        }
    }

    /**
     * Handles the balance reply. Success shows the reward panel with the ids saved in AppData and
     * the new point values; a failure with is_get_1fa_again of 1 sends the user back through the
     * login alert, and any other failure shows the message.
     */
    private void parseDBSReewardResponse(String response) {
        try {
            JSONObject jOb = new JSONObject(response);
            if (jOb.getInt("status") == 1) {
                JSONObject obj = jOb.getJSONObject("data");

                dbs_reward_layout.setVisibility(View.VISIBLE);
                party_id = AppData.getString(mContext, "PARTY_ID");
                rewardsId = AppData.getString(mContext, "REWARD_ID");
                availableDbsPoint = Double.parseDouble(obj.getString("availableDbsPoint"));
                reward_point_value = Double.parseDouble(obj.getString("reward_point_value"));

                doCalculationofBDSReward();
            } else {

                int isShowNewAlert = 0;
                if (jOb.has("is_get_1fa_again")) {
                    isShowNewAlert = Integer.parseInt(jOb.optString("is_get_1fa_again"));
                }

                if (isShowNewAlert == 1) {
                    showDBSRewardAlert();
                } else {
                    String message = jOb.getString("message");
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok)
                            , getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {

                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the points needed with the points held. cartReward is diffAmount times
     * reward_point_value, and totalReward_wallet turns held points back into currency. Example:
     * 20.00 at 100 points per unit needs 2000 points; holding 2500 is enough, with 500 left shown
     * as 5.00 in blue, while holding 1500 is 500 short, shown in red. Point counts are cast to
     * int, so fractions are dropped.
     */
    private void doRewardCalculation(double diffAmount) {
        String currency_symbol = this.getResources().getString(R.string.currency_symbol);
        double cartReward = diffAmount * reward_point_value;
        double totalReward = availableDbsPoint;
        double totalReward_wallet = totalReward / reward_point_value;

        if (totalReward >= cartReward) {
            isEnoughRewardPoints = true;
            double reward = totalReward - cartReward;
            double div = reward / reward_point_value;
            txt_total_insufficient_dbs_point.setText(currency_symbol + String.format("%.2f", Math.abs(div)) + " (equivalent to " + (int) (reward) + " DBS Points)");
            txt_total_insufficient_dbs_point.setTextColor(Constant._getColor(R.color.dark_blue, mContext));
            label_insufficient_reward.setText(R.string.dbs_sufficient_points);
        } else {
            isEnoughRewardPoints = false;
            double reward = cartReward - totalReward;
            double div = reward / reward_point_value;
            txt_total_insufficient_dbs_point.setText(currency_symbol + String.format("%.2f", Math.abs(div)) + " (equivalent to " + (int) (reward) + " DBS Points)");
            txt_total_insufficient_dbs_point.setTextColor(Constant._getColor(R.color.red, mContext));
            label_insufficient_reward.setText(R.string.dbs_insufficient_points);
        }

        txt_dbs_point_required.setText(currency_symbol + String.format("%.2f", Math.abs(diffAmount)) + " (equivalent to " + (int) (cartReward) + " DBS Points)");
        txt_total_dbs_point.setText(currency_symbol + String.format("%.2f", Math.abs(totalReward_wallet)) + " (equivalent to " + (int) (totalReward) + " DBS Points)");
    }

    /**
     * Keeps repeated taps on pay or edit from stacking sheets; the sheet's onDismiss clears it.
     */
    boolean isUnitNoBottomSheetVisible = false;

    /**
     * Opens the unit-number sheet with the current details; its save callback sends them with
     * cart_id through updateUnitNumber.
     */
    private void showUnitNoAlert(String unitNo, String floorNo, String blockNo, String additionalDet, String alternateNo, int isHotel) {

        if (!isUnitNoBottomSheetVisible) {
            UnitNoBottomSheetFragment fragment = UnitNoBottomSheetFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("unit_no", unitNo);
            bundle.putString("floor_no", floorNo);
            bundle.putString("block_no", blockNo);
            bundle.putString("additional_remarks", additionalDet);
            bundle.putString("alternate_mobile_no", alternateNo);
            bundle.putInt("is_hotel", isHotel);
            fragment.setArguments(bundle);
            fragment.setSaveUnitNoCallBack(new SaveUnitNoCallBack() {
                @Override
                public void onSaveUnitNo(String unitNo, String floorNo, String blockNo, String additionalDet,
                                         String alternateNo) {

                    updateUnitNumber(unitNo, floorNo, cart_id, blockNo, additionalDet, alternateNo);
                }

                @Override
                public void onDismiss() {
                    isUnitNoBottomSheetVisible = false;
                }
            });
            fragment.show(getChildFragmentManager(), "add_address_fragment");
            isUnitNoBottomSheetVisible = true;
        }
    }

    /**
     * After a successful save from the edit icon, the returned address parts replace the held ones
     * and show_unit_box drops to 0, so pay no longer asks. Any other success, including an edit
     * reply without data, continues the payment. isEditAddressClicked is cleared whatever the
     * outcome.
     */
    private void parseSaveUnitResponse(String response) {
        try {
            JSONObject j = new JSONObject(response);
            int status = j.getInt("status");
            String message = j.optString("message");
            if (status == 1) {
                JSONObject jDataObj = j.optJSONObject("data");
                if (jDataObj != null && isEditAddressClicked) {
                    String customerAddress = jDataObj.getString("address_text");
                    unit_no = jDataObj.getString("unit_no");
                    floor_no = jDataObj.getString("floor_no");
                    block_no = jDataObj.getString("block_no");
                    additional_remarks = jDataObj.getString("additional_details");
                    alternate_mobile_no = jDataObj.getString("alternate_mobile_no");
                    show_unit_box = 0;
                    txt_address.setText(customerAddress);
                } else {
                    continueProcessPayment();
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message, mContext.getString(R.string.txt_ok)
                        , mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();

        }
        isEditAddressClicked = false;
    }

    /**
     * Shows a dialog with the given title and message; both buttons do nothing.
     */
    private void displayAlert(String title, String headingMessage) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, title, headingMessage, getString(R.string.txt_ok)
                , getString(R.string.txt_cancel), true, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }
}
