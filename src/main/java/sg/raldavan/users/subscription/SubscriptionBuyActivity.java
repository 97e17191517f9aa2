/*
 * Lets a user pay for the subscription plan passed in through the launching intent, using either a
 * saved card or a newly entered one. Once a connection check passes, the screen fills in the plan
 * details and asks the server for saved cards (request code 166), which are then drawn as
 * selectable rows followed by an "Add New Card" button. Pay now either sends the chosen saved card
 * id and its CVV straight to the subscription payment endpoint (request code 213), or first turns
 * the new card's details into a token through the Checkout.com SDK and then sends that token. A
 * successful payment response opens StripeCheckoutActivity with the returned redirect value. View
 * fields, the card form fields and the progress dialog are shared between the callbacks, so they
 * must be set up in this order.
 */
package sg.raldavan.users.subscription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.CustomProgress;
import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.activity.StripeCheckoutActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialog;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialogFragment;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.stripe.PaymentForm;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Handles server responses through WebserviceInterface and supplies the new card's details to the
 * tokenisation step through PaymentForm.
 */
public class SubscriptionBuyActivity extends BaseActivity implements WebserviceInterface, PaymentForm {
    final String TAG = this.getClass().getName();
    /**
     * Request code used when StripeCheckoutActivity is started after the server accepts the
     * payment.
     */
    final int STRIPE_CHEKOUT_REQUEST = 11111;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    TextView txt_pay_now, txt_plan_title , txt_plan_price , txt_plan_save , txt_plan_voucher ,txt_plan_free_delivery;
    ImageView imageViewPlan;

    LinearLayout other_bank_card_layout , other_card_input_layout ;
    EditText et_card_name, et_card_number, et_exp_month, et_exp_year, et_cvv;
    RadioButton add_new_card;
    RadioGroup selectedRadioGroup;
    /**
     * The container that currently holds the inflated card entry form, so the next call to
     * addCardInputLayout can clear it before adding a new one.
     */
    LinearLayout tempInputLayout;


    SubscriptionModel subscriptionModel;
    CustomProgress progress;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_subscription);
        mActivity=this;
        mContext=this;

        // The plan to buy arrives as a Serializable extra, and the display and payment steps below
        // read it without a null check.
        subscriptionModel = (SubscriptionModel) getIntent().getSerializableExtra("subscriptionModel");

        // The executor has to exist before setNoInternetLogic runs, because when the device is
        // online that path reaches initialize, which sends the saved card request at once.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Subscription Buy");
        setToolbar();
        setNoInternetLogic();
    }


    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSubscriptionModelData() {
        txt_plan_title.setText(subscriptionModel.title);
        // For example, a display_price of "$9.90" is shown as "For $9.90/month".
        txt_plan_price.setText("For " + subscriptionModel.display_price + "/month");
        txt_plan_save.setText(subscriptionModel.save_up_to_text);
        txt_plan_voucher.setText(subscriptionModel.voucher_discount_text);

        txt_plan_free_delivery.setText("Free Delivery x "+subscriptionModel.free_delivery_voucher_qty+" Orders!");

        // The plan_a drawable is shown while the image loads and also when loading fails.
        Glide.with(mContext).load(subscriptionModel.image_url)
                .placeholder(R.drawable.plan_a)
                .error(R.drawable.plan_a)
                .into(imageViewPlan);
    }

    /**
     * Shows either the offline panel or the content panel. Retry runs the same check again, so
     * each successful retry calls initialize again and asks for the saved cards once more.
     */
    private void setNoInternetLogic(){
        FrameLayout no_internet_layout  = findViewById(R.id.no_internet_layout);
        FrameLayout content_layout      = findViewById(R.id.content_layout);

        TextView txt_retry = findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags( txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout,content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout,content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout,FrameLayout content_layout){
        if(ConnectionDetector.isConnectingToInternet(mActivity)){
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initialize();
        }else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the plan views, fills them from subscriptionModel, and starts the saved card request.
     * The card list is built later, in onSuccess.
     */
    private void initialize(){

        imageViewPlan = findViewById(R.id.imageViewPlan);
        txt_plan_title = findViewById(R.id.txt_plan_title);
        txt_plan_price = findViewById(R.id.txt_plan_price);
        txt_plan_save =  findViewById(R.id.txt_plan_save);
        txt_plan_voucher =  findViewById(R.id.txt_plan_voucher);
        txt_plan_free_delivery =  findViewById(R.id.txt_plan_free_delivery);
        other_bank_card_layout = findViewById(R.id.other_bank_card_layout);
        other_card_input_layout = findViewById(R.id.other_card_input_layout);
        txt_pay_now = findViewById(R.id.txt_pay_now);

        setSubscriptionModelData();
        getStripeSavedCardRequest();

        txt_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheckoutPayment();
            }
        });
    }

    /**
     * Of these arguments, only payment_id, payment_token_id, stripeToken and cvv_no are passed on
     * with the plan id to build the request. The saved card path fills the token id and CVV, and
     * the new card path fills the token. The response comes back to onSuccess with code 213.
     */
    private void placeOrderV1(int payment_id, int is_wallet_on, String payment_token_id, String paypal_email, String cardno,
                              String stripeToken, String cvv_no) {

        CmdFactory cmd = new CmdFactory(mActivity);
        RequestParams params = cmd.placeOrderForSubscription(subscriptionModel.id, String.valueOf(payment_id), payment_token_id,
                stripeToken, cvv_no);
        Logs.e("Param",params.toString());
        sendDataOnServer(params, MyApplication.SUBSCRIPTION_PAYMENT, WhyQWebService.POST, 213, true);
    }



    private void getStripeSavedCardRequest() {
        CmdFactory cmd = new CmdFactory(mActivity);
        // Asks for the cards saved under the "stripe" type. The reply is routed to
        // parseCheckoutResponse through request code 166.
        RequestParams params = new RequestParams(cmd.getSavedCards("stripe"));
        sendDataOnServer(params, MyApplication.SAVED_CARD_PAYMENT_PAGE, WhyQWebService.POST, 166, true);
    }


    /**
     * Every request goes through the shared executor with this class's name as tag. The request
     * code chosen here decides which parser onSuccess uses.
     */
    private void sendDataOnServer(RequestParams params, String url, int REQUEST_TYPE, int REQUEST_CODE, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, REQUEST_TYPE, REQUEST_CODE, isShowProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Any request code other than 213 and 166 is ignored.
        switch (requestCode) {
            case 213:
                parsePlaceOrderResponse(response);
                break;

            case 166:
                parseCheckoutResponse(response);
                break;


        }
    }

    /**
     * A status of 1 must come with a "redirect" string. Any other status shows the server's
     * message instead. A missing field or malformed JSON ends in the catch block and a short
     * toast.
     */
    private void parsePlaceOrderResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                String redirect = object.getString("redirect");
                Intent intent = new Intent(mContext, StripeCheckoutActivity.class);
                intent.putExtra("redirect", redirect);
                intent.putExtra("isSubscription", true);
                startActivityForResult(intent, STRIPE_CHEKOUT_REQUEST);
            } else {
                Constant.showDefaultAlert(mActivity, message,false,null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the card list from scratch: removeAllViews runs first so a repeated request does
     * not add the rows twice. After it runs, other_bank_card_layout holds one row per saved card
     * and then a single add_new_card button, and doCheckoutPayment depends on that layout.
     */
    public void parseCheckoutResponse(String response) {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        other_bank_card_layout.removeAllViews();
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            if (status == 1) {
                JSONObject jsonObject = object.getJSONObject("data");
                JSONArray mainArray = jsonObject.getJSONArray("checkout");
                if (mainArray.length() > 0) {
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject data = mainArray.getJSONObject(i);

                        // Each row is inflated from cell_checkout_card and is expected to hold the
                        // radio button at child 0 and the CVV field at child 1. The click handler,
                        // setCheckoutCardRadioDisable and doCheckoutPayment all read the row by
                        // those positions.
                        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.cell_checkout_card, null);

                        RadioButton rb_card = linearLayout.findViewById(R.id.rb_card);
                        EditText et_cvv = linearLayout.findViewById(R.id.et_cvv);

                        // The row's tag is its index in the list, which the click handler parses
                        // back to find it. The radio's tag carries the server's card id, which is
                        // later sent as the payment token id.
                        linearLayout.setTag(i);
                        rb_card.setId(i);
                        et_cvv.setId(i);
                        rb_card.setText(data.getString("card_number"));
                        rb_card.setTag(data.getString("id"));

                        other_bank_card_layout.addView(linearLayout);

                        // The first saved card starts out selected with its CVV field visible, so
                        // Pay now works without any further tap.
                        if (i == 0) {
                            rb_card.setChecked(true);
                            et_cvv.setVisibility(View.VISIBLE);
                        }

                        // The radios are not in a RadioGroup, so only one stays selected because
                        // of the steps here: uncheck every row, uncheck add_new_card (its listener
                        // then hides the new card form), and check the tapped row. For example,
                        // tapping the row tagged 2 reads child 2 of the list.
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int selected_index = Integer.parseInt(view.getTag().toString());
                                setCheckoutCardRadioDisable();

                                add_new_card.setChecked(false);
                                other_card_input_layout.setVisibility(View.GONE);

                                LinearLayout selected_layout = (LinearLayout) other_bank_card_layout.getChildAt(selected_index);
                                RadioButton rb = (RadioButton) selected_layout.getChildAt(0);
                                EditText et_cvv = (EditText) selected_layout.getChildAt(1);

                                rb.setChecked(true);
                                et_cvv.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    add_new_card = (RadioButton) layoutInflater.inflate(R.layout.cell_card_payout, null);
                    // The add new card button's id and its place come right after the last saved
                    // card. Its "-1" tag matches the default that doCheckoutPayment treats as "no
                    // saved card chosen".
                    add_new_card.setId(mainArray.length());

                    add_new_card.setText("Add New Card");
                    add_new_card.setTag("-1");
                    other_bank_card_layout.addView(add_new_card);


                    add_new_card.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Checking the button clears every saved card row and puts a fresh
                            // card entry form in place. Unchecking it only hides the form.
                            if (b) {
                                setCheckoutCardRadioDisable();
                                other_card_input_layout.setVisibility(View.VISIBLE);
                                addCardInputLayout(other_card_input_layout, true);
                            } else {
                                other_card_input_layout.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // An empty card array and a status other than 1 both lead to the new card only
                    // layout. Exceptions in parsing are only printed, and may leave the list
                    // partly built.
                    doWhenNoStripeCardSaved();
                }
            } else {
                doWhenNoStripeCardSaved();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops to getChildCount() - 1 so the trailing add_new_card button, which is not a
     * LinearLayout row, is never cast or touched.
     */
    public void setCheckoutCardRadioDisable() {
        for (int i = 0; i < other_bank_card_layout.getChildCount() - 1; i++) {
            LinearLayout child = (LinearLayout) other_bank_card_layout.getChildAt(i);
            RadioButton rb = (RadioButton) child.getChildAt(0);
            EditText et_cvv = (EditText) child.getChildAt(1);
            rb.setChecked(false);
            et_cvv.setVisibility(View.GONE);
        }
    }


    /**
     * Puts one child into other_bank_card_layout, a RadioGroup holding only the add new card
     * button, and opens the card entry form right away. doCheckoutPayment treats a child count of
     * 1 as this case and goes straight to validating the new card.
     */
    private void doWhenNoStripeCardSaved() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup radioGroup = new RadioGroup(mActivity);
        radioGroup.setOrientation(RadioGroup.VERTICAL);

        add_new_card = (RadioButton) layoutInflater.inflate(R.layout.cell_card_payout, null);
        add_new_card.setId(R.id.radio);

        add_new_card.setText("Add New Card");
        add_new_card.setTag("-1");
        radioGroup.addView(add_new_card);

        add_new_card.setChecked(true);
        other_card_input_layout.setVisibility(View.VISIBLE);
        other_bank_card_layout.addView(radioGroup);
        other_card_input_layout.setVisibility(View.VISIBLE);
        addCardInputLayout(other_card_input_layout, true);

        // The only button in this group is add_new_card, whose id is R.id.radio. The form is shown
        // again whenever that button is the checked one.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectedRadioGroup = radioGroup;
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio) {
                    other_card_input_layout.setVisibility(View.VISIBLE);
                    addCardInputLayout(other_card_input_layout, true);
                } else {
                    other_card_input_layout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Inflates the card entry form into parent_layout and binds the et_card_* fields to it.
     * checkCardValidation and the PaymentForm getters read these fields, so this method has to
     * have run before Pay now takes the new card path. When isToRemoveAll is true, the form from
     * the previous call is cleared first so only one form exists.
     */
    public void addCardInputLayout(LinearLayout parent_layout, boolean isToRemoveAll) {
        if (tempInputLayout != null && isToRemoveAll) {
            tempInputLayout.removeAllViews();
        }
        tempInputLayout = parent_layout;

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.enter_card_details_layout, null);
        parent_layout.addView(inflate);
        parent_layout.setVisibility(View.VISIBLE);

        et_card_name = inflate.findViewById(R.id.et_card_name);
        et_card_number = inflate.findViewById(R.id.et_card_number);
        et_exp_month = inflate.findViewById(R.id.et_exp_month);
        et_exp_year = inflate.findViewById(R.id.et_exp_year);
        et_cvv = inflate.findViewById(R.id.et_cvv);


        // The expiry month and year fields both open the same month/year picker and both fields
        // are filled from one pick. The picker starts at the current year and month.
        et_exp_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment dialog = SimpleDatePickerDialogFragment.getInstance(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH));
                dialog.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int monthOfYear) {
                        // The picker's month counts from zero like Calendar.MONTH, so adding 1
                        // gives the month number the card expects. For example, 11 becomes "12".
                        String exp_mm = String.valueOf((monthOfYear + 1));
                        String exp_year = String.valueOf(year);

                        et_exp_month.setText(exp_mm);
                        et_exp_year.setText(exp_year);
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });


        et_exp_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment dialog = SimpleDatePickerDialogFragment.getInstance(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH));
                dialog.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int monthOfYear) {
                        String exp_mm = String.valueOf((monthOfYear + 1));
                        String exp_year = String.valueOf(year);

                        et_exp_month.setText(exp_mm);
                        et_exp_year.setText(exp_year);
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });

    }

    /**
     * Works out which payment path to take from the list's children. With saved cards shown, the
     * checked row supplies its card id and CVV, or a checked add new card button starts
     * tokenisation. With only the no card group shown, the new card form is validated and
     * tokenised.
     */
    private void doCheckoutPayment() {
        String selected_stripe_card = "-1";
        String card_cvv = "";
        boolean isEnterCVV = false;

        // A count of 1 can only come from doWhenNoStripeCardSaved's RadioGroup. A saved card list
        // always has at least one row plus the add new card button.
        if (other_bank_card_layout.getChildCount() != 1) {

            // Saved cards are LinearLayout rows; the trailing RadioButton is "Add New Card"
            for (int i = 0; i < other_bank_card_layout.getChildCount(); i++) {
                View view = other_bank_card_layout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    LinearLayout linear_layout = (LinearLayout) other_bank_card_layout.getChildAt(i);
                    RadioButton rb = (RadioButton) linear_layout.getChildAt(0);
                    EditText et_cvv = (EditText) linear_layout.getChildAt(1);
                    if (rb.isChecked()) {
                        isEnterCVV = true;
                        // A checked saved card with an empty CVV shows an alert and clears
                        // isEnterCVV, so no order is placed.
                        if (!et_cvv.getText().toString().trim().isEmpty()) {
                            card_cvv = et_cvv.getText().toString().trim();
                            selected_stripe_card = rb.getTag().toString();
                        } else {
                            Constant.showDefaultAlert(mContext, "Please enter CVV", false);
                            isEnterCVV = false;
                        }
                        break;
                    }
                } else if (view instanceof RadioButton && ((RadioButton) view).isChecked()) {
                    // The new card path places its order later, from mTokenListener once the token
                    // arrives. It leaves selected_stripe_card at "-1", so the check below does not
                    // also place a saved card order.
                    isEnterCVV = true;
                    if (checkCardValidation()) {
                        progress=new CustomProgress(mActivity);
                        progress.show();
                        saveCreditCardForCheckout(this);
                    }
                    break;
                }
            }

            // Both conditions must hold, so an order goes out only when a saved card was checked
            // and its CVV was given. Payment id 14 is sent for both paths.
            if (isEnterCVV && !selected_stripe_card.equalsIgnoreCase("-1")) {
                placeOrderV1(14, 0,
                        selected_stripe_card, "", "", "", card_cvv);
            }
        } else {
            if (checkCardValidation()) {
                progress=new CustomProgress(mActivity);
                progress.show();
                saveCreditCardForCheckout(this);
            }
        }
    }


    private CheckoutAPIClient mCheckoutAPIClient;
    /**
     * Gets the result of generateToken asynchronously. Each of its three callbacks dismisses the
     * progress dialog, which both callers create and show just before starting tokenisation.
     */
    CheckoutAPIClient.OnTokenGenerated mTokenListener = new CheckoutAPIClient.OnTokenGenerated() {

        @Override
        public void onTokenGenerated(CardTokenisationResponse response) {
            Log.i("", "token==" + response.getToken());

            // On success, the token is passed as stripeToken and the card's BIN as cardno.
            // placeOrderV1 then sends the token to the payment endpoint.
            String bin = response.getBin();
            progress.dismiss();

            placeOrderV1(14, 0, "",
                    "", bin, response.getToken(), "");
        }

        @Override
        public void onError(CardTokenisationFail error) {
            progress.dismiss();
            displayMessage("Token Error", error.getErrorType());
        }

        @Override
        public void onNetworkError(VolleyError volleyError) {
            progress.dismiss();
            displayMessage("Network Error", String.valueOf(volleyError));
        }
    };//CheckoutAPIClient Interface listener

    /**
     * A new client is made on each attempt, using the public key stored in AppData under
     * "CHECKOUT_PUBLIC_KEY" and the app's environment setting. The listener is set before
     * generateToken so the result reaches mTokenListener.
     */
    public void saveCreditCardForCheckout(PaymentForm paymentForm) {
        mCheckoutAPIClient = new CheckoutAPIClient(mContext, AppData.getString(mContext, "CHECKOUT_PUBLIC_KEY"),
                MyApplication.environment);
        mCheckoutAPIClient.setTokenListener(mTokenListener);

        // The card fields are read through the PaymentForm passed in, which both callers set to
        // this activity. getExpMonth and getExpYear parse the expiry fields as integers here.
        CardTokenisationRequest cardTokenisationRequest = new CardTokenisationRequest(paymentForm.getCardNumber(),
                paymentForm.getName(), paymentForm.getExpMonth().toString(), paymentForm.getExpYear().toString(), paymentForm.getCvc());

        mCheckoutAPIClient.generateToken(cardTokenisationRequest);
    }


    private void displayMessage(String title, String message) {
        // A dialog that can't be cancelled by tapping outside. Its OK button only closes it.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setTitle(title).
                setMessage(message).
                setCancelable(false);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //do nothing
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }


    /**
     * Checks the fields in order (name, number, month, year, CVV) and stops at the first failure,
     * which it reports in a snackbar. A card number must be 15 or 16 characters, so 16 digits
     * passes and 14 fails. The content of the number is not checked.
     */
    private boolean checkCardValidation() {
        hideSoftKeyboard();

        String card_name = et_card_name.getText().toString();
        String card_no = et_card_number.getText().toString();
        String exp_mm = et_exp_month.getText().toString();
        String exp_yy = et_exp_year.getText().toString();
        String cvv_no = et_cvv.getText().toString();

        if (card_name.isEmpty()) {
            Constant.showSnackBar(mActivity, mActivity.getString(R.string.txt_please_enter_name_error));
            return false;
        } else if (card_no.isEmpty() || (card_no.length() != 15 && card_no.length() != 16)) {
            Constant.showSnackBar(mActivity, mActivity.getString(R.string.txt_please_enter_card_no_error));
            return false;
        } else if (exp_mm.isEmpty()) {
            Constant.showSnackBar(mActivity, mActivity.getString(R.string.txt_please_enter_month));
            return false;
        } else if (exp_yy.isEmpty()) {
            Constant.showSnackBar(mActivity, mActivity.getString(R.string.txt_please_enter_year));
            return false;
        } else if (cvv_no.isEmpty()) {
            Constant.showSnackBar(mActivity, mActivity.getString(R.string.txt_please_enter_cvv));
            return false;
        }
        return true;
    }

    /**
     * Does nothing when no view has focus. Any exception from the input method service is only
     * printed.
     */
    public void hideSoftKeyboard() {
        try {
            View view = mActivity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCardNumber() {
        return et_card_number.getText().toString();
    }

    @Override
    public Integer getExpMonth() {
        // Throws NumberFormatException for text that is not a number. checkCardValidation only
        // makes sure the field is not empty, and the picker fills it with digits.
        return Integer.parseInt(et_exp_month.getText().toString().trim());
    }

    @Override
    public Integer getExpYear() {
        return Integer.parseInt(et_exp_year.getText().toString().trim());
    }

    @Override
    public String getCvc() {
        return null;
    }

    @Override
    public String getName() {
        return et_card_name.getText().toString().trim();
    }
}
