/*
 * Shows the market-place stalls for the selected building as a paginated two-column grid, loaded
 * from the server and narrowed by keyword search or a cuisine filter. onCreateView inflates the
 * layout once and checks connectivity, and initalize then reads the arguments and wires the
 * scroll, search and address listeners. Every stall request goes through foodStallReq with the
 * shared paging state (current_page, isFirstInstance, current_keyword, filterBy). onSuccess routes
 * the reply by request index to parseStallResponse or parseSaveTimeResponse. A stall tap opens a
 * time-slot dialog, and saveTimeApi then posts the chosen slot; the server's reply decides whether
 * to show a disclaimer, ask for confirmation, open the cart or open the stall menu.
 */
package sg.raldavan.users.marketplace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.SearchAddressActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.fragment.HomePopupFragment;
import sg.raldavan.users.fragment.TimeSlotDialogFragmentNewDesign;
import sg.raldavan.users.model.CousineModel;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.MarketPlaceStallModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that WebserviceExecutor hands each server reply back through
 * onSuccess, tagged with the request index it was sent with (194 for stall pages, 141 for
 * save-time).
 */
public class MarketPlaceAllStallFragment extends BaseFragment implements WebserviceInterface {

    /**
     * Kept across view re-creation, so onCreateView inflates and initializes only the first time
     * and later returns this same view.
     */
    View view;
    /**
     * Set in onAttach by casting the host to HomeActivity, so attaching this fragment to any other
     * activity type throws ClassCastException.
     */
    AppCompatActivity appCompatActivity;
    ShimmerRecyclerView recyclerView;
    JSONObject fc_detail;
    WebserviceExecutor webserviceExecutor;
    final String TAG = this.getClass().getName();
    /**
     * Accumulates every loaded page and is the same list the adapter displays; it is cleared only
     * when a successful response arrives while isFirstInstance is true.
     */
    ArrayList<MarketPlaceStallModel> stallList = new ArrayList<>();
    /**
     * Both lists are cleared on every successful stall response before the adapter receives them.
     */
    ArrayList<MarketPlaceStallModel> popularStallList = new ArrayList<>();
    ArrayList<MarketPlaceStallModel> discountedStallList = new ArrayList<>();
    MarketPlaceStallAdapter adapter;
    /**
     * Set by onItemClicked and reused later as the stall id in save-time requests and in the
     * bundle for the menu screen.
     */
    String selected_stall_id = "";
    GridLayoutManager mLayoutManager;
    String food_court_id = "";
    /**
     * One-based page number sent to the server; it stays 0 until the delayed first load sets it to
     * 1.
     */
    int current_page = 0;
    /**
     * Total count reported by the server, compared with stallList.size() to decide whether
     * scrolling to the bottom should fetch another page.
     */
    int totalResult;
    /**
     * Updated only by page-1 requests, so each following page reuses the keyword that started the
     * list.
     */
    String current_keyword = "";
    /**
     * When true, the next stall response replaces the list and builds a new adapter; when false,
     * it appends to the existing list.
     */
    boolean isFirstInstance = true;
    EditText ed_search;
    TextView txt_search_close;
    LinearLayout ll_search_layout;
    TextView txt_build_name, txtNoRecord;
    /**
     * Held so that the confirmation dialog can resend the same slot values with the confirm flag.
     */
    SaveTimeApiRequest saveTimeRequest;
    String type = "";
    /**
     * Cuisine id sent with every stall request; an empty string means no filter.
     */
    String filterBy = "";
    boolean isMall = false;
    /**
     * Options for the filter dialog, replaced whenever a stall response carries a master_cuisine
     * array.
     */
    ArrayList<CousineModel> masterCuisine = new ArrayList<>();
    /**
     * Index into masterCuisine checked in the filter dialog; -1 means no choice yet.
     */
    int selectedId = -1;
    Context mContext;
    Activity mActivity;


    public MarketPlaceAllStallFragment() {
        // Without this call the host would never ask this fragment for its options menu, so the
        // search and filter items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appCompatActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_stall, container,
                    false);
            // Both fields refer to the same lifecycle activity, and the executor is built once
            // with this fragment as its reply callback.
            mActivity= getLifecycleActivity();
            mContext =getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor((FragmentActivity) mContext, mActivity, this);
            setNoInternetLogic();
        }

        return view;
    }

    /**
     * Shows either the offline panel or the content, and lets the underlined retry link repeat the
     * check.
     */
    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        //retry link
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
     * Each passing check runs initalize, which reads arguments, wires the listeners and schedules
     * the first load. The retry link only exists inside the offline panel, so it is used before
     * content is shown.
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


    private void setBuildingName() {
        // The first format argument is passed as an empty string, and the second is the label of
        // the building currently selected in the application.
        txt_build_name.setText(getString(R.string.deliver_at, "", MyApplication.SELECTED_BUILDING_LABEL));
    }

    private void initalize() {

        // getArguments() must be non-null here; "type", "food_court_id" and "isMall" default to
        // empty or false when absent.
        type = getArguments().getString("type", "");
        food_court_id = getArguments().getString("food_court_id", "");
        isMall = getArguments().getBoolean("isMall", false);

        txt_build_name = (TextView) view.findViewById(R.id.txt_build_name);
        ll_search_layout = (LinearLayout) view.findViewById(R.id.ll_search_layout);
        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
        txtNoRecord = (TextView) view.findViewById(R.id.txtNoRecord);

        txtNoRecord.setVisibility(View.GONE);
        ll_search_layout.setVisibility(View.GONE);

        sendAnylaticToFacebook(mActivity, "WhyQ Android " + type + " Popular Stall");
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        // Position 0 fills both columns and every other position takes one. For example, positions
        // 1 and 2 share the second row and 3 and 4 share the third.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        ed_search = view.findViewById(R.id.ed_search);

        txt_search_close = view.findViewById(R.id.txt_search_close);


        setBuildingName();

        keyboardDetector(view, mActivity);


        // Placeholder rows show until the first response builds the real adapter. The first
        // request waits MyApplication.Loading_time milliseconds and starts at page 1 with
        // isFirstInstance set, so the reply replaces the list.
        recyclerView.showShimmerAdapter();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                current_page = 1;
                isFirstInstance = true;
                foodStallReq("");
            }
        }, MyApplication.Loading_time);


        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();

                // More pages remain while fewer rows are loaded than the server total. For
                // example, with 20 of 45 loaded this requests the next page, and with 45 of 45 it
                // only clears the footer.
                if (stallList.size() < totalResult) {

                    // The footer flag marks a page request in flight, so repeated bottom-scroll
                    // events send only one request. parseStallResponse clears the flag once the
                    // page arrives.
                    if (!adapter.getTypeFooter()) {
                        isFirstInstance = false;
                        current_page++;
                        adapter.setTypeFooter(true);

                        // Posted so the refresh runs after the scroll callback, since RecyclerView
                        // does not accept data-change notifications during one.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        foodStallReq(current_keyword);
                    }
                } else if (adapter != null) {
                    adapter.setTypeFooter(false);
                }
            }
        });

        txt_build_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address search for a result under request code 50002, with the extra
                // marking that it was not started from the food-court flow.
                Intent intent = new Intent(mContext, SearchAddressActivity.class);
                intent.putExtra("isCallingFromFoodCourt", false);
                startActivityForResult(intent, 50002);
            }
        });


        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Searches live once the trimmed text has at least three characters. Typing "ab"
                // sends nothing, while "abc" reloads from page 1; deleting back below three keeps
                // the current list.
                if (editable.toString().trim().length() >= 3) {
                    current_page = 1;
                    isFirstInstance = true;
                    foodStallReq(editable.toString().trim());
                }
            }


        });


        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action sends the trimmed text at any length, so an empty box
                // reloads the unfiltered list. Returning false lets the default editor handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    current_page = 1;
                    isFirstInstance = true;
                    foodStallReq(ed_search.getText().toString().trim());
                }


                return false;
            }
        });


        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before the box is cleared, so the list reloads only when there was text to
                // remove. The reload runs in a posted task after focus has moved back to the box.
                final boolean isEmpty = ed_search.getText().toString().isEmpty();
                ed_search.setText("");
                txtNoRecord.setVisibility(View.GONE);
                hideSoftKeyboard();
                ed_search.post(new Runnable() {
                    @Override
                    public void run() {
                        ed_search.requestFocus();

                        if (!isEmpty) {
                            isFirstInstance = true;
                            current_page = 1;
                            foodStallReq("");
                        }


                    }
                });
            }
        });
        // Rebuilds the options menu so the filter item's visibility reflects the isMall value read
        // above.
        mActivity.invalidateOptionsMenu();
    }


    @Override
    public void onResume() {
        super.onResume();

        setBackIconOnDrwer();
        setFooterTab(TabType.HOME);
    }

    /**
     * Hides the empty-state text and posts page current_page with the building id, keyword, type,
     * food court id and filterBy as request 194 without a loader. Callers set current_page and
     * isFirstInstance before calling, which decides whether the reply replaces or extends the
     * list.
     */
    public void foodStallReq(String keyword) {
        if (current_page == 1) {
            current_keyword = keyword;
        }

        txtNoRecord.setVisibility(View.GONE);

        RequestParams params = new CmdFactory(mActivity).createMarketPlaceSeeAll(MyApplication.SELECTED_BUILDING_ID, keyword, current_page + "", type, food_court_id,filterBy);
        sendDataOnServer(params, MyApplication.MARKET_PLACE_SEE_ALL, WhyQWebService.POST, 194, false);
    }

    private void sendDataOnServer(RequestParams params, String strURL, int flag, int requestIndex, boolean isShowLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, strURL, flag, requestIndex, isShowLoader);
    }

    @Override
    public void onSuccess(int callingId, String response) {
        // Replies under any other request index are ignored.
        switch (callingId) {

            case 141:
                parseSaveTimeResponse(response);
                break;
            case 194:
                parseStallResponse(response);
                break;

        }

    }

    /**
     * A status of 1 is checked in this order: the disclaimer popup leads to the menu after submit,
     * then the weekday flag, then redirect_checkout opens the cart, and anything else opens the
     * menu. Any other status asks for confirmation if is_confirm_required is 1, or otherwise shows
     * the server message. Parse failures, such as a missing or non-numeric status, are only
     * printed.
     */
    public void parseSaveTimeResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Logs.i("response", "" + jobj);
            int status = Integer.parseInt(jobj.getString("status"));
            int isConfirm = jobj.optInt("is_confirm_required");
            if (status == 1) {
                String disclaimer_image = jobj.optString("disclaimer_image");
                int show_disclaimer_popup = jobj.optInt("show_disclaimer_popup");
                if (show_disclaimer_popup == 1) {

                    HomePopupFragment popupFragment = new HomePopupFragment();
                    popupFragment.setBody("");
                    popupFragment.setImage(disclaimer_image);
                    popupFragment.setTitle("");
                    popupFragment.show(getChildFragmentManager(), "");
                    popupFragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            goToMenuFragment();
                        }
                    });
                } else if (jobj.has("show_weekday_popup") && jobj.getInt("show_weekday_popup") == 1)
                    goToMenuFragment();
                else if (jobj.has("redirect_checkout")) {
                    // The cart count is stored and pushed to the activity's badge before the cart
                    // screen opens, so both agree on arrival.
                    AppData.save(mActivity, "CART_COUNT", jobj.optInt("cart_count"));
                    ((HomeActivity) mActivity).updateCartCounter(jobj.optInt("cart_count"));
                    displayFragment("CART_FRAGMENT", null);
                } else {
                    goToMenuFragment();
                }
            } else if (isConfirm == 1) {

                String message = jobj.getString("message");

                final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                builder.setTitle(R.string.app_name);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming resets the stored and displayed cart count to 0, then resends
                        // the saved slot with "confirm_yes" where the first request sent "0". The
                        // reply returns here through request 141.
                        AppData.save(appCompatActivity, "CART_COUNT", 0);
                        ((HomeActivity) mActivity).updateCartCounter(0);
                        RequestParams params = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(MyApplication.SELECTED_BUILDING_ID, String.valueOf(saveTimeRequest.deliveryTime), saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen, "confirm_yes", saveTimeRequest.dcr_id, "", "", selected_stall_id, saveTimeRequest.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO));
                        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);

                    }
                });
                builder.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            } else {
                String message = jobj.getString("message");
                Constant.showDefaultAlert(appCompatActivity, message, false, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the menu of the stall chosen in onItemClicked, with the menu image shown and take-away
     * off.
     */
    private void goToMenuFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("stall_id", selected_stall_id);
        bundle.putBoolean("show_menu_image", true);
        bundle.putBoolean("isTakeAway", false);
        displayFragment("FOOD_MENU_FRAGMENT", bundle);
    }


    /**
     * A status of 1 with a non-empty stalls array appends the parsed stalls, records the total and
     * either builds a new adapter (first page) or hands the grown list to the existing one. A
     * missing or empty array, or any other status, shows the server message and hides the grid.
     * Errors in the JSON are only printed.
     */
    private void parseStallResponse(String response) {
        try {

            JSONObject jobj = new JSONObject(response);
            int status = jobj.optInt("status");
            if (status == 1) {
                txtNoRecord.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (isFirstInstance)
                    stallList.clear();

                popularStallList.clear();
                discountedStallList.clear();

                fc_detail = jobj.optJSONObject("fc_detail");
                JSONArray masterCuisineArray = jobj.optJSONArray("master_cuisine");

                // The cuisine list is replaced only when the array is present, so a page without
                // it keeps the earlier filter options.
                if (masterCuisineArray != null) {
                    masterCuisine.clear();
                    for (int i = 0; i < masterCuisineArray.length(); i++) {
                        String title = masterCuisineArray.getJSONObject(i).getString("title");
                        String id = masterCuisineArray.getJSONObject(i).getString("id");
                        CousineModel model = new CousineModel();
                        model.title = title;
                        model.id = id;
                        masterCuisine.add(model);
                    }
                }

                if (jobj.has("stalls")) {
                    JSONArray jarr = jobj.getJSONArray("stalls");
                    if (jarr != null && jarr.length() > 0) {
                        totalResult = Integer.parseInt(jobj.getString("total"));

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<MarketPlaceStallModel>>() {
                        }.getType();
                        // Gson maps each stall object onto MarketPlaceStallModel through the
                        // TypeToken, which keeps the generic list type.
                        ArrayList<MarketPlaceStallModel> listResult = gson.fromJson(jarr.toString(), type);

                        stallList.addAll(listResult);
                        if (isFirstInstance) {

                            // The adapter receives stallList itself, so later appends only need
                            // setData and a refresh. The mall header and fc_detail are set on each
                            // new adapter, and the placeholder is removed once real rows exist.
                            adapter = new MarketPlaceStallAdapter(mActivity, stallList, false, this, popularStallList, discountedStallList, null, null,"");
                            recyclerView.setAdapter(adapter);
                            adapter.isShowMallHeader(isMall);
                            adapter.set_fc_detail(fc_detail);
                            recyclerView.hideShimmerAdapter();
                        } else
                            adapter.setData(stallList);

                        // Clearing the footer re-opens the scroll listener for the next page.
                        adapter.setTypeFooter(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        String mgs = jobj.optString("message");
                        txtNoRecord.setText(mgs);
                        txtNoRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    String mgs = jobj.optString("message");
                    txtNoRecord.setText(mgs);
                    txtNoRecord.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                String mgs = jobj.optString("message");
                txtNoRecord.setText(mgs);
                txtNoRecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the tapped stall, then converts its timings into FoodCourtModel.Timing objects by
     * serializing them to JSON and reading them back with Gson, since the two types differ.
     */
    public void onItemClicked(MarketPlaceStallModel stallDetailModel) {

        selected_stall_id = stallDetailModel.getId();
        ArrayList<MarketPlaceStallModel.Timing_arr> timingArrayList = new ArrayList<>(Arrays.asList(stallDetailModel.getTiming()));
        String timingsJson = new GsonBuilder().create().toJsonTree(timingArrayList).getAsJsonArray().toString();

        FoodCourtModel foodCourtModel = new FoodCourtModel();
        final Gson gson = new Gson();
        Type type = new TypeToken<FoodCourtModel.Timing[]>() {
        }.getType();
        foodCourtModel.timing = gson.fromJson(timingsJson, type);
        foodCourtModel.id = stallDetailModel.getFood_court_id();

        // An empty timing array serializes to "[]", which means there are no slots, so an alert
        // replaces the dialog.
        if (timingsJson.equals("[]")) {
            String msg = mContext.getString(R.string.no_time_slot_available);
            Constant.showDefaultAlert(mContext, msg, false);
        } else {
            // The dialog gets the converted model, the marketplace flag and a reference back to
            // this fragment.
            TimeSlotDialogFragmentNewDesign dialogFragmentNewDesign = new TimeSlotDialogFragmentNewDesign();
            dialogFragmentNewDesign.setMarketPlaceSeeAllFragmentRef(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", foodCourtModel);
            bundle.putBoolean("is_marketplace", true);
            dialogFragmentNewDesign.setArguments(bundle);
            dialogFragmentNewDesign.show(((HomeActivity) mContext).getSupportFragmentManager(), "");
        }


    }

    /**
     * Keeps the request for a possible confirmation resend and posts it with the confirm value "0"
     * as request 141 with a loader. The reply is handled by parseSaveTimeResponse.
     */
    public void saveTimeApi(SaveTimeApiRequest saveTimeApiRequest) {
        this.saveTimeRequest = saveTimeApiRequest;
        RequestParams params = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(MyApplication.SELECTED_BUILDING_ID, String.valueOf(saveTimeApiRequest.deliveryTime), saveTimeApiRequest.foodCourtId, saveTimeApiRequest.deliveryCycleId, saveTimeApiRequest.deliveryWhen, "0", saveTimeApiRequest.dcr_id, "", "", selected_stall_id, saveTimeApiRequest.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO));
        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items left by other fragments before this menu is inflated.
        menu.clear();

        setToolbarTitle(true, R.string.app_name);

        inflater.inflate(R.menu.menu_foodstall, menu);


        menu.findItem(R.id.action_search);
        MenuItem mFilter = (MenuItem) menu.findItem(R.id.filter);

        // The cuisine filter is offered only for malls.
        if (isMall) {
            mFilter.setVisible(true);
        } else {
            mFilter.setVisible(false);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Search marks the search tab in the footer before swapping in the search screen.
            case R.id.action_search:
                setFooterTab(TabType.SEARCH);
                displayFragment("SEARCH_FRAGMENT", null);
                break;


            case R.id.filter:
                showFilterAlert();
                break;


        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void showFilterAlert() {


        try {


            // Titles are copied in masterCuisine order, so the checked index in the dialog maps
            // straight to the same cuisine entry.
            String[] categoryArray = new String[masterCuisine.size()];
            for (int i = 0; i < masterCuisine.size(); i++) {
                CousineModel str = masterCuisine.get(i);
                categoryArray[i] = str.title;
            }
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Cuisine:");


            // Checking a row only records its index; nothing is sent until OK is pressed.
            builder.setSingleChoiceItems(categoryArray, selectedId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedIndex) {
                    selectedId = selectedIndex;

                }
            });
            builder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedIndex) {
                    try {


                        // OK applies the checked cuisine's id and reloads from page 1 with an
                        // empty keyword, so the new list replaces the old one.
                        filterBy = masterCuisine.get(selectedId).id;

                        isFirstInstance = true;
                        current_page = 1;
                        foodStallReq("");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(R.string.clear_filter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // Clear filter drops both the cuisine id and the checked index, then reloads
                    // the unfiltered list from page 1.
                    filterBy="";
                    selectedId = -1;
                    isFirstInstance = true;
                    current_page = 1;
                    foodStallReq("");

                }
            });
            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
