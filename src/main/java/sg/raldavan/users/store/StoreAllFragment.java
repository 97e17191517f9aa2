/*
 * Shows a paged, searchable two-column grid of stalls for the selected building, optionally
 * narrowed by a category. Requests go through WebserviceExecutor, and onSuccess routes each reply
 * by its service code, either to the stall-list parser or to the store-token handler. Paging state
 * (current_page, isFirstInstance, totalResult, stallList) is shared by the scroll listener, the
 * search listeners, the category filter and the parser. Every new query resets it to page 1 before
 * sending, so the parser knows to replace the list rather than append to it. Taps on stall cards
 * come back from StoreAdapter into openShiokStall or openStoreInExternalBrowser.
 */
package sg.raldavan.users.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.bottomsheet.SingleChoiceBottomSheet;
import sg.raldavan.users.bottomsheet.SingleChoiceItemInterface;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.CousineModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class StoreAllFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    /**
     * current_page is the 1-based page last requested; totalResult is the server's total count and
     * is what decides whether scrolling to the bottom asks for another page.
     */
    int current_page = 0, totalResult;
    StoreAdapter adapter;
    GridLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    View view;
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    TextView txt_no_record;
    LinearLayout ll_no_data, progress_bar_layout, content_layout;
    /**
     * True when the next stall response starts a new result set: the list is cleared and a new
     * adapter is built. False means the response is another page to append.
     */
    boolean isFirstInstance = true;
    /**
     * This same list object is handed to StoreAdapter, so appending here changes what the adapter
     * shows.
     */
    ArrayList<StoreModel> stallList = new ArrayList<>();
    EditText ed_search;
    TextView txt_search_close, txt_title;
    ArrayList<CousineModel> categoryList = new ArrayList<>();
    ImageView img_filter;
    /**
     * Preselected index for the category sheet; it comes from the arguments, where the default is
     * -1.
     */
    int category_selected_position = 0;
    String category_id = "", type = "", search_ids = "";
    AppCompatActivity appCompatActivity;
    /**
     * Keeps a second category sheet from opening while one is already showing; onDismiss resets
     * it.
     */
    boolean isCategoryBottomSheetVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, because any other activity makes this cast throw when
        // the fragment is attached.
        appCompatActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation, the connectivity check and
        // all listener setup run only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_store_all, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(getActivity(), mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        // This is the connectivity wrapper, a different view from the content_layout field that
        // initalize later binds.
        final LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);

        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // initalize runs only once a connection is found, either now or after a later tap on
        // retry.
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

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
     * Requires arguments to have been set on the fragment. It reads the query parameters, binds
     * the views, and wires the first load, paging, search and filter.
     */
    private void initalize() {
        category_id = getArguments().getString("category_id", "");
        type = getArguments().getString("type", "");
        // -1 when the caller passed no index, so no category starts out selected in the sheet.
        category_selected_position = getArguments().getInt("category_selected_position", -1);
        search_ids = getArguments().getString("search_ids", "");
        String title = getArguments().getString("title", "");

        txt_no_record = view.findViewById(R.id.txt_no_record);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        content_layout = view.findViewById(R.id.content_layout);
        txt_title = view.findViewById(R.id.txt_title);

        if (TextUtils.isEmpty(title)) {
            txt_title.setVisibility(View.GONE);
        } else {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        }
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        recyclerView = view.findViewById(R.id.recyclerView);

        img_filter = view.findViewById(R.id.img_filter);
        // The filter icon appears only when the fragment was opened for a category; category_id
        // stays unchanged in that case.
        if (TextUtils.isEmpty(category_id)) {
            img_filter.setVisibility(View.GONE);
        } else {
            img_filter.setVisibility(View.VISIBLE);
        }

        sendAnylaticToFacebook(mActivity, "WhyQ Android Store Manager");


        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

        // The content stays hidden until parseStallResponse gets a successful reply.
        content_layout.setVisibility(View.GONE);

        ed_search = view.findViewById(R.id.ed_search);
        txt_search_close = view.findViewById(R.id.txt_search_close);

        keyboardDetector(view, mActivity);

        // The first load is delayed by MyApplication.Loading_time and always starts at page 1 with
        // no search text.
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
                // Example: totalResult 45 with 20 stalls loaded asks for the next page. Once all
                // 45 are loaded, the footer is just turned off.
                if (stallList.size() < totalResult) {
                    // A visible footer means a page request is still pending, so repeated bottom
                    // events send no duplicate request.
                    if (!adapter.getTypeFooter()) {
                        isFirstInstance = false;
                        current_page++;
                        adapter.setTypeFooter(true);
                        // The notify is posted rather than run directly, because this callback
                        // runs during a scroll pass.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();

                            }
                        });
                        // The next page uses the current search text, so it continues the same
                        // result set.
                        foodStallReq(ed_search.getText().toString().trim());
                    }
                } else
                    adapter.setTypeFooter(false);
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
            public void afterTextChanged(Editable s) {
                // Both branches reset to page 1 and reload: non-blank text searches, and blank
                // text reloads the unfiltered list.
                if (s.toString().trim().length() > 0) {
                    current_page = 1;
                    isFirstInstance = true;
                    final String search = s.toString().trim();
                    foodStallReq(search);

                } else if (s.toString().trim().isEmpty()) {
                    isFirstInstance = true;
                    current_page = 1;
                    foodStallReq("");
                }

            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key re-sends the current text as a fresh page-1 query. Returning
                // false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    current_page = 1;
                    isFirstInstance = true;
                    String search = ed_search.getText().toString().trim();
                    foodStallReq(search);
                }
                return false;
            }
        });

        // search close button
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before clearing, so the posted block can tell whether there was any search
                // to undo.
                final boolean isSearchEmpty = ed_search.getText().toString().isEmpty();
                ed_search.setText("");
                hideSoftKeyboard();
                ed_search.post(new Runnable() {
                    @Override
                    public void run() {
                        ed_search.requestFocus();
                        if (!isSearchEmpty) {
                            isFirstInstance = true;
                            current_page = 1;
                            foodStallReq("");
                        }

                    }
                });
            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
    }

    /**
     * The page number goes out as a string, together with the building, search text, category_id,
     * type and search_ids. No progress dialog is shown, because the grid layouts show progress,
     * and code 221 sends the reply to parseStallResponse.
     */
    public void foodStallReq(String isSearch) {
        HashMap<String, String> request = new CmdFactory(mActivity).createStoreAllRequest(MyApplication.SELECTED_BUILDING_ID, isSearch, current_page + "", category_id, type, search_ids);
        sendDataOnServer(request, MyApplication.GET_STORE_STALLS_ALL, 1, 221, false);
    }

    /**
     * Shows a progress dialog, and code 217 sends the reply to manageGetTokenResponse, which opens
     * the URL the server returns.
     */
    public void getStoreToken(String stall_main_url, String stall_url) {
        HashMap<String, String> request = new CmdFactory(mActivity).createStoreTokenRequest(stall_main_url, stall_url);
        sendDataOnServer(request, MyApplication.GET_STORE_TOKEN, 1, 217, true);
    }

    private void sendDataOnServer(HashMap<String, String> request, String url, int controller_id, int service_id, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, request, url, controller_id, service_id, showProgress);
    }

    @Override
    public void onSuccess(int serviceCode, String response) {
        switch (serviceCode) {
            case 221:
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
            int status = jsonObject.optInt("status");
            String message = jsonObject.optString("message");

            if (status == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);

                // Categories are replaced on every successful reply, so the filter sheet always
                // lists what the latest response offered.
                categoryList.clear();

                if (isFirstInstance)
                    stallList.clear();

                // If "data" is present but has no "dbdata" array, getJSONArray throws and the
                // catch below handles it.
                if (jsonObject.has("data")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObjectData.getJSONArray("dbdata");
                    Gson gson = new Gson();

                    if (jsonObjectData.has("categories")) {
                        JSONArray jsonObjectCat = jsonObjectData.getJSONArray("categories");
                        Type listType = new TypeToken<ArrayList<CousineModel>>() {
                        }.getType();
                        ArrayList<CousineModel> mList = gson.fromJson(jsonObjectCat.toString(), listType);
                        categoryList.addAll(mList);
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ll_no_data.setVisibility(View.GONE);
                        content_layout.setVisibility(View.VISIBLE);

                        // total arrives as a string. A non-numeric value throws; the outer catch
                        // logs it and lets that page be asked for again.
                        totalResult = Integer.parseInt(jsonObjectData.getString("total"));
                        Type listType = new TypeToken<ArrayList<StoreModel>>() {
                        }.getType();
                        ArrayList<StoreModel> mList = gson.fromJson(jsonArray.toString(), listType);
                        stallList.addAll(mList);
                        // A new result set gets a new adapter with the footer off. A later page
                        // only points the existing adapter at the same grown list.
                        if (isFirstInstance) {
                            adapter = new StoreAdapter(mActivity, stallList, false, this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(stallList);
                        }
                        // Turning the footer off here ends the pending-request state that the
                        // scroll listener checks.
                        adapter.setTypeFooter(false);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty page, a missing "data" object or a status other than 1 all
                        // replace the grid with the server's message.
                        setNoData(message);
                    }
                } else {
                    setNoData(message);
                }

            } else {
                setNoData(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed later page, the page number is rolled back and the footer removed, so
            // the next scroll to the bottom asks for the same page again.
            if (!isFirstInstance && adapter != null) {
                current_page--;
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setNoData(String message) {
        ll_no_data.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.GONE);
        txt_no_record.setText(message);
    }

    private void manageGetTokenResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");

            // On status 1 the server's returnUrl opens in an external browser. Otherwise the
            // server message is shown in a dialog whose buttons do nothing.
            if (status == 1) {
                JSONObject jsonData = jsonObject.getJSONObject("data");

                String returnUrl = jsonData.getString("returnUrl");
                openExternalURLBrowser(returnUrl);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), jsonObject.optString("message"),
                        getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openExternalURLBrowser(String uri) {
        // Hands the URL to whatever activity handles ACTION_VIEW for it, which is usually a
        // browser.
        Intent urlintent = new Intent(Intent.ACTION_VIEW);
        urlintent.setData(Uri.parse(uri));
        startActivity(urlintent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(false);
    }

    public void showFilter() {
        try {
            // Titles come from categoryList as the last stall response filled it, in the same
            // order, so a chosen index maps straight back to a category.
            String[] filterData = new String[categoryList.size()];
            for (int i = 0; i < categoryList.size(); i++) {
                filterData[i] = categoryList.get(i).title;
            }

            if (!isCategoryBottomSheetVisible) {
                SingleChoiceBottomSheet bottomSheetFragment = SingleChoiceBottomSheet.newInstance();
                String cancel_title = mContext.getString(R.string.txt_cancel);
                String header_title = "Business Types";
                String positive_button_title = mContext.getString(R.string.txt_ok);

                bottomSheetFragment.setData(header_title, positive_button_title, cancel_title, filterData, category_selected_position);
                bottomSheetFragment.setCallBack(new SingleChoiceItemInterface() {
                    @Override
                    public void onOkClicked(int item_position) {
                        try {
                            category_selected_position = item_position;
                            // A new category_id changes every following stall request. The title
                            // label shows the chosen category.
                            category_id = categoryList.get(category_selected_position).id;
                            txt_title.setText(categoryList.get(category_selected_position).title);
                            // Clearing the search field fires the text watcher, which reloads page
                            // 1 with the new category.
                            ed_search.setText("");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        isCategoryBottomSheetVisible = false;
                    }

                });
                bottomSheetFragment.show(getChildFragmentManager(), "popup_bottom_sheet");
                // Set after show, and cleared only by the sheet's onDismiss callback.
                isCategoryBottomSheetVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm before leaving the app.
     */
    public void openStoreInExternalBrowser(String stall_main_url, String stall_url) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), "You will be securely redirecting to external browser, please tap \"Yes\" to proceed.",
                getString(R.string.txt_yes), getString(R.string.txt_no), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onNoClicked() {

                    }

                    @Override
                    public void onYesClicked() {
                        // A logged-in user gets a token request built from both URLs, and the
                        // browser opens the URL returned for it; a guest goes straight to
                        // stall_url.
                        if (Constant.checkIsLogin(mContext)) {
                            getStoreToken(stall_main_url, stall_url);
                        } else {
                            openExternalURLBrowser(stall_url);
                        }
                    }
                });
    }

    public void openShiokStall(String food_court_id, String stall_id) {
        // The controller is started by getFoodCourtTiming. Only when it calls gotoStallFragment is
        // the food menu opened for this stall_id.
        TimeSlotController slotController = new TimeSlotController(mContext, mActivity, food_court_id, stall_id, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                Bundle bundle = new Bundle();
                bundle.putString("stall_id", stall_id);
                displayFragment("FOOD_MENU_FRAGMENT", bundle);
            }
        });
        slotController.getFoodCourtTiming();
    }
}
