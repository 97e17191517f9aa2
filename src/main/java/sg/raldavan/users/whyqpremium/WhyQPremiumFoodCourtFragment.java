/*
 * Screen that lists the food courts for one WhyQ premium category and lets the user search them.
 * onCreateView inflates the layout once and checks connectivity; when online, initalize reads the
 * "type" and "id" arguments and wires the search box. After MyApplication.Loading_time it sends
 * request 205 through WebserviceExecutor. onSuccess parses the reply into hawkersList and installs
 * a new HawkerCenterAdapter, whose filter the search controls drive. A selected court goes through
 * TimeSlotController, whose callback opens the stall fragment for that court.
 */
package sg.raldavan.users.whyqpremium;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.adapter.HawkerCenterAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.DividerItemDecoration;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Registered with WebserviceExecutor as its callback, so onSuccess receives every reply that
 * passes the authentication check.
 */
public class WhyQPremiumFoodCourtFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    View view;
    Activity mActivity;
    Context mContext;
    AppCompatActivity appCompatActivity;
    WebserviceExecutor webserviceExecutor;
    LinearLayout ll_search_layout,ll_no_data;
    RecyclerView recyclerView;
    EditText ed_search;
    TextView txt_search_close, txtNoRecord;
    HawkerCenterAdapter adapter;
    /**
     * Passed to the adapter as both its full and its visible list, so clearing it here also
     * empties the adapter's data.
     */
    ArrayList<FoodCourtModel> hawkersList = new ArrayList<>();
    /**
     * Both come from the arguments and are the only inputs to the list request; both default to an
     * empty string.
     */
    String type ="",id="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be HomeActivity; any other activity makes this cast throw when the
        // fragment attaches.
        appCompatActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so returning from the back stack reuses the
        // loaded list instead of sending the request again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_whyq_premium_foodcourt, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);

        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        // Adds the underline flag while keeping the text's existing paint flags.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same check and runs initalize once the connection is back.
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

    private void initalize() {
        // Requires arguments to be set; getArguments() returning null would throw here.
        type = getArguments().getString("type","");
        id = getArguments().getString("id","");

        ll_search_layout = (LinearLayout) view.findViewById(R.id.ll_search_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        txtNoRecord = (TextView) view.findViewById(R.id.txtNoRecord);
        ll_search_layout.setVisibility(View.VISIBLE);

        // Example: type "tags" logs the event "WhyQ Android tags".
        sendAnylaticToFacebook(mActivity,"WhyQ Android " + type);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(_getDrawable(R.drawable.divider)));

        ed_search = (EditText) view.findViewById(R.id.ed_search);
        txt_search_close = (TextView) view.findViewById(R.id.txt_search_close);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);

        ed_search.setHint(R.string.seach_for_foodcourt);

        keyboardDetector(view, mActivity);

        // Delaying the first request lets the screen finish laying out before the progress dialog
        // appears.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // foodStallReq ignores its argument; the request depends only on type and id.
                foodStallReq("");
            }
        }, MyApplication.Loading_time);

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters only from 3 characters up or when cleared; typing "ab" leaves the
                // previous result on screen. The adapter is null until the first successful reply.
                if (editable.toString().trim().length() >= 3) {
                    String search = editable.toString().trim();
                    if (adapter != null) {
                        adapter.getFilter().filter(search);
                    }
                } else if (editable.toString().trim().isEmpty()) {
                    if (adapter != null) {
                        adapter.getFilter().filter("");
                    }
                }
            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = ed_search.getText().toString().trim();
                    if (adapter != null) {
                        adapter.getFilter().filter(search);
                    }
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });

        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires afterTextChanged with an empty string, which
                // restores the full list.
                ed_search.setText("");
                hideSoftKeyboard();
                if (adapter != null) {
                    adapter.getFilter().filter("");
                }
            }
        });

        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    public void getFoodCourtTiming(final String stallId, final String food_court_id) {
        // stallId goes only to the controller; the stall fragment receives just the food court id.
        TimeSlotController controller = new TimeSlotController(mContext, mActivity, food_court_id, stallId, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                Bundle args = new Bundle();
                args.putString("food_court_id", food_court_id);
                displayFragment("FOOD_STALL_FRAGMENT", args);
            }
        });
        controller.getFoodCourtTiming();
    }

    /**
     * Opens the stall fragment directly, without the timing check in getFoodCourtTiming.
     */
    public void goToStallFragmentNew(String food_court_id) {
        Bundle args = new Bundle();
        args.putString("food_court_id", food_court_id);
        displayFragment("FOOD_STALL_FRAGMENT", args);
    }

    public void foodStallReq(String search) {
        // Request code 205 is the one onSuccess looks for; method code 1 and a shown progress
        // dialog are passed through.
        sendDataOnServer(new CmdFactory(mActivity).createWhyQPremiumCMDNew(type,id), MyApplication.WHYQ_PREMIUM, 1, 205, true);
    }

    private void sendDataOnServer(HashMap<String, String> map, String url, int requestMethod, int requestCode, boolean isprogressShow) {
        webserviceExecutor.sendDataOnServer(TAG, map, url, requestMethod, requestCode, isprogressShow);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Replies with any other request code are ignored.
        if (requestCode == 205) {
            parseStallResponse(response);
        }
    }

    private void parseStallResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // Only status 1 counts as success; any other status shows the server's message, or an
            // empty one if absent.
            if (obj.optInt("status") == 1) {
                // Cleared before parsing so old entries never mix with new ones, even when the new
                // reply has no courts.
                hawkersList.clear();
                // A missing "data" object throws and is caught below, which shows the no-data
                // view.
                if (obj.getJSONObject("data").has("foodcourt")) {
                    JSONArray jsonArray = obj.getJSONObject("data").getJSONArray("foodcourt");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<FoodCourtModel>>() {
                        }.getType();
                        // Gson maps each JSON object in "foodcourt" onto FoodCourtModel; an
                        // element that doesn't fit throws and ends in the catch below.
                        ArrayList<FoodCourtModel> mArrayList = gson.fromJson(jsonArray.toString(), listType);

                        hawkersList.addAll(mArrayList);

                        // A new adapter is created for each successful reply, so any search text
                        // in the box is not re-applied to it.
                        adapter = new HawkerCenterAdapter(appCompatActivity, hawkersList, hawkersList, this);
                        recyclerView.setAdapter(adapter);

                        showDataLayout();
                    } else {
                        showNoDataView(obj.optString("message"));
                    }
                } else {
                    showNoDataView(obj.optString("message"));
                }
            } else {
                showNoDataView(obj.optString("message"));
            }
        }
        catch (Exception e) {
            // Covers JSON and Gson errors alike; the list is refreshed so it no longer shows the
            // entries cleared above.
            e.printStackTrace();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showNoDataView("");
        }
    }

    /**
     * Uses views assigned in initalize, so it may only be called after initalize has run.
     */
    public void showNoDataView(String message) {
        this.txtNoRecord.setText(message);
        this.ll_no_data.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public void showDataLayout() {
        this.ll_no_data.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }
}
