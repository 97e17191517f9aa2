/*
 * Shows a two-column grid of stalls fetched for the "type" and "id" fragment arguments, with an
 * optional banner and tagline, a local search box, and an offline panel with a retry link.
 * onCreateView inflates once and runs the connection check. Only when online does initalize bind
 * the views, wire up search and, after a delay, send the request. The reply comes back through
 * onSuccess under request code 205, is parsed into stallList and handed to a new adapter.
 * onItemClicked and getFoodCourtTiming then open a stall's menu.
 */
package sg.raldavan.users.whyqpremium;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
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
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor created in onCreateView can report replies back
 * through onSuccess.
 */
public class WhyQPremiumFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    Activity mActivity;
    AppCompatActivity appCompatActivity;
    Context mContext;
    View view;
    /**
     * Backing list for the adapter. It is cleared just before each successful parse adds to it, so
     * it never mixes stalls from two replies.
     */
    ArrayList<WhyQPremiumStallModel> stallList = new ArrayList<>();
    WebserviceExecutor webserviceExecutor;
    /**
     * Both are read from the fragment arguments in initalize and passed to the request command.
     * type is also used in the analytics event name and passed to the adapter and the time-slot
     * controller.
     */
    String type = "", id = "";
    AppBarLayout htab_appbar;
    LinearLayout ll_search_layout, progress_bar_layout, content_layout, ll_no_data;
    GridLayoutManager mLayoutManager;
    TextView txtNoRecord, txt_tagline;
    CoordinatorLayout htab_maincontent;
    WhyQPremiumAdapter adapter;
    RecyclerView recyclerView;
    EditText ed_search;
    AspectRatioImageView img_cover;

    @Override
    public void onAttach(@NonNull @org.jetbrains.annotations.NotNull Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        appCompatActivity = (HomeActivity) context;
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

        // The inflated tree is kept in a field. When the fragment's view is recreated, the same
        // tree is returned and setup does not run again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_whyq_premium, container, false);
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

        // OR-ing in the underline flag keeps any paint flags already set on the retry text.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap checks the connection again and, if the device is now online, runs
                // initalize again.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Switches between the offline panel and the content. initalize runs on every successful
     * check, not only the first.
     */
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
        // getArguments() must not be null here. Missing keys fall back to empty strings, which are
        // passed on as they are.
        type = getArguments().getString("type", "");
        id = getArguments().getString("id", "");

        ll_search_layout = view.findViewById(R.id.ll_search_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        content_layout = view.findViewById(R.id.content_layout);
        htab_maincontent = view.findViewById(R.id.htab_maincontent);
        txt_tagline = view.findViewById(R.id.txt_tagline);
        img_cover = view.findViewById(R.id.img_cover);
        htab_appbar = view.findViewById(R.id.htab_appbar);

        ll_search_layout.setVisibility(View.VISIBLE);

        sendAnylaticToFacebook(mActivity, "WhyQ Android " + type);

        // Two columns. setHasFixedSize tells the RecyclerView that adapter changes do not change
        // its own size.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        ed_search = view.findViewById(R.id.ed_search);

        keyboardDetector(view, mActivity);

        // Posting on recyclerView runs the spinner and request on the main thread once
        // MyApplication.Loading_time milliseconds have passed.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressBar();
                foodStallReq("");
            }
        }, MyApplication.Loading_time);

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering starts at three trimmed characters: "ab" leaves the current filter in
                // place, while "abc" filters by "abc". An empty box filters with an empty string.
                // Text made only of spaces does neither.
                if (editable.toString().trim().length() >= 3) {
                    String finalEntered = editable.toString().trim();
                    if (adapter != null) {
                        adapter.getFilter().filter(finalEntered);
                    }
                } else if (editable.toString().isEmpty()) {
                    if (adapter != null) {
                        adapter.getFilter().filter("");
                    }
                }

            }

        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean ans;
                // The search key applies the trimmed text at any length and hides the keyboard.
                // Returning false in both branches lets the editor's default action handling
                // continue.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String finalEntered = ed_search.getText().toString().trim();
                    if (adapter != null) {
                        adapter.getFilter().filter(finalEntered);
                    }
                    hideSoftKeyboard();
                    ans = false;
                } else {
                    ans = false;
                }
                return ans;
            }
        });


        // Asks the host activity to rebuild its options menu for this screen.
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        setBackIconOnDrwer(true);
    }

    /*Load Stall */
    public void foodStallReq(String strEntered) {
        // Request code 205 is the value onSuccess matches to route the reply to
        // parseStallResponse. The loader flag is false, and this fragment's showProgressBar and
        // hideProgressBar toggle its own progress layout.
        sendDataOnServer(new CmdFactory(mActivity).createWhyQPremiumCMDNew(type, id), MyApplication.WHYQ_PREMIUM, 1, 205, false);
    }

    private void sendDataOnServer(HashMap<String, String> cmdSiteList, String url, int reqType, int reqCode, boolean isShowLoader) {
        // Tags every request with this fragment's class name.
        webserviceExecutor.sendDataOnServer(TAG, cmdSiteList, url, reqType, reqCode, isShowLoader);
    }

    @Override
    public void onSuccess(int reqCode, String responce) {
        // Only code 205 is handled; replies with any other code are ignored.
        switch (reqCode) {
            case 205:
                parseStallResponse(responce);
                break;
        }
    }

    private void parseStallResponse(String responce) {
        try {
            JSONObject objResponse = new JSONObject(responce);

            int status = objResponse.optInt("status");

            // Called before any branch, so the spinner goes away whether the list, the no-data
            // view or an exception follows.
            hideProgressBar();

            // A status other than 1, a missing "results" key or an empty array each show the
            // server's "message" in the no-data view.
            if (status == 1) {
                stallList.clear();
                JSONObject objData = objResponse.getJSONObject("data");
                if (objData.has("results")) {
                    JSONArray jsonBanArray = objData.getJSONArray("results");
                    if (jsonBanArray != null && jsonBanArray.length() > 0) {

                        // optString returns an empty string for absent keys, so a missing banner
                        // just hides the cover image.
                        String banner_img = objData.optString("banner_img");
                        String tag_line = objData.optString("tag_line");

                        if (banner_img.isEmpty()) {
                            img_cover.setVisibility(View.GONE);
                        } else {
                            img_cover.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(banner_img).placeholder(R.drawable.placeholder_stall).error(R.drawable.placeholder_stall).into(img_cover);
                            // The tagline is only updated when a banner exists. With no banner, it
                            // keeps whatever visibility it had before.
                            if (tag_line.isEmpty()) {
                                txt_tagline.setVisibility(View.GONE);
                            } else {
                                txt_tagline.setVisibility(View.VISIBLE);
                                txt_tagline.setText(tag_line);
                            }
                        }

                        final Gson gson = new Gson();
                        // The anonymous TypeToken subclass carries the generic element type to
                        // Gson, which a plain ArrayList.class would lose.
                        Type listType2 = new TypeToken<ArrayList<WhyQPremiumStallModel>>() {
                        }.getType();
                        ArrayList<WhyQPremiumStallModel> StallListNew = gson.fromJson(jsonBanArray.toString(), listType2);
                        stallList.addAll(StallListNew);

                        // A new adapter is built for each reply over the same stallList instance,
                        // passed as both list arguments. This fragment is passed in as well.
                        adapter = new WhyQPremiumAdapter(mActivity, stallList, stallList, false, this, type);
                        recyclerView.setAdapter(adapter);

                        showDataLayout();
                    } else {
                        showNoDataView(objResponse.optString("message"));
                    }

                } else {
                    showNoDataView(objResponse.optString("message"));
                }
            } else {
                showNoDataView(objResponse.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar();
            showNoDataView("");
        }

    }

    public void showNoDataView(String message) {
        // Hides the app bar as well, so the banner and tagline are not shown above the empty
        // state.
        htab_appbar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        txtNoRecord.setText(message);
    }

    public void showDataLayout() {
        recyclerView.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
    }

    /**
     * Opens the stall's menu directly, skipping the time-slot step used by getFoodCourtTiming.
     */
    public void onItemClicked(String stall_id) {
        Bundle args = new Bundle();
        args.putString("stall_id", stall_id);
        displayFragment("FOOD_MENU_FRAGMENT", args);
    }

    public void getFoodCourtTiming(final String stall_id, String foodCourtId) {
        // The menu opens only when the controller calls gotoStallFragment, and it receives the
        // same "stall_id" argument as onItemClicked.
        TimeSlotController timeSlotController = new TimeSlotController(mContext, mActivity, foodCourtId, stall_id, type, getChildFragmentManager(), new SaveTimeCallback() {
            @Override
            public void gotoStallFragment() {
                Bundle args = new Bundle();
                args.putString("stall_id", stall_id);
                displayFragment("FOOD_MENU_FRAGMENT", args);
            }
        });
        timeSlotController.getFoodCourtTiming();
    }

    private void showProgressBar() {
        // The whole coordinator layout is hidden while loading, leaving only the progress layout
        // visible.
        htab_maincontent.setVisibility(View.GONE);
        progress_bar_layout.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        htab_maincontent.setVisibility(View.VISIBLE);
        progress_bar_layout.setVisibility(View.GONE);
    }

}
