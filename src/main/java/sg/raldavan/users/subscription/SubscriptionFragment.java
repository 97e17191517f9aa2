/*
 * Lists subscription plans in a pull-to-refresh recycler. onCreateView inflates and binds the
 * layout once, caching it in view, then runs the connectivity check. When connected, initialize
 * shows shimmer rows, waits MyApplication.Loading_time, and sends the list request; the reply
 * returns through onSuccess into manageResponse. manageResponse rebuilds the list and adapter on
 * success, or replaces the list with a message on a non-1 status or a parse error. The adapter is
 * given this fragment, and the public redirectToGiftFragment opens the gift dialog for a chosen
 * plan.
 */
package sg.raldavan.users.subscription;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SubscriptionFragment extends BaseFragment implements WebserviceInterface {
    Activity mActivity;
    Context mContext;

    final String TAG = getClass().getName();
    WebserviceExecutor webserviceExecutor;
    View view;
    SwipeRefreshLayout swiperefresh;
    ShimmerRecyclerView recyclerView;
    TextView txt_no_record;

    /**
     * Replaced with a fresh list on each successful reply, so a refresh never appends duplicate
     * rows.
     */
    ArrayList<SubscriptionModel> arrayList = new ArrayList<>();
    SubscriptionAdapter adapter;

    public SubscriptionFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On later onCreateView calls this guard returns the cached view, so binding, analytics
        // and the first request run once per fragment instance.
        if (view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.subscription_fragment, container, false);

            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            //Views
            txt_no_record = view.findViewById(R.id.txt_no_record);
            txt_no_record.setVisibility(View.GONE);

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(mLayoutManager);

            swiperefresh = view.findViewById(R.id.swiperefresh);

            sendAnylaticToFacebook(mActivity, "WhyQ Android Subscription Screen");

            setNoInternetLogic();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
    }

    /**
     * Each call schedules another delayed request and registers the refresh listener again, so
     * every retry tap made while online queues one more request.
     */
    private void initialize() {
        recyclerView.showShimmerAdapter();
        // postDelayed runs on the UI thread after MyApplication.Loading_time milliseconds, so the
        // shimmer rows stay on screen for at least that long.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                subscriptionList();
            }
        }, MyApplication.Loading_time);

        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe sends the request directly, without the shimmer; manageResponse
                        // later stops the spinner.
                        subscriptionList();

                    }
                }
        );
    }

    /**
     * Views are looked up from the cached root, so this must run after inflation.
     */
    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Toggles the offline and content layouts as a pair. Only the connected branch starts loading.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initialize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    //Subscription List
    private void subscriptionList() {
        // Only CmdFactory's default params are sent; no plan id is added.
        CmdFactory cmd = new CmdFactory(mActivity);
        sendDataOnServer(new RequestParams(cmd.defaultParam()), MyApplication.SUBSCRIPTION_LIST, WhyQWebService.POST, SubscriptionsListRequest, false);
    }

    private void sendDataOnServer(RequestParams params, String URL, int typeofmethod, int serviceCode, boolean loaderStatus) {
        webserviceExecutor.sendDataOnServer(TAG, params, URL, typeofmethod, serviceCode, loaderStatus);
    }


    /**
     * Matched in onSuccess; any other code is ignored.
     */
    private static final int SubscriptionsListRequest = 211;

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case SubscriptionsListRequest:
                manageResponse(response);
                break;
        }
    }

    /**
     * Visibility is reset and the refresh spinner stopped first, so every branch starts from a
     * visible, idle list. Status 1 maps the data array into models, sets a new adapter and hides
     * the shimmer. Other statuses show the server message in place of the list. Any exception,
     * such as bad JSON or a missing status, data or message, shows the something_went_wrong text
     * instead.
     */
    private void manageResponse(String response) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);
            swiperefresh.setRefreshing(false);
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                Type AboutUs_data = new TypeToken<ArrayList<SubscriptionModel>>() {
                }.getType();
                arrayList = new ArrayList<>();
                ArrayList<SubscriptionModel> arrayList_3 = gson.fromJson(jsonArray.toString(), AboutUs_data);
                arrayList.addAll(arrayList_3);

                adapter = new SubscriptionAdapter(mContext, arrayList, SubscriptionFragment.this);
                recyclerView.setAdapter(adapter);
                recyclerView.hideShimmerAdapter();

                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();

            } else {
                recyclerView.hideShimmerAdapter();
                recyclerView.setVisibility(View.GONE);
                // getString throws if message is missing, which sends this case to the catch and
                // its generic text.
                String textMessage = jsonObject.getString("message");
                txt_no_record.setText(textMessage);
                txt_no_record.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.hideShimmerAdapter();
            recyclerView.setVisibility(View.GONE);
            txt_no_record.setText(R.string.something_went_wrong);
            txt_no_record.setVisibility(View.VISIBLE);
        }
    }

    //Buy Action with gift user
    public void redirectToGiftFragment(SubscriptionModel subscriptionModel) {
        // Passes the plan as a Serializable argument and sets this fragment as the dialog's target
        // with request code 1008, so the dialog can reach back to this fragment.
        GiftSubscriptionDialogFragment giftSubscriptionDialogFragment = new GiftSubscriptionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("subscriptionModel", subscriptionModel);
        giftSubscriptionDialogFragment.setArguments(args);
        giftSubscriptionDialogFragment.setTargetFragment(SubscriptionFragment.this, 1008);
        giftSubscriptionDialogFragment.show(getFragmentManager(), "");
    }
}
