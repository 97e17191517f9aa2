/*
 * Shows one stall's menu screen: when a connection is available it asks the server for the menu,
 * fills a header with the stall's details, and builds one ViewPager2 page per menu group, each a
 * FoodMenuItemFragment. Server replies come back through the WebserviceInterface onSuccess
 * callback and are routed by request code: 146 goes to the menu parser and 216 to the favourite
 * parser. The favourite icon flips as soon as it is tapped, and the parser flips it back when the
 * server status is not 1. Fields such as entertain_notes, show_menu_image, isTakeAway and
 * item_not_available_action are set first and are read by the adapter only when it creates each
 * page. onAttach must run before onViewCreated, and initalize must find its views before any
 * parser touches them.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import androidx.fragment.app.FragmentActivity;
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
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class FoodMenuFragmentNewDesign extends BaseFragment implements WebserviceInterface {
    /**
     * Passed as the tag of every request sent through sendDataOnServer.
     */
    final String TAG = getClass().getName();
    View view;
    AppCompatActivity appCompatActivity;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    CoordinatorLayout htab_maincontent;
    LinearLayout search_layout;
    EditText ed_search;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    boolean[] status;
    TextView txt_search_close, txt_build_name;
    TextView txt_title, txt_promo, txt_cuisine, txt_address, txt_delivery_time, label_delivery_time, txt_free_label, txt_new_label;
    ImageView img_share;
    ImageView imageViewFavourite;
    RelativeLayout ll_burple;
    FrameLayout ll_cover;
    LinearLayout ll_flag;
    LinearLayout progress_bar_layout;
    public static ImageView imageView;
    AspectRatioImageView img_cover;
    TextView txtNoRecord;
    boolean isTakeAway = false;
    /**
     * Holds 0 or 1. The server sets it in the header, a tap flips it, and a failed like request
     * flips it back.
     */
    int is_liked = 0;
    String entertain_notes = "", item_id = "";
    /**
     * Only the value "1" shows the cover frame; any other value hides it.
     */
    String displayStallImage = "0";
    String stall_id = "";
    /**
     * Kept as the string "0" or "1" because it goes to each page under the key
     * getDisplayMenuImages.
     */
    String show_menu_image = "0";
    /**
     * Static, so every instance shares it, and each successful menu response overwrites it.
     */
    public static boolean show_addon_overlay = true;
    /**
     * Stays null until a menu response arrives; the adapter then passes "[]" in its place.
     */
    JSONArray item_not_available_action;

    /**
     * Lets this fragment take part in the host activity's options menu.
     */
    public FoodMenuFragmentNewDesign() {
        setHasOptionsMenu(true);
    }

    /**
     * Casts the context to HomeActivity, so attaching to any other activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        appCompatActivity = (HomeActivity) mContext;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_food_menu_new_design, container, false);
    }

    /**
     * Keeps the root view for every later findViewById call. The executor is created before
     * setNoInternetLogic because that method may call initalize, which sends a request at once.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        mActivity = getLifecycleActivity();
        webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
        setNoInternetLogic();
    }

    /**
     * Underlines the retry text and runs the check once now. Each retry tap runs it again, so a
     * successful retry calls initalize again: it re-reads the arguments, adds the listeners again
     * and sends another menu request.
     */
    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView retry = view.findViewById(R.id.txt_retry);
        retry.setPaintFlags(retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Only the connected branch shows the content and loads it. When offline, the layouts are just
     * swapped and nothing is requested.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            {
                no_internet_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                initalize();
            }
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The stored time-slot flag is set to true the first time through, so callWorkManager runs
     * only while the saved flag is still false. Needs an arguments bundle; without one,
     * getArguments() returns null and the first getBoolean throws.
     */
    private void initalize() {
        if (!AppData.getBoolean(mContext, "IS_SELECT_TIME_SLOT")) {
            Constant.saveIsSelectTimeSlot(mContext, true);
            Constant.callWorkManager(mContext);
        }
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        htab_maincontent = view.findViewById(R.id.htab_maincontent);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        ll_cover = view.findViewById(R.id.ll_cover);
        viewPager = view.findViewById(R.id.htab_viewpager);
        tabLayout = view.findViewById(R.id.htab_tabs);
        search_layout = view.findViewById(R.id.search_layout);
        ed_search = view.findViewById(R.id.ed_search);
        txt_search_close = view.findViewById(R.id.txt_search_close);
        txt_build_name = view.findViewById(R.id.txt_build_name);
        imageViewFavourite = view.findViewById(R.id.imageViewFavourite);
        isTakeAway = getArguments().getBoolean("isTakeAway", false);
        item_id = getArguments().getString("item_id", "");
        stall_id = getArguments().getString("stall_id", "");
        // show_menu_image stays "0" unless the caller passed true.
        if (getArguments().getBoolean("show_menu_image", false))
            show_menu_image = "1";
        setBuildingName();
        if (isTakeAway) {
            txt_build_name.setVisibility(View.VISIBLE);
        } else {
            txt_build_name.setVisibility(View.VISIBLE);
        }
        sendAnylaticToFacebook(mActivity, "WhyQ Android Food Menu");
        keyboardDetector(view, mActivity);
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // Empties the search box and hides the keyboard, but leaves the search layout visible.
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_search.setText("");
                hideSoftKeyboard();
            }
        });
        // The first menu request sends the text of an empty JSON array, "[]", as its filter.
        createRequest(new JSONArray().toString());
        // The flip and the icon change happen before the request goes out. The response parser
        // undoes them if the server reports failure. A server value other than 0 or 1 is left
        // unchanged by the tap.
        imageViewFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_liked == 0) {
                    is_liked = 1;
                } else if (is_liked == 1) {
                    is_liked = 0;
                }
                setLikeDislikeIcon();
                favoriteUnfavoriteRequest();
            }
        });
    }

    /**
     * Any value other than 1, including an unexpected server value, shows the unlike icon.
     */
    private void setLikeDislikeIcon() {
        if (is_liked == 1) {
            imageViewFavourite.setImageResource(R.drawable.stall_like);
        } else {
            imageViewFavourite.setImageResource(R.drawable.stall_unlike);
        }
    }

    /**
     * Looks up the header views on each call and fills them from stall_data. One try block covers
     * everything, so if stall_img, stall_name or delivery_time is missing, getString throws and
     * all later steps for that response are skipped: share, promo and review link.
     */
    private void initallizeHeaderItem(JSONObject jsonObject) {
        txt_title = view.findViewById(R.id.txt_title);
        txt_promo = view.findViewById(R.id.txt_promo);
        txt_cuisine = view.findViewById(R.id.txt_cuisine);
        txt_address = view.findViewById(R.id.txt_address);
        label_delivery_time = view.findViewById(R.id.label_delivery_time);
        txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
        img_cover = view.findViewById(R.id.img_cover);
        img_share = view.findViewById(R.id.img_share);
        ll_burple = view.findViewById(R.id.ll_burple);
        txt_free_label = view.findViewById(R.id.txt_free_label);
        txt_new_label = view.findViewById(R.id.txt_new_label);
        ll_flag = view.findViewById(R.id.ll_flag);
        try {
            String popular_label_text = jsonObject.optString("popular_label_text");
            String new_label_text = jsonObject.optString("new_label_text");
            is_liked = jsonObject.optInt("is_liked");
            setLikeDislikeIcon();
            // An empty badge text hides the badge. bringToFront keeps a shown badge, and the flag
            // row after it, drawn above the cover image.
            if (!popular_label_text.isEmpty()) {
                txt_free_label.setVisibility(View.VISIBLE);
                txt_free_label.setText(popular_label_text);
                txt_free_label.bringToFront();
            } else {
                txt_free_label.setVisibility(View.GONE);
            }
            if (!new_label_text.isEmpty()) {
                txt_new_label.setVisibility(View.VISIBLE);
                txt_new_label.setText(new_label_text);
                txt_new_label.bringToFront();
            } else {
                txt_new_label.setVisibility(View.GONE);
            }
            ll_flag.bringToFront();
            // The image loads asynchronously into the cover using the small-image options from
            // MyApplication.
            ImageLoader.getInstance().displayImage(jsonObject.getString("stall_img"), img_cover, MyApplication.options_small);
            txt_title.setText(jsonObject.getString("stall_name").toUpperCase());
            // food_court_name may contain HTML, so it goes through Constant.fromHtml.
            if (!jsonObject.optString("food_court_name").isEmpty()) {
                txt_address.setVisibility(View.VISIBLE);
                txt_address.setText(Constant.fromHtml(jsonObject.optString("food_court_name")));
            } else {
                txt_address.setVisibility(View.GONE);
            }
            if (isTakeAway) {
                label_delivery_time.setText(R.string.collection_time);
            } else {
                label_delivery_time.setText(R.string.delivery_time);
            }
            // Joins cuisine titles with " | ". For example, [{"title":"Thai"},{"title":"Indian"}]
            // builds "Thai | Indian | "; cutting the last two characters leaves "Thai | Indian ",
            // and trim gives "Thai | Indian". If parsing fails partway, the text built so far is
            // shown.
            String cuisines = jsonObject.optString("cuisines");
            if (cuisines != null && !cuisines.isEmpty()) {
                String cusi = "";
                try {
                    JSONArray cJaArray = new JSONArray(cuisines);
                    for (int i = 0; i < cJaArray.length(); i++) {
                        JSONObject cJobj = cJaArray.getJSONObject(i);
                        cusi = cusi + cJobj.getString("title") + " | ";
                    }
                    if (cusi.length() > 2)
                        cusi = cusi.substring(0, cusi.length() - 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txt_cuisine.setText(cusi.trim());
            } else {
                txt_cuisine.setVisibility(View.GONE);
            }
            txt_delivery_time.setText(jsonObject.getString("delivery_time"));
            // optString returns "" for a missing key, so a stall with no share link gets a hidden
            // button. The click listener is attached either way.
            String share_link = jsonObject.optString("share_link");
            if (share_link.isEmpty() == false && share_link != null) {
                img_share.setVisibility(View.VISIBLE);

            } else {
                img_share.setVisibility(View.GONE);

            }
            // Sends the link as plain text through the system chooser, so the user picks the app
            // that shares it.
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_link);
                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    startActivity(shareIntent);
                }
            });

            // discount_text is rendered as HTML; an absent or empty value hides the promo line.
            if (jsonObject.optString("discount_text").isEmpty()) {
                txt_promo.setVisibility(View.GONE);
            } else {
                txt_promo.setText(Html.fromHtml(jsonObject.optString("discount_text")));
                txt_promo.setVisibility(View.VISIBLE);
            }
            // The review row opens review_link with ACTION_VIEW, which launches whatever app
            // handles that URI.
            if (jsonObject.optString("review_link").isEmpty()) {
                ll_burple.setVisibility(View.GONE);
            } else {
                String review_link = jsonObject.optString("review_link");
                ll_burple.setVisibility(View.VISIBLE);
                ll_burple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(review_link));
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The deliver_at string gets "" as its first argument and the saved building label as its
     * second. A tap broadcasts the "BUILDING_RECEIVER" action for whichever receiver listens for
     * it.
     */
    private void setBuildingName() {
        txt_build_name.setText(getString(R.string.deliver_at, "", MyApplication.SELECTED_BUILDING_LABEL));
        txt_build_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("BUILDING_RECEIVER");
                mActivity.sendBroadcast(intent);
            }
        });
    }

    /**
     * Builds the menu request from item_id, stall_id and the filter. Code 146 sends the reply to
     * parseMenuResponse.
     */
    private void createRequest(String filter) {
        RequestParams requestParams = new RequestParams(new CmdFactory(mActivity).createMenuList(item_id, stall_id, "", filter));
        sendDataOnServer(requestParams, MyApplication.MENU_LIST, WhyQWebService.POST, 146, false);
    }

    /**
     * Sends the like toggle for the current stall_id; code 216 sends the reply to
     * parseStallLikeResponse.
     */
    private void favoriteUnfavoriteRequest() {
        RequestParams requestParams = new CmdFactory(mActivity).createStallLike(stall_id);
        sendDataOnServer(requestParams, MyApplication.STALL_LIKE, WhyQWebService.POST, 216, false);
    }

    /**
     * Both callers pass sign_in as false. The executor calls back into this fragment, which it
     * received as its WebserviceInterface.
     */
    private void sendDataOnServer(RequestParams requestParams, String url,
                                  int requestType, int request_code, boolean sign_in) {
        webserviceExecutor.sendDataOnServer(TAG, requestParams, url, requestType,
                request_code, sign_in);
    }

    /**
     * Request codes other than 146 and 216 are ignored.
     */
    @Override
    public void onSuccess(int request_code, String result) {
        switch (request_code) {
            case 146:
                parseMenuResponse(result);
                break;
            case 216:
                parseStallLikeResponse(result);
        }
    }

    /**
     * Any status other than 1 undoes the tap's flip and redraws the icon. If the reply cannot be
     * parsed, the optimistic state stays as it is.
     */
    private void parseStallLikeResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            int status = jObj.getInt("status");
            String message = jObj.optString("message");
            if (status != 1) {
                if (is_liked == 0) {
                    is_liked = 1;
                } else if (is_liked == 1) {
                    is_liked = 0;
                }
                setLikeDislikeIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With status 1 it hides the progress and no-record views and shows the content.
     * entertain_notes and item_not_available_action are stored before setupPager because the
     * adapter reads those fields when it builds pages. first_tab, stall_addon_msg and
     * show_addon_overlay use throwing getters, so if one is missing the pager is not built, even
     * though the header and cover were already filled.
     */
    private void parseMenuResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            int status = jObj.getInt("status");
            String message = jObj.optString("message");
            if (status == 1) {
                txtNoRecord.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                htab_maincontent.setVisibility(View.VISIBLE);
                if (jObj.optInt("show_search") == 1) {
                    search_layout.setVisibility(View.VISIBLE);
                } else {
                    search_layout.setVisibility(View.GONE);
                }
                JSONObject jsonObject = jObj.getJSONObject("stall_data");
                entertain_notes = jsonObject.getString("entertain_notes");
                displayStallImage = jObj.getJSONObject("stall_data").optString("display_stall_images");
                JSONArray tags = jObj.getJSONObject("stall_data").optJSONArray("tags");
                initallizeHeaderItem(jObj.getJSONObject("stall_data"));
                if (displayStallImage.equals("1")) {
                    ll_cover.setVisibility(View.VISIBLE);
                } else {
                    ll_cover.setVisibility(View.GONE);
                }
                item_not_available_action = jObj.optJSONArray("item_not_available_action");
                String text_below_notes = jObj.optString("text_below_notes");
                String first_tab = jObj.getString("first_tab");
                String stall_addon_msg = jObj.getString("stall_addon_msg");
                show_addon_overlay = jObj.getBoolean("show_addon_overlay");
                // The pager is built only when "data" exists, and then addon_stalls is required as
                // well.
                if (jObj.has("data")) {
                    JSONArray data = jObj.getJSONArray("data");
                    JSONArray addon_stalls = jObj.getJSONArray("addon_stalls");
                    setupPager(data, addon_stalls, first_tab, stall_addon_msg, text_below_notes, message, tags);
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

    /**
     * Clears the old tabs and attaches a new adapter. Tab 0 has the tag "0", and tab i+1 has
     * addon_stalls[i]'s tab_id as its tag. The listeners below use these tags to pick the green or
     * grey icon. Tab positions match adapter positions: 0 is the main menu and i+1 is add-on group
     * i.
     */
    private void setupPager(JSONArray data, JSONArray addon_stalls, String first_tab, String stall_addon_msg, String text_below_notes, String message, JSONArray tags) {
        tabLayout.removeAllTabs();
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, data, addon_stalls, stall_addon_msg, text_below_notes, message, tags);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(first_tab).setIcon(R.drawable.main_green).setTag("0"));
        for (int i = 0; i < addon_stalls.length(); i++) {
            try {
                JSONObject jsonObject = addon_stalls.getJSONObject(i);
                String stall_id = jsonObject.getString("tab_id");
                // An unrecognised tab_id keeps the grey drinks icon set here.
                int drawable = R.drawable.drinks_grey;
                switch (stall_id) {
                    case "15": // drinks
                        drawable = R.drawable.drinks_grey;
                        break;
                    case "16": // Snacks
                        drawable = R.drawable.snacks_grey;
                        break;
                    case "17": // Dessert
                        drawable = R.drawable.dessert_grey;
                        break;
                    case "30": // Fruit juice
                        drawable = R.drawable.fruits_juice;
                        break;
                }
                tabLayout.addTab(tabLayout.newTab().setText(jsonObject.getString("tab_name")).setIcon(drawable).setTag(stall_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Swiping selects the matching tab, and selecting a tab moves the pager, so the two stay
        // in step.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
                // getItem indexes mFragmentList in the order pages were created. This branch runs
                // only when exactly two pages have been created, and then refreshes the second
                // one.
                if (position == 1) {
                    if (adapter.getFragmentCount() == 2) {
                        FoodMenuItemFragment fragment = (FoodMenuItemFragment) adapter.getItem(position);
                        fragment.refreshAdapter();
                    }
                }
                super.onPageSelected(position);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // A tag not listed below keeps the green main icon.
                int drawable = R.drawable.main_green;
                switch (tab.getTag().toString()) {
                    case "0": // main
                        drawable = R.drawable.main_green;
                        break;
                    case "15": // drinks
                        drawable = R.drawable.drinks_green;
                        break;
                    case "16": // Snacks
                        drawable = R.drawable.snacks_green;
                        break;
                    case "17": // Dessert
                        drawable = R.drawable.dessert_green;
                        break;
                    case "30": // Fruit juice
                        drawable = R.drawable.fruits_juice_green;
                        break;
                }
                tab.setIcon(drawable);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A tag not listed below keeps the grey main icon.
                int drawable = R.drawable.main_grey;
                switch (tab.getTag().toString()) {
                    case "0": // main
                        drawable = R.drawable.main_grey;
                        break;
                    case "15": // drinks
                        drawable = R.drawable.drinks_grey;
                        break;
                    case "16": // Snacks
                        drawable = R.drawable.snacks_grey;
                        break;
                    case "17": // Dessert
                        drawable = R.drawable.dessert_grey;
                        break;
                    case "30": // Fruit juice
                        drawable = R.drawable.fruits_juice;
                        break;
                }
                tab.setIcon(drawable);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab bar is shown only when there is at least one add-on group.
        if (addon_stalls.length() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Runs on every resume and resets the shared footer, drawer icon and toolbar title for this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        setFooterTab(TabType.NONE);
        setBackIconOnDrwer();
        setToolbarTitle(true, R.string.app_name);
    }

    /**
     * Makes one page for the main menu and one for each add-on group. Every page is a new
     * FoodMenuItemFragment whose arguments carry JSON as strings.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds fragments in the order they were created. FragmentStateAdapter can call
         * createFragment again for a position, and each call adds another entry.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        JSONArray data;
        JSONArray tags;
        JSONArray addon_stalls;
        String stall_addon_msg, text_below_notes, message;

        public ViewPagerAdapter(@NonNull Fragment fragment, JSONArray data, JSONArray addon_stalls, String stall_addon_msg, String text_below_notes, String message, JSONArray tags) {
            super(fragment);
            this.data = data;
            this.tags = tags;
            this.addon_stalls = addon_stalls;
            this.stall_addon_msg = stall_addon_msg;
            this.text_below_notes = text_below_notes;
            this.message = message;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Page 0 gets the whole data array. Page p>0 flattens the meals of every stall in
            // addon_stalls[p-1]; for example, stalls with 3 and 2 meals give 5 items. If parsing
            // fails, the bundle has no "data" key.
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("data", data.toString());
            } else {
                // Add-on tabs show the meals of every stall in that add-on group
                JSONArray dataTemp = new JSONArray();
                try {
                    JSONArray stalls = addon_stalls.getJSONObject(position - 1).getJSONArray("stalls");
                    for (int i = 0; i < stalls.length(); i++) {
                        JSONArray meals = stalls.getJSONObject(i).getJSONArray("meals");
                        for (int j = 0; j < meals.length(); j++) {
                            dataTemp.put(meals.getJSONObject(j));
                        }
                    }
                    bundle.putString("data", dataTemp.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These values are read from the fragment's fields when the page is created, so a page
            // gets whatever the latest response stored.
            bundle.putString("getDisplayMenuImages", show_menu_image);
            bundle.putBoolean("isTakeAway", isTakeAway);
            bundle.putString("entertain_notes", entertain_notes);
            bundle.putString("stall_addon_msg", stall_addon_msg);
            bundle.putString("text_below_notes", text_below_notes);
            bundle.putString("message", message);
            // A missing tags array is sent as "[]".
            bundle.putString("tags", tags == null ? new JSONArray().toString() : tags.toString());
            bundle.putInt("position", position);
            bundle.putString("item_not_available_action", item_not_available_action == null ? new JSONArray().toString() : item_not_available_action.toString());
            Fragment tab = new FoodMenuItemFragment();
            tab.setArguments(bundle);
            mFragmentList.add(tab);
            return tab;
        }

        @Override
        public int getItemCount() {
            // Add-on groups plus the main page; for example, 3 groups give 4 pages.
            return addon_stalls.length() + 1;
        }

        /**
         * Indexes by creation order and throws IndexOutOfBoundsException when fewer fragments have
         * been created.
         */
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public int getFragmentCount() {
            return mFragmentList.size();
        }
    }
}
