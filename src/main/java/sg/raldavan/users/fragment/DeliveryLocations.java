/*
 * Shows a list of delivery locations from a string array plus a contact phone number and email
 * fetched from the server. On the first view creation it binds the views, sends the same
 * default-parameter request to the bulk-order endpoint and builds one row per array entry. Tapping
 * a row opens the map fragment with that row's index in a bundle. The reply reaches onSuccess, and
 * parseStaticResponse fills and links the contact and email text, then swaps the progress layout
 * for the content.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class DeliveryLocations extends BaseFragment implements WebserviceInterface {


    Context mContext;
    Activity mActivity;

    View view;

    final String TAG = getClass().getName();

    WebserviceExecutor webserviceExecutor;

    LinearLayout ll_location, progress_bar_layout, content_layout;

    TextView txt_contact, txt_email;

    /**
     * Enables the options menu so onCreateOptionsMenu runs and sets the toolbar title and footer
     * tab.
     */
    public DeliveryLocations() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so setup, the request and the analytics call
        // happen only on the first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.delivery_location_fragment, container, false);
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            initalize();

            sendAnylaticToFacebook(mActivity, "WhyQ Android Delivery Locations");
        }
        return view;
    }

    private void initalize() {

        txt_contact = (TextView) view.findViewById(R.id.txt_contact);
        txt_email = (TextView) view.findViewById(R.id.txt_email);
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        addDeliveryLocatons();
    }

    /**
     * The server request is sent before the rows are built; the rows come from local resources and
     * do not depend on the reply.
     */
    private void addDeliveryLocatons() {
        bulkOrderRequest();
        // Removing existing rows keeps a second call from adding the list twice.
        ll_location.removeAllViews();
        String[] data = mContext.getResources().getStringArray(R.array.delivery_location);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < data.length; i++) {
            View view_info = inflater.inflate(R.layout.cell_delivery_locations, ll_location, false);
            TextView txt_location_name = (TextView) view_info.findViewById(R.id.txt_location_name);
            txt_location_name.setText(data[i] + "");
            // The row's index is stored as a string tag so the shared click handler can tell the
            // rows apart; for example the third entry gets tag "2".
            view_info.setTag(i + "");
            ll_location.addView(view_info);

            view_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the tag back to an int, so the third entry opens the map fragment
                    // with position 2.
                    int position = Integer.parseInt(v.getTag().toString());

                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    displayFragment("DILEVERY_MAP_FRAGMENT", bundle);
                }
            });
        }


    }

    /**
     * Sends the same default-parameter request to the bulk-order endpoint as the bulk order
     * screen, under request code 132; only the contact and email values from the reply are used
     * here.
     */
    private void bulkOrderRequest() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        RequestParams param = new RequestParams(cmdFactory.defaultParam());
        // 132 is the request code for the bulk order query
        sendDataOnServer(param, MyApplication.BULK_ORDERS, WhyQWebService.POST, 132, false);
    }


    private void sendDataOnServer(RequestParams param, String url, int type, int requestType, boolean isCancelable) {
        webserviceExecutor.sendDataOnServer(TAG, param, url, type, requestType, isCancelable);

    }

    /**
     * Any request code other than 132 is ignored.
     */
    public void onSuccess(int requestType, String responseTxt) {
        switch (requestType) {
            case 132:
                parseStaticResponse(responseTxt);
                break;
        }

    }

    private void parseStaticResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            // Only status 1 fills the fields; any other status leaves the screen unchanged.
            if (status == 1) {
                String contactOrderQuery = jsonObject.getString("contact_order_query");
                String emailOrderQuery = jsonObject.getString("email_order_query");


                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);

                txt_contact.setText(contactOrderQuery);
                txt_email.setText(emailOrderQuery);
                // The contact text is linked only as phone numbers and the email text only as
                // email addresses, so each field gets just the link kind it holds.
                Linkify.addLinks(txt_contact, Linkify.PHONE_NUMBERS);
                Linkify.addLinks(txt_email, Linkify.EMAIL_ADDRESSES);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false, R.string.toolbar_delivery_location);
        // No footer tab is marked while this screen is shown.
        setFooterTab(TabType.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
    }
}
