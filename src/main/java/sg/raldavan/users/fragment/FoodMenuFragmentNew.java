/*
 * Shows one stall's menu: once the device is online it requests the menu, fills a header from the
 * returned "stall_data", and builds a tabbed pager with a main tab plus one tab per add-on stall
 * group. For stalls with hawker_less set to 1, it also shows a delivery date and time slot taken
 * from the "timing" array. That slot is preselected from the cart when the cart belongs to this
 * stall, and the user can change it through a bottom sheet. When a cart for this stall exists, a
 * changed slot is sent to the server and rolled back if the response reports failure. Server
 * replies arrive through onSuccess, routed by the request code each call passes: 146 for the menu
 * and 225 for the cart time. The shared selection state is deliveryDateSelectedIndex,
 * deliveryTimeSelectedIndex and saveTimeApiRequest, and it must be set before setDeliveryDateTime
 * or the bottom sheet reads it.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.TimeSlotDialogSelectedListner;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that the WebserviceExecutor built in onCreateView can call
 * onSuccess with the integer code each request was sent with.
 */
public class FoodMenuFragmentNew extends BaseFragment implements WebserviceInterface {
    public static ImageView imageView;
    final String TAG = this.getClass().getName();
    /**
     * Static, so one value is shared by every instance; each successful menu response overwrites
     * it from the "show_addon_overlay" key.
     */
    public static boolean show_addon_overlay = true;
    /**
     * Cached across onCreateView calls, so when the fragment's view is requested again the same
     * hierarchy is returned and no setup or request is repeated.
     */
    View view;
    Activity mActivity;
    Context mContext;
    ImageView imageViewFavourite;

    WebserviceExecutor webserviceExecutor;
    TextView txtNoRecord;
    View viewCoverImage;
    FrameLayout ll_cover;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    AppCompatActivity appCompatActivity;
    LinearLayout search_layout;
    EditText ed_search;
    TextView txt_search_close;
    TextView txt_delivery_date;
    TextView txt_delivery_time;
    TextView txt_title, txt_promo, txt_address, txt_free_label, txt_new_label;
    AspectRatioImageView img_cover;
    ImageView img_share;
    RelativeLayout ll_burple;
    CoordinatorLayout htab_maincontent;
    LinearLayout progress_bar_layout;
    LinearLayout ll_flag;
    CardView delivery_time_layout;
    LinearLayout content_layout;

    boolean isTakeAway = false;
    String entertain_notes = "";
    /**
     * item_id and stall_id come from the fragment arguments and go into the menu request; stall_id
     * is also sent with the like request and compared with MyApplication.CART_STALL_ID to tell
     * whether the cart belongs to this stall.
     */
    String item_id = "";
    /**
     * Only the exact string "1" shows the cover image block; any other value from
     * "display_stall_images" hides it.
     */
    String displayStallImage = "0";
    String stall_id = "";
    String food_court_id = "";
    /**
     * All three are read from "stall_data". A hawker_less value of 1 turns on the delivery slot
     * UI. is_favorite is 1 when liked and is also flipped locally each time the heart is tapped.
     */
    int show_menu_image = 0, hawker_less = 0, is_favorite = 0;

    /**
     * Handed to every page fragment as a JSON string; when the response has no such array, the
     * string of an empty array is passed instead.
     */
    JSONArray item_not_available_action;

    /**
     * deliveryDateSelectedIndex indexes the outer "timing" array of dates, and
     * deliveryTimeSelectedIndex indexes the inner "timing" array of that date. Both start at 0, so
     * the default is the first slot of the first date.
     */
    int deliveryTimeSelectedIndex = 0, deliveryDateSelectedIndex = 0;
    SaveTimeApiRequest saveTimeApiRequest;
    /**
     * The previous request and indices are copied just before a new slot is adopted, so
     * parseUpdateResponse can restore them when the server rejects the cart time change.
     */
    SaveTimeApiRequest previousSaveTimeApiRequest;
    int previousDateSelectedIndex = 0, previousTimeSelectedIndex = 0;
    /**
     * Stops a second bottom sheet from opening: it is set true right after show and reset only in
     * the sheet's onDismiss callback.
     */
    boolean isTimeSlotBottomSheetVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast means this fragment can only attach to a HomeActivity; any other host throws
        // ClassCastException here.
        appCompatActivity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation and setup run only on the first call; afterwards the cached view is returned
        // as is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_menu_new_design, container, false);
            mActivity = getActivity();
            // Passing this as the callback is what routes every response into onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);

            setNoInternetLogic();
        }
        return view;
    }

    /**
     * Wires the offline screen: the retry label is underlined, the connection is checked once now,
     * and again on each retry tap.
     */
    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each retry that finds a connection calls initalize again, which rebinds the
                // views, adds new listeners and sends another menu request.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Toggles between the offline layout and the content layout, and starts loading only when a
     * connection is present.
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
        imageViewFavourite = view.findViewById(R.id.imageViewFavourite);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        htab_maincontent = view.findViewById(R.id.htab_maincontent);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        viewCoverImage = view.findViewById(R.id.viewCoverImage);
        ll_cover = view.findViewById(R.id.ll_cover);
        viewPager = view.findViewById(R.id.htab_viewpager);
        tabLayout = view.findViewById(R.id.htab_tabs);
        search_layout = view.findViewById(R.id.search_layout);
        ed_search = view.findViewById(R.id.ed_search);
        txt_search_close = view.findViewById(R.id.txt_search_close);
        txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
        txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
        delivery_time_layout = view.findViewById(R.id.delivery_time_layout);
        content_layout = view.findViewById(R.id.content_layout);

        // The favourite heart is shown only to logged-in users, since tapping it sends a like
        // request for the stall.
        if (Constant.checkIsLogin(mContext)) {
            imageViewFavourite.setVisibility(View.VISIBLE);
        } else {
            imageViewFavourite.setVisibility(View.GONE);
        }

        // Assumes arguments were set when the fragment was created; getArguments() returns null
        // otherwise, and these calls would then throw.
        isTakeAway = getArguments().getBoolean("isTakeAway", false);
        item_id = getArguments().getString("item_id", "");
        stall_id = getArguments().getString("stall_id", "");

        sendAnylaticToFacebook(mActivity,"WhyQ Android Food Menu");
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
        // Clearing the search box and hiding the keyboard are the only actions tied to the close
        // label.
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_search.setText("");
                hideSoftKeyboard();
            }
        });

        // The state and icon flip before any request is sent. onSuccess has no case for code 220,
        // so the shown state comes only from this local toggle until the next menu load.
        imageViewFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_favorite == 1) {
                    is_favorite = 0;
                    imageViewFavourite.setImageResource(R.drawable.stall_unlike);
                } else {
                    is_favorite = 1;
                    imageViewFavourite.setImageResource(R.drawable.stall_like);
                    Toast.makeText(mContext, R.string.got_it_we_will_recommend_more_items_like_this_to_you, Toast.LENGTH_SHORT).show();
                }
                foodCourtLikeunlike();
            }
        });

        // Runs last so that every view the response handlers touch is already bound.
        createRequest();
    }


    /**
     * Binds the header views on every call and fills them from "stall_data". Any exception inside
     * the try stops the header setup at that point; it is only logged.
     */
    private void initallizeHeaderItem(JSONObject jsonObject) {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_promo = (TextView) view.findViewById(R.id.txt_promo);
        txt_address = (TextView) view.findViewById(R.id.txt_address);
        img_cover = (AspectRatioImageView) view.findViewById(R.id.img_cover);
        img_share = (ImageView) view.findViewById(R.id.img_share);
        ll_burple = view.findViewById(R.id.ll_burple);
        txt_free_label = view.findViewById(R.id.txt_free_label);
        txt_new_label = view.findViewById(R.id.txt_new_label);
        ll_flag = view.findViewById(R.id.ll_flag);

        try {
            show_menu_image = jsonObject.optInt("display_menu_images");
            is_favorite = jsonObject.optInt("is_favorite");
            hawker_less = jsonObject.optInt("hawker_less");
            // Only hawker-less stalls show the delivery slot card; for others the card is hidden.
            if (hawker_less == 1) {
                // An empty timing array means there are no slots. The alert's OK button pops this
                // fragment off the back stack, and the slot card stays hidden.
                if (jsonObject.optJSONArray("timing").length() == 0) {
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), getString(R.string.stall_not_available_please_try_with_different_stall), mContext.getString(R.string.txt_ok),
                            mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    getParentFragmentManager().popBackStack();
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });
                } else {
                    String foodCourtId = jsonObject.getString("food_court_id");

                    JSONArray timingArray = jsonObject.optJSONArray("timing");

                    // Preselect the cart's slot when the cart belongs to this stall
                    if (MyApplication.CART_STALL_ID.equals(stall_id)) {
                        // This moves the indices only when both the cart date and the cart time
                        // match; otherwise they keep their current values, which are 0 and 0 on
                        // first load.
                        setDeliveryDateTimeVariable(timingArray, MyApplication.CART_DATE, MyApplication.CART_TIME);
                    }
                    // Reads timing[dateIndex].timing[timeIndex]. For example, if the cart date
                    // matches the second date entry and the cart time matches its third slot, this
                    // reads timing[1].timing[2].
                    JSONObject selectedTimeSlotJson = jsonObject.optJSONArray("timing").getJSONObject(deliveryDateSelectedIndex).getJSONArray("timing").getJSONObject(deliveryTimeSelectedIndex);

                    FoodCourtModel foodCourtModel = new FoodCourtModel();
                    foodCourtModel.id = foodCourtId;
                    long deliveryTime = selectedTimeSlotJson.getLong("time");
                    String deliveryCycleId = selectedTimeSlotJson.optString("delivery_cycle_id");
                    String dcrId = selectedTimeSlotJson.optString("dcr_id");
                    String cluster_id = selectedTimeSlotJson.optString("cluster_id");
                    String cluster_ids = selectedTimeSlotJson.optString("cluster_ids");
                    String food_court_ids = selectedTimeSlotJson.optString("food_court_ids");

                    // This becomes the current selection: the bottom sheet listener copies it into
                    // previousSaveTimeApiRequest before replacing it, and parseUpdateResponse
                    // reads it after a cart update.
                    saveTimeApiRequest = new SaveTimeApiRequest();
                    saveTimeApiRequest.dcr_id = dcrId;
                    saveTimeApiRequest.deliveryTime = deliveryTime;
                    saveTimeApiRequest.foodCourtId = foodCourtId;
                    saveTimeApiRequest.deliveryCycleId = deliveryCycleId;
                    saveTimeApiRequest.isWhyqPicks = false;
                    saveTimeApiRequest.isCbdPicks = false;
                    saveTimeApiRequest.cluster_id = cluster_id;
                    saveTimeApiRequest.cluster_ids = cluster_ids;
                    saveTimeApiRequest.food_court_ids = food_court_ids;
                    saveTimeApiRequest.selectedTimeSlotJson = selectedTimeSlotJson.toString();
                    saveTimeApiRequest.model = foodCourtModel;

                    try {
                        JSONArray timingJson = timingArray;
                        // If either of these two reads fails, the failure is only logged, and the
                        // rest of the request stays as built above.
                        saveTimeApiRequest.deliveryWhenLabel = timingJson.getJSONObject(0).getString("dayText");
                        saveTimeApiRequest.deliveryDate = timingJson.getJSONObject(0).getString("dateText");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    delivery_time_layout.setVisibility(View.VISIBLE);

                    // Shows the labels of the selected slot; for a slot that is not ASAP it also
                    // shows a confirmation alert.
                    setDeliveryDateTime(jsonObject.optJSONArray("timing"));
                    // Each tap reopens the picker with the same timing array from this response.
                    delivery_time_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeDeliveryDateTime(jsonObject.optJSONArray("timing"));
                        }
                    });
                }
            } else {
                delivery_time_layout.setVisibility(View.GONE);
            }

            // The heart icon is taken from the server's value here, overriding any earlier local
            // toggle.
            if (is_favorite == 0) {
                imageViewFavourite.setImageResource(R.drawable.stall_unlike);
            } else {
                imageViewFavourite.setImageResource(R.drawable.stall_like);
            }

            String popularLabel = jsonObject.optString("popular_label_text");
            String newLabel = jsonObject.optString("new_label_text");

            // Empty label texts hide the badges. bringToFront keeps visible badges, and then the
            // flag row, drawn above the cover image.
            if (popularLabel.isEmpty()) {
                txt_free_label.setVisibility(View.GONE);
            } else {
                txt_free_label.setVisibility(View.VISIBLE);
                txt_free_label.setText(popularLabel);
                txt_free_label.bringToFront();
            }

            if (newLabel.isEmpty()) {
                txt_new_label.setVisibility(View.GONE);
            } else {
                txt_new_label.setVisibility(View.VISIBLE);
                txt_new_label.setText(newLabel);
                txt_new_label.bringToFront();
            }
            ll_flag.bringToFront();
            // getString throws when "stall_img" or "stall_name" is absent, so a missing key skips
            // the rest of the header setup through the outer catch.
            Glide.with(mContext).load(jsonObject.getString("stall_img"))
                    .placeholder(R.drawable.placeholder_stall).error(R.drawable.placeholder_stall)
                    .into(img_cover);
            txt_title.setText(jsonObject.getString("stall_name").toUpperCase());
            if (jsonObject.optString("food_court_name").isEmpty()) {
                txt_address.setVisibility(View.GONE);
            } else {
                txt_address.setVisibility(View.VISIBLE);
                txt_address.setText(Constant.fromHtml(jsonObject.optString("food_court_name")));
            }

            final String share_link = jsonObject.optString("share_link");
            // The share button is hidden when there is no link.
            if (share_link.isEmpty() || share_link == null) {
                img_share.setVisibility(View.GONE);
            } else {
                img_share.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the button is hidden. A tap sends the link as
            // plain text through the system chooser.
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

            if (jsonObject.optString("discount_text").isEmpty()) {
                txt_promo.setVisibility(View.GONE);
            } else {
                // The discount text is rendered as HTML, so tags in the server string become
                // formatting.
                txt_promo.setText(Html.fromHtml(jsonObject.optString("discount_text")));
                txt_promo.setVisibility(View.VISIBLE);
            }

            // The review row appears only when a link exists; a tap opens the link with
            // ACTION_VIEW, so whichever app handles that URI shows it.
            if (jsonObject.optString("review_link").isEmpty()) {
                ll_burple.setVisibility(View.GONE);
            } else {
                final String review_link = jsonObject.optString("review_link");
                ll_burple.setVisibility(View.VISIBLE);
                ll_burple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * Sends the stall_id with the type "stall", not the new is_favorite value, so the request does
     * not carry the like state.
     */
    public void foodCourtLikeunlike() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> map = cmdFactory.createLikeUnlikeRequest(stall_id, "stall");
        sendDataOnServer(map, MyApplication.LIKE_UNLIKE, 1, 220, false);
    }

    /**
     * Sent with code 146, which onSuccess routes to parseMenuResponse; no progress dialog is
     * requested, and progress_bar_layout is hidden when the response is parsed.
     */
    private void createRequest() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> map = cmdFactory.createMenuList(item_id, stall_id);
        sendDataOnServer(map, MyApplication.MENU_LIST, 1, 146, false);
    }

    /**
     * Thin wrapper that adds this fragment's class name as the tag. Every caller in this class
     * passes page 1.
     */
    private void sendDataOnServer(HashMap<String, String> map, String url, int page, int code, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, map, url, page, code, showProgress);
    }

    /**
     * Codes other than 146 and 225, including 220 from the like request, are ignored.
     */
    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case 146:
                parseMenuResponse(result);
                break;
            case 225:
                parseUpdateResponse(result);
                break;
        }
    }

    /**
     * Status 1 shows the content and builds the header and pager. Any other status hides the
     * content and shows the server message. A parse failure is only logged, so the spinner can
     * remain visible.
     */
    private void parseMenuResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            final int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");

            if (status == 1) {
                txtNoRecord.setVisibility(View.GONE);
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                if (jsonObject.optInt("show_search") == 1) {
                    search_layout.setVisibility(View.VISIBLE);
                } else {
                    search_layout.setVisibility(View.GONE);
                }
                // getString throws when "food_court_id" or "entertain_notes" is missing, and the
                // catch then leaves the header and pager unbuilt.
                JSONObject stallData = jsonObject.getJSONObject("stall_data");
                food_court_id = stallData.getString("food_court_id");
                entertain_notes = stallData.getString("entertain_notes");
                displayStallImage = stallData.optString("display_stall_images");
                final JSONArray tags = stallData.optJSONArray("tags");
                initallizeHeaderItem(stallData);
                // Compared as a string, so only "1" shows the cover.
                if (displayStallImage.equals("1")) {
                    ll_cover.setVisibility(View.VISIBLE);
                    viewCoverImage.setVisibility(View.VISIBLE);
                } else {
                    ll_cover.setVisibility(View.GONE);
                    viewCoverImage.setVisibility(View.GONE);
                }
                // These fields are read by ViewPagerAdapter.createFragment, so they must be set
                // before setupPager creates the adapter.
                item_not_available_action = jsonObject.optJSONArray("item_not_available_action");
                final String textBelowNotes = jsonObject.optString("text_below_notes");
                final String firstTab = jsonObject.getString("first_tab");
                final String stallAddonMsg = jsonObject.getString("stall_addon_msg");
                // getString and getBoolean throw when "first_tab", "stall_addon_msg" or
                // "show_addon_overlay" is absent, and the pager is then not built.
                show_addon_overlay = jsonObject.getBoolean("show_addon_overlay");

                // The pager is built only when "data" exists; in that case "addon_stalls" is
                // required, and getJSONArray throws without it.
                if (jsonObject.has("data")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    JSONArray addon_stalls = jsonObject.getJSONArray("addon_stalls");
                    setupPager(data, addon_stalls, firstTab, stallAddonMsg, textBelowNotes, message, tags);
                }
            } else {
                txtNoRecord.setText(jsonObject.getString("message"));
                txtNoRecord.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the tabs and the adapter. Tabs are added in adapter order, so tab i always stands
     * for page i: the main menu first, then add-on group i-1. setSaveEnabled(false) stops
     * ViewPager2 from restoring page state from a saved instance.
     */
    private void setupPager(JSONArray data, JSONArray addon_stalls, String first_tab, String stall_addon_msg, String text_below_notes, String message, JSONArray tags) {
        tabLayout.removeAllTabs();
        ViewPagerAdapter adapter = new ViewPagerAdapter(this,data,addon_stalls,stall_addon_msg,text_below_notes,message,tags);
        viewPager.setAdapter(adapter);
        viewPager.setSaveEnabled(false);

        // The main tab uses tag "0", which the selection listener maps to the main icons.
        tabLayout.addTab(tabLayout.newTab().setText(first_tab).setIcon(R.drawable.main_green).setTag("0"));

        for (int i = 0; i < addon_stalls.length(); i++) {
            try {
                JSONObject jsonObject = addon_stalls.getJSONObject(i);
                String tabId = jsonObject.getString("tab_id");
                int drawableId;
                // Picks the grey (unselected) icon from the tab_id; unknown ids fall back to the
                // drinks icon. The id is also stored as the tab's tag for the selection listener.
                switch (tabId) {
                    case "15":
                        drawableId = R.drawable.drinks_grey;
                        break;
                    case "16":
                        drawableId = R.drawable.snacks_grey;
                        break;
                    case "17":
                        drawableId = R.drawable.dessert_grey;
                        break;
                    case "30":
                        drawableId = R.drawable.fruits_juice;
                        break;
                    default:
                        drawableId = R.drawable.drinks_grey;
                        break;
                }
                tabLayout.addTab(tabLayout.newTab().setText(jsonObject.getString("tab_name")).setIcon(drawableId).setTag(tabId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Keeps the tab strip in step with swipes. getItem indexes fragments by creation order, so
        // the refresh targets the second fragment created, and only when exactly two have been
        // created.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
                if (position == 1 && adapter.getFragmentCount() == 2) {
                    ((FoodMenuItemFragment) adapter.getItem(position)).refreshAdapter();
                }
                super.onPageSelected(position);
            }
        });

        // A selected tab moves the pager and switches to the green icon, and the tab being left
        // switches back to grey. Tags with no case fall back to the main icons. For example, tag
        // "30" shows fruits_juice_green when selected and fruits_juice when not.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                int drawableId;
                switch (tab.getTag().toString()) {
                    case "0":
                        drawableId = R.drawable.main_green;
                        break;
                    case "15":
                        drawableId = R.drawable.drinks_green;
                        break;
                    case "16":
                        drawableId = R.drawable.snacks_green;
                        break;
                    case "17":
                        drawableId = R.drawable.dessert_green;
                        break;
                    case "30":
                        drawableId = R.drawable.fruits_juice_green;
                        break;
                    default:
                        drawableId = R.drawable.main_green;
                        break;
                }
                tab.setIcon(drawableId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int drawableId;
                switch (tab.getTag().toString()) {
                    case "0":
                        drawableId = R.drawable.main_grey;
                        break;
                    case "15":
                        drawableId = R.drawable.drinks_grey;
                        break;
                    case "16":
                        drawableId = R.drawable.snacks_grey;
                        break;
                    case "17":
                        drawableId = R.drawable.dessert_grey;
                        break;
                    case "30":
                        drawableId = R.drawable.fruits_juice;
                        break;
                    default:
                        drawableId = R.drawable.main_grey;
                        break;
                }
                tab.setIcon(drawableId);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With no add-on groups, the strip is hidden and only the main page remains.
        if (addon_stalls.length() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the selected date's "dayText" and the slot as time_label, then "-", then
     * time_diff_label; for example, labels "12:00" and "12:30" display "12:00-12:30". Both indices
     * must point inside the arrays, or the JSON calls throw.
     */
    public void setDeliveryDateTime(JSONArray timing) {
        try {
            String deliveryDate = timing.getJSONObject(deliveryDateSelectedIndex).getString("dayText");
            // The value is discarded, but getString still throws when "dateText" is missing.
            timing.getJSONObject(deliveryDateSelectedIndex).getString("dateText");
            int is_asap = timing.getJSONObject(deliveryDateSelectedIndex).getJSONArray("timing").getJSONObject(deliveryTimeSelectedIndex).optInt("is_asap");
            String deliveryTimeText = timing.getJSONObject(deliveryDateSelectedIndex).getJSONArray("timing").getJSONObject(deliveryTimeSelectedIndex).getString("time_label");
            String deliveryEnd = timing.getJSONObject(deliveryDateSelectedIndex).getJSONArray("timing").getJSONObject(deliveryTimeSelectedIndex).getString("time_diff_label");
            txt_delivery_date.setText(deliveryDate);
            txt_delivery_time.setText(deliveryTimeText + "-" + deliveryEnd);

            // optInt returns 0 when "is_asap" is absent, so such a slot also triggers the alert.
            // Both buttons only close it.
            if (is_asap == 0) {
                String msg = "Your are ordering for " + deliveryDate + " " + deliveryTimeText + "-" + deliveryEnd;
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg, getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {}
                            @Override
                            public void onNoClicked() {}
                        });
            }
        } catch (JSONException e) {
            // Rethrown unchecked; when called from initallizeHeaderItem, that method's
            // catch(Exception) absorbs it.
            throw new RuntimeException(e);
        }
    }

    public void changeDeliveryDateTime(JSONArray timing) {
        if (!timing.equals("[]")) {
            // Only one bottom sheet can be open: the flag is cleared in onDismiss.
            if (!isTimeSlotBottomSheetVisible) {
                TimeSlotBottomSheet timeSlotBottomSheet = TimeSlotBottomSheet.newInstance();
                // The sheet opens on the current indices, and stall_id is passed along.
                timeSlotBottomSheet.setHawkerLessDateTime(deliveryDateSelectedIndex, deliveryTimeSelectedIndex, stall_id);
                timeSlotBottomSheet.setLunchLabel("", null);
                timeSlotBottomSheet.setSelectedListner(new TimeSlotDialogSelectedListner() {
                    @Override
                    public void onSaveTimeApiCalled(SaveTimeApiRequest saveTimeApiRequest) {
                        previousSaveTimeApiRequest = FoodMenuFragmentNew.this.saveTimeApiRequest;
                        previousDateSelectedIndex = deliveryDateSelectedIndex;
                        previousTimeSelectedIndex = deliveryTimeSelectedIndex;
                        FoodMenuFragmentNew.this.saveTimeApiRequest = saveTimeApiRequest;
                        setDeliveryDateTimeVariable(timing, FoodMenuFragmentNew.this.saveTimeApiRequest.deliveryDate, saveTimeApiRequest.deliveryTime + "");

                        // Without a cart, or with a cart for another stall, the labels update
                        // locally at once. With a cart for this stall, the labels change only
                        // after the server accepts the update in parseUpdateResponse.
                        if (MyApplication.CART_ID.isEmpty() || !MyApplication.CART_STALL_ID.equals(stall_id)) {
                            txt_delivery_date.setText(FoodMenuFragmentNew.this.saveTimeApiRequest.deliveryWhenLabel);
                            txt_delivery_time.setText(saveTimeApiRequest.time_label + "-" + saveTimeApiRequest.time_diff_label);
                        } else {
                            updateCartTime(String.valueOf(saveTimeApiRequest.deliveryTime), saveTimeApiRequest.deliveryCycleId, saveTimeApiRequest.cluster_id, saveTimeApiRequest.deliveryDate);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        isTimeSlotBottomSheetVisible = false;
                    }
                });
                // The sheet gets a model holding this stall's food court id and the same timing
                // array, converted by Gson into FoodCourtModel.Timing objects, with the delivery
                // fee label turned off.
                Bundle bundle = new Bundle();
                FoodCourtModel foodCourtModel = new FoodCourtModel();
                foodCourtModel.id = food_court_id;
                Type listType = new TypeToken<FoodCourtModel.Timing[]>() {
                }.getType();
                FoodCourtModel.Timing[] timingArray = new Gson().fromJson(timing.toString(), listType);
                foodCourtModel.timing = timingArray;
                foodCourtModel.showDeliveryFeeLabel = 0;
                bundle.putSerializable("model", foodCourtModel);
                timeSlotBottomSheet.setArguments(bundle);
                // Uses the activity's fragment manager, which again requires the context to be a
                // HomeActivity.
                timeSlotBottomSheet.show(((HomeActivity) mContext).getSupportFragmentManager(), "time_slot_bottom_sheet");
                isTimeSlotBottomSheetVisible = true;
            }
        } else {
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), "No timeslot available", mContext.getString(R.string.txt_ok),
                    mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    /**
     * Page 0 is the main menu "data"; page p > 0 is built from addon_stalls[p-1]. mFragmentList
     * records each created fragment in creation order, not by page position.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        JSONArray data, tags, addon_stalls;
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

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new FoodMenuItemFragment();
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("data", data.toString());
            } else {
                // Flatten the meals of every stall in this add-on tab
                JSONArray dataTQ = new JSONArray();
                try {
                    // For example, position 2 reads addon_stalls[1]; if it has two stalls with 3
                    // and 2 meals, dataTQ holds the 5 meals in stall order. On an error the bundle
                    // gets no "data" key.
                    JSONArray stalls = addon_stalls.getJSONObject(position - 1).getJSONArray("stalls");
                    for (int i = 0; i < stalls.length(); i++) {
                        JSONArray meals = stalls.getJSONObject(i).getJSONArray("meals");
                        for (int k = 0; k < meals.length(); k++) {
                            dataTQ.put(meals.getJSONObject(k));
                        }
                    }
                    bundle.putString("data", dataTQ.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These values are read from the outer fragment when ViewPager2 creates the page, so
            // each page uses whatever values are current at that moment.
            bundle.putString("getDisplayMenuImages", show_menu_image + "");
            bundle.putBoolean("isTakeAway", isTakeAway);
            bundle.putString("entertain_notes", entertain_notes);
            bundle.putString("stall_addon_msg", stall_addon_msg);
            bundle.putString("text_below_notes", text_below_notes);
            bundle.putString("message", message);
            // A missing tags array is passed as the string of an empty array, so the page always
            // receives a JSON array string.
            bundle.putString("tags", tags != null ? tags.toString() : new JSONArray().toString());
            bundle.putString("food_court_id", food_court_id);
            bundle.putInt("position", position);
            bundle.putInt("hawker_less", hawker_less);
            bundle.putString("stall_id", stall_id);
            bundle.putString("item_not_available_action", item_not_available_action != null ? item_not_available_action.toString() : new JSONArray().toString());

            fragment.setArguments(bundle);
            // Every call appends, so a page that is created again adds a second entry, and the
            // list size counts creations rather than pages.
            mFragmentList.add(fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One main page plus one page per add-on group, whether or not its tab was added
            // successfully.
            return addon_stalls.length() + 1;
        }

        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException when fewer fragments than position + 1 have been
            // created so far.
            return mFragmentList.get(position);
        }

        public int getFragmentCount() {
            return mFragmentList.size();
        }
    }

    /**
     * Sent with code 225 and a progress indicator; the result arrives in parseUpdateResponse
     * through onSuccess.
     */
    public void updateCartTime(String deliveryTime, String deliveryCycleId, String cluster_id, String deliveryDate) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> map = cmdFactory.updateCartTimeRequest(deliveryTime, deliveryCycleId, cluster_id, deliveryDate);
        sendDataOnServer(map, MyApplication.UPDATE_CART_TIME, 1, 225, true);
    }

    /**
     * On success, the cart id is stored in memory and through AppData, and the cart date, time,
     * food court and stall are copied from the request adopted in the bottom sheet listener. The
     * labels then show the new slot.
     */
    private void parseUpdateResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            final int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");
            if (status == 1) {
                MyApplication.CART_ID = jsonObject.getJSONObject("data").optString("id");
                AppData.save(mContext, "CART_ID", jsonObject.getJSONObject("data").optString("id"));
                // saveTimeApiRequest is already the new slot here, because onSaveTimeApiCalled
                // replaced it before calling updateCartTime.
                MyApplication.CART_DATE = saveTimeApiRequest.deliveryDate;
                MyApplication.CART_TIME = saveTimeApiRequest.deliveryTime + "";
                MyApplication.CART_FOOD_COURT_ID = food_court_id;
                MyApplication.CART_STALL_ID = stall_id;
                txt_delivery_date.setText(saveTimeApiRequest.deliveryWhenLabel);
                txt_delivery_time.setText(saveTimeApiRequest.time_label + "-" + saveTimeApiRequest.time_diff_label);

            } else {
                // On failure the labels keep the previous slot, and saveTimeApiRequest and the
                // indices go back to it.
                saveTimeApiRequest = previousSaveTimeApiRequest;
                deliveryDateSelectedIndex = previousDateSelectedIndex;
                deliveryTimeSelectedIndex = previousTimeSelectedIndex;
                // The server message is shown, and both buttons only close the alert.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel)
                        , false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the timing JSON with Gson, finds the first date whose dateText equals date, then
     * the first slot whose time equals the parsed timestamp. For example, date matching entry 2
     * with slot times 1000 and 2000 and timeStamp "2000" sets the indices to 2 and 1. A
     * non-numeric timeStamp throws NumberFormatException.
     */
    public void setDeliveryDateTimeVariable(JSONArray timing, String date, String timeStamp) {
        Type listType = new TypeToken<FoodCourtModel.Timing[]>() {
        }.getType();
        FoodCourtModel.Timing[] timingArray = new Gson().fromJson(timing.toString(), listType);
        List<FoodCourtModel.Timing> timingList = new ArrayList<>(Arrays.asList(timingArray));
        for (int i = 0; i < timingList.size(); i++) {
            if (timingList.get(i).dateText.equals(date)) {
                FoodCourtModel.TimingInner[] timingInners = timingList.get(i).timing;
                for (int j = 0; j < timingInners.length; j++) {
                    if (timingInners[j].time == Long.parseLong(timeStamp)) {
                        deliveryDateSelectedIndex = i;
                        deliveryTimeSelectedIndex = j;
                        // Exits only the slot loop; the outer break that follows still ends the
                        // search.
                        break;
                    }
                }
                // The search stops at the first matching date even when none of its slots matched,
                // and in that case the indices keep their earlier values.
                break;
            }
        }
    }
}
