/*
 * Lists the stalls that match one tag in the selected building, loading them page by page as the
 * user scrolls. onCreateView builds the view once, reads tag_id and tag_name from the arguments,
 * and sends the first request through WebserviceExecutor with request code 178. onSuccess routes
 * that code to manageSearchResponse, which unwraps data.stall and passes it to initialize to fill
 * arrayList and the adapter, or else shows the server message. The scroll listener, current_page,
 * isFirstInstance and isLoading together decide whether another page is requested and whether
 * results replace or extend the list. Tapping a result opens the food court detail screen for that
 * stall.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchCusineAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SearchModel;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchCusineFragment extends BaseFragment implements WebserviceInterface{

    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    View view;
    RecyclerView recyclerView;
    SearchCusineAdapter adapter;
    /**
     * tag_name becomes the toolbar title once its first letter is capitalized.
     */
    String tag_id ="",tag_name = "";
    /**
     * totalResult holds the server's count of all matches and is compared with arrayList.size() to
     * decide whether more pages exist; current_page starts at 0 for the first request.
     */
    int totalResult, current_page = 0 , next_page;
    TextView txt_no_record;
    LinearLayout progress_bar_layout;
    /**
     * isFirstInstance stays true until the first scroll-triggered request: while it is true a
     * response clears the list and creates the adapter, and afterwards responses append. isLoading
     * blocks new page requests until a response has been handled.
     */
    boolean isFirstInstance = true, isLoading;
    ArrayList<SearchModel> arrayList = new ArrayList<>();
    public SearchCusineFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the arguments are read and the first request is sent once per
        // fragment instance, not each time the screen is shown again.
        if (view ==null) {
            view = inflater.inflate(R.layout.search_results, container, false);


            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor((FragmentActivity) mContext, mActivity, this);
            // Arguments must be present with both keys set, and tag_name must be non-empty because
            // substring(0, 1) throws on an empty string; for example, fish soup becomes Fish soup.
            tag_id = getArguments().getString("tag_id");
            tag_name = getArguments().getString("tag_name");
            tag_name = tag_name.substring(0, 1).toUpperCase() + tag_name.substring(1);
            setHasOptionsMenu(true);

            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);

            txt_no_record.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.GONE);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

            // true is passed on as isLoader for the first request only; page requests pass false
            // and show the adapter footer instead.
            createRequest(true);


            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    // Ignores repeated bottom events while a request is in flight, so the same
                    // page is not requested twice.
                    if (isLoading) return;

                    // Request more while fewer items are shown than the server reported
                    if (arrayList.size() < totalResult) {
                        // Switching this off makes initialize append the next page instead of
                        // clearing the list.
                        isFirstInstance = false;
                        // With count 25 and 10 items shown, page 1 is requested next; once all 25
                        // are shown, the else branch removes the footer instead.
                        current_page = current_page + 1;

                        adapter.setTypeFooter(true);

                        // Posting runs the refresh on a later pass of the message queue rather
                        // than inside the scroll callback.
                        recyclerView.post(new Runnable() {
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
        }
        return view;
    }

    private void createRequest(boolean isLoader) {
        // Set here and cleared only in manageSearchResponse.
        isLoading = true;
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        // The page number is sent as a string together with the tag and
        // MyApplication.SELECTED_BUILDING_ID.
        RequestParams params = cmdFactory.searchTagCmd(tag_id,MyApplication.SELECTED_BUILDING_ID, String.valueOf(current_page));
        // Request code 178 must match the check in onSuccess, or the response is ignored.
        sendDataOnServer(params, MyApplication.GET_TAG_STALL, WhyQWebService.POST,178,isLoader);
    }

    private void sendDataOnServer(RequestParams params, String commandUpdateCart,
                                  int method, int requestCode,boolean isLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, commandUpdateCart,method,
                requestCode,isLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        if (requestCode == 178){
            manageSearchResponse(response);
        }
    }

    private void initialize(String response) {
        try {
            if (isFirstInstance == true){
                // Only a response to the first request clears the list, so later pages accumulate.
                arrayList.clear();
            }
            JSONObject jsonObject = new JSONObject(response);
            // count arrives as a string and is parsed; a non-numeric value throws, and the catch
            // skips the rest of this method.
            totalResult = Integer.parseInt(jsonObject.getString("count"));
            JSONArray jsonArray = jsonObject.getJSONArray("dbdata");

            // An empty dbdata, on the first or a later page, hides the list and shows the msg
            // text.
            if (jsonArray.length() > 0 ) {
                recyclerView.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.GONE);

                for (int j = 0; j < jsonArray.length(); j++) {
                    SearchModel searchModel = new SearchModel();
                    searchModel.setFood_court_id(jsonArray.getJSONObject(j).getString("food_court_id"));
                    searchModel.setFood_court_name(jsonArray.getJSONObject(j).getString("food_court_name"));
                    searchModel.setStall_id(jsonArray.getJSONObject(j).getString("stall_id"));
                    searchModel.setStall_name(jsonArray.getJSONObject(j).getString("stall_name"));

                    arrayList.add(searchModel);
                }

                // The adapter is created with the first page; later pages pass the same grown list
                // to setData.
                if (isFirstInstance){
                    adapter = new SearchCusineAdapter(getLifecycleActivity(), arrayList, this);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setData(arrayList);
                }
                // Removes the loading footer that the scroll listener turned on, then redraws.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();

            } else {
                String message = jsonObject.getString("msg");
                recyclerView.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void manageSearchResponse(String response) {
        // Cleared before parsing, so a malformed response still lets the next scroll request
        // again.
        isLoading = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            // Status 1 carries the page under data.stall, which is turned back into a string and
            // parsed again by initialize; any other status shows the message field.
            if (status == 1){
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject stall = data.getJSONObject("stall");
                initialize(stall.toString());

            }else {
                String message = jsonObject.getString("message");
                recyclerView.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the food court and stall ids into a PopularStallModel and opens
     * FOODCOURT_DETAILED_FRAGMENT with flags marking it as opened from search rather than from an
     * item.
     */
    public void onItemClicked(SearchModel searchTagModel) {
        PopularStallModel model = new PopularStallModel();
        model.food_court_id = searchTagModel.getFood_court_id();
        model.id = searchTagModel.getStall_id();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_search", true);
        bundle.putBoolean("is_from_item", false);
        bundle.putSerializable("model", model);
        displayFragment("FOODCOURT_DETAILED_FRAGMENT",bundle);

    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sends TabType.NONE under Constant.TabType whenever the menu is built, then sets the
        // capitalized tag name as the title.
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        getLifecycleActivity().sendBroadcast(intent);
        setToolbarTitle(false,tag_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();
    }
}
