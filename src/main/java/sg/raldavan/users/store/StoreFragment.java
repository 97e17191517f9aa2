/*
 * Builds the store home screen: a connectivity gate, promotional tiles, category, nearby and
 * featured rows, and a paginated two-column grid of stalls, all filled from one server response.
 * initalize binds views and listeners, then schedules the first page request. foodStallReq and
 * getStoreToken go through WebserviceExecutor, whose onSuccess callback routes by request code
 * (215 for stall pages, 217 for the store token) to parseStallResponse or manageGetTokenResponse.
 * current_page, isFirstInstance and totalResult are shared by the search, scroll and response
 * handlers: a search resets to page 1 and replaces the grid, while reaching the bottom of the
 * scroll view asks for the next page and appends. Row adapters call back into
 * goToAllStallFragment, openShiokStall and openStoreInExternalBrowser to navigate.
 */
package sg.raldavan.users.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.CousineModel;
import sg.raldavan.users.model.FoodCourtTileModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class StoreFragment extends BaseFragment implements WebserviceInterface {

    final String TAG = getClass().getName();


    View view;
    Context mContext;
    Activity mActivity;
    AppCompatActivity appCompatActivity;

    WebserviceExecutor webserviceExecutor;
    RecyclerView recyclerView;
    GridLayoutManager mLayoutManager;

    StoreAdapter adapter;

    LinearLayout progress_bar_layout;
    NestedScrollView nestedScrollView;
    LinearLayout content_layout;

    HorizontalScrollView tiles_view;
    LinearLayout tiles_layout;
    LinearLayout category_layout;
    RecyclerView category_view;
    LinearLayout nearby_layout;
    RecyclerView nearby_view;
    LinearLayout featured_layout;
    RecyclerView featured_view;
    LinearLayout all_cafe_layout;
    TextView txt_see_all_nearby;
    TextView txt_see_all_featured;

    EditText ed_search;
    TextView txt_search_close;

    /**
     * Total stall count reported in the server's "total" field; the scroll handler loads more only
     * while stallList holds fewer than this.
     */
    int totalResult;
    /**
     * Page number sent with each stall request: set to 1 for a fresh load, incremented for each
     * further page, and rolled back by onStallPageFailed when that page fails.
     */
    int current_page = 0;
    /**
     * When true, the next stall response replaces stallList and builds a new StoreAdapter; when
     * false, the response is appended to the existing list.
     */
    boolean isFirstInstance = true;

    /**
     * The grid adapter and the row adapters are handed these same list objects, so the lists are
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<FoodCourtTileModel> tilesList = new ArrayList<>();
    ArrayList<StoreModel> stallList = new ArrayList<>();
    ArrayList<StoreModel> nearbyList = new ArrayList<>();
    ArrayList<StoreModel> featuredList = new ArrayList<>();
    ArrayList<CousineModel> categoryList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        appCompatActivity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment's view is created again, for
        // example on returning from the back stack, the same hierarchy is returned and setup and
        // the first request are not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_store, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The connectivity check runs once now and again on each retry tap.
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        // When online, the offline panel is swapped for the content and initalize runs; every
        // retry that finds a connection runs it again, rebinding views and queueing another
        // first-page request.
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
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        content_layout = view.findViewById(R.id.content_layout);
        tiles_view = view.findViewById(R.id.tiles_view);
        tiles_layout = view.findViewById(R.id.tiles_layout);
        nearby_layout = view.findViewById(R.id.nearby_layout);
        featured_layout = view.findViewById(R.id.featured_layout);
        all_cafe_layout = view.findViewById(R.id.all_cafe_layout);
        category_layout = view.findViewById(R.id.category_layout);
        category_view = view.findViewById(R.id.category_view);
        nearby_view = view.findViewById(R.id.nearby_view);
        featured_view = view.findViewById(R.id.featured_view);
        txt_see_all_nearby = view.findViewById(R.id.txt_see_all_nearby);
        txt_see_all_featured = view.findViewById(R.id.txt_see_all_featured);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);

        recyclerView = view.findViewById(R.id.recyclerView);

        sendAnylaticToFacebook(mActivity, "WhyQ Android Store Manager");

        // Two-column grid for the stalls; the RecyclerView sits inside a NestedScrollView, so
        // paging is driven by that scroll view's listener below.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The content stays hidden until the first successful stall response makes it visible in
        // parseStallResponse.
        content_layout.setVisibility(View.GONE);

        ed_search = view.findViewById(R.id.ed_search);
        txt_search_close = view.findViewById(R.id.txt_search_close);

        keyboardDetector(view, mActivity);

        // The first page is requested after MyApplication.Loading_time milliseconds, starting at
        // page 1 with an empty keyword so the list is unfiltered.
        recyclerView.postDelayed(new Runnable() {

            public void run() {
                current_page = 1;
                isFirstInstance = true;
                foodStallReq("");
            }
        }, MyApplication.Loading_time);

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // if diff is zero, then the bottom has been reached
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // The bottom is reached when scrollY equals the content height minus the
                        // viewport height: 3000 px of content in an 1800 px viewport hits it at
                        // scrollY 1200. More pages exist while fewer stalls are loaded than
                        // totalResult, for example 20 of 45.
                        if (stallList.size() < totalResult) {

                            // The footer doubles as an in-flight flag: while it shows, further
                            // bottom hits are ignored, so one next-page request runs at a time.
                            // Clearing isFirstInstance makes the response append, the page moves
                            // from say 1 to 2, and the request keeps the current search text.
                            if (!adapter.getTypeFooter()) {
                                isFirstInstance = false;
                                current_page += 1;
                                adapter.setTypeFooter(true);
                                // The notify is posted, so it runs after the scroll callback
                                // returns instead of during it.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                foodStallReq(ed_search.getText().toString().trim());
                            }
                        } else if (adapter != null) {
                            // Once everything is loaded, the footer flag is cleared without a
                            // notify.
                            adapter.setTypeFooter(false);
                        }
                    }
                }
            });
        }


        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts from page 1 and replaces the grid with results for
                // the trimmed keyword; emptying the field reloads the unfiltered first page.
                if (s.toString().trim().length() > 0) {
                    current_page = 1;
                    isFirstInstance = true;
                    String keyword = s.toString().trim();
                    foodStallReq(keyword);
                } else {
                    if (s.toString().trim().isEmpty()) {
                        isFirstInstance = true;
                        current_page = 1;
                        foodStallReq("");
                    }
                }
            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reruns page 1 with the current text; returning false lets the
                // default editor-action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    current_page = 1;
                    isFirstInstance = true;
                    String keyword = ed_search.getText().toString().trim();
                    foodStallReq(keyword);

                }
                return false;
            }
        });

        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is captured before setText("") changes it. Clearing the field fires
                // the text watcher, which requests the unfiltered page. The posted step restores
                // focus after the keyboard is hidden and, when text had been present, also issues
                // the page-1 request.
                final boolean textEmpty = ed_search.getText().toString().isEmpty()
                        ? true : false;
                ed_search.setText("");
                hideSoftKeyboard();
                ed_search.post(new Runnable() {
                    @Override
                    public void run() {
                        ed_search.requestFocus();
                        if (!textEmpty) {
                            isFirstInstance = true;
                            current_page = 1;
                            foodStallReq("");
                        }
                    }
                });

            }
        });

        txt_see_all_nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // See-all links pass an empty id and position -1, since they are not tied to a
                // category cell.
                goToAllStallFragment("", "nearby", "Nearby", -1);
            }
        });

        txt_see_all_featured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAllStallFragment("", "featured", "Featured", -1);
            }
        });


    }

    /**
     * Packs the listing filter into the bundle that STORE_ALL_FRAGMENT receives: the category id
     * (empty for nearby and featured), the listing type, the screen title and the tapped category
     * index (-1 when there is none).
     */
    public void goToAllStallFragment(String id, String type, String title, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", id);
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putInt("category_selected_position", position);
        displayFragment("STORE_ALL_FRAGMENT", bundle);
    }

    public void foodStallReq(String keywords) {
        // The request carries the selected building, the keyword and current_page as a string; its
        // response comes back through onSuccess under code 215.
        HashMap<String, String> hashMap = new CmdFactory(mActivity).createStoreRequest(MyApplication.SELECTED_BUILDING_ID, keywords, current_page + "");
        sendDataOnServer(hashMap, MyApplication.GET_STORE_STALLS, 1,
                215, false);
    }

    public void getStoreToken(String shiokAdminStallUrl, String stallUrl) {
        // Asks the server for a redirect for the store; the response arrives under code 217, and
        // its returnUrl is opened in a browser.
        HashMap<String, String> hashMap = new CmdFactory(mActivity).createStoreTokenRequest(shiokAdminStallUrl, stallUrl);
        sendDataOnServer(hashMap, MyApplication.GET_STORE_TOKEN, 1,
                217, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashMap, String url, int method, int requestCode, boolean set) {
        webserviceExecutor.sendDataOnServer(TAG, hashMap, url, method, requestCode, set);
    }

    @Override
    public void onSuccess(int RequestCode, String response) {
        // Request codes pair each call with its parser; any other code is ignored.
        switch (RequestCode) {
            case 215:
                parseStallResponse(response);
                break;
            case 217:
                manageGetTokenResponse(response);
                break;
        }
    }

    private void parseStallResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.VISIBLE);
                // Only a fresh load empties the grid list; next pages keep earlier results and
                // append below them.
                if (isFirstInstance) {
                    stallList.clear();
                }

                // The three row lists are rebuilt from every successful response, next pages
                // included.
                categoryList.clear();
                nearbyList.clear();
                featuredList.clear();

                if (jsonObject.has("data")) {
                    JSONObject data_obj = jsonObject.getJSONObject("data");

                    // getJSONArray throws when dbdata or categories is absent, so such a response
                    // ends in the catch block and counts as a failed page. nearest and featured
                    // use optJSONArray instead, and their blocks below check has() before reading
                    // them.
                    JSONArray stallArray = data_obj.getJSONArray("dbdata");
                    JSONArray nearestArray = data_obj.optJSONArray("nearest");
                    JSONArray featureArray = data_obj.optJSONArray("featured");
                    JSONArray categoryArray = data_obj.getJSONArray("categories");

                    Gson gson = new Gson();

                    // Tiles are touched only when the key exists: an empty array hides the strip,
                    // while a missing key leaves the previous tiles on screen.
                    if (data_obj.has("whyq_tiles")) {
                        JSONArray tiles_array = data_obj.getJSONArray("whyq_tiles");
                        if (tiles_array.length() > 0) {
                            tilesList.clear();
                            Type type = new TypeToken<ArrayList<FoodCourtTileModel>>() {
                            }.getType();
                            ArrayList<FoodCourtTileModel> open_stall_list = gson.fromJson(tiles_array.toString(), type);
                            tilesList.addAll(open_stall_list);
                            tiles_view.setVisibility(View.VISIBLE);
                            setWhyQPremiumTiles();
                        } else {
                            tiles_view.setVisibility(View.GONE);
                        }
                    }

                    if (data_obj.has("categories")) {
                        if (categoryArray.length() > 0) {
                            category_layout.setVisibility(View.VISIBLE);
                            Type type = new TypeToken<ArrayList<CousineModel>>() {
                            }.getType();
                            ArrayList<CousineModel> categories = gson.fromJson(categoryArray.toString(), type);
                            categoryList.addAll(categories);
                            setCategoryAdapter();
                        } else {
                            category_layout.setVisibility(View.GONE);
                        }
                    } else {
                        category_layout.setVisibility(View.GONE);
                    }

                    if (data_obj.has("nearest")) {
                        if (nearestArray.length() > 0) {
                            nearby_layout.setVisibility(View.VISIBLE);
                            Type type = new TypeToken<ArrayList<StoreModel>>() {
                            }.getType();
                            ArrayList<StoreModel> nearByList = gson.fromJson(nearestArray.toString(), type);
                            nearbyList.addAll(nearByList);
                            setNearByAdapter();
                        } else {
                            nearby_layout.setVisibility(View.GONE);
                        }
                    } else {
                        nearby_layout.setVisibility(View.GONE);
                    }

                    if (data_obj.has("featured")) {
                        if (featureArray.length() > 0) {
                            featured_layout.setVisibility(View.VISIBLE);
                            Type type = new TypeToken<ArrayList<StoreModel>>() {
                            }.getType();
                            ArrayList<StoreModel> featureList = gson.fromJson(featureArray.toString(), type);
                            featuredList.addAll(featureList);
                            setFeaturedAdapter();
                        } else {
                            featured_layout.setVisibility(View.GONE);
                        }
                    } else {
                        featured_layout.setVisibility(View.GONE);
                    }

                    if (stallArray != null && stallArray.length() > 0) {
                        // totalResult is updated only when the page has stalls; the server sends
                        // the total as a string, so it is parsed here.
                        totalResult = Integer.parseInt(data_obj.getString("total"));

                        Type type = new TypeToken<ArrayList<StoreModel>>() {
                        }.getType();
                        ArrayList<StoreModel> stallList = gson.fromJson(stallArray.toString(), type);
                        this.stallList.addAll(stallList);

                        // A fresh load creates a new StoreAdapter over stallList, while a next
                        // page only hands the grown list to the existing adapter; either way the
                        // footer is cleared and the grid refreshed.
                        if (isFirstInstance) {
                            adapter = new StoreAdapter(mActivity, this.stallList, false, this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(this.stallList);
                        }
                        adapter.setTypeFooter(false);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty fresh load sets totalResult to 0, so scrolling to the bottom
                        // requests nothing further.
                        if (isFirstInstance) {
                            totalResult = 0;
                        }
                        if (adapter != null) {
                            adapter.setTypeFooter(false);
                            adapter.notifyDataSetChanged();
                        }
                        String error_msg = jsonObject.optString("message");
                    }
                } else {
                    String error_msg = jsonObject.optString("message");
                }
            } else {
                String error_msg = jsonObject.optString("message");
                // A failed fresh load empties the grid list and zeroes the total; a failed next
                // page keeps what was already loaded.
                if (isFirstInstance) {
                    stallList.clear();
                    totalResult = 0;
                }
                onStallPageFailed(error_msg);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors share the failure path, with a generic message.
            onStallPageFailed(mContext.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Undoes the page increment of a failed next-page load, so the next bottom scroll asks for the
     * same page again: if page 3 fails, current_page drops back to 2. It then hides the footer and
     * toasts the message when it is non-empty.
     */
    private void onStallPageFailed(String message) {
        if (!isFirstInstance) {
            current_page -= 1;
        }
        if (adapter != null) {
            adapter.setTypeFooter(false);
            adapter.notifyDataSetChanged();
        }
        if (message != null && !message.isEmpty()) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void manageGetTokenResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 1) {
                // A status of 1 must carry data.returnUrl; any other status shows the server
                // message in a dialog whose buttons only dismiss it.
                JSONObject data = jsonObject.getJSONObject("data");
                String returnUrl = data.getString("returnUrl");
                openExternalURLBrowser(returnUrl);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity,
                        getString(R.string.app_name),
                        jsonObject.optString("message"),
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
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

    private void openExternalURLBrowser(String url) {
        // The URL goes to whichever app handles ACTION_VIEW for that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(false);
    }

    public void openShiokStall(String name, String id) {
        // Food court timing is fetched through TimeSlotController; navigation to the stall's menu,
        // with the stall id, happens only when that controller calls gotoStallFragment.
        new TimeSlotController(mContext, mActivity, name, id, getChildFragmentManager(),
                new SaveTimeCallback() {
                    @Override
                    public void gotoStallFragment() {

                        Bundle bundle = new Bundle();
                        bundle.putString("stall_id", id);
                        displayFragment("FOOD_MENU_FRAGMENT", bundle);
                    }
                }).getFoodCourtTiming();
    }

    public void openStoreInExternalBrowser(String stall_main_url, String stall_url) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity,
                getString(R.string.app_name),
                "You will be securely redirecting to external browser, please tap \"Yes\" to proceed.",
                getString(R.string.txt_yes),
                getString(R.string.txt_no), false, true,
                new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        // Logged-in users go through getStoreToken, which gets the redirect URL
                        // from the server using both URLs; everyone else has stall_url opened
                        // directly.
                        if (Constant.checkIsLogin(mContext)) {
                            getStoreToken(stall_main_url, stall_url);
                        } else {
                            openExternalURLBrowser(stall_url);
                        }
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });

    }

    private void setWhyQPremiumTiles() {
        try {
            // Existing tile views are removed first, so a repeated response does not stack
            // duplicate tiles.
            if (tiles_layout.getChildCount() > 0) {
                tiles_layout.removeAllViews();
            }
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < tilesList.size(); i++) {
                View row_view = inflater.inflate(R.layout.cell_whyq_premium_tile, tiles_layout, false);
                TextView txt_delivery_fee = row_view.findViewById(R.id.txt_delivery_fee);
                AspectRatioImageView aspectRatioImageView = row_view.findViewById(R.id.img_tiles);
                Glide.with(mContext).load(tilesList.get(i).img)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(aspectRatioImageView);

                if (tilesList.get(i).tag_line != null && !tilesList.get(i).tag_line.isEmpty()) {
                    txt_delivery_fee.setVisibility(View.VISIBLE);
                    txt_delivery_fee.setText(tilesList.get(i).tag_line);
                } else {
                    txt_delivery_fee.setVisibility(View.GONE);
                }

                // The loop index is stored as the view tag and parsed back on click, so each
                // listener reads the tilesList entry at that index when tapped.
                row_view.setTag(i);
                row_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = Integer.parseInt(v.getTag().toString());

                            Bundle bundle = new Bundle();
                            bundle.putString("type", tilesList.get(position).type);
                            bundle.putString("search_ids", tilesList.get(position).id);
                            String link = tilesList.get(position).display_type;
                            // display_type picks the action. stall_listing opens
                            // STORE_ALL_FRAGMENT with the tile's type and its id as search_ids.
                            // webview opens the link as a static page. stall_detail and
                            // external_link both open the link through ACTION_VIEW. Any other
                            // value does nothing.
                            if (link.equalsIgnoreCase("stall_listing")) {
                                displayFragment("STORE_ALL_FRAGMENT", bundle);
                            } else if (link.equalsIgnoreCase("webview")) {
                                CommonFunctions.sendIntentToStaticPages(mContext, tilesList.get(position).link);
                            } else if (link.equalsIgnoreCase("stall_detail")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tilesList.get(position).link));
                                startActivity(browserIntent);
                            } else if (link.equalsIgnoreCase("external_link")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tilesList.get(position).link));
                                startActivity(browserIntent);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the tap, including an intent that no
                            // app can open, is logged and the tap has no effect.
                            e.printStackTrace();
                        }


                    }
                });

                tiles_layout.addView(row_view);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setCategoryAdapter() {
        // Each response sets a new horizontal layout manager and adapter, replacing the previous
        // ones.
        category_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        StoreCategoryAdapter categoryAdapter = new StoreCategoryAdapter(mActivity, this, categoryList, false);
        category_view.setAdapter(categoryAdapter);
    }

    private void setNearByAdapter() {
        // See all shows only from 5 items up: 4 nearby stalls hide it, 5 show it.
        if (nearbyList.size() >= 5) {
            txt_see_all_nearby.setVisibility(View.VISIBLE);
        } else {
            txt_see_all_nearby.setVisibility(View.GONE);
        }

        nearby_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given nearbyList itself and this fragment as its callback target.
        StorePopularAadapter popularAadapter = new StorePopularAadapter(mContext, nearbyList, false, this);
        nearby_view.setAdapter(popularAadapter);
        popularAadapter.notifyDataSetChanged();
    }

    private void setFeaturedAdapter() {
        // The same 5-item threshold decides whether See all shows for featured stalls.
        if (featuredList.size() >= 5) {
            txt_see_all_featured.setVisibility(View.VISIBLE);
        } else {
            txt_see_all_featured.setVisibility(View.GONE);
        }

        featured_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        StorePopularAadapter popularAadapter = new StorePopularAadapter(mContext, featuredList, false, this);
        featured_view.setAdapter(popularAadapter);
        popularAadapter.notifyDataSetChanged();


    }


}
