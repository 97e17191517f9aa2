/*
 * Shows the user's past orders as a paged list and starts reorders from them, with every server
 * call going through one WebserviceExecutor and each reply routed by request code in onSuccess:
 * 164 for a list page, 162 for the food court time-slot data of a reorder, and 141 for the
 * save-time reply. The paging fields current_page, isFirstInstance, isLoading and totalResult are
 * shared by the scroll listener, refresh and the page parser, and decide whether a page replaces
 * or extends the list. A food court reorder runs foodCourtReq, then manageResponse opens a
 * time-slot dialog holding a reference to this fragment. saveTimeApi must run before any 141 reply
 * is parsed, because the confirm dialog and gotoStallFragment read the saveTimeRequest it stores.
 * Breakfast reorders go through BreakfastController instead.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.SearchAddressActivity;
import sg.raldavan.users.adapter.PastOrderAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BreakfastCallbackInterface;
import sg.raldavan.users.controller.BreakfastController;
import sg.raldavan.users.controller.CustomCallbacksInterface;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.ItemModel;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.model.StallModel;
import sg.raldavan.users.user_define.OrderType;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class PastOrdersFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    /**
     * Request code used when chooseDifferentBuilding starts the address search for a result.
     */
    final int SEARCH_BUILDING = 1001;
    WebserviceExecutor webserviceExecutor;

    /**
     * current_page is the page number sent by createRequest and starts at 0; totalResult is the
     * server's "total" and is compared with the list size to decide whether another page exists.
     */
    int current_page = 0, next_page, totalResult;
    /**
     * When true, the next parsed page replaces the list and builds a new adapter; when false, the
     * page is appended to the existing list.
     */
    boolean isFirstInstance = true;
    /**
     * Stops the scroll listener from asking for another page while one is pending; cleared by
     * refresh and when a list page reply is parsed.
     */
    boolean isLoading = false;

    TextView txt_no_record;
    View view;
    ShimmerRecyclerView recyclerView;

    private ArrayList<PastOrderModel> orderList;
    PastOrderAdapter adapter;
    Activity mActivity;
    Context mContext;
    SwipeRefreshLayout swiperefresh;
    /**
     * Both are set by foodCourtReq (doBreakfastReorder sets only reorder_id) and sent with every
     * save-time request of a reorder.
     */
    String reorder_id = "", buildingId = "";
    BreakfastController breakfastController;
    /**
     * The last request given to saveTimeApi, reused when the confirm dialog resends it and when
     * gotoStallFragment builds its arguments.
     */
    SaveTimeApiRequest saveTimeRequest;
    /**
     * Set from the order type in foodCourtReq; an order type other than "simple" or "takeaway"
     * leaves the previous value in place.
     */
    boolean isOrderFromTakeAway = false;
    PastOrderModel selectedModel;
    int pickup_points_position = 0;
    /**
     * Enables options-menu callbacks for this fragment.
     */
    public PastOrdersFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the view is created again the same layout,
        // listeners and list are returned and this setup runs only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_past_order, container, false);
            mActivity = getLifecycleActivity();
            // mContext is replaced by the host activity, which the next line casts to
            // FragmentActivity, so the host must be one.
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor((FragmentActivity) mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Past Orders");

            recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            txt_no_record.setVisibility(View.GONE);

            swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    // Nothing is requested before the first page has built the list and adapter,
                    // or while a page is still loading.
                    if (orderList == null || adapter == null || isLoading) {
                        return;
                    }
                    // For example, with 10 orders loaded and a total of 25, current_page goes from
                    // 0 to 1 and page 1 is requested; once the list reaches 25, only the footer is
                    // cleared.
                    if (orderList.size() < totalResult) {
                        isFirstInstance = false;
                        isLoading = true;
                        current_page++;
                        adapter.setTypeFooter(true);
                        // The footer change is posted so the adapter is notified outside the
                        // scroll callback.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });

                        createRequest(false);


                    } else {
                        adapter.setTypeFooter(false);
                    }
                }
            });

            // The shimmer placeholder stays until the first successful page replaces it with the
            // real adapter; the first request is delayed by MyApplication.Loading_time.
            recyclerView.showShimmerAdapter();
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh(mContext);
                }
            }, MyApplication.Loading_time);
            // Pull to refresh restarts paging from page 0 rather than reloading the current page.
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

    /**
     * Resets paging state so the next list reply rebuilds the list from scratch and scrolling can
     * request pages again.
     */
    public void refresh(Context context) {
        mContext = context;
        current_page = 0;
        isFirstInstance = true;
        isLoading = false;
        createRequest(false);
    }

    /**
     * Sends the page in current_page under request code 164, so the reply reaches
     * parseCurrentOrderResponse.
     */
    public void createRequest(boolean isLoaderShow) {
        CmdFactory factory = new CmdFactory(mContext);
        RequestParams params = new RequestParams(factory.getAllOrder(String.valueOf(current_page)));
        sendDataOnServer(params, MyApplication.PAST_ORDER, WhyQWebService.POST, 164, isLoaderShow);
    }

    private void sendDataOnServer(RequestParams params, String url, int method, int RequestCode, boolean isLoaderShow) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, RequestCode, isLoaderShow);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 162:
                manageResponse(response);
                break;
            case 141:
                parseSaveTimeResponse(response);
                break;
            case 164:

                parseCurrentOrderResponse(response);
                break;
        }
    }

    /**
     * Opens the address search in reorder mode and expects a result under SEARCH_BUILDING.
     */
    public void chooseDifferentBuilding() {
        Intent intent = new Intent(mContext, SearchAddressActivity.class);
        intent.putExtra("isCallingFromFoodCourt", false);
        intent.putExtra("ORDER_TYPE", OrderType.Reorder);
        startActivityForResult(intent, SEARCH_BUILDING);
    }

    /**
     * Parses one page of orders, then either builds the adapter (first page) or hands it the grown
     * list.
     */
    private void parseCurrentOrderResponse(String response) {
        try {
            // These resets run before parsing, so the loading flag and refresh spinner are cleared
            // even when the reply cannot be parsed.
            isLoading = false;
            recyclerView.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);
            swiperefresh.setRefreshing(false);

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getInt("status") == 1) {
                JSONArray orderArray = jsonObject.getJSONArray("data");
                next_page = jsonObject.getInt("next_page");
                totalResult = jsonObject.getInt("total");
                // Only a first page makes a new list; later pages are added to the end of the
                // existing one.
                if (isFirstInstance) {
                    orderList = new ArrayList<PastOrderModel>();
                }

                for (int i = 0; i < orderArray.length(); i++) {

                    PastOrderModel model = new PastOrderModel();
                    // Fields read with getString must be present or the parse stops in the catch
                    // below; fields read with opt fall back to an empty string or 0.
                    model.setId(orderArray.getJSONObject(i).getString("id"));
                    model.setDelivery_time(orderArray.getJSONObject(i).getString("delivery_time"));
                    model.setFood_court_name(orderArray.getJSONObject(i).getString("food_court_name"));
                    model.setOrder_total(orderArray.getJSONObject(i).getString("order_total"));
                    model.original_order_total = orderArray.getJSONObject(i).optString("original_order_total");
                    model.setOrder_unique_id(orderArray.getJSONObject(i).getString("order_unique_id"));
                    model.setOrder_date(orderArray.getJSONObject(i).getString("order_date"));
                    model.setPayment_status(orderArray.getJSONObject(i).getString("payment_status"));
                    model.setOrder_status_text(orderArray.getJSONObject(i).getString("order_status_text"));
                    model.setFood_court_id(orderArray.getJSONObject(i).getString("food_court_id"));
                    model.setBuilding_id(orderArray.getJSONObject(i).getString("building_id"));
                    model.setOrder_type(orderArray.getJSONObject(i).getString("order_type"));
                    model.setIs_residential(orderArray.getJSONObject(i).getString("is_residential"));
                    model.setHide_price(orderArray.getJSONObject(i).optInt("hide_price"));
                    model.setCan_reorder(orderArray.getJSONObject(i).optInt("can_reorder"));
                    model.setTakeaway_pickup_id( orderArray.getJSONObject(i).optInt("takeaway_pickup_id"));
                    model.is_foodfolks_cluster = orderArray.getJSONObject(i).optInt("is_foodfolks_cluster");

                    // Each order holds stalls and each stall holds items, copied here into
                    // StallModel and ItemModel lists.
                    JSONArray stallArray = orderArray.getJSONObject(i).getJSONArray("stalls");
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
                            itemModel.original_item_price = itemArray.getJSONObject(k).optString("original_item_price");
                            itemModel.current_status = itemArray.getJSONObject(k).optString("current_status");

                            itemModel.setNotes(itemArray.getJSONObject(k).optString("notes"));
                            itemModel.setAddon_name_array(itemArray.getJSONObject(k).getString("addon_name_array"));

                            itemList.add(itemModel);
                        }
                        stallModel.setItemList(itemList);
                        stallList.add(stallModel);

                    }
                    model.setStallList(stallList);
                    orderList.add(model);
                }
                // The first page swaps the shimmer for a real adapter; later pages pass the same
                // grown list to the existing adapter.
                if (isFirstInstance) {
                    adapter = new PastOrderAdapter(mContext, this, orderList, false);
                    recyclerView.setAdapter(adapter);


                    recyclerView.hideShimmerAdapter();
                } else {
                    adapter.setData(orderList);
                }
                // The loading footer added by the scroll listener is removed after every parsed
                // page.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();


            } else {
                // A status other than 1 hides the list and shows the server's message in its
                // place.
                recyclerView.hideShimmerAdapter();
                String message = jsonObject.getString("message");
                txt_no_record.setText(message);
                txt_no_record.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        } catch (Exception e) {


            e.printStackTrace();


        }
    }

    /**
     * Handles the food court data fetched by foodCourtReq and opens the time-slot dialog for the
     * reorder.
     */
    private void manageResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            int status = Integer.parseInt(jsonObject.getString("status"));
            if (status == 1) {
                // The server may send "foodcourt" as the text "false" instead of an array;
                // getString gives its text in either case, so this check comes before reading it
                // as an array.
                if (!jsonObject.getJSONObject("data").getString("foodcourt").equals("false")) {
                    JSONArray foodcourtArray = jsonObject.getJSONObject("data").getJSONArray("foodcourt");
                    ArrayList<FoodCourtModel> foodCourtList = new ArrayList<FoodCourtModel>();
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<FoodCourtModel>>() {
                    }.getType();
                    foodCourtList.addAll((ArrayList<FoodCourtModel>) gson.fromJson(foodcourtArray.toString(), listType));

                    // Only the first food court is used; an empty array shows nothing at all.
                    if (foodcourtArray.length() > 0) {
                        FoodCourtModel model = foodCourtList.get(0);
                        // A food court without timing entries shows the no-time-slot alert instead
                        // of the dialog.
                        if (model.timing.length > 0) {
                            String lunchLabel = jsonObject.getJSONObject("data").optString("lunchLabel");

                            JSONArray label_clusters = jsonObject.getJSONObject("data").optJSONArray("lunchLabelClusters");
                            TimeSlotDialogFragmentNewDesign newFragment = new TimeSlotDialogFragmentNewDesign();
                            newFragment.setLunchLabel(lunchLabel, label_clusters);
                            newFragment.setIsTakeAway(isOrderFromTakeAway);
                            newFragment.setReorderFragmentRef(this);
                            Bundle b = new Bundle();
                            try {
                                // A clone of the model, not the parsed one, goes into the dialog
                                // arguments; if cloning throws, the arguments go out without a
                                // model.
                                b.putSerializable("model", (Serializable) model.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();

                            }
                            newFragment.setArguments(b);
                            // The cast requires the host activity to be HomeActivity.
                            newFragment.show(((HomeActivity) mContext).getSupportFragmentManager(), "");
                        } else {
                            Constant.showDefaultAlert(mContext, mContext.getString(R.string.no_time_slot_available), false);
                        }
                    }
                } else {
                    Constant.showDefaultAlert(mContext, getString(R.string.no_time_slot_available), false);
                }
            } else {
                // A non-1 status shows the server's message in an alert.
                String error = jsonObject.optString("message");
                Constant.showDefaultAlert(mContext, error, false);
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Opens the order detail screen with the whole order, its id and an ORDER_TYPE of 1.
     */
    public void onItemClicked(PastOrderModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("order_id", model.getId());
        bundle.putSerializable("ORDER_TYPE", 1);
        displayFragment("ORDER_DETAIL_FRAGMENT", bundle);
    }

    /**
     * breakfastController is only assigned here, so saveTimeApiForBreakfast needs an earlier call
     * to this method.
     */
    public void doBreakfastReorder(PastOrderModel model) {

        reorder_id = model.getId();
        breakfastController = new BreakfastController(mContext, mActivity);
        breakfastController.setFragment(this);
        breakfastController.setReorderId(reorder_id);
        breakfastController.onBreakfastClicked();
    }

    /**
     * Fetches food court data for reordering the given order; the reply comes back under code 162
     * with the loader shown.
     */
    public void foodCourtReq(PastOrderModel model) {
        if (model.getOrder_type().equalsIgnoreCase("simple")) {
            isOrderFromTakeAway = false;
        } else if (model.getOrder_type().equalsIgnoreCase("takeaway")) {
            isOrderFromTakeAway = true;
        }
        // Kept for the later save-time request, which sends both values.
        reorder_id = model.getId();
        buildingId=model.getBuilding_id();
        CmdFactory factory = new CmdFactory(mActivity);
        RequestParams params = new RequestParams(factory.createFeedMeCmd(model.getBuilding_id(), "", "0", model.getId(), model.getFood_court_id(), "", model.getIs_residential()));
        sendDataOnServer(params, MyApplication.COURT_QUICKSTALL, WhyQWebService.POST, 162, true);

    }

    /**
     * Asks for a pickup point and, on yes, saves the time through the controller, then switches to
     * the home tab and shows either the food menu or the cart; choosing no does nothing.
     */
    public void saveTimeApiForBreakfast(SaveTimeApiRequest request) {

        breakfastController.showNearByPickupPointsAlert(mContext, request, new CustomCallbacksInterface() {
            @Override
            public void onYesClicked(String pickupPointId, String pickupPointName, int position) {
                pickup_points_position = position;
                breakfastController.callSaveTimeAPI(request, pickupPointId, new BreakfastCallbackInterface() {
                    @Override
                    public void gotoFoodMenu(Bundle b) {
                        MyApplication.HOME_TAB_TYPE = 4;
                        setFooterTab(TabType.HOME);
                        displayFragment("FOOD_MENU_FRAGMENT", b);

                    }

                    @Override
                    public void goTOCart() {
                        MyApplication.HOME_TAB_TYPE = 4;
                        setFooterTab(TabType.HOME);
                        displayFragment("CART_FRAGMENT", null);
                    }
                });
            }

            @Override
            public void onNoClicked() {

            }
        });

    }


    /**
     * The request is stored before sending because the 141 reply handlers read it; "0" marks a
     * first attempt, while the confirm dialog resends the same values with "confirm_yes".
     */
    public void saveTimeApi(SaveTimeApiRequest request) {
        this.saveTimeRequest = request;
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        RequestParams parameter = new RequestParams(cmdFactory.createFoodStallSaveTime(buildingId, String.valueOf(request.deliveryTime), request.foodCourtId, request.deliveryCycleId, request.deliveryWhen, "0", request.dcr_id, "", reorder_id, "", request.deliveryDate,"","","","",""));
        sendDataOnServer(parameter, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
    }

    /**
     * Routes the save-time reply: status 1 goes to the disclaimer popup, the cart or the stall
     * list; a required confirmation shows a yes/no dialog; anything else shows the server's
     * message.
     */
    public void parseSaveTimeResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Logs.i("response", "" + jsonObject);

            String message;
            int status = Integer.parseInt(jsonObject.getString("status"));
            int is_confirm_required = jsonObject.optInt("is_confirm_required");
            if (status == 1) {
                final JSONObject object = jsonObject;
                // These three fields are read with getString and getInt, so if any is missing the
                // reply is dropped in the catch and nothing is shown.
                int is_delaying = jsonObject.getInt("is_delaying");
                String delaying_message = jsonObject.getString("delaying_message");
                String delaying_img = jsonObject.getString("delaying_img");
                String disclaimer_image = jsonObject.optString("disclaimer_image");
                int show_disclaimer_popup = jsonObject.optInt("show_disclaimer_popup");
                int show_disclaimer_btn = jsonObject.optInt("show_disclaimer_btn");
                // With a disclaimer popup, the cart opens only after the popup's submit callback
                // fires.
                if (show_disclaimer_popup == 1) {
                    HomePopupFragment popup = new HomePopupFragment();
                    popup.setBody("");
                    popup.setImage(disclaimer_image);
                    popup.setShowDisclaimerButton(show_disclaimer_btn);
                    popup.setTitle("");
                    popup.show(getChildFragmentManager(), "");
                    popup.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            goToCartFragment(object);
                        }
                    });
                } else if (object.has("show_weekday_popup") && object.getInt("show_weekday_popup") == 1) {
                    goToCartFragment(object);
                } else if (object.has("redirect_checkout")) {
                    goToCartFragment(object);
                } else {
                    gotoStallFragment();
                }
            } else if (is_confirm_required == 1) {
                message = jsonObject.getString("message");
                AlertDialog.Builder alertBox = new AlertDialog.Builder(mActivity);
                alertBox.setTitle(R.string.app_name);
                alertBox.setMessage(message);
                alertBox.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing yes clears the local cart count and badge before resending the
                        // stored request with "confirm_yes", whose reply comes back here again.
                        AppData.save(mContext, "CART_COUNT", 0);
                        ((HomeActivity) mActivity).updateCartCounter(0);

                        CmdFactory cmdFactory = new CmdFactory(mActivity);
                        RequestParams parameter = new RequestParams(cmdFactory.createFoodStallSaveTime(buildingId, String.valueOf(saveTimeRequest.deliveryTime), saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen, "confirm_yes", saveTimeRequest.dcr_id, "", reorder_id, "", saveTimeRequest.deliveryDate,"","","","",""));
                        sendDataOnServer(parameter, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);

                    }
                });
                alertBox.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                alertBox.show();
            } else {
                message = jsonObject.getString("message");
                Constant.showDefaultAlert(mContext, message, false, null);
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Shows a toast with the delivery date, then opens the stall list with values from
     * saveTimeRequest; the "builingId" key is written as the receiving side's key.
     */
    private void gotoStallFragment() {
        String date_string = Constant.convertDateFormatTodayTomorrow(saveTimeRequest.deliveryDate);
        showOrderDateToast(mContext, getString(R.string.placing_order_for, date_string));

        Bundle b = new Bundle();
        b.putString("day", saveTimeRequest.deliveryWhen);
        b.putString("data", saveTimeRequest.selectedTimeSlotJson);
        b.putSerializable("model", saveTimeRequest.model);
        b.putString("builingId", buildingId);
        b.putString("label", "");
        displayFragment("FOOD_STALL_FRAGMENT", b);
    }

    /**
     * Saves the server's cart count (0 when absent) and updates the badge before opening the cart;
     * the cast requires a HomeActivity host.
     */
    private void goToCartFragment(final JSONObject object) {
        try {
            AppData.save(getLifecycleActivity(), "CART_COUNT", object.optInt("cart_count"));
            ((HomeActivity) mActivity).updateCartCounter(object.optInt("cart_count"));
            displayFragment("CART_FRAGMENT", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
