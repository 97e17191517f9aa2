/*
 * Shows the user's orders in a paged list with pull-to-refresh and a shimmer placeholder, and lets
 * the user cancel, track or open an order. After view creation, the first load waits
 * MyApplication.Loading_time. refresh resets to page 0, and createRequest sends request code 164.
 * onSuccess sends code 164 to order parsing, which builds PastOrderModel objects with nested
 * StallModel and ItemModel lists. Code 177 goes to the cancel handler. Order totals are passed to
 * HomeActivity's order counter. After a successful cancel, the list reloads from page 0 once the
 * user dismisses the alert.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.adapter.RecentOrdersAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBack;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.ItemModel;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.model.StallModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RecentOrderFragment extends BaseFragment implements WebserviceInterface {

    final String TAG = getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    SwipeRefreshLayout swiperefresh;
    ShimmerRecyclerView recyclerView;
    WebserviceExecutor webserviceExecutor;
    private ArrayList<PastOrderModel> orderList;
    /**
     * Page index sent with each order request. refresh and a successful cancel reset it to 0, and
     * each load-more raises it by one.
     */
    int current_page = 0;
    boolean isFirstInstance = true;
    int next_page;
    int totalResult;
    TextView txt_no_record;
    RecentOrdersAdapter adapter;
    Runnable runnable;
    /**
     * True from the moment a load-more request is sent until the next order reply or refresh. It
     * keeps one scroll from sending several page requests.
     */
    boolean isLoadingMore = false;

    public RecentOrderFragment() {
        // Opting into the options menu makes the framework call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored here because onCreateView passes it to the WebserviceExecutor and
        // later requests build their commands with it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, so returning to this fragment neither re-adds
        // listeners nor schedules another first load.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recent_order, container, false);
            mActivity = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            sendAnylaticToFacebook(mActivity, "WhyQ Android Recent Orders");
            recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(mLayoutManager);
            swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            txt_no_record.setVisibility(View.GONE);

            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    if (isLoadingMore) {
                        return;
                    }
                    // Example: 10 orders held and totalResult 14 requests the next page with the
                    // footer shown. At 14 held, the footer is hidden and nothing is sent.
                    if (orderList.size() < totalResult) {
                        isLoadingMore = true;
                        isFirstInstance = false;
                        current_page++;
                        adapter.setTypeFooter(true);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Sent without a progress dialog, because the list footer already shows
                        // loading.
                        createRequest(false);
                    } else {
                        adapter.setTypeFooter(false);
                    }
                }
            });
            // The shimmer placeholder stays until a reply arrives. Both status branches of
            // parseCurrentOrderResponse hide it.
            recyclerView.showShimmerAdapter();
            // The first order request is delayed by MyApplication.Loading_time after the shimmer
            // appears.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh(mContext);
                }
            }, MyApplication.Loading_time);


            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh(mContext);
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh(Context mContext) {
        current_page = 0;
        isFirstInstance = true;
        // Clearing the load-more flag lets scrolling work again after a refresh, even if an
        // earlier page reply never arrived.
        isLoadingMore = false;
        createRequest(false);
    }

    /**
     * isShow is passed on as the progress-dialog flag. Every call shown here passes false.
     */
    public void createRequest(boolean isShow) {
        sendDataOnServer(new RequestParams(new CmdFactory(mContext).getAllOrder(String.valueOf(current_page))), MyApplication.RECENT_ORDER, WhyQWebService.POST, 164, isShow);

    }


    private void sendDataOnServer(RequestParams jsonParams, String url, int method, int requestCode, boolean showPD) {
        webserviceExecutor.sendDataOnServer(TAG, jsonParams, url, method, requestCode, showPD);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 164:
                parseCurrentOrderResponse(response);
                break;
            case 177:
                manageCancelResponse(response);
                break;
        }
    }

    private void parseCurrentOrderResponse(String response) {
        // Cleared before the try block, so a reply that fails to parse still lets the next scroll
        // request more.
        isLoadingMore = false;
        try {
            recyclerView.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);
            // The pull-to-refresh spinner is stopped for every reply, whatever its status.
            swiperefresh.setRefreshing(false);

            JSONObject mainObj = new JSONObject(response);
            int status = mainObj.getInt("status");
            if (status == 1) {
                JSONArray dataArray = mainObj.getJSONArray("data");
                next_page = mainObj.getInt("next_page");
                totalResult = mainObj.getInt("total");
                // Only the first page starts a new list. Later pages add to the list the adapter
                // already holds.
                if (isFirstInstance) {
                    orderList = new ArrayList<>();
                }
                ((HomeActivity) mActivity).updateOrderCounter(totalResult);

                for (int i = 0; i < dataArray.length(); i++) {
                    PastOrderModel model = new PastOrderModel();
                    model.setId(dataArray.getJSONObject(i).getString("id"));
                    model.setDelivery_time(dataArray.getJSONObject(i).getString("delivery_time"));
                    model.setFood_court_name(dataArray.getJSONObject(i).getString("food_court_name"));
                    model.setOrder_total(dataArray.getJSONObject(i).getString("order_total"));
                    model.original_order_total = dataArray.getJSONObject(i).optString("original_order_total");
                    model.setOrder_unique_id(dataArray.getJSONObject(i).getString("order_unique_id"));
                    model.setPayment_status(dataArray.getJSONObject(i).getString("payment_status"));
                    model.setCan_cancel(dataArray.getJSONObject(i).getString("can_cancel"));

                    model.setOrder_date(dataArray.getJSONObject(i).getString("order_date"));
                    model.setOrder_type(dataArray.getJSONObject(i).getString("order_type"));
                    // delivery_when is lower-cased before it is stored.
                    model.setDelivery_when(dataArray.getJSONObject(i).getString("delivery_when").toLowerCase());
                    model.setOrder_status_text(dataArray.getJSONObject(i).getString("order_status_text"));
                    // The optInt fields default to 0 when the key is absent. The getString fields
                    // throw, which abandons the rest of the reply at the catch.
                    model.setHide_price(dataArray.getJSONObject(i).optInt("hide_price"));
                    model.setCan_reorder(dataArray.getJSONObject(i).optInt("can_reorder"));
                    model.setTakeaway_pickup_id(dataArray.getJSONObject(i).optInt("takeaway_pickup_id"));
                    model.is_foodfolks_cluster = dataArray.getJSONObject(i).optInt("is_foodfolks_cluster");
                    // Each order holds stalls and each stall holds items. A missing "stalls" or
                    // "items" array throws and stops parsing.
                    JSONArray stallArray = dataArray.getJSONObject(i).getJSONArray("stalls");
                    ArrayList<StallModel> stallList = new ArrayList<>();
                    for (int j = 0; j < stallArray.length(); j++) {
                        StallModel stallModel = new StallModel();
                        stallModel.setTitle(stallArray.getJSONObject(j).getString("stall_name"));
                        JSONArray itemArray = stallArray.getJSONObject(j).getJSONArray("items");
                        ArrayList<ItemModel> itemList = new ArrayList<>();
                        for (int k = 0; k < itemArray.length(); k++) {
                            ItemModel itemModel = new ItemModel();
                            itemModel.setItem_price(itemArray.getJSONObject(k).getString("item_price"));
                            itemModel.setItem_qty(itemArray.getJSONObject(k).getString("item_qty"));
                            itemModel.setName(itemArray.getJSONObject(k).getString("name"));
                            itemModel.setNotes(itemArray.getJSONObject(k).optString("notes"));
                            itemModel.original_item_price = itemArray.getJSONObject(k).optString("original_item_price");
                            itemModel.current_status = itemArray.getJSONObject(k).optString("current_status");
                            itemModel.setAddon_name_array(itemArray.getJSONObject(k).getString("addon_name_array"));
                            itemList.add(itemModel);
                        }
                        stallModel.setItemList(itemList);
                        stallList.add(stallModel);
                    }
                    model.setStallList(stallList);
                    orderList.add(model);
                }
                // The first page attaches a new adapter and removes the shimmer. Later pages hand
                // the enlarged list to the existing adapter.
                if (isFirstInstance) {
                    adapter = new RecentOrdersAdapter(mContext, this, orderList, false);
                    recyclerView.setAdapter(adapter);
                    recyclerView.hideShimmerAdapter();
                } else {
                    adapter.setData(orderList);
                }
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                // A non-success status replaces the list with the server message and sets the
                // order counter to zero.
                recyclerView.hideShimmerAdapter();
                recyclerView.setVisibility(View.GONE);
                String message = mainObj.getString("message");
                txt_no_record.setText(message);
                txt_no_record.setVisibility(View.VISIBLE);

                ((HomeActivity) mActivity).updateOrderCounter(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageCancelResponse(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);
            int status = mainObj.getInt("status");
            String message = mainObj.optString("message");
            if (status == 1) {
                // The counter uses upcoming_order_count from the cancel reply, or 0 when that key
                // is missing.
                int order_count = mainObj.optInt("upcoming_order_count");
                ((HomeActivity) mActivity).updateOrderCounter(order_count);
                // The list reload from page 0 waits until the user dismisses the success alert.
                Constant.showDefaultAlert(mContext, message, false, new DialogCallBack() {
                    @Override
                    public void onDismiss() {
                        isFirstInstance = true;
                        current_page = 0;
                        createRequest(false);
                    }
                });
            } else {

                Constant.showDefaultAlert(mContext, message, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the order to the track screen under the key "model".
     */
    public void onTrackOrder(PastOrderModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        displayFragment("TRACK_ORDER_FRAGMENT", bundle);
    }

    /**
     * Sent with request code 177 and a progress dialog. The reply is handled by
     * manageCancelResponse.
     */
    private void cancelOrderReq(PastOrderModel model) {
        sendDataOnServer(new RequestParams(new CmdFactory(mContext).getCancelOrder(model.getId())), MyApplication.CANCEL_ORDER, WhyQWebService.POST, 177, true);
    }

    public void onCancelOrder(final PastOrderModel model) {
        // Cancelling is offered only when can_cancel is exactly the string "1". Any other value
        // shows an explanatory alert instead.
        if (model.getCan_cancel().equals("1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The dialog is not cancelable, so it can be closed only with Yes, which sends the
            // cancel, or No.
            builder.setCancelable(false);
            builder.setTitle(mContext.getResources().getString(R.string.app_name));
            builder.setMessage(R.string.do_you_want_to_cancel_order);
            builder.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelOrderReq(model);
                }
            });
            builder.setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Constant.showDefaultAlert(mContext, getString(R.string.cancel_popop), false);
        }
    }

    /**
     * Opens order details with the model, its id under "order_id" and ORDER_TYPE set to 0.
     */
    public void onItemClicked(PastOrderModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("order_id", model.getId());
        bundle.putSerializable("ORDER_TYPE", 0);
        displayFragment("ORDER_DETAIL_FRAGMENT", bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
