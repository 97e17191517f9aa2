/*
 * Shows the Food Folks screen: a banner and a tab strip with one swipeable page per vendor, filled
 * from a single POST request. Once the view exists the fragment checks connectivity. Offline, it
 * shows a retry panel that reruns the check. Online, it binds the views, sets the delivery label
 * and sends the request tagged 210. The JSON reply reaches onSuccess and is parsed; its vendors
 * array drives both the tabs and a ViewPagerAdapter that builds one FoodFolksItemFragment per
 * vendor, while two listeners keep tab and page selection in step.
 */
package sg.raldavan.users.marketplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the WebserviceExecutor built in onViewCreated can call
 * onSuccess back with the request code given to sendDataOnServer.
 */
public class FoodFolksFragment extends BaseFragment implements  WebserviceInterface {

    final String TAG = getClass().getName();
    View view;
    Activity mActivity;
    Context mContext;
    AppCompatActivity appCompatActivity;
    WebserviceExecutor webserviceExecutor;
    TextView txtNoRecord;
    LinearLayout progress_bar_layout;

    RelativeLayout ll_burple;
    CoordinatorLayout htab_maincontent;
    FrameLayout ll_cover;
    AspectRatioImageView img_cover;
    private ViewPager2 viewPager;


    EditText ed_search;
    TextView txt_title;
    TextView txt_new_label;
    TextView txt_free_label;

    TextView txt_delivery_time;
    TextView txt_promo;
    boolean isTakeAway = false;
    TextView txt_address;
    TextView txt_build_name;

    /**
     * Calling setHasOptionsMenu(true) in the constructor makes the fragment take part in its
     * host's options menu.
     */
    public FoodFolksFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is cast to HomeActivity, so attaching to any other context type throws
        // ClassCastException here.
        appCompatActivity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_food_folks, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The root view is kept in a field because setNoInternetLogic and initalize do all their
        // findViewById lookups on it.
        this.view = view;
        mActivity = getLifecycleActivity();
        // The executor takes this fragment as its callback and must exist before
        // setNoInternetLogic, which can reach createRequest at once.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        setNoInternetLogic();
    }


    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = (FrameLayout)view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = (LinearLayout)view.findViewById(R.id.internet_content_layout);
        final TextView retryText = (TextView)view.findViewById(R.id.txt_retry);
        // OR-ing in UNDERLINE_TEXT_FLAG underlines the retry text and keeps its existing paint
        // flags.
        retryText.setPaintFlags(retryText.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout,content_layout);
        // Each tap reruns the whole check. When online, this calls initalize again, which rebinds
        // the views and sends another request.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout,content_layout);
            }
        });


    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {

        // The two layouts are toggled as a pair, so only one of the offline panel and the content
        // is visible.
        if(ConnectionDetector.isConnectingToInternet(mActivity)){
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        }else{
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Must run before any response arrives, since parseMenuResponse and setupPager use the views
     * bound here.
     */
    private void initalize(){
        progress_bar_layout = (LinearLayout)view.findViewById(R.id.progress_bar_layout);
        htab_maincontent = view.findViewById(R.id.htab_maincontent);
        txtNoRecord = (TextView) view.findViewById(R.id.txtNoRecord);
        ll_cover = view.findViewById(R.id.ll_cover);
        img_cover = view.findViewById(R.id.img_cover);
        viewPager = view.findViewById(R.id.htab_viewpager);
        tabLayout =  view.findViewById(R.id.htab_tabs);

        txt_build_name = (TextView)view.findViewById(R.id.txt_build_name);

        setBuildingName();
        sendAnylaticToFacebook(mActivity, "WhyQ Food Folks");
        keyboardDetector(view, mActivity);

        createRequest();

    }

    private void setBuildingName() {
        // Fills the deliver_at string resource with an empty first argument and the selected
        // building label as the second.
        txt_build_name.setText(getString(R.string.deliver_at,"",MyApplication.SELECTED_BUILDING_LABEL));
        txt_build_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends a broadcast with the BUILDING_RECEIVER action; any registered
                // receiver for that action handles the building choice.
                Intent i = new Intent("BUILDING_RECEIVER");
                mActivity.sendBroadcast(i);
            }
        });
    }

    private void createRequest() {

        CmdFactory cmdFactory = new CmdFactory(mActivity);
        RequestParams requestParams = cmdFactory.createFoodFolksCMD();
        // 210 is the request code echoed back to onSuccess, which acts only on that value; false
        // asks the executor not to show its loader.
        sendDataOnServer(requestParams, MyApplication.FOOD_FOLKS, WhyQWebService.POST, 210, false);

    }

    /**
     * Adds the fragment's class name as the tag and passes everything else straight to the
     * executor.
     */
    private void sendDataOnServer(RequestParams params, String url, int httpMethodName,
                                  int callFromActivity, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, httpMethodName, callFromActivity,
                showLoader);
    }


    @Override
    public void onSuccess(int callFrom, String response) {

        // Responses with any other request code are ignored.
        if (callFrom == 210) {
            parseMenuResponse(response);
        }
    }
    /**
     * These three values are stored from the latest response and read later by
     * ViewPagerAdapter.createFragment, so they must be set before setupPager builds the adapter.
     */
    JSONArray item_not_available_action;
    String text_below_notes = "";
    String cluster_id = "";
    private void parseMenuResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // A status of 1 means success. Any other value shows the server message and hides the
            // main content. getInt throws if status is missing, and the catch then leaves the
            // screen unchanged.
            int status = jObj.getInt("status");
            String message = jObj.optString("message");
            if (status == 1) {
                txtNoRecord.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                htab_maincontent.setVisibility(View.VISIBLE);
                // optJSONArray gives null when the key is absent; createFragment puts an empty
                // array in its place.
                item_not_available_action = jObj.optJSONArray("item_not_available_action");
                text_below_notes = jObj.optString("text_below_notes");
                cluster_id = jObj.optString("cluster_id");

                // foodfolks_banner is required here. Without it getString throws, and the catch
                // skips the vendor setup below.
                String cover_img_url = jObj.getString("foodfolks_banner");
                ImageLoader.getInstance().displayImage(cover_img_url, img_cover, MyApplication.options_small);
                // Without a vendors key the tabs and pager are left as they were.
                if (jObj.has("vendors")) {
                    JSONArray jsonArray = jObj.getJSONArray("vendors");
                    setupPager(jsonArray);
                }
            } else {
                txtNoRecord.setText(jObj.getString("message"));
                txtNoRecord.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                htab_maincontent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private TabLayout tabLayout;
    private void setupPager(JSONArray jsonArray) {
        try {
        // Clearing first lets a repeated response replace the tabs instead of adding a second set.
        tabLayout.removeAllTabs();
        ViewPagerAdapter adapter = new ViewPagerAdapter(this,jsonArray);
        viewPager.setAdapter(adapter);
            // Adds one tab per vendor, labelled by its name, in array order, so tab i matches page
            // i. If an entry has no name, getString throws and the listeners below are never
            // registered.
            for(int i=0;i<jsonArray.length();i++){
                String label = jsonArray.getJSONObject(i).getString("name");
                tabLayout.addTab(tabLayout.newTab().setText(label));
            }

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Page swipes select the matching tab, and tab taps below set the pager's current
            // item.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                    // the second page is refreshed once both pages have been created
                    if(position==1 && adapter.getFragmentCount()==2){
                        ((FoodFolksItemFragment)adapter.getItem(position)).refreshAdapter();
                    }
                    super.onPageSelected(position);
                }

            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    /**
     * FragmentStateAdapter with one page per vendor. Each page's fragment gets its vendor's data,
     * plus response-wide values, as Bundle strings.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {

        /**
         * Holds every fragment this adapter creates, in creation order; getItem and
         * getFragmentCount read from it.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        JSONArray data;

        public ViewPagerAdapter(Fragment fragment, JSONArray data) {
            super(fragment);
            this.data = data;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new FoodFolksItemFragment();
            Bundle bundle = new Bundle();
            try {
                // meals is required: if it is missing, getJSONArray throws, the catch prints it,
                // and the fragment still gets a bundle, here an empty one.
                bundle.putString("data", data.getJSONObject(position).getJSONArray("meals").toString());
                JSONArray tags = data.getJSONObject(position).optJSONArray("tags");
                // A missing tags array becomes an empty one, and so does item_not_available_action
                // below. The page therefore always receives a parsable array string.
                bundle.putString("tags", (tags != null ? tags : new JSONArray()).toString());
                bundle.putString("entertain_notes", data.getJSONObject(position).optString("entertain_notes"));
                bundle.putString("text_below_notes", text_below_notes);
                bundle.putString("cluster_id", cluster_id);
                bundle.putString("item_not_available_action", (item_not_available_action != null ? item_not_available_action : new JSONArray()).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);

            return fragment;

        }

        @Override
        public int getItemCount() {
            // One page per vendor entry, so an empty vendors array yields no pages.
            return data.length();
        }


        /**
         * index counts in creation order; it throws IndexOutOfBoundsException if fewer fragments
         * have been created.
         */
        public Fragment getItem(int index) {
            return mFragmentList.get(index);
        }

        public int getFragmentCount(){
            return mFragmentList.size();
        }
    }





    /**
     * Runs on every return to the fragment: it sets no footer tab, shows the back icon and sets
     * the app-name toolbar title.
     */
    @Override
    public void onResume() {
        super.onResume();
        setFooterTab(TabType.NONE);
        setBackIconOnDrwer();
        setToolbarTitle(true, R.string.app_name);
    }


    ImageView img_share;
    /**
     * Static, so one value is shared by every instance and can be read from other classes without
     * a reference.
     */
    public static boolean show_addon_overlay = true;
    LinearLayout ll_flag;
    TextView txt_search_close;
    LinearLayout search_layout;
    /**
     * Static, so it is shared across instances rather than held per fragment.
     */
    public static  ImageView imageView;
    TextView label_delivery_time;
    TextView txt_cuisine;
    boolean[] status;
    String entertain_notes = "";
    String item_id = "";






}
