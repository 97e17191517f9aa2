/*
 * Full-height stall search sheet: as the user types, it filters the recent searches kept in local
 * storage and asks the server for popular keywords plus either a cuisine list (empty box) or
 * keyword suggestions (typed text). Requests go through WebserviceExecutor with request code 178
 * for suggestions and 227 for saving a keyword, and onSuccess routes only 178 on to
 * manageSearchResponse. A pick is turned into a bundle of filter_id and keyword, handed to the
 * StallSearchCallback, and the callback is told to dismiss. Most picks first save the keyword
 * locally and on the server; tapping a recent search only forwards it.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.StallSearchCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor created in onCreateView can deliver responses
 * back to onSuccess.
 */
public class StallSearchBottomSheet extends BaseBottomSheetDialogFragment implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    RecyclerView recyclerView;
    SearchAdapter adapter;
    LinearLayout progress_bar_layout;
    EditText ed_search;
    Group group_popular_search, group_all_cuisine, group_recent_search, group_search_suggestion;
    FlowLayout popular_search_view, recent_search_view, search_suggestion_view;
    NestedScrollView content_layout;
    TextView txt_no_record;
    /**
     * Backing list for the cuisine RecyclerView; the same instance is cleared and refilled on each
     * successful response and handed to the adapter.
     */
    ArrayList<SearchFilterModel> arrayList = new ArrayList<>();
    /**
     * Returns an instance with no arguments; a caller that wants results scoped to a food court
     * must attach a food_court_id argument before the view is created.
     */
    public static StallSearchBottomSheet newInstance() {
        StallSearchBottomSheet bottomSheet = new StallSearchBottomSheet();
        return bottomSheet;
    }

    /**
     * Receives the chosen keyword bundle and dismiss notices; while it is null, picks and cancels
     * are not reported anywhere.
     */
    StallSearchCallback stallSearchCallback;

    public void setStallSearchCallBack(StallSearchCallback stallSearchCallback) {
        this.stallSearchCallback = stallSearchCallback;
    }

    /**
     * Food court scope sent with every suggestion request; it stays empty when the sheet has no
     * arguments.
     */
    String food_court_id = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Sizing is applied in the show listener, once the dialog and its sheet container are
        // showing.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The sheet container is the library's design_bottom_sheet view
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // A peek height equal to the full screen height, together with the expanded state
                // below, opens the sheet at full size rather than at a partial peek.
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                setupFullHeight(bottomSheet);
                // Clears the container's background so the inflated layout's own background and
                // shape show through.
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Forces the container to MATCH_PARENT height so the sheet fills the dialog even when its
     * content is shorter.
     */
    private void setupFullHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View card_stack_view = inflater.inflate(R.layout.stall_search_bottomsheet, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        // The executor gets this fragment as its WebserviceInterface, so responses come back to
        // onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Stall Search");
        // Arguments are read before initializeView because initializeView sends the first request,
        // which uses food_court_id.
        if (getArguments() != null) {
            food_court_id = getArguments().getString("food_court_id");
        }
        initializeView(card_stack_view);
        return card_stack_view;
    }

    private void initializeView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        ed_search = view.findViewById(R.id.ed_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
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
        // Starting state: all recent searches unfiltered, plus an empty-keyword request whose
        // response fills the popular keywords and cuisines.
        showRecentSearch("");
        createRequest(false, ed_search.getText().toString().trim());
        ed_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                saveRecentSearch(ed_search.getText().toString(), mContext);
                saveSearchKeywordToServer(ed_search.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putString("filter_id", "");
                bundle.putString("keyword", ed_search.getText().toString());
                openStallSearchFilterBottomSheet(bundle);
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
            public void afterTextChanged(Editable editable) {
                // Only queries of three or more trimmed characters filter the recents and reach
                // the server, and clearing the box restores the unfiltered view. One or two
                // characters change nothing, so "ch" keeps the previous lists while "chi" sends a
                // request.
                if (editable.toString().trim().length() >= 3) {
                    showRecentSearch(editable.toString().trim());
                    createRequest(false, editable.toString().trim());
                } else if (editable.toString().trim().isEmpty()) {
                    showRecentSearch(editable.toString().trim());
                    createRequest(false, "");
                }
            }
        });
        ed_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only text is not submitted; otherwise the untrimmed text is
                // saved, sent to the server and forwarded.
                if (ed_search.getText().toString().trim().length() > 0) {
                    saveRecentSearch(ed_search.getText().toString(), mContext);
                    saveSearchKeywordToServer(ed_search.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("filter_id", "");
                    bundle.putString("keyword", ed_search.getText().toString());
                    openStallSearchFilterBottomSheet(bundle);
                }
            }
            // Returning false lets the editor carry on with its default action handling.
            return false;
        });
    }


    /**
     * flag is passed on as the executor's mProgress argument; every call in this sheet passes
     * false.
     */
    private void createRequest(boolean flag, String searchValue) {
        final HashMap<String, String> cmd = new CmdFactory(mActivity).searchFragmentForStallCmd(searchValue, MyApplication.SELECTED_BUILDING_ID, food_court_id);
        sendDataOnServer(cmd, MyApplication.SEARCH_SUGGESTIONS, 1, 178, flag);
    }


    /**
     * Uses request code 227, and onSuccess does nothing for that code, so this sheet never reads
     * the save response.
     */
    private void saveSearchKeywordToServer(String keyword) {
        final HashMap<String, String> cmd = new CmdFactory(mActivity).saveSearchKeyword(keyword, MyApplication.SELECTED_BUILDING_ID);
        sendDataOnServer(cmd, MyApplication.SAVE_SEARCH_KEYWORD, 1, 227, false);
    }

    /**
     * Sends an empty post body; the request data travels only in the command map.
     */
    private void sendDataOnServer(HashMap<String, String> mHashmap, String url, int method, int rCode, boolean mProgress) {
        String postJson = "";
        webserviceExecutor.sendDataOnServer(postJson, mHashmap, url, method, rCode, mProgress);
    }

    @Override
    public void onSuccess(int rCode, String result) {
        // Only suggestion responses are handled; keyword-save responses (227) fall through.
        if (rCode == 178) {
            manageSearchResponse(result);
        }
    }

    /**
     * The choice between cuisines and suggestions depends on the box's text when the response
     * arrives, not on the query that was sent. Any JSON error is caught and logged; by then the
     * progress layout is already hidden and the other views stay as they were.
     */
    private void manageSearchResponse(String result) {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(result);
            // Any status other than 1 hides the content area and shows the server's message field
            // instead.
            if (jsonObject.getInt("status") == 1) {
                content_layout.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);
                arrayList.clear();
                // Popular keywords are rebuilt on every successful response, in both branches.
                showPopularSearch(jsonObject.getJSONObject("data").optJSONArray("popular_keywords"));
                if (ed_search.getText().toString().trim().isEmpty()) {
                    group_search_suggestion.setVisibility(View.GONE);
                    if (jsonObject.getJSONObject("data").has("cuisines")) {
                        group_all_cuisine.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("cuisines");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<SearchFilterModel>>() {
                        }.getType();
                        // Gson maps each cuisine object onto SearchFilterModel fields.
                        ArrayList<SearchFilterModel> tempArrayList = gson.fromJson(jsonArray.toString(), listType);
                        arrayList.addAll(tempArrayList);
                        if (arrayList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created once and reused; later responses pass the
                            // refilled list through setData.
                            if (adapter == null) {
                                adapter = new SearchAdapter(mContext, arrayList, this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setData(arrayList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty cuisine list hides the whole content area, popular and
                            // recent groups included.
                            content_layout.setVisibility(View.GONE);
                        }
                    } else {
                        group_all_cuisine.setVisibility(View.GONE);
                    }
                } else {
                    group_all_cuisine.setVisibility(View.GONE);
                    group_search_suggestion.setVisibility(View.VISIBLE);
                    showSearchSuggestions(jsonObject.getJSONObject("data").optJSONArray("suggestions"));
                }
            } else {
                content_layout.setVisibility(View.GONE);
                String message = jsonObject.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuisine row pick: unlike keyword picks, it forwards the model's id as filter_id, so the next
     * step can filter by that id and not by text alone.
     */
    public void onTagClicked(SearchFilterModel model) {
        saveRecentSearch(model.name, mContext);
        saveSearchKeywordToServer(model.name);
        Bundle bundle = new Bundle();
        bundle.putString("filter_id", model.id);
        bundle.putString("keyword", model.name);
        openStallSearchFilterBottomSheet(bundle);

    }

    /**
     * Hands the food court and stall ids to a TimeSlotController and starts its getFoodCourtTiming
     * lookup, with a SaveTimeCallback for its gotoStallFragment step.
     */
    public void onFoodCourtClicked(String foodCourtId, String stallId, String ItemId) {
        new TimeSlotController(mContext, mActivity, foodCourtId, stallId, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                if (stallId.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("food_court_id", foodCourtId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("stall_id", stallId);
                    bundle.putString("item_id", ItemId);
                }
            }
        }).getFoodCourtTiming();
    }

    /**
     * Rebuilds the popular chips from objects that have a name field. Each chip shows the name
     * lowercased and then given a capital first letter, so "CHICKEN RICE" appears as "Chicken
     * rice", while a click saves and forwards the original text.
     */
    public void showPopularSearch(JSONArray jsonArray) {
        popular_search_view.removeAllViews();
        if (jsonArray.length() > 0) {
            group_popular_search.setVisibility(View.VISIBLE);
            popular_search_view.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                // An element without a name throws and ends the loop; chips added before it stay
                // on screen.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getJSONObject(i).getString("name");
                    View view = inflater.inflate(R.layout.cell_recent_search, null);
                    TextView txt_value = view.findViewById(R.id.txt_value);
                    txt_value.setText(StringUtils.capitalize(name.toLowerCase()));
                    popular_search_view.addView(view);
                    txt_value.setOnClickListener(v -> {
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
     * Same chip-building steps as showPopularSearch, drawn from the suggestions array; an empty
     * array hides the suggestion group.
     */
    public void showSearchSuggestions(JSONArray jsonArray) {
        search_suggestion_view.removeAllViews();
        if (jsonArray.length() > 0) {
            group_search_suggestion.setVisibility(View.VISIBLE);
            search_suggestion_view.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getJSONObject(i).getString("name");
                    View view = inflater.inflate(R.layout.cell_recent_search, null);
                    TextView txt_value = view.findViewById(R.id.txt_value);
                    txt_value.setText(StringUtils.capitalize(name.toLowerCase()));
                    search_suggestion_view.addView(view);
                    txt_value.setOnClickListener(v -> {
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
     * Shows the saved keywords that contain search_text, ignoring case, and skips blank entries.
     * For example, with saved ["Chicken Rice","Laksa"] and text "RIC", only "Chicken rice" is
     * shown; the group stays visible only if at least one chip was added.
     */
    public void showRecentSearch(String search_text) {
        recent_search_view.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String saveSearch = AppData.getString(mContext, "SEARCH_KEYWORDS");
        if (!saveSearch.isEmpty()) {
            group_recent_search.setVisibility(View.VISIBLE);
            try {
                JSONArray jsonArray = new JSONArray(saveSearch);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String SearchValue = jsonArray.getString(i);
                    if (!SearchValue.trim().isEmpty()) {
                        if (search_text.isEmpty() || SearchValue.toLowerCase().contains(search_text.toLowerCase())) {
                            View view = inflater.inflate(R.layout.cell_recent_search, null);
                            TextView txt_value = view.findViewById(R.id.txt_value);
                            txt_value.setText(StringUtils.capitalize(SearchValue.toLowerCase()));
                            recent_search_view.addView(view);
                            // A recent pick is forwarded without saving it again.
                            txt_value.setOnClickListener(v -> {
                                goToFilterScreen(SearchValue);
                            });
                        }
                    }
                }
                if (recent_search_view.getChildCount() > 0) {
                    group_recent_search.setVisibility(View.VISIBLE);
                } else {
                    group_recent_search.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            group_recent_search.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards a free-text keyword with an empty filter_id.
     */
    public void goToFilterScreen(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_id", "");
        bundle.putString("keyword", value);
        openStallSearchFilterBottomSheet(bundle);

    }

    /**
     * Opens nothing itself: the host callback receives the bundle and then onDismiss. Without a
     * callback, the pick has no effect and the sheet stays open.
     */
    public void openStallSearchFilterBottomSheet(Bundle bundle) {
        if (stallSearchCallback != null) {
            stallSearchCallback.onPopularOrCuisineClicked(bundle);
            stallSearchCallback.onDismiss();
        }
    }


    /**
     * Appends the keyword to the JSON array stored under SEARCH_KEYWORDS, creating the array on
     * first use. Blank keywords are skipped, repeats are appended again, and nothing caps the
     * list's length. If the stored value fails to parse, the error is logged and the stored value
     * is left unchanged.
     */
    public void saveRecentSearch(String keyword, Context mContext) {
        String saveSearch = AppData.getString(mContext, "SEARCH_KEYWORDS");
        if (!keyword.trim().isEmpty()) {
            if (!saveSearch.isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray(saveSearch);
                    jsonArray.put(keyword);
                    AppData.save(mContext, "SEARCH_KEYWORDS", jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                JSONArray arr = new JSONArray();
                arr.put(keyword);
                AppData.save(mContext, "SEARCH_KEYWORDS", arr.toString());
            }
        }
    }

    /**
     * Back press or an outside tap also sends onDismiss, so the host learns the sheet closed
     * whether by cancel or by a pick.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (stallSearchCallback != null) {
            stallSearchCallback.onDismiss();
        }
    }
}
