/*
 * Lists food courts in a two-column grid and opens a court's stalls when one is clicked.
 * onCreateView inflates the layout once, logs an analytics event and runs an internet check. Only
 * when connected does initalize wire up the grid and the scroll-to-top arrow, show a shimmer
 * placeholder and request the list at once for current_page. The reply returns through onSuccess
 * under request code 163, and manageResponse turns it into OurHawkerModel items for an adapter
 * that is given this fragment. onItemClicked then bundles the court id under food_stall_id for the
 * stall screen.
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
import sg.raldavan.users.adapter.OurHawkerAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.OurHawkerModel;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class OurHawkersNew extends BaseFragment implements WebserviceInterface {

    final String TAG = getClass().getName();
    GridLayoutManager mLayoutManager;
    ShimmerRecyclerView recyclerView;
    TextView txt_no_record;
    ArrayList<OurHawkerModel> arrayList;
    OurHawkerAdapter adapter;
    int totalResult;
    int next_page;
    /**
     * Sent as the page number of every request; nothing in this class changes it, so every request
     * asks for page 0.
     */
    int current_page = 0;
    /**
     * While this is true, each successful response starts a fresh list and builds a new adapter.
     */
    boolean isFirstInstance = true;
    ImageView arrow_up;
    View view;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;

    /**
     * Opting into the options menu makes onCreateOptionsMenu run, which sets the toolbar title.
     */
    public OurHawkersNew() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false, R.string.toolbar_our_hawkers);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is cached, the analytics event and the internet check run only when the
        // view is first built, not when the fragment returns from the back stack.
        if (view == null) {
            this.view = inflater.inflate(R.layout.fragment_our_hawkers, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "AcmeEats Android Our Hawkers");
            setNoInternetLogic();
        }
        return view;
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
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        // Only a connected check reaches initalize; offline, just the two layouts swap visibility,
        // and retry repeats the check.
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
        txt_no_record = view.findViewById(R.id.txt_no_record);
        txt_no_record.setVisibility(View.GONE);
        arrow_up = view.findViewById(R.id.arrow_up);
        // bringToFront keeps the arrow drawn above the grid it overlaps.
        arrow_up.bringToFront();
        recyclerView = view.findViewById(R.id.recyclerView);
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // item 0 on screen keeps it hidden, stopping at item 4 shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    arrow_up.setVisibility(View.VISIBLE);
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        arrow_up.setVisibility(View.GONE);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerView.showShimmerAdapter();
        // The request goes out right after the placeholder is shown, with no delay.
        getHawkersList();
    }

    private void getHawkersList() {
        RequestParams params = new CmdFactory(mContext).ourHawkersRequest(String.valueOf(current_page));
        // Request code 163 is what onSuccess matches to send the reply to manageResponse.
        sendDataOnServer(params, MyApplication.OUR_HAWKERS, WhyQWebService.POST, 163, false);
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
     * Status 1 fills the grid from the "data" array. Other statuses show the server's "message".
     * Any parse error is caught and printed, and the placeholder gives way to the no-record text.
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
                JSONArray jsonArray = mainObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    OurHawkerModel model = new OurHawkerModel();
                    // The first five fields use getString and abort the whole response if missing;
                    // the two labels use optString and fall back to an empty string.
                    model.food_court_id = object.getString("food_court_id");
                    model.name = object.getString("name");
                    model.address = object.getString("address");
                    model.foodcourt_img = object.getString("foodcourt_img");
                    model.foodcourt_img_url = object.getString("foodcourt_img_url");
                    model.new_label_text = object.optString("new_label_text");
                    model.free_label_text = object.optString("free_label_text");
                    arrayList.add(model);

                }
                if (isFirstInstance) {
                    // The adapter gets this fragment so that it can call onItemClicked.
                    adapter = new OurHawkerAdapter(getLifecycleActivity(), arrayList, this);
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

    /**
     * Stores the court id under the key "food_stall_id", which OurHawkerStallFragment reads in
     * initalize, then asks displayFragment for the screen named OUR_HAWKER_STALL_FRAGMENT.
     */
    public void onItemClicked(String food_court_id) {
        Bundle bundle = new Bundle();
        bundle.putString("food_stall_id", food_court_id);
        displayFragment("OUR_HAWKER_STALL_FRAGMENT", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the menu icon is restored when returning from the stall screen,
        // which sets a back icon.
        setMenuIcononDrawer();

        // Each resume broadcasts the TAB_FILTER action with TabType.NONE as its TabType extra.
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        getLifecycleActivity().sendBroadcast(intent);
    }
}
