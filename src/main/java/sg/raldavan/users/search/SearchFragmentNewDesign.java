/*
 * Drives the search landing screen. Once online, initalize binds the views and shows recent
 * keywords from local storage as chips. It then sends suggestion request 178 for the current text.
 * Text changes re-filter the recent chips and re-send the request. The response fills the
 * popular-keyword chips, plus either the cuisine list (empty box) or suggestion chips (typed
 * text). Every choice (IME search, any chip, a cuisine tag) opens SEARCH_FILTER_FRAGMENT with a
 * keyword. All but recent chips also store the keyword through saveRecentSearch and send it to the
 * server with code 227.
 */
package sg.raldavan.users.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchFragmentNewDesign extends BaseFragment implements WebserviceInterface {

    final String TAG = getClass().getName();
    View view;
    TextView txt_search_close, txt_no_record;
    EditText ed_search;
    WebserviceExecutor webserviceExecutor;
    Context mContext;
    Activity mActivity;
    /**
     * Holds the cuisine list; it is cleared and refilled on each successful response and handed to
     * the adapter when the adapter is first created.
     */
    ArrayList<SearchFilterModel> arrayList = new ArrayList<>();
    SearchAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout progress_bar_layout;
    /**
     * FlowLayout containers that hold the chip cells for recent, popular and suggested keywords.
     */
    FlowLayout recent_search_view, popular_search_view,search_suggestion_view;
    NestedScrollView content_layout;
    /**
     * Each Group toggles the visibility of all the views it references together, so a heading and
     * its chips appear or disappear as one.
     */
    Group group_recent_search, group_popular_search, group_all_cuisine,group_search_suggestion;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen once per instance. Returning from the back stack reuses the
        // view, while the keyboard handling below runs every time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Search Screen");
            setNoInternetLogic();
        }
        keyboardDetector(view, mActivity);
        hideSoftKeyboard();
        return view;
    }

    private void initalize() {
        recyclerView = view.findViewById(R.id.recyclerView);
        ed_search = view.findViewById(R.id.ed_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        txt_search_close = view.findViewById(R.id.txt_search_close);
        txt_no_record = view.findViewById(R.id.txt_no_record);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        group_recent_search = view.findViewById(R.id.group_recent_search);
        group_popular_search = view.findViewById(R.id.group_popular_search);
        group_all_cuisine = view.findViewById(R.id.group_all_cuisine);
        recent_search_view = view.findViewById(R.id.recent_search_view);
        popular_search_view = view.findViewById(R.id.popular_search_view);
        content_layout = view.findViewById(R.id.content_layout);
        search_suggestion_view = view.findViewById(R.id.search_suggestion_view);
        group_search_suggestion = view.findViewById(R.id.group_search_suggestion);
        // An empty filter shows every stored keyword.
        showRecentSearch("");

        // On a fresh view, the box is empty, so the first request fetches the no-text data
        // (popular keywords and cuisines).
        createRequest(false, ed_search.getText().toString().trim());

        // The IME search action saves the text exactly as typed (untrimmed) both locally and on
        // the server, then opens the filter screen with empty filter_id and type. Returning false
        // leaves the action unconsumed.
        ed_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard();
                saveRecentSearch(ed_search.getText().toString(), mContext);
                saveSearchKeywordToServer(ed_search.getText().toString());
                Bundle args = new Bundle();
                args.putString("filter_id", "");
                args.putString("type", "");
                args.putString("keyword", ed_search.getText().toString());
                displayFragment("SEARCH_FILTER_FRAGMENT", args);
            }
            return false;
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
                // Requests start at three trimmed characters. Typing "ri" does nothing and the
                // previous chips stay; "ric" filters the recent chips and requests with "ric".
                // Clearing the box resets both to the unfiltered state.
                if (s.toString().trim().length() >= 3) {
                   showRecentSearch(s.toString().trim());
                   createRequest(false, s.toString().trim());

                } else if(s.toString().trim().isEmpty()){
                    showRecentSearch(s.toString().trim());
                    createRequest(false, "");
                }
            }
        });

        // Setting the text to "" fires the watcher's empty branch. The posted block runs
        // afterwards on the UI thread, focusing the box and requesting with "".
        txt_search_close.setOnClickListener((v) -> {
            String textvalue = ed_search.getText().toString();
            if (!textvalue.isEmpty()) {
            }
            ed_search.setText("");
            txt_no_record.setVisibility(View.GONE);
            ed_search.post(() -> {
                ed_search.requestFocus();
                createRequest(false, "");
            });
        });

    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout internet_content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, internet_content_layout);
        txt_retry.setOnClickListener((v) -> {
            checkInternet(no_internet_layout, internet_content_layout);

        });

    }


    private void checkInternet(FrameLayout no_internet_layout, LinearLayout internet_content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            internet_content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            internet_content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Parameters combine the search text and MyApplication.SELECTED_BUILDING_ID; code 178 is what
     * onSuccess matches on.
     */
    private void createRequest(boolean isProgressShow, String searchText) {
        HashMap<String, String> mapData = new CmdFactory(mActivity).searchFragmentCmd(searchText, MyApplication.SELECTED_BUILDING_ID);
        sendDataOnServer(mapData, MyApplication.SEARCH_SUGGESTIONS, 1, 178, isProgressShow);
    }

    private void saveSearchKeywordToServer(String keyword) {
        HashMap<String, String> saveSearchKeyword = new CmdFactory(mActivity).saveSearchKeyword(keyword, MyApplication.SELECTED_BUILDING_ID);
        sendDataOnServer(saveSearchKeyword, MyApplication.SAVE_SEARCH_KEYWORD, 1, 227, false);
    }

    private void sendDataOnServer(HashMap<String, String> mapData, String
            relativeUrl, int method, int requestcode, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, mapData, relativeUrl, method, requestcode, showProgress);
    }

    /**
     * Only 178 is handled; responses to the 227 keyword-save call are ignored.
     */
    @Override
    public void onSuccess(int requestID, String response) {
        // 178 is the request code of the search suggestions call
        if (requestID == 178) {
            manageSearchResponse(response);
        }
    }

    /**
     * The branch is chosen by the box text when the response arrives, not when the request was
     * sent. Parsing errors are caught and printed, with the progress view already hidden.
     */
    private void manageSearchResponse(String response) {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            JSONObject jobj = new JSONObject(response);
            int status = jobj.getInt("status");
            if (status == 1) {

                content_layout.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);

                arrayList.clear();
                JSONObject jDataOnj = jobj.getJSONObject("data");
                // optJSONArray returns null when the key is absent; showPopularSearch then hides
                // the popular group.
                JSONArray jCuisArray = jDataOnj.optJSONArray("popular_keywords");
                showPopularSearch(jCuisArray);

                if (ed_search.getText().toString().trim().isEmpty()) {
                    group_search_suggestion.setVisibility(View.GONE);

                    if (jobj.getJSONObject("data").has("cuisines")) {
                        group_all_cuisine.setVisibility(View.VISIBLE);
                        JSONArray jcusineArray = jobj.getJSONObject("data").getJSONArray("cuisines");
                        Gson gson = new Gson();
                        Type founderType = new TypeToken<ArrayList<SearchFilterModel>>() {
                        }.getType();
                        ArrayList<SearchFilterModel> data = gson.fromJson(jcusineArray.toString(), founderType);
                        arrayList.addAll(data);
                        // An empty cuisines array hides the whole content_layout, popular chips
                        // included.
                        if (arrayList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                adapter = new SearchAdapter(mContext, arrayList, this);

                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setData(arrayList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            content_layout.setVisibility(View.GONE);
                        }
                    } else {
                        group_all_cuisine.setVisibility(View.GONE);
                    }
                } else {
                    // With text in the box, the cuisine list is hidden and the "suggestions" array
                    // is shown as chips instead.
                    group_all_cuisine.setVisibility(View.GONE);
                    group_search_suggestion.setVisibility(View.VISIBLE);
                    JSONArray jsuggArray = jobj.getJSONObject("data").optJSONArray("suggestions");
                    showSearchSuggestions(jsuggArray);
                }

            } else {
                // Any status other than 1 hides the content and shows the server's "message".
                content_layout.setVisibility(View.GONE);
                String message = jobj.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A cuisine tag uses the model's id as filter_id and its name as keyword; unlike
     * goToFilterScreen, no "type" key is put.
     */
    public void onTagClicked(SearchFilterModel arrayList) {
        hideSoftKeyboard();
        saveRecentSearch(arrayList.name, mContext);
        saveSearchKeywordToServer(arrayList.name);
        Bundle args = new Bundle();
        args.putString("filter_id", arrayList.id);
        args.putString("keyword", arrayList.name);
        displayFragment("SEARCH_FILTER_FRAGMENT", args);
    }

    /**
     * Unlike the results screen, there is no 24-hour shortcut here; every click goes through the
     * food-court timing check. The keyboard is hidden before navigating.
     */
    public void onFoodCourtClicked(String food_court_id, String stall_id, String item_id) {
        new TimeSlotController(mContext, mActivity, food_court_id, stall_id, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                hideSoftKeyboard();
                if (stall_id.isEmpty()) {
                    Bundle args = new Bundle();
                    args.putString("food_court_id", food_court_id);
                    displayFragment("FOOD_STALL_FRAGMENT", args);
                } else {
                    Bundle args = new Bundle();
                    args.putString("stall_id", stall_id);
                    args.putString("item_id", item_id);
                    displayFragment("FOOD_MENU_FRAGMENT", args);
                }
            }
        }).getFoodCourtTiming();
    }

    /**
     * Each entry's "name" is lowercased, then capitalized, so "CHICKEN RICE" shows as "Chicken
     * rice". A JSON error mid-loop stops the remaining chips but keeps those already added.
     */
    public void showPopularSearch(JSONArray array) {
        popular_search_view.removeAllViews();
        if (array != null && array.length() > 0) {
            group_popular_search.setVisibility(View.VISIBLE);
            popular_search_view.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {

                View view;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    String name = jobj.getString("name");
                    // Inflating with a null parent means the cell's own root layout attributes are
                    // not applied; the FlowLayout gives it default layout params when it is added.
                    view = inflater.inflate(R.layout.cell_recent_search, null);
                    final TextView text = view.findViewById(R.id.txt_value);
                    text.setText(StringUtils.capitalize(name.toLowerCase()));
                    popular_search_view.addView(view);

                    // The original, uncased name is stored and searched, not the displayed form.
                    text.setOnClickListener(v -> {
                        saveRecentSearch(name, mContext);
                        saveSearchKeywordToServer(name);
                        goToFilterScreen(name);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            group_popular_search.setVisibility(View.GONE);
        }
    }

    /**
     * Same chip building as showPopularSearch, but into the suggestion container; a null or empty
     * array hides the suggestion group.
     */
    public void showSearchSuggestions(JSONArray array) {
        search_suggestion_view.removeAllViews();
        if (array != null && array.length() > 0) {
            group_search_suggestion.setVisibility(View.VISIBLE);
            search_suggestion_view.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {

                View view;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    String name = jobj.getString("name");
                    view = inflater.inflate(R.layout.cell_recent_search, null);
                    final TextView text = view.findViewById(R.id.txt_value);
                    text.setText(StringUtils.capitalize(name.toLowerCase()));
                    search_suggestion_view.addView(view);

                    text.setOnClickListener(v -> {
                        saveRecentSearch(name, mContext);
                        saveSearchKeywordToServer(name);
                        goToFilterScreen(name);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            group_search_suggestion.setVisibility(View.GONE);
        }
    }

    /**
     * The stored value is parsed as a JSON array of strings. Blank entries are skipped, and a
     * non-empty search keeps only case-insensitive substring matches. Stored ["Chicken
     * Rice","laksa"] with search "rice" shows only "Chicken rice".
     */
    public void showRecentSearch(String search) {
        recent_search_view.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String searchKeyword = AppData.getString(mContext, "SEARCH_KEYWORDS");
        if (!searchKeyword.isEmpty()) {
            group_recent_search.setVisibility(View.VISIBLE);
            try {
                JSONArray jSaveSearchArray = new JSONArray(searchKeyword);
                View view;
                for (int i = 0; i < jSaveSearchArray.length(); i++) {
                    String name = jSaveSearchArray.getString(i);
                    if(!name.trim().isEmpty()){
                        if (search.isEmpty() || name.toLowerCase().contains(search.toLowerCase())) {

                            view = inflater.inflate(R.layout.cell_recent_search, null);
                            final TextView text = view.findViewById(R.id.txt_value);
                            text.setText(StringUtils.capitalize(name.toLowerCase()));
                            recent_search_view.addView(view);

                            // A recent chip only navigates; the keyword is not saved again.
                            text.setOnClickListener(v -> {
                                goToFilterScreen(name);
                            });
                        }
                    }
                }

                // The group shows only if at least one keyword passed the filter. Stored keywords
                // that do not match "xyz", for example, leave the group hidden.
                if (recent_search_view.getChildCount() > 0)
                    group_recent_search.setVisibility(View.VISIBLE);
                else
                    group_recent_search.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            group_recent_search.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the filter screen for a free-text keyword, with filter_id and type both empty.
     */
    public void goToFilterScreen(String name) {
        hideSoftKeyboard();
        Bundle args = new Bundle();
        args.putString("filter_id", "");
        args.putString("type", "");
        args.putString("keyword", name);
        displayFragment("SEARCH_FILTER_FRAGMENT", args);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Re-applied on every resume, including returns from the filter screen.
        super.onResume();
        setBackIconOnDrwer(true);
    }
}
