/*
 * Shows the stalls of one food court in a two-column grid, with the court's name and address above
 * it. onCreateView inflates the layout once and runs an internet check. Only when connected does
 * initalize wire up the grid, the scroll-to-top arrow and a shimmer placeholder. After
 * MyApplication.Loading_time it then posts a stall request keyed by the food_stall_id argument.
 * WebserviceExecutor answers through onSuccess with request code 163, which passes the body to
 * manageResponse to fill the list and adapter, while the menu and resume hooks set the toolbar
 * title, the back icon and a TAB_FILTER broadcast.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.OurHawkerStallAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.OurHawkerStallModel;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class OurHawkerStallFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    View view;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    GridLayoutManager mLayoutManager;
    ShimmerRecyclerView recyclerView;
    TextView txt_no_record, txt_title, txt_address;
    ArrayList<OurHawkerStallModel> arrayList;
    OurHawkerStallAdapter adapter;
    int totalResult;
    int next_page;
    int current_page = 0;
    /**
     * While this is true, each successful response starts a fresh list and builds a new adapter;
     * the setData path is taken only once it is false.
     */
    boolean isFirstInstance = true;
    String food_stall_id = "";
    ImageView arrow_up;

    /**
     * Opting into the options menu is what makes onCreateOptionsMenu run, and that is where the
     * toolbar title is set.
     */
    public OurHawkerStallFragment() {
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment returns from the back stack
        // the same view and its loaded grid come back without a new check or request.
        if (view == null) {
            view = inflater.inflate(R.layout.our_hawker_stall_fragment, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            // This fragment is passed as the WebserviceInterface, so server replies come back
            // through onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false, R.string.toolbar_stalls);
    }

    private void initalize() {
        recyclerView = view.findViewById(R.id.recyclerView);
        txt_no_record = view.findViewById(R.id.txtNoRecord);
        txt_title = view.findViewById(R.id.txt_title);
        txt_address = view.findViewById(R.id.txt_address);
        txt_no_record.setVisibility(View.GONE);
        arrow_up = view.findViewById(R.id.arrow_up);
        // bringToFront keeps the arrow drawn above the grid it overlaps.
        arrow_up.bringToFront();
        sendAnylaticToFacebook(mActivity, "AcmeEats Android Our Hawker stalls");
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The key matches the bundle built by OurHawkersNew.onItemClicked, which stores a food
        // court id under it; arguments must be present here or initalize throws.
        food_stall_id = getArguments().getString("food_stall_id");
        arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the grid back to its first item.
                mLayoutManager.smoothScrollToPosition(recyclerView, null, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Any movement in either direction hides the arrow; it comes back only when
                // scrolling stops.
                if (dy > 0) {
                    arrow_up.setVisibility(View.GONE);
                } else if (dy < 0) {
                    if (arrow_up.isShown()) {
                        arrow_up.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At rest the arrow shows unless the first item is visible, e.g. stopping with
                // item 0 on screen keeps it hidden, stopping at item 6 shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    arrow_up.setVisibility(View.VISIBLE);
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        arrow_up.setVisibility(View.GONE);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The placeholder stays up until manageResponse hides it, on both the success and the
        // error path.
        recyclerView.showShimmerAdapter();
        // The fetch is delayed by MyApplication.Loading_time so the placeholder is on screen
        // before the request starts.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHawkersStallList();
            }
        }, MyApplication.Loading_time);
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        // This local name shadows the view field, so the root layout has to be reached through
        // this.view.
        final TextView view = this.view.findViewById(R.id.txt_retry);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same check, and when connected it runs initalize again.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        // Only a connected check reaches initalize, so the grid, arrow and request exist only
        // after a passing check; offline, just the two layouts swap visibility.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void getHawkersStallList() {
        RequestParams params = new CmdFactory(mActivity).ourHawkersStallRequest(String.valueOf(food_stall_id));
        // Request code 163 is what onSuccess matches to send the reply to manageResponse; false is
        // passed on as isCancellable.
        sendDataOnServer(params, MyApplication.BRWOESE_STALLS, WhyQWebService.POST, 163, false);
    }

    private void sendDataOnServer(RequestParams params, String url, int method, int what, boolean isCancellable) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, what, isCancellable);
    }

    @Override
    public void onSuccess(int resultCode, String response) {
        // Only code 163 is handled; any other code is ignored.
        switch (resultCode) {
            case 163:
                manageResponse(response);
                break;
        }
    }

    /**
     * Status 1 fills the grid. Any other status shows the server's "message" in place of the grid.
     * Any missing key or bad JSON is caught and printed. In that case the placeholder is hidden and
     * the no-record text is shown in place of the grid.
     */
    private void manageResponse(String response) {
        try {
            // The grid is made visible again and the message hidden before parsing, which clears
            // an earlier message state.
            recyclerView.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);
            JSONObject mainObject = new JSONObject(response);
            int status = mainObject.getInt("status");
            if (status == 1) {
                if (isFirstInstance) {
                    arrayList = new ArrayList<>();
                }
                // Title and address come from the same "data" object that holds the "stalls"
                // array.
                txt_title.setText(mainObject.getJSONObject("data").getString("food_court_name"));
                txt_address.setText(mainObject.getJSONObject("data").getString("address"));
                JSONArray jsonArray = mainObject.getJSONObject("data").getJSONArray("stalls");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    OurHawkerStallModel model = new OurHawkerStallModel();
                    // getString throws on any missing key, so one incomplete stall sends the whole
                    // response to the catch branch.
                    model.id = object.getString("id");
                    model.name = object.getString("name");
                    model.image_path = object.getString("image_path");
                    model.popular_label_text = object.getString("popular_label_text");
                    model.new_label_text = object.getString("new_label_text");
                    arrayList.add(model);

                }
                if (isFirstInstance) {
                    adapter = new OurHawkerStallAdapter(getLifecycleActivity(), arrayList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(arrayList);
                }
                // The footer flag is cleared before the refresh, which then redraws the grid from
                // arrayList.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                String message = mainObject.getString("message");
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
                recyclerView.setVisibility(View.GONE);
            }
            recyclerView.hideShimmerAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.hideShimmerAdapter();
            recyclerView.setVisibility(View.GONE);
            txt_no_record.setText(R.string.something_went_wrong);
            txt_no_record.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the back icon is restored whenever this screen returns to the
        // front.
        setBackIconOnDrwer();

        // Each resume broadcasts the TAB_FILTER action with TabType.NONE as its TabType extra.
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        getLifecycleActivity().sendBroadcast(intent);
    }
}
