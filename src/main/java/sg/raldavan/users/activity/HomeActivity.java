/*
 * Hosts the main customer screen: it works out the delivery building, builds the drawer and
 * header, and swaps every page into one container. Start-up is a chain of server calls. A location
 * lookup (skipped for special users) leads to proceedNext, which binds the drawer, sends profile,
 * active-order and site-settings requests, and only the site-settings reply shows the home screen
 * and replays the launch intent's push payload. Each request carries a numeric code, and onSuccess
 * routes replies by that code. State is shared through MyApplication statics (building, cart ids,
 * flags) and the AppData store, which the fragments also read.
 */
package sg.raldavan.users.activity;

import static sg.raldavan.users.MyApplication.BLOCK_NO;
import static sg.raldavan.users.MyApplication.CART_BUILDING_ID;
import static sg.raldavan.users.MyApplication.CART_DATE;
import static sg.raldavan.users.MyApplication.CART_FOOD_COURT_ID;
import static sg.raldavan.users.MyApplication.CART_ID;
import static sg.raldavan.users.MyApplication.CART_STALL_ID;
import static sg.raldavan.users.MyApplication.CART_TIME;
import static sg.raldavan.users.MyApplication.CLICKED_AUTO_NOTIFCATION;
import static sg.raldavan.users.MyApplication.FLOOR_NO;
import static sg.raldavan.users.MyApplication.GET_BUILDING_USING_LAT_LONG;
import static sg.raldavan.users.MyApplication.GET_PROFILE_URL;
import static sg.raldavan.users.MyApplication.GET_TODAY_ACTIVE_ORDERS;
import static sg.raldavan.users.MyApplication.KEY_UPDATE_URL;
import static sg.raldavan.users.MyApplication.LOGOUT_URL;
import static sg.raldavan.users.MyApplication.SELECTED_BUILDING_ID;
import static sg.raldavan.users.MyApplication.SELECTED_BUILDING_LABEL;
import static sg.raldavan.users.MyApplication.SELECTED_BUILDING_TITLE;
import static sg.raldavan.users.MyApplication.SITE_SETTINGS;
import static sg.raldavan.users.MyApplication.UNIT_NO;
import static sg.raldavan.users.MyApplication.USER_GO_TO_PLAY_STORE;
import static sg.raldavan.users.MyApplication.isHomeActiveOrderPresent;
import static sg.raldavan.users.MyApplication.isUpdateAlertShown;
import static sg.raldavan.users.utils.CommonFunctions.resetCartDefaults;
import static sg.raldavan.users.utils.Constant.checkIsLogin;
import static sg.raldavan.users.utils.Constant.checkIsSpecialUser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.HomeActiveOrderViewsSliderAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BottomSheetDismissCallBack;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.LocationCallback;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.controller.WelcomeScreenBottomSheetInterface;
import sg.raldavan.users.corporate.CorporateCatering;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.fragment.CartFragmentNewDesign;
import sg.raldavan.users.fragment.FoodCourtFragment;
import sg.raldavan.users.fragment.HomeFragmentNew;
import sg.raldavan.users.fragment.HomePopupFragment;
import sg.raldavan.users.fragment.NotificationDetails;
import sg.raldavan.users.fragment.PaymentFragment;
import sg.raldavan.users.fragment.SearchLocationBottomSheet;
import sg.raldavan.users.fragment.WelcomeScreenBottomSheet;
import sg.raldavan.users.model.HomeActiveOrderModel;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.orders.OrdersFragmentNew;
import sg.raldavan.users.orders.TrackOrderBottomSheet;
import sg.raldavan.users.rakutan.RakutanFragment;
import sg.raldavan.users.search.SearchFragmentNewDesign;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.GetCurrentLocation;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class HomeActivity extends BaseActivity implements WebserviceInterface, HomeActiveOrderViewsSliderAdapter.HomeActiveOrderClick, SearchLocationBottomSheet.SearchLocationBottomSheetInterface {

    /**
     * Passed to WebserviceExecutor with every request. getClass().getName() yields the fully
     * qualified class name. The displayFragment parameter of the same name hides this field inside
     * that method.
     */
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    EditText et_search;
    public TextView txt_name, txt_email;
    TextView txt_logout;
    LinearLayout progress_bar_layout;
    Animation fab_open, fab_close;
    private Snackbar snackbar;
    FrameLayout container;
    public TextView txt_change_location;
    NavigationView navView;
    ConstraintLayout cart_layout;
    ConstraintLayout constraintLayoutDeliveryAddress;
    DrawerLayout drawerLayout;
    CardView cardViewLogin;
    ImageView img_menu_icon;
    TextView txt_build_name;
    TextView txt_cart_count;
    boolean isCommingFromSearchLocation = false;
    /**
     * Limits the rate-us prompt to one showing per activity instance, even though the profile is
     * fetched again after login or on a login broadcast.
     */
    boolean isRateUsAlertShown = false;
    boolean isShowMyOrder = false;
    /**
     * These three flags stop a second copy of the matching bottom sheet from being stacked. Each
     * is set when its sheet is shown and cleared only by that sheet's dismiss or refresh callback.
     */
    boolean isSearchLocationBottomSheetVisible = false;
    boolean isWelcomeScreenBottomSheetVisible = false;
    boolean isTrackOrderBottomSheetVisible = false;
    ImageView txt_contact_email;
    ImageView txt_contact_call;
    ImageView txt_chat;
    WebserviceExecutor webserviceExecutor;
    TextView textViewVersion;
    /**
     * Reloads today's active orders whenever an "order_notification" broadcast arrives. It is only
     * registered between onResume and onPause, so broadcasts sent while the screen is paused are
     * not received.
     */
    BroadcastReceiver order_notification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getTodayActiveOrders();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Switches the drawer to its logged-in state and reloads the profile (and active orders for
     * non-special users) on a "login_receiver" broadcast. The views it touches are bound in
     * setupNavigationDrawer, and the try/catch prints any exception rather than letting the
     * receiver throw.
     */
    BroadcastReceiver login_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                txt_logout.setVisibility(View.VISIBLE);
                cardViewLogin.setVisibility(View.GONE);
                getProfile();
                if (!checkIsSpecialUser(mContext))
                    getTodayActiveOrders();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        mContext = HomeActivity.this;
        mActivity = this;
        // Passing this activity as the WebserviceInterface routes every reply to onSuccess, keyed
        // by the request code used in sendDataOnServer.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

        sendAnylaticToFacebook(mActivity, "WhyQ Android Dashboard");
        container = findViewById(R.id.container);
        et_search = findViewById(R.id.et_search);
        txt_build_name = findViewById(R.id.txt_build_name);
        img_menu_icon = findViewById(R.id.img_menu_icon);
        cart_layout = findViewById(R.id.cart_layout);
        constraintLayoutDeliveryAddress = findViewById(R.id.constraintLayoutDeliveryAddress);
        progress_bar_layout = findViewById(R.id.progress_bar_layout);
        navView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Special users start the screen immediately. Everyone else waits for the location lookup,
        // and its reply handler, manageBuildingLatLongResponse, calls proceedNext. The drawer
        // views and listeners therefore do not exist until that reply arrives.
        if (checkIsSpecialUser(mContext))
            proceedNext();
        else
            getCurrentLocation();

        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);

        img_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the start drawer: one tap opens it and the next tap closes it.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        cart_layout.setOnClickListener(v -> displayFragment("",  new CartFragmentNewDesign()));

        txt_cart_count = findViewById(R.id.txt_cart_count);
        // Read once here and consumed in displayHomeScreen, which opens the orders list over home
        // and then clears the flag.
        isShowMyOrder = getIntent().getBooleanExtra("isShowMyOrder", false);

        constraintLayoutDeliveryAddress.setOnClickListener(v -> {

            // The location picker only opens while home or the food-court list is in the
            // container. On any other page, a tap only closes the drawer.
            Fragment currentFragment = getCurrentFragment();

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }

            if (currentFragment instanceof HomeFragmentNew || currentFragment instanceof FoodCourtFragment) {

                SearchLocationBottomSheet searchLocationBottomSheet = SearchLocationBottomSheet.newInstance();

                Bundle bundle = new Bundle();
                searchLocationBottomSheet.setSearchLocationInterface(this);
                searchLocationBottomSheet.setArguments(bundle);
                // With no building chosen yet (SELECTED_BUILDING_ID empty), the sheet cannot be
                // cancelled, so the user must pick a location.
                searchLocationBottomSheet.setCancelable(!SELECTED_BUILDING_ID.isEmpty());

                // The flag is cleared in onDismiss, the SearchLocationBottomSheetInterface
                // callback. A second tap while the sheet is up therefore does nothing.
                if (!isSearchLocationBottomSheetVisible) {
                    searchLocationBottomSheet.show(getSupportFragmentManager(), "search_location_bottom_sheet");
                    isSearchLocationBottomSheetVisible = true;
                }

            }
        });
    }

    private void getCurrentLocation() {
        // Both outcomes lead to the same building request. A failed fix sends empty latitude and
        // longitude, so a reply still arrives and proceedNext still runs.
        new GetCurrentLocation(mActivity, new LocationCallback() {
            @Override
            public void onLocationGet(Location location) {
                getBuildingUsingCurrentLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }

            @Override
            public void onFailure() {
                getBuildingUsingCurrentLocation("", "");
            }
        });
    }

    /**
     * Runs every time proceedNext runs, including again after a login, so views are rebound and
     * the item listener is replaced rather than added twice.
     */
    private void setupNavigationDrawer() {
        cardViewLogin = findViewById(R.id.cardViewLogin);
        txt_logout = findViewById(R.id.txt_logout);
        txt_contact_email = findViewById(R.id.txt_contact_email);
        txt_contact_call = findViewById(R.id.txt_contact_call);
        txt_chat = findViewById(R.id.txt_chat);
        textViewVersion = findViewById(R.id.textViewVersion);
        String versionName = "12.0.4";
        textViewVersion.setText(versionName);

        // Header index 0 is the only header the code reads. The name, email and change-location
        // views live inside it.
        View headerView = navView.getHeaderView(0);
        View relativefragment = headerView.findViewById(R.id.linearLayout_nav_header);

        txt_email = relativefragment.findViewById(R.id.txt_email);
        txt_name = relativefragment.findViewById(R.id.txt_name);
        txt_change_location = relativefragment.findViewById(R.id.txt_change_location);

        Menu menu = navView.getMenu();

        // Special users lose profile, referral, notifications and help. My orders is visible for
        // every user.
        menu.findItem(R.id.nav_my_profile).setVisible(!checkIsSpecialUser(mContext));
        menu.findItem(R.id.nav_referral_promotion).setVisible(!checkIsSpecialUser(mContext));
        menu.findItem(R.id.nav_my_orders).setVisible(true);
        menu.findItem(R.id.nav_my_notifications).setVisible(!checkIsSpecialUser(mContext));
        menu.findItem(R.id.nav_help).setVisible(!checkIsSpecialUser(mContext));

        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Only the ids listed here reach the inner switch. Any other item just closes the
                // drawer.
                switch (item.getItemId()) {
                    case R.id.nav_payment:
                    case R.id.partner_promos:
                    case R.id.nav_subscription:
                    case R.id.nav_help:
                    case R.id.nav_my_addresses:
                    case R.id.nav_my_profile:
                    case R.id.nav_my_notifications:
                    case R.id.nav_how_it_works:
                    case R.id.nav_home:
                    case R.id.nav_referral_promotion:
                    case R.id.nav_my_orders:
                    case R.id.nav_corporate_orders:
                        // The cast relies on the container holding a BaseFragment, which
                        // displayFragment guarantees because it accepts only that type. With an
                        // empty container, currentFragment1 is null and the tap only closes the
                        // drawer.
                        BaseFragment currentFragment1 = (BaseFragment) getCurrentFragment();
                        boolean checkIsLogin1 = checkIsLogin(mContext);

                        if (currentFragment1 != null) {
                            switch (item.getItemId()) {
                                case R.id.nav_subscription:
                                    // Most items are handed to the current fragment's
                                    // displayFragment as a key string with a null second argument.
                                    // My orders, corporate orders and home are opened by this
                                    // activity instead.
                                    currentFragment1.displayFragment("SUBSCRIPTION_FRAGMENT", null);
                                    break;
                                case R.id.nav_home:
                                    displayHomeScreen();
                                    break;
                                case R.id.nav_my_profile:
                                    // Items that need an account send a logged-out user to
                                    // proceedToLogin with a key. After login, that key replays
                                    // this same menu item.
                                    if (checkIsLogin1)
                                        currentFragment1.displayFragment("PROFILE_FRAGMENT", null);
                                    else
                                        proceedToLogin("my_profile");
                                    break;
                                case R.id.nav_referral_promotion:
                                    if (checkIsLogin1)
                                        currentFragment1.displayFragment("REF_PROMOTION", null);
                                    else
                                        proceedToLogin("referral_promotion");
                                    break;
                                case R.id.nav_help:
                                    currentFragment1.displayFragment("HELP_FRAGMENT", null);
                                    break;
                                case R.id.partner_promos:
                                    currentFragment1.displayFragment("PARTNER_PROMOS_FRAGMENT", null);
                                    break;
                                case R.id.nav_my_addresses:
                                    currentFragment1.displayFragment("MY_ADDRESS_FRAGMENT", null);
                                    break;
                                case R.id.nav_payment:
                                    currentFragment1.displayFragment("PAYMENT_FRAGMENT", null);
                                    break;
                                case R.id.nav_my_notifications:
                                    if (checkIsLogin1)
                                        currentFragment1.displayFragment("NOTIFICATION_FRAGMENT", null);
                                    else
                                        proceedToLogin("my_notifications");
                                    break;
                                case R.id.nav_my_orders:
                                    if (checkIsLogin1)
                                        displayFragment("",  new OrdersFragmentNew());
                                    else
                                        proceedToLogin("my_orders");
                                    break;

                                case R.id.nav_how_it_works:
                                    // The "isFromHome" extra tells HowItWorks it was opened from
                                    // this drawer rather than from onboarding.
                                    Intent howItWorks = new Intent(mContext, HowItWorks.class);
                                    howItWorks.putExtra("isFromHome", true);
                                    startActivity(howItWorks);
                                    break;
                                case R.id.nav_corporate_orders:
                                    displayFragment("", new CorporateCatering());
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Returning false leaves the tapped item unhighlighted in the drawer.
                drawerLayout.closeDrawers();
                return false;
            }
        });
    }

    /**
     * Opens the page matching the "type" extra of a notification intent. A null or unrecognised
     * type does nothing. It runs from onNewIntent and, with the launch intent, from
     * manageShowHomeScreen after site settings load.
     */
    public void pushNotificationHandler(Intent intent) {
        String type = intent.getStringExtra("type");
        String action = intent.getAction();

        if (type != null) {
            if (type.equals("amount_added_wallet") || type.equals("cashback_wallet")) {
                displayFragment("", new PaymentFragment());
            } else if (type.equals("place_order") || type.equals("arriving_order")) {
                Bundle bundle = new Bundle();
                // Only the TRACK_ORDER_FRAGMENT action adds a PastOrderModel carrying the order
                // id. Other order notifications pass an empty bundle, so the orders list opens
                // without a selected order.
                if (action != null && action.equals("TRACK_ORDER_FRAGMENT")) {
                    PastOrderModel pastOrderModel = new PastOrderModel();
                    pastOrderModel.setId(intent.getStringExtra("orderId"));
                    bundle.putSerializable("model", pastOrderModel);
                }
                OrdersFragmentNew orderNew = new OrdersFragmentNew();
                orderNew.setArguments(bundle);
                displayFragment(TabType.ORDERLIST.toString(), orderNew);
            } else if (type.equals("cancel_order") || type.equals("complete_order")) {
                OrdersFragmentNew orderNew = new OrdersFragmentNew();
                displayFragment(TabType.ORDERLIST.toString(), orderNew);

            } else if (type.equals("whyq_admin_send_manual_notification")) {
                // The admin and abandoned-cart types read a nested "bundle" extra and dereference
                // it directly, so they need that bundle present.
                Bundle bundle = intent.getExtras().getBundle("bundle");
                NotificationDetails notificationDetails = new NotificationDetails();
                notificationDetails.setArguments(bundle);
                displayFragment(TabType.NONE.toString(), notificationDetails);
                // A manual notification is read by its "notification_id" key and also opens its
                // detail page. The auto notification below uses "notificationId" and only reports
                // the click, without changing the page.
                readAutoPushNotification(bundle.getString("notification_id"));
            } else if (type.equals("whyq_admin_auto_notification")) {
                Bundle bundle = intent.getExtras().getBundle("bundle");
                readAutoPushNotification(bundle.getString("notificationId"));
            } else if (type.equals("abandon_cart_notification")) {
                Bundle bundle = intent.getExtras().getBundle("bundle");
                CartFragmentNewDesign cartFragmentNewDesign = new CartFragmentNewDesign();
                cartFragmentNewDesign.setArguments(bundle);
                displayFragment(TabType.CART.toString(), cartFragmentNewDesign);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushNotificationHandler(intent);
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again from a repeated
     * proceedNext leaves one listener per view.
     */
    private void addListener() {
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayFragment("", new SearchFragmentNewDesign());
            }
        });

        txt_logout.setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showDialogSignOut();
        });

        cardViewLogin.setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            proceedToLogin("login");
        });
    }

    /**
     * Each call pushes a new home entry. With isShowMyOrder set, the orders list goes on top of
     * home, so back returns to home. Clearing the flag means a later "Home" tap in the drawer does
     * not reopen orders.
     */
    private void displayHomeScreen() {
        if (checkIsSpecialUser(mContext))
            displayFragment("", new RakutanFragment());
        else {
            displayFragment("",  new HomeFragmentNew());

            if (isShowMyOrder) {
                displayFragment("",  new OrdersFragmentNew());
                isShowMyOrder = false;
            }
        }
    }

    /**
     * Reports the store-rating tap to the server with code 103. onSuccess has no case for 103, so
     * the reply is dropped.
     */
    private void userGoTOPlayStoreForRating() {

        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> param = cmdFactory.defaultParam();
        String url = USER_GO_TO_PLAY_STORE;
        int method = 1;
        int REQUEST_CODE = 103;
        boolean isDialogShow = false;
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    /**
     * Every call replaces the container and adds a back-stack entry, the very first one included,
     * which is why onBackPressed compares against 1. commitAllowingStateLoss lets network
     * callbacks swap pages after the state has been saved, though such a transaction is not
     * restored with the saved state.
     */
    public void displayFragment(String TAG, BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction().addToBackStack(TAG).replace(R.id.container, baseFragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Because the first fragment is also on the back stack, a count above 1 means something sits
     * above it. On HomeFragmentNew this branch shows the snackbar, and a second press while it is
     * still visible leaves the whole task. An empty cart leads to FoodCourtFragment
     * instead of popping.
     */
    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an open drawer closes first, then fragment popping,
        // then the press-again-to-exit snackbar.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

            if (currentFragment instanceof HomeFragmentNew) {
                if (snackbar != null && snackbar.isShown())
                    finishAffinity();
                else
                    showSnackBar();
            } else  if (currentFragment instanceof CartFragmentNewDesign) {
                // CART_COUNT is the value last saved by manageGetProfileResponse, or whatever
                // AppData held when the user is not logged in.
                if (AppData.getInt(mContext, "CART_COUNT") == 0)
                    displayFragment("", new FoodCourtFragment());
                else
                    getSupportFragmentManager().popBackStack();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            // At most one entry is left, the first page. This follows the same two-press exit as
            // the home branch above.
            if (snackbar != null && snackbar.isShown())
                finishAffinity();
            else {
                showSnackBar();
            }
        }
    }

    private void showSnackBar() {
        // The LENGTH_LONG display is the window for the second press. Once the snackbar has gone,
        // isShown() is false and the next press shows it again.
        snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.press_again_to_exit, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar's own Exit action finishes only this activity, while the second
                // back press calls finishAffinity.
                finish();
            }
        }).setActionTextColor(_getColor(R.color.red));
        snackbar.show();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager()
                .findFragmentById(R.id.container);
    }

    private void getAppSiteSiting() {

        // Builds a text like "Maker - Model-33", with a spaced dash before the model and a bare
        // dash before the SDK level.
        String deviceInfo = Build.MANUFACTURER
                + " - "
                + Build.MODEL + "-" + Build.VERSION.SDK_INT;

        CmdFactory cmdFactory = new CmdFactory(this);
        String url = SITE_SETTINGS;
        int method = 1;
        int REQUEST_CODE = 101;
        boolean isDialogShow = false;
        HashMap<String, String> param = cmdFactory.createSiteSettingCmd(deviceInfo);
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    private void getTodayActiveOrders() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        // Code 228 routes the reply to manageTodayActiveOrderResponse. The request reuses the
        // profile command's parameters.
        int REQUEST_CODE = 228;
        int method = 1;
        String url = GET_TODAY_ACTIVE_ORDERS;
        boolean isDialogShow = false;

        HashMap<String, String> param = cmdFactory.createGetProfileCmd();
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    private void getProfile() {

        CmdFactory cmdFactory = new CmdFactory(this);
        int REQUEST_CODE = 102;
        int method = 1;
        String url = GET_PROFILE_URL;
        boolean isDialogShow = false;

        HashMap<String, String> param = cmdFactory.createGetProfileCmd();
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    private void getBuildingUsingCurrentLocation(String latitude, String longitude) {

        CmdFactory cmdFactory = new CmdFactory(this);
        // Code 120 routes to manageBuildingLatLongResponse, which calls proceedNext whatever the
        // reply holds.
        int REQUEST_CODE = 120;
        int method = 1;
        String url = GET_BUILDING_USING_LAT_LONG;
        boolean isDialogShow = false;

        HashMap<String, String> param = cmdFactory.createHomeCurrentLocationCmd(latitude, longitude);
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    private void readAutoPushNotification(String notificationId) {

        CmdFactory cmdFactory = new CmdFactory(this);
        // Code 104 has no case in onSuccess, so reporting a notification click never changes this
        // screen.
        int REQUEST_CODE = 104;
        int method = 1;
        String url = CLICKED_AUTO_NOTIFCATION;
        boolean isDialogShow = false;

        HashMap<String, String> param = cmdFactory.createReadAutoPushNotificationCmd(notificationId);
        sendDataOnServer(param, url, method, REQUEST_CODE, isDialogShow);
    }

    /**
     * Saves the building returned for the location. When status is not 1, the previous building
     * fields are kept. proceedNext runs either way, including after a parse error or a
     * non-numeric status.
     */
    private void manageBuildingLatLongResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status arrives as a string and is parsed, so "1" matches.
            int status = Integer.parseInt(jsonObject.getString("status"));

            if (status == 1) {
                // The five statics are written one at a time. If, say, "unit_no" is missing, the
                // id and label are already updated while the unit, floor and block keep their
                // previous values, and the exception jumps to proceedNext.
                SELECTED_BUILDING_ID = jsonObject.getJSONObject("data").getString("id");
                SELECTED_BUILDING_LABEL = jsonObject.getJSONObject("data").getString("label");
                UNIT_NO = jsonObject.getJSONObject("data").getString("unit_no");
                FLOOR_NO = jsonObject.getJSONObject("data").getString("floor_no");
                BLOCK_NO = jsonObject.getJSONObject("data").getString("block_no");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        proceedNext();
    }

    /**
     * It can run more than once: after the first location reply and again from onLoginSuccess.
     * setupNavigationDrawer must come before addListener and the login branch, because both use
     * views it binds. Site settings are requested last, and their reply is what finally puts the
     * home screen in the container.
     */
    public void proceedNext() {

        setupNavigationDrawer();
        setBuildingName();

        addListener();

        // Logged in, the cart badge is set later from the profile reply. Logged out, it comes
        // straight from the locally stored CART_COUNT.
        if (checkIsLogin(mContext)) {
            txt_logout.setVisibility(View.VISIBLE);
            cardViewLogin.setVisibility(View.GONE);
            getProfile();

            if (!checkIsSpecialUser(mContext))
                getTodayActiveOrders();
        } else {
            updateCartCounter(AppData.getInt(mContext, "CART_COUNT"));
            txt_logout.setVisibility(View.GONE);
            cardViewLogin.setVisibility(View.VISIBLE);
            txt_name.setText("");
        }

        getAppSiteSiting();
    }

    private void manageGetProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            int status = Integer.parseInt(jsonObject.getString("status"));

            // Any status other than 1 shows the server's message in a dialog whose buttons do
            // nothing and leaves the stored profile untouched.
            if (status == 1) {
                jsonObject = jsonObject.getJSONObject("data");
                String user_firstName =
                        jsonObject.getString("first_name");
                // Only the first name is upper-cased, and the last name is appended after a
                // space. For example, "jo" and "Tan" become "JO Tan". getString yields the text
                // "null" for a JSON null, hence the literal comparison.
                user_firstName = user_firstName.toUpperCase();
                String user_id = jsonObject.getString("id");
                String user_lastName = jsonObject.getString("last_name");
                String referral_code = jsonObject.getString("referral_code");
                String user_image = jsonObject.getString("img_url");
                // optInt gives 0 when "is_pwd_set" is absent. A missing flag is therefore stored
                // the same as "not set".
                int is_pwd_set = jsonObject.optInt("is_pwd_set");
                AppData.save(mContext, "is_password_updated", is_pwd_set);

                if (!user_lastName.equals("null"))
                    user_firstName += " " + user_lastName;
                else
                    user_firstName += "";

                AppData.save(HomeActivity.this, "user_id_normal", user_id);

                // A positive cart_count copies the server cart's ids, stall, building, date and
                // time into the MyApplication statics. Zero or a missing count resets them through
                // resetCartDefaults, so the local cart follows the server.
                if (jsonObject.optInt("cart_count") > 0) {
                    String cart_id = jsonObject.optString("cart_id");
                    String cart_foodcourt_id = jsonObject.optString("cart_foodcourt_id");
                    String cart_stall_id = jsonObject.optString("cart_stall_id");
                    String cart_building_id = jsonObject.optString("cart_building_id");
                    String cart_delivery_date = jsonObject.optString("cart_delivery_date");
                    String cart_delivery_time = jsonObject.optString("cart_delivery_time");

                    CART_ID = cart_id;
                    CART_FOOD_COURT_ID = cart_foodcourt_id;
                    CART_STALL_ID = cart_stall_id;
                    CART_BUILDING_ID = cart_building_id;
                    CART_DATE = cart_delivery_date;
                    CART_TIME = cart_delivery_time;
                } else {
                    resetCartDefaults(mContext);
                }
                // The count saved here is what onBackPressed and a later logged-out proceedNext
                // read.
                AppData.save(HomeActivity.this, "CART_COUNT", jsonObject.optInt("cart_count"));
                AppData.save(HomeActivity.this, "full_name", user_firstName);
                AppData.save(HomeActivity.this, "user_email", jsonObject.getString("email"));
                // getInt throws if "removeCod" is missing. The count, name and email are already
                // saved by then, but the email, badge and name views, the image and the referral
                // code are skipped, because the outer catch ends the method.
                AppData.save(HomeActivity.this, "REMOVE_COD", jsonObject.getInt("removeCod") == 1);
                txt_email.setText(AppData.getString(HomeActivity.this, "user_email"));
                updateCartCounter(jsonObject.optInt("cart_count"));
                txt_name.setText(user_firstName);
                AppData.save(HomeActivity.this, "user_image", user_image);
                AppData.save(HomeActivity.this, "referral_code", referral_code);

                // The rate-us block has its own try, so a missing step text only skips the prompt
                // and leaves the profile update intact.
                try {
                    if (jsonObject.has("show_rateus") && jsonObject.getInt("show_rateus") == 1) {
                        String rateus_text_step1 = jsonObject.getString("rateus_text_step1");
                        String rateus_text_step2 = jsonObject.getString("rateus_text_step2");
                        String rateus_text_step3 = jsonObject.getString("rateus_text_step3");

                        if (!isRateUsAlertShown) {
                            // The first text opens the dialog chain. Steps two and three are
                            // passed on to the follow-up dialogs that match the user's answer.
                            showRateAlert(rateus_text_step1, rateus_text_step2, rateus_text_step3);
                            isRateUsAlertShown = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                        message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {
                            }

                            @Override
                            public void onYesClicked() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageTodayActiveOrderResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            // The progress layout is hidden before the status is checked, so it disappears on both
            // success and failure, but not on a parse error.
            progress_bar_layout.setVisibility(View.GONE);

            if (status == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                setHomeActiveOrderSlider(data);
            } else {
                // A non-success reply hides the slider and clears the shared flag that other
                // screens read through MyApplication.
                ConstraintLayout constraintLayoutHomeActiveOrders = findViewById(R.id.constraintLayoutHomeActiveOrders);
                constraintLayoutHomeActiveOrders.setVisibility(View.GONE);
                isHomeActiveOrderPresent = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the server configuration in AppData and shared statics, then either sends the user to
     * maintenance or wires the contact actions, shows any popup and update prompt, and finally the
     * home screen. Any status other than 1, or a parse failure, ends before manageShowHomeScreen,
     * so the container stays empty.
     */
    private void manageSiteSettingResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("status"));
            progress_bar_layout.setVisibility(View.GONE);

            if (status == 1) {

                String googleKey = jsonObject.optString("google_key");
                AppData.save(mContext, "google_key", googleKey);

                // "under_maintenance", "active_chat" and "google_key" are read from the top level
                // of the reply. Everything else comes from the nested "data" object.
                int under_maintenance = jsonObject.optInt("under_maintenance");
                int active_chat = jsonObject.optInt("active_chat");
                String cart_abandon_msg = jsonObject.getJSONObject("data").optString("cart_abandon_msg");
                String checkout_public_key = jsonObject.getJSONObject("data").optString("CHECKOUT_PUBLIC_KEY");
                String auto_logout_message = jsonObject.getJSONObject("data").optString("AUTO_LOGOUT_MESSAGE");
                String referral_text = jsonObject.getJSONObject("data").optString("REFERRAL_TEXT");
                String referral_share_text = jsonObject.getJSONObject("data").optString("REFERRAL_SHARE_TEXT");
                String paylah_public_key = jsonObject.getJSONObject("data").optString("PAYLAH_PUBLIC_KEY");
                String paylah_private_key = jsonObject.getJSONObject("data").optString("PAYLAH_PRIVATE_KEY");
                String paylah_merchant_key = jsonObject.getJSONObject("data").optString("PAYLAH_MERCHANT_KEY");
                String paylah_merchant_code = jsonObject.getJSONObject("data").optString("PAYLAH_MERCHANT_CODE");
                String stripe_publisher_key = jsonObject.getJSONObject("data").optString("STRIPE_PUBLISHER_KEY");
                String dbs_merchant_account_id = jsonObject.getJSONObject("data").optString("DBS_MERCHANT_ACCOUNT_ID");
                String dbs_secret_key = jsonObject.getJSONObject("data").optString("DBS_SECRET_KEY");
                String milkrun_api_url = jsonObject.getJSONObject("data").optString("MILKRUN_API_URL");
                String milkrun_api_key = jsonObject.getJSONObject("data").optString("MILKRUN_API_KEY");
                // Defaults to 0 when the key is absent, and is stored under
                // Constant.CAN_CLOSE_ACCOUNT for the profile screens.
                int canCloseAccount = jsonObject.getJSONObject("data").optInt("can_close_account", 0);

                AppData.save(mContext, Constant.CAN_CLOSE_ACCOUNT, canCloseAccount);
                AppData.save(mContext, "milkrun_api_url", milkrun_api_url);
                AppData.save(mContext, "milkrun_api_key", milkrun_api_key);

                AppData.save(mContext, "PAYLAH_PUBLIC_KEY", paylah_public_key);
                AppData.save(mContext, "PAYLAH_PRIVATE_KEY", paylah_private_key);
                AppData.save(mContext, "PAYLAH_MERCHANT_KEY", paylah_merchant_key);
                AppData.save(mContext, "PAYLAH_MERCHANT_CODE", paylah_merchant_code);

                AppData.save(mContext, "STRIPE_PUBLISHER_KEY", stripe_publisher_key);

                AppData.save(mContext, "DBS_MERCHANT_ACCOUNT_ID", dbs_merchant_account_id);
                AppData.save(mContext, "DBS_SECRET_KEY", dbs_secret_key);

                // optJSONObject returns null when "page_links" is missing, in which case the
                // previously saved page links stay as they were.
                JSONObject page_links = jsonObject.getJSONObject("data").optJSONObject("page_links");

                if (page_links != null) {
                    String faq = page_links.optString("faq");
                    String about_us = page_links.optString("about_us");
                    String contact_us = page_links.optString("contact_us");
                    String privacy_policy = page_links.optString("privacy_policy");
                    String terms_conditions = page_links.optString("terms_conditions");
                    String refund_cancellation = page_links.optString("refund_cancellation");

                    AppData.save(mContext, "FAQ", faq);
                    AppData.save(mContext, "ABOUT_US", about_us);
                    AppData.save(mContext, "CONTACT_US", contact_us);
                    AppData.save(mContext, "PRIVACY_POLICY", privacy_policy);
                    AppData.save(mContext, "TERMS_CONDITIONS", terms_conditions);
                    AppData.save(mContext, "REFUND_CANCELLATION", refund_cancellation);
                }

                String rewards_faq_link = jsonObject.getJSONObject("data").optString("rewards_faq_link");

                AppData.save(mContext, "REFERRAL_TEXT", referral_text);
                AppData.save(mContext, "REFERRAL_SHARE_TEXT", referral_share_text);
                AppData.save(mContext, "CART_ABANDON_MSG", cart_abandon_msg);
                AppData.save(mContext, "CHECKOUT_PUBLIC_KEY", checkout_public_key);
                AppData.save(mContext, "AUTO_LOGOUT_MESSAGE", auto_logout_message);
                AppData.save(mContext, "rewards_faq_link", rewards_faq_link);

                // Maintenance mode restarts the task with AppUnderMaintenance as its root,
                // clearing this activity. The contact actions, popup, update prompt and home
                // screen below are skipped.
                if (under_maintenance == 1) {
                    String img_url = jsonObject.optString("under_maintenance_img");

                    Intent intent = new Intent(mContext, AppUnderMaintenance.class);
                    Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
                    mainIntent.putExtra("img_url", img_url);
                    startActivity(mainIntent);
                } else {

                    // Unlike the optString reads above, these getString calls throw when the key
                    // is missing. That skips every remaining step, the home screen included.
                    String FRIEND_DISCOUNT_AMT = jsonObject.getJSONObject("data").getString("FRIEND_DISCOUNT_AMT");
                    String CUSTOMER_DISCOUNT_AMT = jsonObject.getJSONObject("data").getString("CUSTOMER_DISCOUNT_AMT");
                    String SELF_COLLECT_BUILDING_ID = jsonObject.getJSONObject("data").getString("SELF_COLLECT_BUILDING_ID");
                    int enable_breakfast_takeaway = jsonObject.getJSONObject("data").optInt("enable_breakfast_takeaway");
                    int is_bakkwa = jsonObject.getJSONObject("data").optInt("is_bakkwa");
                    int is_marketplace = jsonObject.getJSONObject("data").optInt("IS_MARKETPLACE");

                    AppData.save(mContext, "ENABLE_BREAKFAST_TAKEAWAY", enable_breakfast_takeaway);
                    AppData.save(mContext, "IS_MARKETPLACE", is_marketplace);
                    AppData.save(mContext, "IS_BAKKWA", is_bakkwa);

                    // The two ids are saved only when is_bakkwa is 1. Otherwise the values stored
                    // from an earlier launch remain.
                    if (is_bakkwa == 1) {
                        String bakkwa_food_court_id = jsonObject.getJSONObject("data").optString("bakkwa_food_court_id");
                        String bakkwa_stall_id = jsonObject.getJSONObject("data").optString("bakkwa_stall_id");

                        AppData.save(mContext, "BAKKWA_FOOD_COURT_ID", bakkwa_food_court_id);
                        AppData.save(mContext, "BAKKWA_STALL_ID", bakkwa_stall_id);
                    }

                    String contact_order_query = jsonObject.getJSONObject("data").getString("contact_order_query");
                    String email_order_query = jsonObject.getJSONObject("data").getString("email_order_query");

                    // Stored in a shared static so other screens can check whether chat is on. It
                    // also controls the chat icon in this drawer.
                    MyApplication.isChatEnable = active_chat;

                    if (MyApplication.isChatEnable == 1)
                        txt_chat.setVisibility(View.VISIBLE);
                    else
                        txt_chat.setVisibility(View.GONE);

                    AppData.save(mContext, "CONTACT_ORDER_QUERY", contact_order_query);

                    // The contact listeners are attached here because they capture the email
                    // address and phone number from this reply. Until a successful reply arrives,
                    // these icons have no click action from this class.
                    txt_contact_email.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            drawerLayout.closeDrawer(GravityCompat.START);

                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setType("plain/html");
                            // Intent.setData clears the type set on the line before, so the intent
                            // carries only the mailto: data. Only email apps match SENDTO on that
                            // scheme.
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email_order_query});

                            // The chooser gets an empty title and lists the apps that can handle
                            // the mailto intent.
                            startActivity(Intent.createChooser(emailIntent, ""));
                        }
                    });

                    txt_contact_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                            // Uri.fromParts builds a tel: URI from the raw number, encoding it as
                            // needed. ACTION_DIAL only fills the dialer and does not place the
                            // call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact_order_query, null));
                            startActivity(intent);
                        }
                    });

                    txt_chat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            drawerLayout.closeDrawer(GravityCompat.START);

                            // Chat needs an account. Logged-out users get the login sheet with the
                            // key "chat", and proceedToLogin opens ChatActivity after a successful
                            // login.
                            if (checkIsLogin(mContext)) {
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                startActivity(intent);
                            } else
                                proceedToLogin("chat");
                        }
                    });

                    // Kept in a static on Constant for in-memory reads and also saved to AppData
                    // under the same name.
                    Constant.SELF_COLLECT_BUILDING_ID = SELF_COLLECT_BUILDING_ID;
                    AppData.save(this, "FRIEND_DISCOUNT_AMT", FRIEND_DISCOUNT_AMT);
                    AppData.save(this, "CUSTOMER_DISCOUNT_AMT", CUSTOMER_DISCOUNT_AMT);
                    AppData.save(this, "SELF_COLLECT_BUILDING_ID", SELF_COLLECT_BUILDING_ID);

                    if (jsonObject.getJSONObject("data").has("popUpSettings")) {
                        JSONObject jsonObjectPopups = jsonObject.getJSONObject("data").getJSONObject("popUpSettings");
                        // The popup is shown when no key is stored, when the server key differs
                        // from the stored one, or when the stored expiry has passed. For example,
                        // stored key "A" against server key "B" shows the popup and stores "B"
                        // with its expiry.
                        if (jsonObjectPopups.optString("status").equalsIgnoreCase("1")) {
                            String key = jsonObjectPopups.optString("key");
                            String body = jsonObjectPopups.optString("body");
                            String expire_at = jsonObjectPopups.optString("expire_at");
                            String popup_image = jsonObjectPopups.optString("popup_image");
                            String title = jsonObjectPopups.optString("title");

                            String POPUP_KEY = AppData.getString(mContext, "POPUP_KEY");
                            if (POPUP_KEY == null) {
                                saveAndshowPopup(key, expire_at, body, popup_image, title);
                            } else if (!POPUP_KEY.equalsIgnoreCase(key)) {
                                saveAndshowPopup(key, expire_at, body, popup_image, title);
                            } else if (!TextUtils.isEmpty(AppData.getString(mContext, "POPUP_EXPIRE_AT"))) {
                                // POPUP_EXPIRE_AT holds seconds, hence the ×1000; for example,
                                // "1000" becomes 1,000,000 ms. An empty or missing value leaves the
                                // popup hidden. A non-numeric value throws here,
                                // which skips the update check and the home screen.
                                long milliSec = Long.parseLong(AppData.getString(mContext, "POPUP_EXPIRE_AT"));
                                Calendar calendarPopupSettings = Calendar.getInstance();
                                Calendar calendarNow = Calendar.getInstance();
                                calendarPopupSettings.setTimeInMillis(milliSec * 1000);
                                Date eventDate = calendarNow.getTime();
                                // The popup reappears only once the current time is after the
                                // stored expiry. Until then, the same key stays hidden on every
                                // launch.
                                if (eventDate.after(calendarPopupSettings.getTime())) {
                                    saveAndshowPopup(key, expire_at, body, popup_image, title);
                                }
                            }
                        }
                    }

                    // Both flags arrive as strings and are parsed, so a missing or non-numeric
                    // value throws and skips the home screen as well.
                    int update_android = Integer.parseInt(jsonObject.getJSONObject("data").getString("update_android"));
                    int show_cancel_android = Integer.parseInt(jsonObject.getJSONObject("data").getString("show_cancel_android"));

                    if (update_android == 1) {

                        String message = jsonObject.getJSONObject("data").getString("update_message");

                        // isUpdateAlertShown is a static in MyApplication, so the update dialog
                        // appears at most once while the process lives, even across new
                        // HomeActivity instances.
                        if (!isUpdateAlertShown) {
                            isUpdateAlertShown = true;

                            boolean showCancel = false;

                            // A show_cancel_android value of 1 sets the flag passed to
                            // showAlertDialogWithButton next to the cancel label. Any other value
                            // passes false.
                            if (show_cancel_android == 1)
                                showCancel = true;

                            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_update), getString(R.string.txt_cancel), false, showCancel, new DialogCallBackYesNo() {

                                @Override
                                public void onYesClicked() {
                                    redirectStore(KEY_UPDATE_URL);
                                }

                                @Override
                                public void onNoClicked() {
                                }
                            });
                        }
                    }

                    // The home screen is pushed after the popup and update dialogs have been
                    // requested, so the dialogs sit over home.
                    manageShowHomeScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home goes in first, and any notification page is pushed above it, so pressing back from that
     * page returns to home.
     */
    public void manageShowHomeScreen() {
        displayHomeScreen();
        pushNotificationHandler(getIntent());
    }

    private void redirectStore(String updateUrl) {
        // Opens KEY_UPDATE_URL with ACTION_VIEW in whichever app handles that URL.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        startActivity(intent);
    }

    private void saveAndshowPopup(String key, String expire_at, String body, String popup_image, String title) {
        // The key and the raw expiry are saved before the dialog shows. The next site-settings
        // reply compares against these values to decide whether to show the popup again.
        AppData.save(mContext, "POPUP_KEY", key);
        AppData.save(mContext, "POPUP_EXPIRE_AT", expire_at);
        HomePopupFragment popUpFragment = new HomePopupFragment();
        popUpFragment.setBody(body);
        popUpFragment.setImage(popup_image);
        popUpFragment.setTitle(title);
        // HomePopupFragment is shown as a dialog with an empty tag.
        popUpFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * A count of 3 shows "3". Zero or a negative count makes the badge INVISIBLE, which keeps its
     * layout space so the cart icon does not shift.
     */
    public void updateCartCounter(int cartCount) {
        if (cartCount > 0) {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(String.valueOf(cartCount));
        } else {
            txt_cart_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The home layout has no orders tab any more, so there is no order badge to update.
     */
    public void updateOrderCounter(int orderCount) {
    }

    /**
     * Three-step flow: "Yes" leads to the store-rating dialog with step two's text, and "Not
     * really" leads to the feedback dialog with step three's text.
     */
    private void showRateAlert(String message, String rateus_text_step2, String rateus_text_step3) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                getString(R.string.yes), getString(R.string.not_really), false, true,
                new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        showRateAlertOnOkClick(rateus_text_step2);
                    }

                    @Override
                    public void onNoClicked() {
                        showRateAlertOnCancelClick(rateus_text_step3);
                    }
                });
    }

    private void showRateAlertOnOkClick(String rateus_text_step2) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), rateus_text_step2,
                getString(R.string.ok_sure), getString(R.string.no_thanks), false, true,
                new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        // The tap is reported to the server before the store opens, whether or not
                        // a store app is installed.
                        userGoTOPlayStoreForRating();
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNoClicked() {
                    }
                });
    }

    private void showRateAlertOnCancelClick(String rateus_text_step3) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), rateus_text_step3,
                getString(R.string.ok_sure), getString(R.string.no_thanks), false, true,
                new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        // Hands the feedback page key to the fragment in the container, which must
                        // be a BaseFragment for the cast to succeed.
                        BaseFragment currentFragment = (BaseFragment) getCurrentFragment();
                        currentFragment.displayFragment("SUBMIT_FEEDBACK_FRAGMENT", null);
                    }

                    @Override
                    public void onNoClicked() {
                    }
                });
    }

    private void sendDataOnServer(HashMap<String, String> param, String url, int method,
                                  int REQUEST_CODE, boolean isDialogShown) {
        // Every request goes through this one executor with the activity's TAG. The request code
        // is the only link between a call and its handler in onSuccess.
        webserviceExecutor.sendDataOnServer(TAG, param, url, method, REQUEST_CODE, isDialogShown);
    }

    /***
     * On web-service Success
     * @param REQUEST_CODE: Request Code for webservice call
     * @param response: Output response from SERVER
     */
    @Override
    public void onSuccess(int REQUEST_CODE, String response) {
        // Only 101, 102, 120 and 228 are handled. Replies to 103 (rating), 104 (notification read)
        // and 209 (logout) are ignored.
        switch (REQUEST_CODE) {
            case 101:
                manageSiteSettingResponse(response);
                break;
            case 102:
                manageGetProfileResponse(response);
                break;
            case 120:
                manageBuildingLatLongResponse(response);
                break;
            case 228:
                manageTodayActiveOrderResponse(response);
                break;
        }
    }

    // Shows today's active orders in the slider
    private void setHomeActiveOrderSlider(JSONObject data) {
        // The slider is hidden and the flag cleared first, so a null data object, a missing
        // "result" or an empty list all leave it hidden.
        ConstraintLayout constraintLayoutHomeActiveOrders = findViewById(R.id.constraintLayoutHomeActiveOrders);
        constraintLayoutHomeActiveOrders.setVisibility(View.GONE);
        isHomeActiveOrderPresent = false;

        if (data != null) {
            JSONArray jsonArray = data.optJSONArray("result");
            if (jsonArray != null && jsonArray.length() > 0) {
                isHomeActiveOrderPresent = true;
                constraintLayoutHomeActiveOrders.setVisibility(View.VISIBLE);

                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<HomeActiveOrderModel>>() {
                }.getType();
                // Gson maps each element of "result" onto HomeActiveOrderModel using the
                // TypeToken's generic list type.
                ArrayList<HomeActiveOrderModel> arrTopFoodCourts = gson.fromJson(jsonArray.toString(), listType);

                ViewPager2 viewPagerHomeActiveOrders = findViewById(R.id.viewPagerHomeActiveOrders);
                TabLayout tabLayoutHomeActiveOrders = findViewById(R.id.tabLayoutHomeActiveOrders);
                HomeActiveOrderViewsSliderAdapter sliderAdapter = new HomeActiveOrderViewsSliderAdapter(mContext, arrTopFoodCourts, this);
                viewPagerHomeActiveOrders.setAdapter(sliderAdapter);

                // The mediator makes one unlabelled tab per slider page, and these serve as
                // position dots under the ViewPager2.
                new TabLayoutMediator(tabLayoutHomeActiveOrders, viewPagerHomeActiveOrders, (tab, position) -> {
                    tab.setText("");
                    tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED);
                }).attach();
            }
        }
    }

    @Override
    public void onHomeActiveOrderClick(String orderId) {

        // Ignores taps while a tracking sheet is already up. Dismissing the sheet clears the flag,
        // and a refresh also reloads today's orders.
        if (!isTrackOrderBottomSheetVisible) {

            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);

            TrackOrderBottomSheet trackOrderBottomSheet = TrackOrderBottomSheet.newInstance();
            trackOrderBottomSheet.setBottomSheetDismissCallBack(new BottomSheetDismissCallBack() {
                @Override
                public void onDismiss() {
                    isTrackOrderBottomSheetVisible = false;
                }

                @Override
                public void onRefresh() {
                    isTrackOrderBottomSheetVisible = false;
                    // After a refresh from the sheet, the slider is rebuilt from a fresh
                    // active-orders request.
                    getTodayActiveOrders();
                }
            });
            trackOrderBottomSheet.setArguments(bundle);
            trackOrderBottomSheet.show(getSupportFragmentManager(), "track_order_bottomsheet");
            isTrackOrderBottomSheetVisible = true;
        }
    }

    @Override
    public void showFoodCourtFragmentMethod(Bundle bundle) {
        // Called by the location sheet once a location is chosen. The header label is rebuilt from
        // the statics before the food-court list is pushed.
        setBuildingName();
        displayFragment("", new FoodCourtFragment());
    }

    @Override
    public void onDismiss() {
        isSearchLocationBottomSheetVisible = false;
    }

    private void setBuildingName() {

        // An empty label leaves the header text unchanged. With title "Tower A" and label "1 Main
        // St", the text becomes "Tower A\n1 Main St", passed as the second deliver_at argument
        // after an empty first one.
        if (!SELECTED_BUILDING_LABEL.isEmpty()) {

            String finalBuildingLabel;

            if (!SELECTED_BUILDING_TITLE.isEmpty())
                finalBuildingLabel = SELECTED_BUILDING_TITLE + "\n" + SELECTED_BUILDING_LABEL;
            else
                finalBuildingLabel = SELECTED_BUILDING_LABEL;

            txt_build_name.setText(getString(R.string.deliver_at, "", finalBuildingLabel));
        }
    }

    private void showDialogSignOut() {
        try {
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                    getString(R.string.txt_logout_message), getString(R.string.txt_logout_yes),
                    getString(R.string.txt_logout_no),
                    false, true, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {
                            // The logout request (code 209, reply unhandled) is built before
                            // AppData.clearAll runs, so its parameters come from the data stored
                            // before clearing.
                            CmdFactory cmdFactory = new CmdFactory(HomeActivity.this);
                            HashMap<String, String> param = cmdFactory.createLogoutCmd();
                            sendDataOnServer(param, LOGOUT_URL, 1, 209, false);

                            AppData.save(HomeActivity.this, Constant.isLogin, false);
                            AppData.clearAll(HomeActivity.this);
                            Intent user = new Intent(HomeActivity.this, WelcomeActivityNew.class);
                            // makeRestartActivityTask clears the whole task and starts the welcome
                            // screen as its root, so back cannot return here.
                            Intent mainIntent = Intent.makeRestartActivityTask(user.getComponent());
                            startActivity(mainIntent);
                            // These statics outlive the activity in the process, so they are reset
                            // by hand here. Otherwise the next session would start with the old
                            // building and active-order flag.
                            SELECTED_BUILDING_ID = "";
                            SELECTED_BUILDING_LABEL = "";
                            isHomeActiveOrderPresent = false;
                            Constant.deleteCache(mContext);
                            resetCartDefaults(mContext);
                        }

                        @Override
                        public void onNoClicked() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Registered on resume and unregistered on pause. The two calls must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(order_notification, new IntentFilter("order_notification"));
        registerReceiver(login_receiver, new IntentFilter("login_receiver"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(order_notification);
        unregisterReceiver(login_receiver);
        super.onPause();
    }

    private void proceedToLogin(String whichButtonClicked) {
        // The menu is captured so the delayed replay below can fire the same drawer item after
        // login.
        Menu menu = navView.getMenu();

        if (!isWelcomeScreenBottomSheetVisible) {
            WelcomeScreenBottomSheet welcomeScreenBottomSheet = WelcomeScreenBottomSheet.newInstance();
            welcomeScreenBottomSheet.setWelcomeScreenBottomSheetInterface(new WelcomeScreenBottomSheetInterface() {
                @Override
                public void onLoginSuccess() {
                    CommonFunctions.sendLoginBroadCastReceiver(mActivity);
                    isWelcomeScreenBottomSheetVisible = false;

                    // A successful login reruns the same start path as onCreate, which rebuilds
                    // the drawer, profile and home screen for the logged-in user.
                    if (checkIsSpecialUser(mContext))
                        proceedNext();
                    else
                        getCurrentLocation();

                    // 2500 ms after login, the tapped item is replayed through the drawer
                    // listener, which now sees the user as logged in. For example, "my_orders"
                    // fires nav_my_orders and opens OrdersFragmentNew. The "login" key from the
                    // drawer's login card matches no branch, so nothing is replayed.
                    new Handler().postDelayed(() -> {
                        if (whichButtonClicked.equalsIgnoreCase("my_profile")) {
                            menu.performIdentifierAction(R.id.nav_my_profile, 0);
                        } else if (whichButtonClicked.equalsIgnoreCase("referral_promotion")) {
                            menu.performIdentifierAction(R.id.nav_referral_promotion, 0);
                        } else if (whichButtonClicked.equalsIgnoreCase("my_orders")) {
                            menu.performIdentifierAction(R.id.nav_my_orders, 0);
                        } else if (whichButtonClicked.equalsIgnoreCase("my_notifications")) {
                            menu.performIdentifierAction(R.id.nav_my_notifications, 0);
                        } else if (whichButtonClicked.equalsIgnoreCase("chat")) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            startActivity(intent);
                        }
                    }, 2500);
                }

                @Override
                public void onDismiss() {
                    isWelcomeScreenBottomSheetVisible = false;
                }
            });
            welcomeScreenBottomSheet.show(getSupportFragmentManager(), "welcome_screen_bottom_sheet");
            // The flag is cleared by either callback, login success or dismiss, so the sheet can
            // be opened again afterwards.
            isWelcomeScreenBottomSheetVisible = true;
        }
    }
}
