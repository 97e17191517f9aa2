/*
 * Collects a corporate catering order through a form and submits it to the server. onCreateView
 * inflates the layout once and runs a connectivity check. When online, initalize binds the fields,
 * prefills the budget from the fragment arguments and wires the submit button. A tap validates the
 * required fields in a fixed order, then submitForm sends every field under request code 197. The
 * reply arrives in onSuccess, which clears the form when status is 1 and in either case shows the
 * server's message in a dialog.
 */
package sg.raldavan.users.corporate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class CorporateOrder extends BaseFragment implements WebserviceInterface {
    String TAG = "CorporateOrder";
    View view;
    Context mContext;
    Activity mActivity;
    /**
     * Bound by initalize, so they stay null until a connectivity check has found the device
     * online.
     */
    EditText et_name, et_company_name, et_no_of_pax, et_budget_per_meal, et_email, et_phone_no, et_postal_code, et_select_date;
    Button btn_submit;
    WebserviceExecutor webserviceExecutor;

    public CorporateOrder() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Because the view is cached, the setup below runs once per fragment instance and later
        // calls return the same view.
        if (view == null) {

            view = inflater.inflate(R.layout.corporate_order, container, false);

            mActivity = getActivity();

            mContext = getActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            setNoInternetLogic();

            sendAnylaticToFacebook(mActivity, "WhyQ Corporate Order Screen");

        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    private void initalize() {

        et_name = (EditText) view.findViewById(R.id.et_name);
        et_company_name = (EditText) view.findViewById(R.id.et_company_name);
        et_no_of_pax = (EditText) view.findViewById(R.id.et_no_of_pax);
        et_budget_per_meal = (EditText) view.findViewById(R.id.et_budget_per_meal);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_phone_no = (EditText) view.findViewById(R.id.et_phone_no);
        et_postal_code = (EditText) view.findViewById(R.id.et_postal_code);
        et_select_date = (EditText) view.findViewById(R.id.et_select_date);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);

        // Reads the key CorporateCatering.orderNow writes; getArguments() is dereferenced
        // directly, so this fragment expects to be shown with an arguments bundle.
        String budget_per_meal = getArguments().getString("budget_per_meal");
        et_budget_per_meal.setText(budget_per_meal);

        // Each successful connectivity check calls initalize again, which replaces this listener
        // and refills the budget from the arguments.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });

    }


    /**
     * Set NoInternet Layout
     */
    private void setNoInternetLogic() {
        // Underline the retry button and check the connection
        final FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // While offline the content is hidden and the retry panel is shown, so the form cannot be
        // submitted until a check succeeds.
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Check InterNet
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        } else {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            // Initalize
            initalize();
        }
    }


    private void checkValidation() {
        // Only the first empty field in this order gets an error, and nothing is sent. Pax, budget
        // and date may be left blank. Values are trimmed, so input made only of whitespace counts
        // as empty.
        if (et_name.getText().toString().trim().isEmpty()) {
            et_name.setError(mContext.getResources().getString(R.string.empty_field));
        } else if (et_company_name.getText().toString().trim().isEmpty()) {
            et_company_name.setError(mContext.getResources().getString(R.string.empty_field));
        } else if (et_email.getText().toString().trim().isEmpty()) {
            et_email.setError(mContext.getResources().getString(R.string.empty_field));
        } else if (et_phone_no.getText().toString().trim().isEmpty()) {
            et_phone_no.setError(mContext.getResources().getString(R.string.empty_field));
        } else if (et_postal_code.getText().toString().trim().isEmpty()) {
            et_postal_code.setError(mContext.getResources().getString(R.string.empty_field));
        } else {
            submitForm();
        }
    }

    private void submitForm() {
        String name = et_name.getText().toString().trim();
        String company_name = et_company_name.getText().toString().trim();
        String no_of_pax = et_no_of_pax.getText().toString().trim();
        String budget_per_meal = et_budget_per_meal.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String phone_no = et_phone_no.getText().toString().trim();
        String postal_code = et_postal_code.getText().toString().trim();
        String date = et_select_date.getText().toString().trim();

        // The arguments run in a different order from the fields above (email, phone and postal
        // code come before pax, budget and date) and must match corporateOrderCmd's parameter
        // list. Request code 197 routes the reply to manageResponse.
        sendDataOnServer(new CmdFactory(mActivity).corporateOrderCmd(name, company_name, email, phone_no, postal_code, no_of_pax, budget_per_meal, date),
                MyApplication.CORPORATE_CATERING_ORDER, 1, 197, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashmap, String url, int method, int requestCode, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, hashmap, url, method, requestCode, showProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Replies under any other request code are ignored.
        if (requestCode == 197) {
            manageResponse(response);
        }
    }

    private void manageResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int status = responseObject.getInt("status");
            // message is read before the status check, so the server's text is shown on failure as
            // well as success; if the key is missing, the exception skips the dialog entirely.
            String message = responseObject.getString("message");
            if (status == 1) {
                // A successful order clears every field, including the budget that was prefilled
                // from the arguments.
                et_name.setText("");
                et_company_name.setText("");
                et_no_of_pax.setText("");
                et_budget_per_meal.setText("");
                et_email.setText("");
                et_phone_no.setText("");
                et_postal_code.setText("");
                et_select_date.setText("");
            }
            // Both callbacks are empty, so no follow-up runs in this fragment whichever button is
            // pressed.
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name),
                    message, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {
                            //not using.
                        }
                    });

        } catch (Exception e) {
            // A reply that is not valid JSON, or lacks status or message, is only logged; the form
            // keeps its contents and no dialog appears.
            e.printStackTrace();
        }
    }
}
