/*
 * Runs the Orders screen: fetches the user's orders page by page, shows them through OrderAdapter,
 * and handles cancelling an order and opening its detail. Loading starts only once a connection
 * check passes, and otherwise a retry link repeats the check. Requests go through
 * WebserviceExecutor with a call number (171 for the order list, 177 for cancel), and onSuccess
 * uses that number to route each response to its handler. The isFirstInstance and current_page
 * fields are shared by scrolling, pull-to-refresh, cancel and bottom-sheet refresh: a reset to
 * page 0 makes the next response replace the list, and otherwise the response is appended.
 * isLoadingPage stops a second page request while one is in flight.
 */
package sg.raldavan.users.orders;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BottomSheetDismissCallBack;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class OrdersFragmentNew extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    /**
     * Zero-based page number sent to the server; it goes up by one for each extra page loaded by
     * scrolling.
     */
    int current_page = 0;
    int next_page, totalResult;
    ArrayList<OrdersModel> arrayList;
    LinearLayout progress_bar_layout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swiperefresh;
    Context mContext;
    Activity mActivity;
    TextView txt_no_record;
    OrderAdapter adapter;
    WebserviceExecutor webserviceExecutor;
    View view;
    /**
     * True when the next list response should replace the list and recreate the adapter; false
     * when it should be appended.
     */
    boolean isFirstInstance = true;
    boolean isLoadingPage = false;

    /**
     * Stops a second bottom sheet from opening while one is showing; it is cleared by the sheet's
     * dismiss or refresh callback.
     */
    boolean isOrderDetailTrackOrderBottomSheetVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so returning to this fragment reuses it without
        // repeating setup or the first fetch.
        if (view == null) {
            view = inflater.inflate(R.layout.orders_fragment_new, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Orders");
            setNoInternetLogic();
        }
        return view;
    }

    private void setNoInternetLogic() {

        // No Internet module start
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Shows either the no-internet layout or the content; only when connected does it run
     * initalize and start the first fetch.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);

            initalize();

        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the list views, wires paging on scroll and pull-to-refresh, then requests page 0 with
     * the full-screen progress layout showing.
     */
    private void initalize() {
        txt_no_record = view.findViewById(R.id.txt_no_record);
        txt_no_record.setVisibility(View.GONE);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Ignores bottom hits while a page request is in flight, so the page number is not
                // advanced twice for one load.
                if (isLoadingPage)
                    return;
                // More pages remain while fewer orders are held than the server's total; e.g. 20
                // held of 45 requests page 1, then 40 of 45 requests page 2.
                if (arrayList.size() < totalResult) {
                    isFirstInstance = false;
                    current_page++;
                    adapter.setTypeFooter(true);
                    // Changing adapter data inside a RecyclerView scroll callback can throw an
                    // IllegalStateException, so the refresh that shows the footer is posted to run
                    // after the callback.
                    recyclerView.post(new Runnable() {
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    isLoadingPage = true;
                    getMyOrders(false);
                } else {
                    adapter.setTypeFooter(false);
                }
            }
        });

        progress_bar_layout.setVisibility(View.VISIBLE);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 with isFirstInstance true makes the response replace the
                // list rather than add to it.
                current_page = 0;
                isFirstInstance = true;
                getMyOrders(false);
            }

        });

        getMyOrders(false);
    }

    /**
     * Requests the current_page page; call number 171 sends the reply to manageResponse.
     */
    private void getMyOrders(boolean showProgressDialog) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> param = cmdFactory.getAllOrder(String.valueOf(current_page));
        sendDataOnServer(param, MyApplication.MY_ORDERS, 1, 171, showProgressDialog);
    }

    private void cancelOrder(String order_id) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> param = cmdFactory.getCancelOrder(order_id);
        // Call number 177 routes the reply to manageCancelOrderResponse; the progress dialog is
        // shown while it runs.
        sendDataOnServer(param, MyApplication.CANCEL_ORDER, 1, 177, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashParameter, String apiMethodName, int sendType, int callNumber, boolean showProgressDialog) {
        webserviceExecutor.sendDataOnServer(TAG, hashParameter, apiMethodName, sendType, callNumber, showProgressDialog);
    }


    @Override
    public void onSuccess(int callNumber, String responseString) {
        // Call numbers not listed here are ignored.
        switch (callNumber) {
            case 171:
                manageResponse(responseString);
                break;
            case 177:
                manageCancelOrderResponse(responseString);
                break;
        }
    }

    private void manageResponse(String responseString) {
        // Cleared before parsing so a malformed response does not stop further paging.
        isLoadingPage = false;
        try {
            recyclerView.setVisibility(View.VISIBLE);
            progress_bar_layout.setVisibility(View.GONE);
            txt_no_record.setVisibility(View.GONE);
            swiperefresh.setRefreshing(false);

            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                next_page = jsonObject.getInt("next_page");
                // totalResult is the limit checked by the scroll listener to decide whether
                // another page exists.
                totalResult = jsonObject.getInt("total");

                // A first-page response starts a new list, dropping whatever earlier pages held.
                if (isFirstInstance)
                    arrayList = new ArrayList<>();

                JSONArray groceryArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                Type userType = new TypeToken<ArrayList<OrdersModel>>() {
                }.getType();

                ArrayList<OrdersModel> arrayList1 = gson.fromJson(groceryArray.toString(), userType);
                // In append mode this list is the same object the adapter already holds, so
                // setData below passes the same reference and the notify call shows the new rows.
                arrayList.addAll(arrayList1);
                if (isFirstInstance) {
                    // A new adapter is created on each first-page response so it holds the new
                    // list object.
                    adapter = new OrderAdapter(mContext, this, arrayList, false);
                    recyclerView.setAdapter(adapter);
                } else
                    adapter.setData(arrayList);

                // Hides the spinner row added while scrolling now that the page has arrived.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than 1 replaces the list with the server's message.
                String message = jsonObject.getString("message");
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageCancelOrderResponse(String responseString) {
        try {

            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            if (status == 1) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                current_page = 0;
                isFirstInstance = true;
                // A successful cancel reloads from page 0, so the changed order's status and
                // cancel button are refreshed.
                getMyOrders(true);
            } else {
                // Both dialog callbacks are empty, so the dialog only shows the server's message.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name),
                        message, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), true, false, new DialogCallBackYesNo() {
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
     * Opens the order detail sheet for orders in a final status (cancelled, failed, refunded or
     * completed, ignoring case) and the track-order sheet for any other status, passing the order
     * ID as "order_id".
     */
    public void onItemClicked(String id, String order_status) {
        Bundle args = new Bundle();
        args.putString("order_id", id);
        if (!isOrderDetailTrackOrderBottomSheetVisible) {
            if (order_status.equalsIgnoreCase("cancelled") || order_status.equalsIgnoreCase("failed") || order_status.equalsIgnoreCase("refunded") || order_status.equalsIgnoreCase("completed")) {
                OrderDetailBottomSheet orderDetailFragment = OrderDetailBottomSheet.newInstance();
                orderDetailFragment.setBottomSheetDismissCallBack(new BottomSheetDismissCallBack() {
                    @Override
                    public void onDismiss() {
                        isOrderDetailTrackOrderBottomSheetVisible = false;
                    }

                    @Override
                    public void onRefresh() {
                        // A refresh from the sheet reloads from page 0 so the list shows any
                        // change made there.
                        isOrderDetailTrackOrderBottomSheetVisible = false;
                        current_page = 0;
                        isFirstInstance = true;
                        getMyOrders(true);
                    }
                });
                orderDetailFragment.setArguments(args);
                orderDetailFragment.show(getChildFragmentManager(), "order_detail_bottomsheet");
            } else {
                TrackOrderBottomSheet trackOrderBottomSheet = TrackOrderBottomSheet.newInstance();
                trackOrderBottomSheet.setBottomSheetDismissCallBack(new BottomSheetDismissCallBack() {
                    @Override
                    public void onDismiss() {
                        isOrderDetailTrackOrderBottomSheetVisible = false;
                    }

                    @Override
                    public void onRefresh() {
                        isOrderDetailTrackOrderBottomSheetVisible = false;
                        current_page = 0;
                        isFirstInstance = true;
                        getMyOrders(true);
                    }
                });
                trackOrderBottomSheet.setArguments(args);
                trackOrderBottomSheet.show(getChildFragmentManager(), "track_order_bottomsheet");
            }

            // Set after show() is called, so further taps are ignored until a callback clears the
            // flag.
            isOrderDetailTrackOrderBottomSheetVisible = true;
        }
    }

    /**
     * Asks for confirmation first; the cancel request is sent only if the user taps Yes.
     */
    public void onCancelOrderClicked(String order_id) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_you_want_to_cancel_order), getString(R.string.txt_yes), getString(R.string.txt_cancel), true, true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                cancelOrder(order_id);
            }

            @Override
            public void onNoClicked() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
        setFilterIconVisiblity(false);
    }
}
