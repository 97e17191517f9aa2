/*
 * Shows the search results for one keyword, optionally narrowed by a filter id, both taken from
 * the fragment arguments. On first creation, the fragment checks connectivity. When online,
 * initalize binds the views and sends request 223. onSuccess routes that response to
 * manageSearchResponse, which parses the "suggestions" array into the shared arrayList. It then
 * shows the list through SearchFilterAdapter, or shows the server's message when there is nothing
 * to show. Tapping a result reaches onFoodCourtClicked, which either opens the menu directly or
 * first runs the food-court timing check and navigates from its callback.
 */
package sg.raldavan.users.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import sg.raldavan.users.adapter.SearchFilterAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchFilterFragment extends BaseFragment  implements WebserviceInterface {

    /**
     * Passed with every request to the executor; getClass().getName() gives the fully qualified
     * class name.
     */
    final String TAG = getClass().getName();
    View view;
    LinearLayout ll_no_data;
    TextView txt_search_close, txt_no_record;
    EditText ed_search;
    WebserviceExecutor webserviceExecutor;
    Context mContext;
    Activity mActivity;
    AppCompatActivity activity;
    /**
     * One list object is reused for every response: it is cleared and refilled, and the same
     * object is handed to the adapter when the adapter is first created.
     */
    ArrayList<SearchFilterModel> arrayList = new ArrayList<>();
    SearchFilterAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout progress_bar_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and wired only once per fragment instance. When the fragment comes
        // back from the back stack, the cached view is returned, so the arguments are not re-read
        // and no new request is sent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_filter, container, false);
            activity = (AppCompatActivity) getActivity();
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Search Screen");
            setNoInternetLogic();
        }
        keyboardDetector(view, mActivity);
        return view;
    }

    private void initalize() {
        recyclerView = view.findViewById(R.id.recyclerView);
        ed_search = view.findViewById(R.id.ed_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        txt_search_close = view.findViewById(R.id.txt_search_close);
        txt_no_record = view.findViewById(R.id.txt_no_record);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        ll_no_data = view.findViewById(R.id.ll_no_data);

        // Without arguments, no request is sent and the list stays empty. Missing keys fall back
        // to "", so the request always gets non-null strings.
        if (getArguments() != null) {
            String filter_id = getArguments().getString("filter_id", "");
            String keyword = getArguments().getString("keyword", "");
            ed_search.setText(keyword);
            createSearchFilterDataRequest(false, filter_id, keyword);
        }

        // Tapping the search box does not edit it here; it pops this fragment, returning to the
        // screen that pushed it.
        ed_search.setOnClickListener((v) -> {
            activity.getSupportFragmentManager().popBackStack();

        });
    }

    /**
     * Retry re-runs the same check. Each successful check calls initalize again, which re-finds
     * the views and re-sends the request.
     */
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


    /**
     * Exactly one of the two layouts is visible after this call; views are only bound when the
     * device is connected.
     */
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
     * Parameters combine the keyword, the filter id and MyApplication.SELECTED_BUILDING_ID; code
     * 223 is what onSuccess matches on.
     */
    private void createSearchFilterDataRequest(boolean isProgressShow, String filter_id, String keyword) {
        HashMap<String, String> mapData = new CmdFactory(mActivity).searchFilterFragmentCmd(keyword, filter_id, MyApplication.SELECTED_BUILDING_ID);
        sendDataOnServer(mapData, MyApplication.SEARCH_SUGGESTION_DATA, 1, 223, isProgressShow);
    }

    private void saveSearchKeywordToServer(String keyword) {
        HashMap<String, String> saveSearchKeyword = new CmdFactory(mActivity).saveSearchKeyword(keyword, MyApplication.SELECTED_BUILDING_ID);
        sendDataOnServer(saveSearchKeyword, MyApplication.SAVE_SEARCH_KEYWORD, 1, 227, false);
    }

    /**
     * The requestcode given here comes back as requestID in onSuccess, which is how responses are
     * told apart.
     */
    private void sendDataOnServer(HashMap<String, String> mapData, String
            relativeUrl, int method, int requestcode, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, mapData, relativeUrl, method, requestcode, showProgress);
    }

    /**
     * Only 223 is handled, so responses to the 227 keyword-save call are ignored.
     */
    @Override
    public void onSuccess(int requestID, String response) {
        // 223 is the request code of the search filter data call
        if (requestID == 223) {
            manageSearchResponse(response);
        }
    }

    /**
     * The progress view is hidden before parsing, so even a malformed response clears it. A
     * JSONException from a missing "status", "data", "suggestions" or "message" is caught and
     * printed, leaving the list as it was.
     */
    private void manageSearchResponse(String response) {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            JSONObject jobj = new JSONObject(response);
            int status = jobj.getInt("status");
            if (status == 1) {
                ll_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                arrayList.clear();
                JSONObject jDataObj = jobj.getJSONObject("data");
                JSONArray jSuggArray = jDataObj.getJSONArray("suggestions");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<SearchFilterModel>, which erasure would otherwise drop, so Gson builds
                // SearchFilterModel items.
                Type founderType = new TypeToken<ArrayList<SearchFilterModel>>() {
                }.getType();
                ArrayList<SearchFilterModel> data = gson.fromJson(jSuggArray.toString(), founderType);
                arrayList.addAll(data);

                // A status of 1 with an empty suggestions array is treated like a failure: the
                // list is hidden and the server's "message" is shown.
                if (arrayList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is created on the first non-empty result; later results go
                    // through setData, and notifyDataSetChanged runs in both cases.
                    if (adapter == null) {
                        adapter = new SearchFilterAdapter(mContext, arrayList, this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(arrayList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    String message = jobj.getString("message");
                    progress_bar_layout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    txt_no_record.setText(message);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                String message = jobj.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An isOpen24Mode value of 1 skips the timing check and goes straight to the menu with
     * stall_id and item_id. Any other value defers navigation to the TimeSlotController callback.
     */
    public void onFoodCourtClicked(String food_court_id, String stall_id, String item_id, int isOpen24Mode) {
        if (isOpen24Mode == 1) {
            Bundle args = new Bundle();
            args.putString("stall_id", stall_id);
            args.putString("item_id", item_id);
            displayFragment("FOOD_MENU_FRAGMENT", args);
            return;
        }

        new TimeSlotController(mContext, mActivity, food_court_id, stall_id, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                // An empty stall_id opens the stall list for the food court; otherwise, the menu
                // of that stall opens with the item.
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

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, not just at creation.
        setBackIconOnDrwer(true);
    }
}
