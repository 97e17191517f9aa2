/*
 * Shows a paged list of notifications from the server, with pull-to-refresh, load-more on scroll,
 * and a no-connection screen with a retry link. When the connectivity check passes, initalize
 * wires the scroll and refresh listeners and schedules the first request. Each request goes
 * through createNotificationList to the WebserviceExecutor, which calls back onSuccess with id
 * 159. manageResponse then parses the JSON, fills arrayList and builds or updates the
 * NotificationAdapter. The shared fields current_page, isFirstInstance and totalResult decide
 * which page is requested and whether a response replaces or extends the list.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.NotificationAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.NotificationModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class NotificationFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    Activity mActivity;
    Context mContext;

    View view;
    RecyclerView recyclerView;
    TextView txt_no_record;
    LinearLayout progress_bar_layout, ll_no_data;
    SwipeRefreshLayout swiperefresh;
    WebserviceExecutor webserviceExecutor;
    /**
     * Server-reported count of all notifications, read from the "total" field; the scroll listener
     * stops paging once arrayList holds this many.
     */
    int totalResult;
    LottieAnimationView animationView;
    NotificationAdapter adapter;
    ArrayList<NotificationModel> arrayList = new ArrayList<NotificationModel>();
    /**
     * Zero-based page number sent with each request; it is raised before a load-more call and
     * lowered again if that page fails to parse.
     */
    int current_page = 0;
    /**
     * True when the next response should replace the list and build a new adapter, false when it
     * should be appended to the current one.
     */
    boolean isFirstInstance = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only when none is cached, so the same view, list and page state are
        // returned when the fragment's view is recreated, and setup and the first fetch run once
        // per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_notification, container, false);
            mActivity = getActivity();
            mContext = getActivity();

            webserviceExecutor = new WebserviceExecutor(getActivity(), mActivity, this);

            animationView = (LottieAnimationView) view.findViewById(R.id.animationView);
            ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);

            ll_no_data.setVisibility(View.GONE);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));


            swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

            sendAnylaticToFacebook(mActivity, "WhyQ Android Notification Screen");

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
                // Tapping retry repeats the check, so the list loads once a connection is found
                // without reopening the screen.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            // Each successful check, including one from retry, runs initalize again, which resets
            // to page 0 and adds its listeners again.
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        isFirstInstance = true;
        current_page = 0;
        progress_bar_layout.setVisibility(View.VISIBLE);

        // The first fetch waits MyApplication.Loading_time before running, while the progress
        // layout stays visible.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                createNotificationList();

            }
        }, MyApplication.Loading_time);

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Load more only while fewer rows are held than the server total; for example,
                // with 10 of 25 loaded, page 1 is requested next.
                if (arrayList.size() < totalResult) {
                    // A visible footer means a page request is already pending, so repeated bottom
                    // events do not raise current_page twice or send duplicate requests.
                    if (!adapter.getTypeFooter()) {
                        isFirstInstance = false;
                        current_page++;
                        adapter.setTypeFooter(true);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });

                        createNotificationList();
                    }
                } else {
                    // Everything is loaded, so the footer is hidden and no request is sent.
                    adapter.setTypeFooter(false);
                }
            }
        });


        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 and marks the reply as a first load, so
                // manageResponse clears the old rows instead of appending to them.
                isFirstInstance = true;
                current_page = 0;
                createNotificationList();
            }
        });

    }

    private void createNotificationList() {

        // The page number is passed as a string; with current_page 2 the command carries "2".
        HashMap<String, String> parms = new CmdFactory(mActivity).feedNewsCmd(current_page + "");
        // request method 1 = POST, webservice id 159 = fetch notifications
        sendDataOnServer(parms, MyApplication.FEED_NEWS, 1, 159, false);

    }


    private void sendDataOnServer(HashMap<String, String> parms, String url, int requestMethod, int webservice_id, boolean showProgressDialogue) {
        webserviceExecutor.sendDataOnServer(TAG, parms, url, requestMethod, webservice_id, showProgressDialogue);//true for progress dialog
    }

    @Override
    public void onSuccess(int webservice_id, String result) {

        switch (webservice_id) {
            case 159:
                manageResponse(result);
                break;

            // After a 160 reply, the list is reloaded from the first page rather than edited in
            // place.
            case 160:
                parseRemoveNotification();
                break;
        }
    }

    private void parseRemoveNotification() {
        try {
            isFirstInstance = true;
            current_page = 0;
            createNotificationList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageResponse(String result) {
        // Row count before parsing, kept so that rows added from a failed load-more page can be
        // removed again.
        int startSize = arrayList.size();
        try {

            recyclerView.setVisibility(View.VISIBLE);
            progress_bar_layout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            swiperefresh.setRefreshing(false);

            JSONObject objResponse = new JSONObject(result);


            if (objResponse.getInt("status") == 1) {

                if (isFirstInstance) {
                    // Old rows are dropped only for a first-page reply; later pages keep them and
                    // append.
                    arrayList.clear();
                }


                // The "total" value arrives as a string and is parsed; a non-numeric value throws
                // and goes to the catch below.
                totalResult = Integer.parseInt(objResponse.getString("total"));

                JSONArray arryData = objResponse.getJSONArray("data");

                for (int index = 0; index < arryData.length(); index++) {

                    JSONObject jsonObject = arryData.getJSONObject(index);

                    NotificationModel model = new NotificationModel();
                    // id uses optString, so a missing id becomes an empty string, which
                    // onNotificationClicked treats as not clickable. The other three fields use
                    // getString and throw when absent.
                    model.setId(jsonObject.optString("id"));
                    model.setTitle(jsonObject.getString("title"));
                    model.setDetail_desc(jsonObject.getString("detail_desc"));
                    model.setDetail_image(jsonObject.getString("detail_image"));
                    arrayList.add(model);
                }

                if (isFirstInstance) {
                    // On a first load a new adapter is built around the same arrayList; later
                    // pages only pass the grown list through setData.
                    adapter = new NotificationAdapter(mActivity, arrayList, this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(arrayList);

                }

                // Hiding the footer here also lets the scroll listener send the next page request.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();

            } else {
                // For any status other than 1, the server message is shown in place of the list.
                String message = objResponse.getString("message");
                ll_no_data.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);

                recyclerView.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
            }
            mActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            // Rollback applies only to load-more pages. For example, with startSize 20 and a
            // failure after five new rows, rows 20 to 24 are removed and current_page goes from 2
            // back to 1, so the next scroll asks for the same page again.
            if (!isFirstInstance) {
                arrayList.subList(startSize, arrayList.size()).clear();
                current_page--;
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            }
        }


    }


    public void onNotificationClicked(NotificationModel model) {
        // Details open only for rows with a non-empty id; the model is passed as a serializable
        // under "model" to the "NOTIFICATION_DETAILS" screen.
        if (!model.getId().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            displayFragment("NOTIFICATION_DETAILS", bundle);
        }
    }
}
