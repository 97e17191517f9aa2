/*
 * Shows the partner promotions screen behind the same connectivity gate as the other fragments.
 * The view is inflated once, an analytics event is sent, and a successful connection check runs
 * initalize, while the retry link repeats the check. Server replies arrive through onSuccess,
 * where only webservice id 159 is handled and passed to manageResponse for JSON parsing.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class PartnerPromoFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    Activity mActivity;
    Context mContext;
    View view;
    WebserviceExecutor webserviceExecutor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when no view is cached means the analytics event and the connectivity
        // check run once per fragment instance, not on every view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_partner_promo, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(getActivity(), mActivity, this);

            sendAnylaticToFacebook(mActivity, "WhyQ Partner Promos Screen");
            setNoInternetLogic();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);

    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping retry repeats the check, so the content appears once a connection is
                // found without reopening the screen.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        // ConnectionDetector decides whether a connection exists; if it reports none, the content
        // layout is hidden and the no-internet frame is shown instead.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        createNotificationList();
    }

    private void createNotificationList() {
    }


    private void sendDataOnServer(HashMap<String, String> parms, String url, int requestMethod, int webservice_id, boolean showProgressDialogue) {
        webserviceExecutor.sendDataOnServer(TAG, parms, url, requestMethod, webservice_id, showProgressDialogue);//true for progress dialog
    }

    @Override
    public void onSuccess(int webservice_id, String result) {

        switch (webservice_id) {
            // Replies with any other id are ignored.
            case 159:
                manageResponse(result);
                break;
        }
    }

    private void manageResponse(String result) {
        try {

            // A reply that is not valid JSON, or that has no integer status, throws and is caught
            // below, so the menu is not invalidated for it.
            JSONObject objResponse = new JSONObject(result);


            if (objResponse.getInt("status") == 1) {
            } else {
                String message = objResponse.getString("message");
            }
            // Asks the activity to rebuild its options menu after any reply that parsed.
            mActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
