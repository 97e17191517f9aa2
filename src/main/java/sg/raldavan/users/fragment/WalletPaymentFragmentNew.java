/*
 * Lets the user top up a wallet for the amount and plan read from the fragment arguments, either
 * with a saved Stripe card or with a newly entered one. When the view is first created it requests
 * the Stripe saved cards, and only after that reply is parsed does it request the DBS saved cards,
 * whose handler reveals the form. All three replies come back through onSuccess, keyed by request
 * code. Pay now either sends the saved card id, or validates the typed card, turns it into a
 * Stripe token and sends that instead. Three checkboxes act as one exclusive choice through
 * listeners that uncheck the others, and both DBS choices only show a notice.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.CustomProgress;
import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBack;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialog;
import sg.raldavan.users.custom.datepicker.SimpleDatePickerDialogFragment;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.stripe.PaymentForm;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements PaymentForm so saveCreditCard can read card data from this fragment's own fields, and
 * WebserviceInterface so the executor can hand replies back to onSuccess.
 */
public class WalletPaymentFragmentNew extends BaseFragment implements PaymentForm, WebserviceInterface {
    /**
     * Fully qualified class name, used as the log tag and as the tag passed with every request.
     */
    final String TAG = getClass().getName();
    /**
     * Cached root view, kept across onCreateView calls so setup, listeners and the saved-card
     * requests happen once per fragment instance.
     */
    View view;
    Context mContext;
    Activity mActivity;
    CustomProgress progress;
    /**
     * Top-up amount and plan id come from the "AMOUNT" and "PLAN_ID" arguments and are sent
     * unchanged with the add-wallet request.
     */
    String amount;
    String planId;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout;
    EditText et_card_name;
    EditText et_card_number;
    EditText et_exp_month;
    EditText et_cvv;
    LinearLayout dbs_saved_card_layout;
    LinearLayout other_bank_card_layout;
    LinearLayout add_new_card_layout;

    TextView txt_pay_now;
    CheckBox dbs_bank_card;
    CheckBox rb_other_card;
    CheckBox dbs_paylah;

    /**
     * Built in addListner and attached in setListnerToALL; together they keep at most one of the
     * three payment checkboxes checked.
     */
    CompoundButton.OnCheckedChangeListener dbsCardListner;
    CompoundButton.OnCheckedChangeListener otherCardListner;
    CompoundButton.OnCheckedChangeListener dbsPaylahListner;
    LinearLayout content_layout;

    /**
     * Stripe card group that last reported a check change. It is null until the user picks a row
     * and is reset to null when the other-card option is unchecked; Pay now treats null as no card
     * chosen.
     */
    RadioGroup selectedRadioGroup;

    /**
     * The PaymentForm getters read the new-card fields as typed, and saveCreditCard calls each of
     * them once when building the Card.
     */
    @Override
    public String getCvc() {
        return et_cvv.getText().toString();
    }

    /**
     * Needed so onCreateOptionsMenu is called for this fragment.
     */
    public WalletPaymentFragmentNew() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no view is cached; on a later call the same view is returned and
        // only keyboardDetector runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wallet_payment_new, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(getLifecycleActivity(), mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Wallet Payment");

            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            dbs_paylah = view.findViewById(R.id.dbs_paylah);
            dbs_bank_card = view.findViewById(R.id.dbs_bank_card);
            rb_other_card = view.findViewById(R.id.rb_other_card);
            txt_pay_now = view.findViewById(R.id.txt_pay_now);
            content_layout = view.findViewById(R.id.content_layout);
            dbs_saved_card_layout = view.findViewById(R.id.dbs_saved_card_layout);
            other_bank_card_layout = view.findViewById(R.id.other_bank_card_layout);
            add_new_card_layout = view.findViewById(R.id.add_new_card_layout);

            //enter new card
            et_card_name = view.findViewById(R.id.et_card_name);
            et_card_number = view.findViewById(R.id.et_card_number);
            et_exp_month = view.findViewById(R.id.et_exp_month);
            et_cvv = view.findViewById(R.id.et_cvv);

            // The arguments must be set with these keys before the fragment is shown; if no bundle
            // was set, getArguments returns null and this line throws.
            amount = getArguments().getString("AMOUNT");
            planId = getArguments().getString("PLAN_ID");

            progress = new CustomProgress(mActivity);
            progress.hide();
            // addListner must run before setListnerToALL, because the listener fields are null
            // until it creates them, and attaching null would leave the checkboxes independent.
            addListner();
            setListnerToALL();
            // Starts the two-step load: Stripe cards first, then DBS cards from the Stripe
            // handler. progress_bar_layout stays visible until parseDbsResponse runs.
            getStripeSavedCardRequest();

            txt_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rb_other_card.isChecked()) { //other card
                        if (selectedRadioGroup != null) {
                            // The checked button's tag holds the server card id, or "-1" for the
                            // Add New Card row built in parseStripeResponse.
                            String  cardId = ((RadioButton) selectedRadioGroup.findViewById(selectedRadioGroup.getCheckedRadioButtonId())).getTag().toString();
                            // Example: with two saved cards, picking the third row (tag "-1")
                            // validates and tokenises the typed card, while picking the first row
                            // sends its id with an empty token.
                            if (cardId.equals("-1")) //add card
                                checkStripeCardValidation();
                            else
                                addToWalletBalance(amount, cardId, "");
                        } else
                            Toast.makeText(mContext, "Please select card or add new card", Toast.LENGTH_LONG).show();
                    } else if (dbs_bank_card.isChecked()) { //dbs card
                        // Both DBS options stop here with a notice, and no request is sent.
                        Constant.showDefaultAlert(mContext, "Coming Soon", false);
                    } else if (dbs_paylah.isChecked()) { //dbs paylah
                        Constant.showDefaultAlert(mContext, "Coming Soon", false);
                    }
                }
            });
            // Tapping the expiry field opens a month-and-year picker that starts at the current
            // month, so the field is filled by the picker rather than by typing.
            et_exp_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    SimpleDatePickerDialogFragment datePickerFragment = SimpleDatePickerDialogFragment.getInstance(
                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
                    datePickerFragment.setOnDateSetListener(new SimpleDatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int year, int month) {
                            // The month is treated as zero-based, like the Calendar.MONTH passed
                            // in, so month 0 is written as "1". The resulting "month/year" text is
                            // what getExpMonth and getExpYear split on '/'.
                            String monthTxt = String.valueOf(month + 1);
                            String Year = String.valueOf(year);
                            et_exp_month.setText(monthTxt + "/" + Year);
                        }
                    });
                    datePickerFragment.show(getLifecycleActivity().getSupportFragmentManager(), "");
                }
            });
        }
        // Runs on every call, including when the cached view is reused.
        keyboardDetector(view, mActivity);
        return view;
    }

    /**
     * Checks presence and card-number length locally before any Stripe work; the first failing
     * check shows its snackbar and stops. Example: a 14-digit number fails the length test, while
     * 15 or 16 digits move on to the expiry and CVV checks. Number and date validity are then
     * checked by the Stripe Card in saveCreditCard.
     */
    private void checkStripeCardValidation() {
        hideSoftKeyboard();
        String firstName = et_card_name.getText().toString();
        String cardNumber = et_card_number.getText().toString();
        String expiryDate = et_exp_month.getText().toString();
        String cvv = et_cvv.getText().toString();
        if (firstName.isEmpty()) {
            Constant.showSnackBar(getLifecycleActivity(), getLifecycleActivity().getString(R.string.txt_please_enter_name_error));
        } else if (cardNumber.isEmpty() || (cardNumber.length() != 15 && cardNumber.length() != 16)) {
            Constant.showSnackBar(getLifecycleActivity(), getLifecycleActivity().getString(R.string.txt_please_enter_card_no_error));
        } else if (expiryDate.isEmpty()) {
            Constant.showSnackBar(getLifecycleActivity(), getLifecycleActivity().getString(R.string.txt_please_enter_month));
        } else if (cvv.isEmpty()) {
            Constant.showSnackBar(getLifecycleActivity(), getLifecycleActivity().getString(R.string.txt_please_enter_cvv));
        } else {
            // Passes this fragment as the PaymentForm, so the Card is built from the same fields
            // checked above.
            saveCreditCard(this);
        }

    }

    private void setListnerToALL() {
        dbs_paylah.setOnCheckedChangeListener(dbsPaylahListner);
        dbs_bank_card.setOnCheckedChangeListener(dbsCardListner);
        rb_other_card.setOnCheckedChangeListener(otherCardListner);
    }

    /**
     * With these detached, setChecked on one box no longer unchecks the others or changes any
     * layout.
     */
    private void removeListnerFromALL() {
        dbs_paylah.setOnCheckedChangeListener(null);
        dbs_bank_card.setOnCheckedChangeListener(null);
        rb_other_card.setOnCheckedChangeListener(null);
    }

    /**
     * The listeners act fully only on check. Unchecking a DBS box does nothing, while unchecking
     * the other-card box resets its card choice and hides every card layout.
     */
    private void addListner() {
        dbsPaylahListner = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logs.i(TAG, "dbsPaylahListner==" + b);
                if (b) {
                    // These setChecked calls fire the other boxes' listeners with false, and
                    // unchecking rb_other_card runs its reset branch.
                    dbs_bank_card.setChecked(false);
                    rb_other_card.setChecked(false);
                }
            }
        };
        dbsCardListner = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logs.i(TAG, "dbsCardListner==" + b);
                if (b) {
                    dbs_paylah.setChecked(false);
                    rb_other_card.setChecked(false);
                    // Visibility is set after the unchecks because the other-card reset branch,
                    // fired just above, hides dbs_saved_card_layout; reversing the order would
                    // leave that layout hidden.
                    other_bank_card_layout.setVisibility(View.GONE);
                    add_new_card_layout.setVisibility(View.GONE);
                    dbs_saved_card_layout.setVisibility(View.VISIBLE);
                }
            }
        };

        otherCardListner = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logs.i(TAG, "otherCardListner==" + b);
                if (b) {
                    dbs_bank_card.setChecked(false);
                    dbs_paylah.setChecked(false);
                    other_bank_card_layout.setVisibility(View.VISIBLE);
                    add_new_card_layout.setVisibility(View.GONE);
                    dbs_saved_card_layout.setVisibility(View.GONE);

                } else {
                    // The Stripe group is this layout's only child once parseStripeResponse has
                    // built it. If parsing failed, the layout is empty and getChildAt returns
                    // null.
                    RadioGroup radioGroup = ((RadioGroup) other_bank_card_layout.getChildAt(0));
                    if (radioGroup != null)
                        radioGroup.clearCheck();
                    // Nulled after clearCheck, because clearing fires the group's own listener,
                    // which sets selectedRadioGroup back to the group.
                    selectedRadioGroup = null;
                    other_bank_card_layout.setVisibility(View.GONE);
                    add_new_card_layout.setVisibility(View.GONE);
                    dbs_saved_card_layout.setVisibility(View.GONE);
                }
            }
        };

    }

    /**
     * Request code 166 routes the reply to parseStripeResponse. The loader flag is false because
     * progress_bar_layout already covers the load.
     */
    private void getStripeSavedCardRequest() {
        RequestParams params = new RequestParams(new CmdFactory(mActivity).getSavedCards("stripe"));
        sendDataOnServer(params,
                MyApplication.SAVED_CARD, WhyQWebService.POST, 166, false);

    }

    /**
     * Request code 157 routes the reply to parseDbsResponse. This is called only from
     * parseStripeResponse, on both its success and exception paths.
     */
    private void getDbsSavedCards() {
        RequestParams params = new RequestParams(new CmdFactory(mActivity).getSavedCards("dbs"));
        sendDataOnServer(params,
                MyApplication.SAVED_CARD, WhyQWebService.POST, 157, false);
    }

    /**
     * Sends either a saved card id with an empty token, or an empty card id with a fresh Stripe
     * token. Request code 184 asks for the executor's loader and routes the reply to
     * parseAddWalletResponse.
     */
    private void addToWalletBalance(String amount, String cardId, String token) {
        RequestParams params = new CmdFactory(mActivity).createAddWalletCmd(amount, cardId, token, planId);
        sendDataOnServer(params,
                MyApplication.ADD_WALLET, WhyQWebService.POST, 184, true);
    }

    /**
     * Every request goes through the single executor created in onCreateView, which calls back
     * onSuccess with the same request code.
     */
    private void sendDataOnServer(RequestParams params, String url, int connectionType, int requestCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, connectionType, requestCode, showLoader);
    }

    @Override
    public void onSuccess(int requestCode, String responseString) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 157:
                parseDbsResponse(responseString);
                break;
            case 166:
                parseStripeResponse(responseString);
                break;
            case 184:
                parseAddWalletResponse(responseString);
                break;
        }
    }

    /**
     * Status 1 shows the server message and pops this fragment off the back stack when the alert
     * is dismissed; any other status only shows the message. A missing status, unparsable text or
     * any other thrown exception lands in the catch, which shows a fixed notice instead.
     */
    private void parseAddWalletResponse(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            // A missing message gives an empty alert text, since optString returns "" rather than
            // throwing.
            String message = jsonObject.optString("message");
            if (status == 1) {
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, new DialogCallBack() {
                    @Override
                    public void onDismiss() {
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            } else {
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Constant.showDefaultAlert(getLifecycleActivity(), "Unable to confirm the top-up. Please check your wallet balance before trying again.", false, null);
        }

    }

    /**
     * Rebuilds the Stripe card list from scratch, calling removeAllViews first so a repeated reply
     * does not add a second group. With status 1, each card becomes a radio row whose id is its
     * index and whose tag is its server id, followed by an Add New Card row; otherwise only the
     * Add New Card row is built.
     */
    public void parseStripeResponse(String responseString) {
        final LayoutInflater inflater = (LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        other_bank_card_layout.removeAllViews();

        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                final JSONArray data = jsonObject.getJSONArray("data");

                final RadioGroup radioGroup = new RadioGroup(mActivity);
                radioGroup.setOrientation(RadioGroup.VERTICAL);

                for (int i = 0; i < data.length(); i++) {
                    JSONObject temp = data.getJSONObject(i);
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                    // Example: three cards get ids 0, 1 and 2, and the Add New Card row gets 3,
                    // which the listener below compares against data.length().
                    radioButton.setId(i);
                    radioButton.setText(temp.getString("card_number"));
                    radioButton.setTag(temp.getString("id"));
                    radioGroup.addView(radioButton);
                }

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                radioButton.setId(data.length());
                radioButton.setText("Add New Card");
                radioButton.setTag("-1");
                radioGroup.addView(radioButton);

                other_bank_card_layout.addView(radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        selectedRadioGroup = group;
                        // Only the Add New Card row shows the new-card form. Picking a saved card,
                        // or the -1 reported by clearCheck, hides it.
                        if (group.getCheckedRadioButtonId() == data.length()) {
                            add_new_card_layout.setVisibility(View.VISIBLE);
                        } else {
                            add_new_card_layout.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                final RadioGroup radioGroup = new RadioGroup(mActivity);
                radioGroup.setOrientation(RadioGroup.VERTICAL);

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                // With no saved cards, the single row uses R.id.radio, and its listener only ever
                // shows the form, never hides it.
                radioButton.setId(R.id.radio);
                radioButton.setText("Add New Card");
                radioButton.setTag("-1");
                radioGroup.addView(radioButton);

                other_bank_card_layout.addView(radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        selectedRadioGroup = group;
                        if (group.getCheckedRadioButtonId() == R.id.radio) {
                            add_new_card_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            // The DBS request is sent only after the Stripe list is built. If parsing throws
            // first, it is sent from the catch block so content_layout is still revealed.
            getDbsSavedCards();
        } catch (Exception e) {
            e.printStackTrace();
            getDbsSavedCards();
        }
    }

    /**
     * Reveals the form and hides the progress layout before parsing, so the screen appears even
     * when the DBS reply cannot be parsed. The DBS group is built the same way as the Stripe list,
     * but its listeners are empty, so choosing a DBS row never sets selectedRadioGroup or changes
     * the form's visibility.
     */
    private void parseDbsResponse(String responseString) {
        final LayoutInflater inflater = (LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbs_saved_card_layout.removeAllViews();
        content_layout.setVisibility(View.VISIBLE);
        progress_bar_layout.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                final JSONArray data = jsonObject.getJSONArray("data");

                final RadioGroup radioGroup = new RadioGroup(mActivity);
                radioGroup.setOrientation(RadioGroup.VERTICAL);

                for (int i = 0; i < data.length(); i++) {
                    JSONObject temp = data.getJSONObject(i);
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                    radioButton.setId(i);
                    radioButton.setText(temp.getString("card_number"));
                    radioButton.setTag(temp.getString("id"));
                    radioGroup.addView(radioButton);
                }

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                radioButton.setId(data.length());
                radioButton.setText("Add New Card");
                radioButton.setTag("-1");
                radioGroup.addView(radioButton);

                dbs_saved_card_layout.addView(radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                    }
                });
            } else {
                final RadioGroup radioGroup = new RadioGroup(mActivity);
                radioGroup.setOrientation(RadioGroup.VERTICAL);

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.cell_card_payout, null);
                radioButton.setId(R.id.radio);
                radioButton.setText("Add New Card");
                radioButton.setTag("-1");
                radioGroup.addView(radioButton);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                    }
                });
                dbs_saved_card_layout.addView(radioGroup);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCardNumber() {
        return et_card_number.getText().toString();
    }

    /**
     * Expects the "month/year" text written by the date picker; for example, "7/" followed by a
     * year gives 7. parseInt throws on text in any other form.
     */
    @Override
    public Integer getExpMonth() {
        String[] temp = et_exp_month.getText().toString().split("/");
        return Integer.parseInt(temp[0]);

    }

    /**
     * Takes the part after '/', so the year goes to Stripe exactly as the picker wrote it.
     */
    @Override
    public Integer getExpYear() {
        String[] temp = et_exp_month.getText().toString().split("/");
        return Integer.parseInt(temp[1]);

    }

    /**
     * Surrounding spaces are trimmed before the name goes on the Card.
     */
    @Override
    public String getName() {
        return et_card_name.getText().toString().trim();
    }


    /**
     * Builds a Stripe Card from the form, passes every field after the name as an empty string,
     * and validates the card locally. If it is valid, progress is shown and Stripe is asked for a
     * token with the publishable key; success sends the token id to addToWalletBalance with an
     * empty card id, and failure shows Stripe's message. If it is invalid, the first failing part
     * is reported, checked in the order number, expiry, CVC, then a general message.
     */
    public void saveCreditCard(PaymentForm selectedForm) {
        final Card card = new Card(selectedForm.getCardNumber(),
                selectedForm.getExpMonth(),
                selectedForm.getExpYear(),
                selectedForm.getCvc(),
                selectedForm.getName(),
                "",
                "",
                "",
                "",
                "",
                "",
                ""

        );


        boolean validation = card.validateCard();
        if (validation) {
            progress.show();
            Stripe stripe = new Stripe(mActivity);
            stripe.createToken(
                    card,
                    MyApplication.PUBLISHERKEY,
                    new TokenCallback() {
                        @Override
                        public void onSuccess(Token token) {
                            Logs.d("token==", "received");
                            progress.hide();
                            addToWalletBalance(amount, "", token.getId());
                        }

                        @Override
                        public void onError(Exception error) {
                            progress.hide();
                            Constant.showDefaultAlert(getLifecycleActivity(), error.getLocalizedMessage(), false);
                        }
                    }
            );
        } else {
            progress.dismiss();

            if (!card.validateNumber()) {
                Constant.showDefaultAlert(getLifecycleActivity(), getResources().getString(R.string.card_number_are_invalid), false);

            } else if (!card.validateExpiryDate()) {
                Constant.showDefaultAlert(getLifecycleActivity(), getResources().getString(R.string.expiration_date_entered_is_invalid), false);

            } else if (!card.validateCVC()) {
                Constant.showDefaultAlert(getLifecycleActivity(), getResources().getString(R.string.cvc_code_entered_are_invalid), false);

            } else {
                Constant.showDefaultAlert(getLifecycleActivity(), getResources().getString(R.string.card_deatails_entered_are_invalid), false);

            }

        }

    }

    /**
     * Adds no items and leaves the menu to super.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs on every resume, whereas the view setup in onCreateView runs only once per fragment
     * instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();
    }

}
