/*
 * Shows the stalls that deliver to the selected building as a two-column grid, with search and
 * page-by-page loading, and takes the user from a tapped stall through a time-slot dialog to
 * saving that time on the server. foodStallReq builds a request from current_page and the search
 * text, and the shared executor returns the reply through onSuccess, which uses the request code
 * to send it to parseStallResponse. That method either replaces the list and builds a new adapter
 * or appends a page, depending on isFirstInstance. Fresh searches set isFirstInstance to true and
 * current_page to 1 before the request, and scrolling sets false and the next page. Tapping a
 * stall opens TimeSlotDialogFragmentNewDesign, which calls back saveTimeApi or saveTimeAPINew.
 * Their replies come back through parseSaveTimeResponse or the SaveTimeCallbackInterface methods,
 * which choose between a disclaimer popup, the cart, the menu or the FoodFolks screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.fragment.HomePopupFragment;
import sg.raldavan.users.fragment.TimeSlotDialogFragmentNewDesign;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.MarketPlaceStallModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.save_time_new.SaveTimeAPIController;
import sg.raldavan.users.save_time_new.SaveTimeAPIParametersModel;
import sg.raldavan.users.save_time_new.SaveTimeCallbackInterface;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Acts as the callback for two paths: WebserviceInterface.onSuccess gets replies to executor
 * requests by request code, and SaveTimeCallbackInterface gets the results of
 * SaveTimeAPIController.
 */
public class MarketPlaceFragment extends BaseFragment implements WebserviceInterface, SaveTimeCallbackInterface {
    final String TAG = getClass().getName();
    View view;
    Context mContext;
    ShimmerRecyclerView recyclerView;
    GridLayoutManager mLayoutManager;
    MarketPlaceStallAdapter adapter;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    /**
     * Holds every page loaded so far. It is cleared only when a reply arrives while
     * isFirstInstance is true, and a new adapter is given this same list.
     */
    ArrayList<MarketPlaceStallModel> stallList = new ArrayList<>();
    /**
     * Like the discounted and mall lists below, it is cleared and refilled from every successful
     * stall reply, later pages included.
     */
    ArrayList<MarketPlaceStallModel> popularStallList = new ArrayList<>();
    ArrayList<MarketPlaceStallModel> discountedStallList = new ArrayList<>();
    ArrayList<MarketPlaceStallModel> mallsList = new ArrayList<>();
    EditText ed_search;
    TextView txt_build_name, txtNoRecord;
    TextView txt_search_close;
    String food_folks_flag = "";
    /**
     * Set in onItemClicked before the time-slot dialog opens. Both save-time requests and
     * goToMenuFragment read it, so it must hold the tapped stall by the time the dialog calls
     * back.
     */
    String selected_stall_id = "";
    /**
     * The server's "total". onScrolledToBottom compares stallList.size() with it to decide whether
     * another page exists.
     */
    int totalResult;
    /**
     * Taken from the "foodfolks_timing" object of the stall reply and used as the model id in
     * onFoodFolksClicked.
     */
    String food_folks_food_court_id = "";
    /**
     * Stored by saveTimeApi and saveTimeAPINew so that the reply handlers and the confirm dialogs
     * can later read isFoodFolks and resend the same values.
     */
    SaveTimeApiRequest saveTimeRequest;
    SaveTimeAPIParametersModel saveTimeAPIParametersModel;
    /**
     * One-based page number sent to the server. It stays 0 until the first delayed load sets it to
     * 1.
     */
    int current_page = 0;
    /**
     * The search text of the last first-page request. Scroll requests reuse it so that later pages
     * continue the same query even if the box has changed since.
     */
    String current_search = "";
    AppCompatActivity appCompatActivity;

    public MarketPlaceFragment() {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below would not be
        // called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to a HomeActivity. Any other host
        // throws ClassCastException here.
        appCompatActivity = (HomeActivity) context;
    }

    /* ---------- Override methods of fragment life cycle ---------- */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // While the fragment instance is kept, the inflated view is cached and returned again, so
        // inflating, the executor and the connectivity setup run only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_stall, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            // Passing this fragment as the callback is what routes every reply to onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    /*NO Internet Layout Logic */
    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout;
        final LinearLayout content_layout;
        TextView txt_retry;
        no_internet_layout = view.findViewById(R.id.no_internet_layout);
        content_layout = view.findViewById(R.id.internet_content_layout);
        txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //Apply underline
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });

    }

    /**
     * Shows either the no-internet layout or the content. initalize runs on every check that finds
     * a connection, including each successful retry tap.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        boolean isInternet = ConnectionDetector.isConnectingToInternet(mActivity);
        if (isInternet) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }


    /*This method used to set user selected building*/
    private void setBuildingName() {
        // The first format argument is an empty string and the second is the label of the building
        // chosen elsewhere in MyApplication.
        txt_build_name.setText(getString(R.string.deliver_at, "", MyApplication.SELECTED_BUILDING_LABEL));
    }

    private void initalize() {
        txt_build_name = view.findViewById(R.id.txt_build_name);
        recyclerView = view.findViewById(R.id.recyclerView);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        txtNoRecord.setVisibility(View.GONE);

        sendAnylaticToFacebook(mActivity, "WhyQ Android Marketplace Restaurants");
        // Two columns, with position 0 spanning both, so the first adapter item fills the row and
        // the rest sit in pairs. For example, positions 1 and 2 share the second row and 3 and 4
        // the third.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0) ? 2 : 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        ed_search = view.findViewById(R.id.ed_search);
        ed_search.setHint(R.string.search_for_restaurants);
        txt_search_close = view.findViewById(R.id.txt_search_close);
        
        setBuildingName();//  Set building name
        //1. To set keyboard detector
        keyboardDetector(view, mActivity);
        // The shimmer placeholder stays up until a first-page reply with data builds the adapter
        // and hides it in parseStallResponse.
        recyclerView.showShimmerAdapter();
        // The first request is sent only after MyApplication.Loading_time milliseconds. Setting
        // page 1 and isFirstInstance there makes the reply replace the list and create the
        // adapter.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 2. Load the first page of stalls
                current_page = 1;
                isFirstInstance = true;
                foodStallReq("", "", "");
            }
        }, MyApplication.Loading_time);
        // Loads the next page when the list reaches the bottom. Nothing happens before the first
        // adapter exists.
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                if (adapter == null) {
                    return;
                }
                // More pages exist only while fewer stalls are loaded than the total. For example,
                // with total 25 and 10 loaded, page 2 is requested; with 25 of 25, the footer is
                // turned off instead.
                if (stallList.size() < totalResult) {
                    // The footer flag guards against duplicate requests: while a page is loading,
                    // further bottom events are ignored until parseStallResponse clears the flag.
                    if (!adapter.getTypeFooter()) {
                        isFirstInstance = false;
                        current_page = current_page + 1;
                        adapter.setTypeFooter(true);
                        // The notify is posted so the adapter change runs after the scroll
                        // callback rather than during it.
                        recyclerView.post(new Runnable() {
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        foodStallReq(current_search, "", "");
                    }
                } else {
                    adapter.setTypeFooter(false);
                }
            }

        });

        //On Buliding Click
        txt_build_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The building is not chosen here. Tapping only sends a broadcast with this
                // action.
                Intent intent = new Intent("BUILDING_RECEIVER");
                mActivity.sendBroadcast(intent);
            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s1) {
                // Each edit sends a first-page search once the trimmed text has at least three
                // characters. For example, "ab" sends nothing and "abc" sends page 1 with "abc".
                // Shorter text, including a cleared box, does not reload.
                if (s1.toString().trim().length() >= 3) {
                    current_page = 1;
                    isFirstInstance = true;
                    String text = s1.toString().trim();
                    foodStallReq(text, "", "");
                }

            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key sends whatever trimmed text is present, even fewer than
                // three characters or none. Returning false lets the default editor handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    current_page = 1;
                    isFirstInstance = true;
                    String text = ed_search.getText().toString().trim();
                    foodStallReq(text, "", "");
                }
                return false;
            }
        });

        //On search close button click
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before clearing, because setText("") triggers afterTextChanged with empty
                // text, which sends nothing. The unfiltered list is reloaded below only if there
                // was text to clear.
                boolean searchTextIsEmpty = ed_search.getText().toString().isEmpty();
                ed_search.setText("");
                txtNoRecord.setVisibility(View.GONE);
                hideSoftKeyboard();
                // Posted so that focusing and reloading happen after the text change and the
                // keyboard hide have been processed.
                ed_search.post(new Runnable() {
                    @Override
                    public void run() {
                        ed_search.requestFocus();
                        if (!searchTextIsEmpty) {
                            isFirstInstance = true;
                            current_page = 1;
                            foodStallReq("", "", "");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();  // Setting menu icon in drawer
        setFooterTab(TabType.HOME);
    }

    /*-----------Override methods of fragment life cycle----------- */

    boolean isFirstInstance = true;

    /**
     * dcr_id and deliveryDate are accepted but not sent. Only the building id, the search text and
     * current_page go into the request.
     */
    public void foodStallReq(String searchString, String dcr_id, String deliveryDate) {
        txtNoRecord.setVisibility(View.GONE);
        // Only a first-page request changes the remembered search, so scroll requests, which pass
        // current_search back in, keep it unchanged.
        if (current_page == 1) {
            current_search = searchString;
        }
        RequestParams req = new CmdFactory(mActivity).createMarketPlace(MyApplication.SELECTED_BUILDING_ID, searchString, "" + current_page);
        // Request code 194 sends the reply to parseStallResponse. No progress dialog is shown,
        // because the shimmer or the footer shows the loading instead.
        sendDataOnServer(req, MyApplication.MARKET_PLACE, WhyQWebService.POST, 194, false);
    }

    /*This method used to Send Data to Server and get Response
     * @req            :   RequestParams
     * @url            :   Service Url
     * @method_type    :   WhyQWebService.GET/WhyQWebService.POST
     * @request_code   :   A unique request code
     * @show_progress  :   Boolean value for show progress dialog
     * */
    private void sendDataOnServer(final RequestParams req, final String url, final int method_type, final int request_code, boolean show_progress) {
        // Every request goes through the one executor made in onCreateView, which also holds this
        // fragment as its callback.
        webserviceExecutor.sendDataOnServer(TAG, req, url, method_type, request_code, show_progress);
    }

    /*This method used to webservice response.
     * @requestCode       : A constant request code to identify webservice
     * @output            : Output message of webservice
     * */
    @Override
    public void onSuccess(int requestCode, String output) {

        // Codes other than 194 and 141 are ignored.
        switch (requestCode) {
            case 194:
                parseStallResponse(output);
                break;
            case 141:
                parseSaveTimeResponse(output);
                break;
        }
    }

    public void parseSaveTimeResponse(String output) {
        try {

            JSONObject jsb = new JSONObject(output);
            Logs.i("response", "" + jsb);
            // "status" is read as a string and parsed. A non-numeric value throws and is caught at
            // the end, leaving the screen unchanged.
            int status = Integer.parseInt(jsb.getString("status"));
            int is_confirm_required = jsb.optInt("is_confirm_required");
            if (status == 1) {
                int is_delaying = jsb.getInt("is_delaying");
                String delaying_message = jsb.getString("delaying_message");
                String delaying_img = jsb.getString("delaying_img");
                String disclaimer_image = jsb.optString("disclaimer_image");
                int show_disclaimer_popup = jsb.optInt("show_disclaimer_popup");
                // The checks run in this order: disclaimer popup, then weekday popup, then
                // redirect to checkout, otherwise go straight on. Only the disclaimer branch
                // delays navigation until the popup is submitted.
                if (show_disclaimer_popup == 1) {
                    HomePopupFragment cartStallPopupFragment = new HomePopupFragment();
                    cartStallPopupFragment.setBody("");
                    cartStallPopupFragment.setImage(disclaimer_image);
                    cartStallPopupFragment.setTitle("");
                    cartStallPopupFragment.show(getChildFragmentManager(), "");
                    // The listener is attached after show(), but it is only read when the user
                    // submits, so navigation still follows the submit.
                    cartStallPopupFragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            // isFoodFolks decides the destination: the FoodFolks screen, or the
                            // menu of selected_stall_id.
                            if (saveTimeRequest.isFoodFolks) {
                                goToFoodFolksFragment();
                            } else {
                                goToMenuFragment();
                            }
                        }
                    });
                    return;
                } else if (jsb.has("show_weekday_popup") && jsb.getInt("show_weekday_popup") == 1) {
                    if (saveTimeRequest.isFoodFolks) {
                        goToFoodFolksFragment();
                    } else {
                        goToMenuFragment();
                    }
                    return;
                } else if (jsb.has("redirect_checkout")) {
                    // The cart count from the reply is saved and shown in the activity's counter
                    // before the cart fragment opens. A missing count reads as 0.
                    AppData.save(mActivity, "CART_COUNT", jsb.optInt("cart_count"));
                    ((HomeActivity) mActivity).updateCartCounter(jsb.optInt("cart_count"));
                    displayFragment("CART_FRAGMENT", null);
                    return;
                } else {
                    if (saveTimeRequest.isFoodFolks) {
                        goToFoodFolksFragment();
                    } else {
                        goToMenuFragment();
                    }
                    return;
                }
            } else if (is_confirm_required == 1) {
                String message = jsb.getString("message");
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirmed: reset cart count and resend with confirm_yes
                        AppData.save(appCompatActivity, "CART_COUNT", 0);
                        ((HomeActivity) mActivity).updateCartCounter(0);
                        // Same values as saveTimeApi, except the confirm argument is "confirm_yes"
                        // instead of "0". Code 141 sends the new reply back to this method.
                        RequestParams req = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(MyApplication.SELECTED_BUILDING_ID, String.valueOf(saveTimeRequest.deliveryTime),
                                saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen, "confirm_yes",
                                saveTimeRequest.dcr_id, "", "", selected_stall_id,saveTimeRequest.deliveryDate,MyApplication.UNIT_NO,MyApplication.FLOOR_NO,
                                MyApplication.BLOCK_NO,MyApplication.ADDITIONAL_REMARKS,MyApplication.PHONE_NO));
                        sendDataOnServer(req, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
                    }
                });
                builder.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                // Any other failure shows the server message in a plain alert.
                String message = jsb.getString("message");
                Constant.showDefaultAlert(appCompatActivity, message, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void goToFoodFolksFragment() {
        displayFragment("FOOD_FOLKS_FRAGMENT", null);
    }

    private void goToMenuFragment() {
        // The menu screen gets the stall chosen in onItemClicked, with the menu image shown and
        // take-away off.
        Bundle bundle = new Bundle();
        bundle.putString("stall_id", selected_stall_id);
        bundle.putBoolean("show_menu_image", true);
        bundle.putBoolean("isTakeAway", false);
        displayFragment("FOOD_MENU_FRAGMENT", bundle);
    }

    /**
     * Turns a stall reply into the list. A status other than 1, a missing "data" key or an empty
     * data array shows the server message and hides the list, whichever page was requested.
     */
    private void parseStallResponse(String output) {
        try {
            JSONObject resJson = new JSONObject(output);
            JSONArray dataArr;
            if (resJson.optInt("status") == 1) {
                txtNoRecord.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A first page or new search starts from an empty list, and later pages are
                // appended to what is already there.
                if (isFirstInstance) {
                    stallList.clear();
                }
                popularStallList.clear();
                discountedStallList.clear();
                mallsList.clear();
                JSONObject tilesObject = null;
                food_folks_flag = resJson.optString("food_folks_flag");
                if (resJson.has("data")) {
                    dataArr = resJson.getJSONArray("data");
                    tilesObject = resJson.optJSONObject("tiles");
                    if (dataArr != null && dataArr.length() > 0) {
                        JSONArray popularArray = resJson.optJSONArray("popular");
                        JSONArray discountedArray = resJson.optJSONArray("discounted_stalls");
                        JSONArray mallsArray = resJson.optJSONArray("malls");
                        JSONArray food_folks_timing = null;
                        // The FoodFolks timing and food court id are read only when the object is
                        // present. Otherwise the timing passed to a new adapter is null and the
                        // earlier id is kept.
                        if (resJson.optJSONObject("foodfolks_timing") != null) {
                            food_folks_timing = resJson.getJSONObject("foodfolks_timing").getJSONArray("timing");
                            food_folks_food_court_id = resJson.getJSONObject("foodfolks_timing").getString("food_court_id");
                        }

                        // "total" is read as a string and parsed. A non-numeric value throws and
                        // is caught below, so the reply is dropped.
                        totalResult = Integer.parseInt(resJson.getString("total"));


                        Gson gson = new Gson();
                        // One TypeToken describes all four arrays, so every section is parsed into
                        // the same stall model.
                        Type type = new TypeToken<ArrayList<MarketPlaceStallModel>>() {
                        }.getType();
                        if (popularArray != null) {
                            ArrayList<MarketPlaceStallModel> tempPopularList = gson.fromJson(popularArray.toString(), type);
                            popularStallList.addAll(tempPopularList);
                        }

                        if (discountedArray != null) {
                            ArrayList<MarketPlaceStallModel> tempDiscountedList = gson.fromJson(discountedArray.toString(), type);
                            discountedStallList.addAll(tempDiscountedList);
                        }

                        if (mallsArray != null) {
                            ArrayList<MarketPlaceStallModel> mallsList1 = gson.fromJson(mallsArray.toString(), type);
                            mallsList.addAll(mallsList1);
                        }
                        ArrayList<MarketPlaceStallModel> dataList = gson.fromJson(dataArr.toString(), type);
                        stallList.addAll(dataList);
                        // Only a first-page reply builds an adapter, with the side lists, tiles
                        // and FoodFolks data; the mall header is turned off and the shimmer
                        // hidden. Later pages only pass the grown list to the existing adapter.
                        if (isFirstInstance) {
                            adapter = new MarketPlaceStallAdapter(mActivity, stallList, false, this, popularStallList, discountedStallList
                                    , tilesObject, food_folks_timing, food_folks_flag);
                            recyclerView.setAdapter(adapter);
                            adapter.setMallList(mallsList);
                            adapter.isShowMallHeader(false);
                            recyclerView.hideShimmerAdapter();
                        } else {
                            adapter.setData(stallList);
                        }
                        // Clearing the footer after each successful load lets the next
                        // bottom-of-list event request another page.
                        adapter.setTypeFooter(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        String message = resJson.optString("message");
                        txtNoRecord.setText(message);
                        txtNoRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    String message = resJson.optString("message");
                    txtNoRecord.setText(message);
                    txtNoRecord.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                String message = resJson.optString("message");
                txtNoRecord.setText(message);
                txtNoRecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parse errors are only printed, leaving the screen as it was.
            e.printStackTrace();
        }
    }

    public void onStoreManagerClicked() {
        displayFragment("STORE_FRAGMENT", null);
    }

    /**
     * Called with the FoodFolks timing array. An array that prints as "[]" shows the no-slot alert
     * instead of the dialog.
     */
    public void onFoodFolksClicked(JSONArray food_folks_timing) {
        try {

            if (!food_folks_timing.toString().equals("[]")) {
                FoodCourtModel modelObj = new FoodCourtModel();
                Type type = new TypeToken<FoodCourtModel.Timing[]>() {
                }.getType();
                // The org.json array is passed through its string form so that Gson can build
                // Timing objects for the dialog's model.
                FoodCourtModel.Timing[] timings = new Gson().fromJson(food_folks_timing.toString(), type);
                modelObj.timing = timings;
                modelObj.id = food_folks_food_court_id;


                TimeSlotDialogFragmentNewDesign timeSlotDialogFragment = new TimeSlotDialogFragmentNewDesign();
                // The dialog keeps this reference so it can call back saveTimeApi or
                // saveTimeAPINew once a slot is picked. isFoodFolks is carried along so the reply
                // later opens the FoodFolks screen.
                timeSlotDialogFragment.setMarketPlaceFragmentRef(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", modelObj);
                bundle.putBoolean("is_marketplace", true);
                bundle.putBoolean("isFoodFolks", true);
                timeSlotDialogFragment.setArguments(bundle);
                timeSlotDialogFragment.show(((HomeActivity) mContext).getSupportFragmentManager(), "");
            } else {
                Constant.showDefaultAlert(mContext, mContext.getString(R.string.no_time_slot_available), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A mall opens the see-all screen for its food court. A stall is remembered in
     * selected_stall_id, and its timings are shown in the time-slot dialog.
     */
    public void onItemClicked(MarketPlaceStallModel marketPlaceStallModel, boolean isMall) {
        if (isMall) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "");
            bundle.putString("food_court_id", marketPlaceStallModel.getFood_court_id());
            bundle.putBoolean("isMall", isMall);
            displayFragment("MARKET_PLACE_SEE_ALL_FRAGMENT", bundle);
        } else {
            selected_stall_id = marketPlaceStallModel.getId();
            // The stall's Timing array is serialised to JSON and read back into a new Timing
            // array, which yields the model's copy and an empty check in one step. For example, a
            // stall with no timings gives "[]" and the no-slot alert.
            ArrayList<FoodCourtModel.Timing> timingArrayList = new ArrayList(Arrays.asList(marketPlaceStallModel.getTiming()));
            JsonArray jsonArray = new GsonBuilder().create().toJsonTree(timingArrayList).getAsJsonArray();
            String timingArray = jsonArray.toString();
            FoodCourtModel modelObj = new FoodCourtModel();
            Type type = new TypeToken<FoodCourtModel.Timing[]>() {
            }.getType();
            FoodCourtModel.Timing[] timings = new Gson().fromJson(timingArray, type);
            modelObj.timing = timings;
            modelObj.id = marketPlaceStallModel.getFood_court_id();
            if (!timingArray.equals("[]")) {


                TimeSlotDialogFragmentNewDesign timeSlotDialogFragment = new TimeSlotDialogFragmentNewDesign();
                timeSlotDialogFragment.setMarketPlaceFragmentRef(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", modelObj);
                bundle.putBoolean("is_marketplace", true);
                timeSlotDialogFragment.setArguments(bundle);
                timeSlotDialogFragment.show(((HomeActivity) mContext).getSupportFragmentManager(), "");
            } else {
                Constant.showDefaultAlert(mContext, mContext.getString(R.string.no_time_slot_available), false);
            }


        }
    }

    /**
     * Saves the chosen slot through the shared executor with confirm "0" and a progress dialog.
     * Request code 141 sends the reply to parseSaveTimeResponse.
     */
    public void saveTimeApi(SaveTimeApiRequest saveTimeRequest) {
        this.saveTimeRequest = saveTimeRequest;
        //  Send save time request to server
        RequestParams req = new RequestParams(new CmdFactory(mActivity).createFoodStallSaveTime(MyApplication.SELECTED_BUILDING_ID, String.valueOf(saveTimeRequest.deliveryTime),
                saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen,
                "0", saveTimeRequest.dcr_id, "", "", selected_stall_id,saveTimeRequest.deliveryDate,MyApplication.UNIT_NO,MyApplication.FLOOR_NO,
                MyApplication.BLOCK_NO,MyApplication.ADDITIONAL_REMARKS,MyApplication.PHONE_NO));
        sendDataOnServer(req, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
    }

    /**
     * Same save, but through SaveTimeAPIController, whose results arrive at
     * onSuccessSaveTimeAPICall, showConfirmDialogSaveTimeAPICall or onFailureSaveTimeAPICall. The
     * confirm value is passed in, so the confirm dialog can resend with "confirm_yes".
     */
    public void saveTimeAPINew(SaveTimeApiRequest saveTimeRequest, String confirm) {
        this.saveTimeRequest = saveTimeRequest;
        //  Send save time request to server
        SaveTimeAPIParametersModel saveTimeAPIParametersModel = new SaveTimeAPIParametersModel(MyApplication.SELECTED_BUILDING_ID,
                String.valueOf(saveTimeRequest.deliveryTime), saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId, saveTimeRequest.deliveryWhen,
                confirm, saveTimeRequest.dcr_id, "", "", selected_stall_id, saveTimeRequest.deliveryDate,
                MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO, "", "");
        SaveTimeAPIController saveTimeAPIController = new SaveTimeAPIController(mContext, mActivity, this);
        saveTimeAPIController.saveTimeApi(saveTimeAPIParametersModel);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing first keeps items added by other fragments from remaining next to this
        // fragment's menu.
        menu.clear();
        setToolbarTitle(true, R.string.app_name);
        menuInflater.inflate(R.menu.menu_foodstall, menu);
        final MenuItem item_seach = menu.findItem(R.id.action_search);
        final MenuItem item_filter = menu.findItem(R.id.filter);
        item_filter.setVisible(false);
        // Users for whom Constant.checkIsSpecialUser is true get no search action. The filter item
        // is hidden for everyone.
        if (Constant.checkIsSpecialUser(mContext)) {
            item_seach.setVisible(false);
        } else {
            item_seach.setVisible(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Search switches the footer tab and opens the search screen, then still passes the item
        // on to super.
        if (id == R.id.action_search) {
            setFooterTab(TabType.SEARCH);
            displayFragment("SEARCH_FRAGMENT", null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the see-all screen with the given section type and, unlike a mall tap, no food court
     * id.
     */
    public void gotoAllStallFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        displayFragment("MARKET_PLACE_SEE_ALL_FRAGMENT", bundle);
    }

    @Override
    public void onSuccessSaveTimeAPICall(JSONObject jsb) {
        try {
            int is_delaying = jsb.optInt("is_delaying");
            String delaying_message = jsb.optString("delaying_message");
            String delaying_img = jsb.optString("delaying_img");
            String disclaimer_image = jsb.optString("disclaimer_image");
            int show_disclaimer_popup = jsb.optInt("show_disclaimer_popup");
            if (show_disclaimer_popup == 1) {
                HomePopupFragment cartStallPopupFragment = new HomePopupFragment();
                cartStallPopupFragment.setBody("");
                cartStallPopupFragment.setImage(disclaimer_image);
                cartStallPopupFragment.setTitle("");
                cartStallPopupFragment.show(getChildFragmentManager(), "");
                cartStallPopupFragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                    @Override
                    public void onSubmit() {
                        if (saveTimeRequest.isFoodFolks) {
                            goToFoodFolksFragment();
                        } else {
                            goToMenuFragment();
                        }
                    }
                });
                return;
            } else if (jsb.has("show_weekday_popup") && jsb.optInt("show_weekday_popup") == 1) {
                if (saveTimeRequest.isFoodFolks) {
                    goToFoodFolksFragment();
                } else {
                    goToMenuFragment();
                }
                return;
            } else if (jsb.has("redirect_checkout")) {
                AppData.save(mActivity, "CART_COUNT", jsb.optInt("cart_count"));
                ((HomeActivity) mActivity).updateCartCounter(jsb.optInt("cart_count"));
                displayFragment("CART_FRAGMENT", null);
                return;
            } else {
                if (saveTimeRequest.isFoodFolks) {
                    goToFoodFolksFragment();
                } else {
                    goToMenuFragment();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfirmDialogSaveTimeAPICall(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirmed: reset cart count and resend with confirm_yes
                AppData.save(appCompatActivity, "CART_COUNT", 0);
                ((HomeActivity) mActivity).updateCartCounter(0);
                saveTimeAPINew(saveTimeRequest, "confirm_yes");
            }
        });
        builder.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onFailureSaveTimeAPICall(String message) {
        Constant.showDefaultAlert(appCompatActivity, message, false, null);
    }
}
