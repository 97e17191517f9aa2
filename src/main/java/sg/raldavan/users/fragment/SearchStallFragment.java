/*
 * Shows paged stall search results for one search key, starting from a response string supplied in
 * the arguments or through updateResult. initialize parses the stored string and fills arrayList.
 * It builds a new adapter for the first page and updates the existing one for later pages.
 * Scrolling to the bottom asks for the next page while fewer rows are loaded than the server's
 * count, and manageSearchResponse stores the data.stall part of the reply in response before
 * calling initialize again. isLoading stops overlapping page requests, and a failed page lowers
 * current_page and drops its partial rows.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchStallAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SearchModel;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchStallFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    RecyclerView recyclerView;

    TextView txt_no_record;
    LinearLayout progress_bar_layout;

    Activity mActivity;
    Context mContext;
    View view;
    WebserviceExecutor webserviceExecutor;
    SearchStallAdapter adapter;

    /**
     * The stall JSON text that initialize parses: first from the arguments or updateResult, later
     * the data.stall object of each page reply.
     */
    String response = "";
    String searchKey = "";

    /**
     * Zero-based page number sent to the server. It is raised before a page request and lowered
     * again by restoreFailedPage if that page fails.
     */
    int current_page = 0;
    /**
     * The count reported by the server, compared with arrayList.size() to decide whether more
     * pages exist.
     */
    int totalResult = 0;
    /**
     * True for the first page, when initialize clears the list and builds a new adapter; false
     * while later pages are appended.
     */
    boolean isFirstInstance = true;

    ArrayList<SearchModel> arrayList = new ArrayList<>();
    int next_page;
    /**
     * Set when a page request is sent and cleared when its reply arrives, so bottom scrolls in
     * between send nothing.
     */
    boolean isLoading = false;


    public SearchStallFragment() {
        // Required empty public constructor
    }

    /**
     * Resets paging to page 0 and redraws from the given response as a new first page. It relies
     * on the views found in onCreateView.
     */
    public void updateResult(String message,String searchstring){
        response = message;
        searchKey = searchstring;
        current_page = 0;
        isFirstInstance = true;
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.search_results, container, false);

            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            // The arguments must supply both the first response string and the search key.
            response = getArguments().getString("response");
            searchKey = getArguments().getString("searchKey");

            txt_no_record=(TextView)view.findViewById(R.id.txt_no_record);
            progress_bar_layout = (LinearLayout)view.findViewById(R.id.progress_bar_layout);

            txt_no_record.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.GONE);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

            initialize();

            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    if (isLoading)
                        return;
                    // Example: with count 45 and 20 rows loaded, current_page goes from 0 to 1,
                    // the footer row is shown and page 1 is requested. Once 45 rows are loaded,
                    // the footer is removed instead.
                    if(arrayList.size()<totalResult){
                        isFirstInstance =false;
                        current_page++;
                        adapter.setTypeFooter(true);
                        // The notify is posted rather than run directly, because this code runs
                        // inside a RecyclerView scroll callback.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        createRequest(false);
                    }else{
                        adapter.setTypeFooter(false);
                    }

                }
            });

        }
        return view;
    }

    private void createRequest(boolean isrefresh)  {
        // An empty key sends nothing, so isLoading stays false.
        if (!searchKey.isEmpty()) {
            RequestParams params = new CmdFactory(mActivity).searchPaginationCmd(searchKey,String.valueOf(current_page), MyApplication.SELECTED_BUILDING_ID, "stall");
            isLoading = true;
            sendDataOnServer(params, MyApplication.SEARCH, WhyQWebService.POST, 178, isrefresh);
        }
    }
    private void sendDataOnServer(RequestParams params, String tag, int reqType, int requestCode, boolean isrefresh) {
        webserviceExecutor.sendDataOnServer(TAG, params, tag, reqType, requestCode,isrefresh);
    }
    @Override
    public void onSuccess(int requestCode, String responseString) {
        switch (requestCode) {
            case 178:
                manageSearchResponse(responseString);
                break;
        }

    }

    private void initialize() {
        // Recorded first so that a failed append can remove only the rows this call added.
        int previousSize = arrayList.size();
        try {
            if(isFirstInstance)
                arrayList.clear();
            JSONObject json = new JSONObject(response);
            // count arrives as a string; a non-numeric value throws and is handled in the catch below.
            totalResult = Integer.parseInt(json.getString("count"));
            JSONArray jsonArray = json.getJSONArray("dbdata");

            // An empty dbdata hides the list and shows the msg text, including when a later page
            // is being appended.
            if (jsonArray.length() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);

                txt_no_record.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {

                    SearchModel model = new SearchModel();
                    model.setFood_court_id(jsonArray.getJSONObject(i).getString("food_court_id"));
                    model.setFood_court_name(jsonArray.getJSONObject(i).getString("food_court_name"));
                    model.setStall_id(jsonArray.getJSONObject(i).getString("stall_id"));
                    model.setStall_name(jsonArray.getJSONObject(i).getString("stall_name"));
                    arrayList.add(model);
                }
                // The first page gets a new adapter over arrayList. Later pages pass the same list
                // to setData and then notify.
                if(isFirstInstance) {
                    adapter = new SearchStallAdapter(getLifecycleActivity(), arrayList, this);
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.setData(arrayList);

                }
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();

            } else {
                String msg = json.getString("msg");
                recyclerView.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!isFirstInstance) {
                // Removes any rows added before the failure, then steps back one page so the next
                // bottom scroll asks for it again.
                arrayList.subList(previousSize, arrayList.size()).clear();
                restoreFailedPage();
            }
        }
    }

    private void restoreFailedPage() {
        current_page--;
        adapter.setTypeFooter(false);
        adapter.notifyDataSetChanged();
    }

    private void manageSearchResponse(String responseString) {
        isLoading = false;
        try {

            JSONObject json = new JSONObject(responseString);
            int status = json.getInt("status");
            // Only the stall part of data is kept, since it holds the count and dbdata that
            // initialize reads.
            if (status == 1) {

                JSONObject jsondata = json.getJSONObject("data");

                response = jsondata.getJSONObject("stall").toString();
                initialize();

            } else if (!isFirstInstance) {
                restoreFailedPage();
            } else {
                String msg = json.getString("message");
                recyclerView.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(msg);

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!isFirstInstance)
                restoreFailedPage();
        }
    }

    /**
     * Opens the stall detail screen using the same bundle keys as SearchFragment.goToSTall.
     */
    public void onItemClicked(SearchModel searchModel) {
        PopularStallModel model=new PopularStallModel();
        model.food_court_id = searchModel.getFood_court_id();
        model.id = searchModel.getStall_id();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_search", true);
        bundle.putBoolean("is_from_item", false);
        bundle.putSerializable("model", model);
        displayFragment("FOODCOURT_DETAILED_FRAGMENT", bundle);

    }
}
