/*
 * Holds the app-wide configuration for an Android shop client and sets up its libraries once per
 * process. onCreate runs the SDKs for analytics, crash reporting, fonts and image loading, sets
 * force-update defaults in Remote Config and starts a fetch. It then picks the staging or live
 * host set and passes those hosts through host(), which can redirect them to a server named in a
 * system property. Last, assignURL builds every endpoint string from BASE_URL. The results live in
 * public static fields that other code reads after startup, so those fields are empty until
 * onCreate has finished.
 */
package sg.raldavan.users;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.checkout.android_sdk.Utils.Environment;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.ConnectivityReceiver;
import sg.raldavan.users.utils.FontsOverride;
import sg.raldavan.users.utils.Logs;

/**
 * Crashes are reported through ACRA in silent mode, so the user sees no dialog or toast when a
 * report is collected.
 */
@ReportsCrashes(formKey = "", mailTo = "contactus@shop.example", mode = ReportingInteractionMode.SILENT)
public class MyApplication extends Application {
    /**
     * Empty until onCreate picks an environment; every endpoint built in assignURL is this value
     * plus a path, so read any endpoint field before onCreate ends and you get an empty string.
     */
    public static String BASE_URL = "";

    public static String DBS_PAYLAH_PAKCAGE = "com.dbs.dbspaylah";
    /**
     * Used as the default value of the force_update_store_url Remote Config key.
     */
    public static String KEY_UPDATE_URL = "https://play.google.com/store/apps/details?id=sg.raldavan.users";

    /**
     * Assigned as the first step of onCreate; getInstance returns null before that.
     */
    private static MyApplication mInstance;
    /**
     * Set to SANDBOX by doStagingTask or LIVE by doLiveTask, following isConnectedWithStagin.
     */
    public static Environment environment;
    /**
     * Filled per environment in doStagingTask or doLiveTask, then each is passed through host() in
     * onCreate.
     */
    public static String WIRECARD_URL = "", PAYLAH_URL = "", DBS_REWARD_URL_AUTHORIZE = "";
    /**
     * CHAT_URL is built from the raw BASE_URL, so onCreate passes it through host() on its own;
     * redirect_url and dbs_card_redirect are built in assignURL from the rewritten BASE_URL.
     */
    public static String CHAT_URL = "",redirect_url = "", dbs_card_redirect = "";
    public static int Loading_time = 500, isChatEnable = 0;
    public static boolean isHomeActiveOrderPresent = false,isUpdateAlertShown = false;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the runtime class name and is used as the log tag in the Remote Config fetch callback.
     */
    final String TAG = this.getClass().getName();

    /**
     * Endpoint fields, all empty at class load. assignURL fills most of them; it does not touch
     * the selection and cart fields such as PARTNER_ID, POSTAL_CODE, the SELECTED_BUILDING_ and
     * CART_ fields, FLOOR_NO and BLOCK_NO.
     */
    public static String WHYQ_PICKS = "", DEVICE_LOG = "", READ_WHYQ_NOT_SIGNUP = "", GET_STORE = "", GET_STORE_STALLS = "", GET_STORE_STALLS_ALL = "", CLOSE_ACCOUNT = "", GET_STORE_TOKEN = "", LIKE_UNLIKE = "", ADD_TO_CART_WHYQ_PICKS = "", ADD_TO_CART_RAKUTEN = "", LALA_RIDER_LOCATION = "", HANDLE_AFTER_PAYLAH_RES = "", SAVE_PAYLAH_REF = "", COURT_QUICKSTALL = "", SEARCH_SUGGESTIONS = "", SAVE_SEARCH_KEYWORD = "", SEARCH_SUGGESTION_DATA = "", HOME_PAGE_REQUEST = "", COUPON_LIST = "", APPLY_COUPON = "", EDIT_CART_NOTES = "", DELETE_ADDRESS = "", SAVE_ADDRESSES = "", SEND_REPORT_EMAIL = "", UPDATE_UNIT_NO_CART = "", CLICKED_AUTO_NOTIFCATION = "", DBS_REWARD_BALANCE = "", DELETE_CARD = "", CANCEL_ORDER = "", NOTIFICATION_DETAILS = "", CORPORATE_CATERING_ORDER = "", CORPORATE_CATERING_LIST = "", FEED_NEWS = "", LOGS = "", WHYQ_PREMIUM = "", FLOOR_NO = "", BLOCK_NO = "", UNIT_NO = "", POSTAL_CODE = "", PHONE_NO = "", ADDITIONAL_REMARKS = "", RAKUTAN_TIME = "", USER_GO_TO_PLAY_STORE = "", REMOVE_COUPON = "", COUPON_CODE = "", SUBMIT_FEEDBACK = "", TRACK_ORDER = "", ORDER_DETAIL = "", PLACE_ORDER_V1 = "", MENU_DETAIL_CART = "", SELECTED_BUILDING_ID = "", SELECTED_BUILDING_LABEL = "", PARTNER_ID = "", SELECTED_BUILDING_TITLE = "", PLACES_API_BASE = "", LOGIN_URL = "", SAVE_TIME = "", APP_TERMS = "", UPDATE_QTY = "",
            SIGNUP_OTP_URL = "", FORGOT_PASSWORD_SEND_OTP = "", RESET_PASSWORD = "", RESEND_OTP_URL = "", STALL_LIST = "", MENU_LIST = "", SITE_SETTINGS = "", GET_PARTNER_ID = "", GET_PROFILE_URL = "", UPDATE_LOGIN_PROFILE = "", WALLET_HISTORY = "", SAVED_CARD = "", EDIT_PROFILE_URL = "", CHANGE_PASSWORD_URL = "", LOGOUT_URL = "", GOOGLE_PLACE = "", FEED_BUILDINGLIST = "", HOME_CURRENT_LOCATION = "", GET_BUILDING_USING_LAT_LONG = "", FEEDME_NOTIFY_AREA = "",
            CART_BUILDING_ID = "", CART_FOOD_COURT_ID = "", CART_STALL_ID = "", CART_ID = "", CART_DATE = "", CART_TIME = "", ADD_TO_CART_OPTIONAL_ITEM = "", CHECK_COUPON_ON_CART = "",
            CHECK_MOBILE = "", SAVED_CARD_PAYMENT_PAGE = "", MY_ORDERS = "", APP_PRIVACY = "", GET_TODAY_ACTIVE_ORDERS = "", SOCIAL_LOGIN_STEP1_URL = "", SOCIAL_LOGIN_STEP2_URL = "", FOOD_COURT_TIMING = "",
            SAVE_CUTLERY_OPTION = "", UPDATE_CART_TIME = "", MY_ADDRESSES = "", HANG_ON_DOOR = "";
    /**
     * Each of these gets its value in the last block of assignURL.
     */
    public static String SIGN_UP_URL = "", UPDATE_BUILDING = "", UPDATE_UNIT_NO = "", BREAKFAST_REQUEST = "", BRWOESE_STALLS = "", BULK_ORDERS = "", FAQ1 = "", STATIC_URL = "", FOOD_COURT_DETAIL = "", FOOD_FOLKS = "", GET_TAG_STALL = "", SEARCH = "", SEARCH_TAG = "", MARKET_PLACE = "", MARKET_PLACE_SEE_ALL = "", OUR_HAWKERS = "", STALL_LIKE = "", PAST_ORDER = "", RECENT_ORDER = "", RIDER_LOCATION = "", ADD_WALLET = "",
            SAVE_DELIIVERY_TYPE_MARKETPLACE = "", UPDATE_NO_OF_PAX_CART = "", REWARDS_HOME_DETAIL = "", REWARD_DETAIL = "", REDEEM_REWARD = "", MY_REWARDS = "", MY_POINT_DETAILS = "", MY_POINTS_HISTORY = "", SUBSCRIPTION_LIST = "", SUBSCRIPTION_DETAIL = "", SUBSCRIPTION_PAYMENT = "";
    // Keys the code never had: left empty.
    public static String PUBLISHERKEY = "", merchant_account_id = "", secret_key = "";
    public static int HOME_TAB_TYPE = 0;
    /**
     * One options object that caches in memory and on disk and honours EXIF orientation;
     * options_big and options_popup point at the same instance. It is built at class load, apart
     * from the ImageLoader.init call in onCreate.
     */
    public static DisplayImageOptions options_small = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build(), options_big = options_small, options_popup = options_small;
    /**
     * Read once in onCreate to choose between doStagingTask and doLiveTask; a change after
     * onCreate has no effect on the URLs already built.
     */
    public static boolean isConnectedWithStagin = false;

    /**
     * Set through setActivity and held by the process-wide Application object.
     */
    Activity mActivity;
    public static String ADD_TO_CART = "", GET_CART = ""
            , CLEAR_CART = "";

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Writes a static field on ConnectivityReceiver, so only one listener is held at a time and
     * each call replaces the one before.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so that code run during the rest of initialization can reach
        // getInstance.
        mInstance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        }
        FirebaseApp.initializeApp(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // ACRA takes its settings from the @ReportsCrashes annotation on this class.
        ACRA.init(this);

        // The same font asset is passed for all four system typeface names, so each of them uses
        // one face.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Lato-Regular.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Lato-Regular.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "Lato-Regular.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Lato-Regular.ttf");
        // ImageLoader has to be initialized once, with the default configuration here, before any
        // screen displays images through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Crashlytics is tagged with the email and user id stored in AppData, read once at
        // startup, so a later login does not update these keys until the next process start.
        setupCrashlyatic();

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Stays empty if the package lookup fails, and the version default below is then the empty
        // string.
        String current_version = "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            current_version = String.valueOf(pInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // These defaults hold until fetched values are activated; with force_update_required
        // false, a fresh install that cannot fetch never forces an update.
        Map<String, Object> map = new HashMap<>();
        map.put("force_update_required", false);
        map.put("force_update_current_version", current_version);
        map.put("force_update_store_url", KEY_UPDATE_URL);
        firebaseRemoteConfig.setDefaultsAsync(map);

        // fetch takes a minimum fetch interval in seconds (60 here). Only a successful fetch leads
        // to fetchAndActivate; when it fails, the defaults or values activated earlier stay in
        // effect. The callback runs later, so onCreate does not wait for it.
        firebaseRemoteConfig.fetch(60)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Logs.d(TAG, "remote config is fetched.");
                            firebaseRemoteConfig.fetchAndActivate();
                        }
                    }
                });

        // The order matters: the environment method sets the raw hosts, host() rewrites them, and
        // only then does assignURL build endpoints, so every endpoint takes its host from the
        // rewritten BASE_URL.
        if (isConnectedWithStagin)
            doStagingTask();
        else
            doLiveTask();
        PAYLAH_URL = host(PAYLAH_URL); WIRECARD_URL = host(WIRECARD_URL); DBS_REWARD_URL_AUTHORIZE = host(DBS_REWARD_URL_AUTHORIZE);
        BASE_URL = host(BASE_URL); CHAT_URL = host(CHAT_URL);

        assignURL();
    }

    private void setupCrashlyatic() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        crashlytics.setCustomKey("EMAIL", AppData.getString(getApplicationContext(), "user_email"));
        crashlytics.setCustomKey("USER_ID", AppData.getString(getApplicationContext(), "user_id_normal"));
        crashlytics.setUserId(AppData.getString(getApplicationContext(), "user_id_normal"));
    }

    /**
     * Static, so assignURL also uses it for the Maps URLs that are not built from BASE_URL.
     */
    public static String host(String url) {
        // With the system property app.server set (e.g. http://127.0.0.1:8080/), the scheme and
        // host of url are replaced by it and the path is kept; otherwise url is returned as is.
        String server = System.getProperty("app.server");
        // Trailing slashes are cut from the server, and the path keeps its leading slash, so the
        // two never double. A url with no http or https scheme is appended whole. A null url with
        // the property set throws a NullPointerException; with the property unset, it is returned
        // as null.
        return server == null || server.isEmpty() ? url : server.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/]+", "");
    }

    /**
     * Clears only the partner id and postal code; the selected building fields keep their values.
     */
    public static void clearPartnerId() {
        PARTNER_ID = "";
        POSTAL_CODE = "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in the secondary dex files can
        // load on platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * Staging hosts with the SANDBOX payment environment; BASE_URL is assigned before CHAT_URL
     * because CHAT_URL is built from it.
     */
    public void doStagingTask() {
        environment = Environment.SANDBOX;
        PAYLAH_URL = "https://p2pcweb-uat.dbs.com/services/DBSMerchantServlet";
        WIRECARD_URL = "https://test.wirecard.com.sg/engine/hpp/";
        DBS_REWARD_URL_AUTHORIZE = "https://dbswebuatak-www.dbs.com.sg/api/sg/v1/oauth/authorize?";
        BASE_URL = "https://staging.foodapp.example/";
        CHAT_URL = BASE_URL + "index/chat?user_token=";
    }

    /**
     * Live hosts with the LIVE payment environment, using the same field order as doStagingTask.
     */
    public void doLiveTask() {
        environment = Environment.LIVE;
        PAYLAH_URL = "https://p2pcweb.dbs.com/services/DBSMerchantServlet";
        WIRECARD_URL = "https://api.wirecard.com.sg/engine/hpp/";
        DBS_REWARD_URL_AUTHORIZE = "https://dbswebuatak-www.dbs.com.sg/api/sg/v1/oauth/authorize?";
        BASE_URL = "https://www.foodapp.example/";
        CHAT_URL = BASE_URL + "index/chat?user_token=";
    }


    /**
     * Builds every endpoint by plain concatenation, for example a BASE_URL ending in "/" plus
     * "apiv36/user/login" for LOGIN_URL, so each path is written without a leading slash. The
     * fields hold copies of the strings, so a later change to BASE_URL needs another call to this
     * method.
     */
    public void assignURL() {
        LOGIN_URL = BASE_URL + "apiv36/user/login";
        dbs_card_redirect = BASE_URL + "index/handle_callback_save_card?mobile_app=1";
        redirect_url = BASE_URL + "index/payment_notify?mobile_app=1";
        SOCIAL_LOGIN_STEP1_URL = BASE_URL + "apiv36/user/socialLoginStep1";
        SOCIAL_LOGIN_STEP2_URL = BASE_URL + "apiv36/user/socialLoginStep2";
        SIGNUP_OTP_URL = BASE_URL + "apiv36/user/verifyOtp";
        RESEND_OTP_URL = BASE_URL + "apiv36/user/reSendOtp";
        FORGOT_PASSWORD_SEND_OTP = BASE_URL + "apiv36/user/sendOtp";
        RESET_PASSWORD = BASE_URL + "apiv36/user/updatePassword";

        LOGOUT_URL = BASE_URL + "apiv36/user/logout";
        GET_PROFILE_URL = BASE_URL + "apiv36/user/getProfile";
        // The same path as HOME_CURRENT_LOCATION further down; the two fields hold equal strings.
        GET_BUILDING_USING_LAT_LONG = BASE_URL + "apiv36/feedme/currentBuilding";
        GET_TODAY_ACTIVE_ORDERS = BASE_URL + "apiv36/user/getTodayActiveOrders";
        EDIT_PROFILE_URL = BASE_URL + "apiv36/user/editProfile";
        CHANGE_PASSWORD_URL = BASE_URL + "apiv36/user/changePassword";
        SAVE_TIME = BASE_URL + "apiv36/feedme/saveTime";
        FOOD_COURT_TIMING = BASE_URL + "apiv36/feedme/foodcourt_timing";
        UPDATE_CART_TIME = BASE_URL + "apiv36/cart/updateCartTiming";
        STALL_LIST = BASE_URL + "apiv36/feedme/stallList";
        WHYQ_PREMIUM = BASE_URL + "apiv36/feedme/tile_data";
        MENU_LIST = BASE_URL + "apiv36/feedme/menuList";
        SITE_SETTINGS = BASE_URL + "apiv36/common/siteSetting";
        GET_PARTNER_ID = BASE_URL + "apiv36/user/get_partner";
        WALLET_HISTORY = BASE_URL + "apiv36/user/walletHistory";
        COUPON_CODE = BASE_URL + "apiv36/cart/applyCoupon";
        // The Maps endpoints go through host() directly since they are not under BASE_URL; this
        // one ends in "?" so a query string can be appended as is.
        GOOGLE_PLACE = host("https://maps.googleapis.com/maps/api/place/details/json?");
        FEED_BUILDINGLIST = BASE_URL + "apiv36/feedme/buildingList";
        HOME_CURRENT_LOCATION = BASE_URL + "apiv36/feedme/currentBuilding";
        FEEDME_NOTIFY_AREA = BASE_URL + "apiv36/feedme/notifyArea";
        ADD_TO_CART = BASE_URL + "apiv36/cart/addItem";
        ADD_TO_CART_OPTIONAL_ITEM = BASE_URL + "apiv36/cart/addOptionItem";
        ADD_TO_CART_WHYQ_PICKS = BASE_URL + "apiv36/cart/saveWhyqPick";
        ADD_TO_CART_RAKUTEN = BASE_URL + "apiv36/cart/rakutenAddItem";
        GET_CART = BASE_URL + "apiv36/cart/getCartData";
        HANG_ON_DOOR = BASE_URL + "apiv36/cart/contactlessdelivery";
        CHECK_COUPON_ON_CART = BASE_URL + "apiv36/cart/checkCouponOnPaymentMethod";
        CHECK_MOBILE = BASE_URL + "apiv36/user/checkPhoneExists";
        SAVED_CARD = BASE_URL + "apiv36/user/savedCards";
        SAVED_CARD_PAYMENT_PAGE = BASE_URL + "apiv36/user/payment_savedCards";
        DELETE_CARD = BASE_URL + "apiv36/user/deleteCard";
        ORDER_DETAIL = BASE_URL + "apiv36/user/orderDetail";
        TRACK_ORDER = BASE_URL + "apiv36/user/trackOrder";
        SUBMIT_FEEDBACK = BASE_URL + "apiv36/common/save_feedback";
        CANCEL_ORDER = BASE_URL + "apiv36/user/cancelOrder";
        // Unlike GOOGLE_PLACE, this one has no trailing "?", so whoever builds its query has to
        // add it.
        PLACES_API_BASE = host("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        // Terms and privacy are site pages under BASE_URL, not under the apiv36 API path.
        APP_TERMS = BASE_URL + "app-terms";
        APP_PRIVACY = BASE_URL + "app-privacy";
        UPDATE_QTY = BASE_URL + "apiv36/cart/updateQty";
        MENU_DETAIL_CART = BASE_URL + "apiv36/feedme/menuDetails";
        REMOVE_COUPON = BASE_URL + "apiv36/cart/removeCoupon";
        PLACE_ORDER_V1 = BASE_URL + "apiv36/cart/placeOrderV1";
        SAVE_CUTLERY_OPTION = BASE_URL + "apiv36/cart/save_option";
        SAVE_PAYLAH_REF = BASE_URL + "apiv36/cart/savePaylahBankRef";
        HANDLE_AFTER_PAYLAH_RES = BASE_URL + "apiv36/cart/handleOrderAfterPaylahResponse";
        SEARCH_SUGGESTIONS = BASE_URL + "apiv36/feedme/search_suggestions";
        SAVE_SEARCH_KEYWORD = BASE_URL + "apiv36/feedme/savePopularKeywords";
        SEARCH_SUGGESTION_DATA = BASE_URL + "apiv36/feedme/search_suggestions_data";
        COURT_QUICKSTALL = BASE_URL + "apiv36/feedme/quickStallsAndFoodcourt";
        HOME_PAGE_REQUEST = BASE_URL + "apiv36/feedme/quickPopularSlides";
        COUPON_LIST =BASE_URL + "apiv36/user/couponList";
        APPLY_COUPON =BASE_URL + "apiv36/user/userapplyCoupon";
        USER_GO_TO_PLAY_STORE = BASE_URL+"apiv36/common/trackUserRatingPopup";
        CLEAR_CART=BASE_URL+"apiv36/cart/clear_cart";
        RAKUTAN_TIME=BASE_URL +"apiv36/feedme/rakuten";
        UPDATE_LOGIN_PROFILE=BASE_URL+"apiv36/user/updateLoginProfile";
        LOGS=BASE_URL+"apiv36/common/addDBSLog";
        MY_ORDERS=BASE_URL+"apiv36/user/myOrders";
        EDIT_CART_NOTES=BASE_URL+"apiv36/cart/editNotes";
        UPDATE_UNIT_NO_CART=BASE_URL+"apiv36/feedme/saveUnitNo";
        FEED_NEWS=BASE_URL+"apiv36/user/newsfeed";
        CORPORATE_CATERING_LIST=BASE_URL+"apiv36/common/corporate_order";
        CORPORATE_CATERING_ORDER=BASE_URL+"apiv36/common/corporate_enquiry";
        NOTIFICATION_DETAILS =BASE_URL+"apiv36/user/pushNotificationDetail";
        DBS_REWARD_BALANCE =BASE_URL+"apiv36/cart/rewardBalanceCheck";
        CLICKED_AUTO_NOTIFCATION =BASE_URL+"apiv36/User/clickedAutoNotification";
        SEND_REPORT_EMAIL =BASE_URL+"apiv36/common/sendError";
        SAVE_ADDRESSES =BASE_URL+"apiv36/user/saveAddress";
        MY_ADDRESSES =BASE_URL+"apiv36/user/getAddresses";
        DELETE_ADDRESS =BASE_URL+"apiv36/user/deleteAddress";
        WHYQ_PICKS =BASE_URL+"apiv36/feedme/whyq_picks";
        LALA_RIDER_LOCATION =BASE_URL +"apiv36/user/locate_lala_rider";
        DEVICE_LOG =BASE_URL + "apiv36/common/device_log";
        READ_WHYQ_NOT_SIGNUP =BASE_URL + "apiv36/common/read_whyq_not_signup";
        GET_STORE =BASE_URL + "apiv36/feedme/get_eStore_merchants";
        GET_STORE_STALLS =BASE_URL + "apiv36/feedme/get_eStore_stalls";
        GET_STORE_STALLS_ALL =BASE_URL + "apiv36/feedme/estore_detail_data";
        GET_STORE_TOKEN =BASE_URL + "apiv36/common/estore_token";
        LIKE_UNLIKE =BASE_URL + "apiv36/feedme/save_user_favorite";
        CLOSE_ACCOUNT =BASE_URL + "apiv36/user/delete_account";
        // From here on, the fields of the second declared group are filled.
        SIGN_UP_URL = BASE_URL + "apiv36/user/signUp";
        UPDATE_BUILDING = BASE_URL + "apiv36/feedme/updateBuilding";
        UPDATE_UNIT_NO = BASE_URL + "apiv36/feedme/updateUnitNo";
        BREAKFAST_REQUEST = BASE_URL + "apiv36/feedme/breakfast";
        BRWOESE_STALLS = BASE_URL + "apiv36/feedme/browseStalls";
        BULK_ORDERS = BASE_URL + "apiv36/common/bulkOrders";
        FAQ1 = BASE_URL + "apiv36/common/faq";
        STATIC_URL = BASE_URL + "apiv36/common/staticPages";
        FOOD_COURT_DETAIL = BASE_URL + "apiv36/feedme/foodCourtDetail";
        FOOD_FOLKS = BASE_URL + "apiv36/feedme/foodFolks";
        GET_TAG_STALL = BASE_URL + "apiv36/feedme/getTagStall";
        SEARCH = BASE_URL + "apiv36/feedme/search";
        SEARCH_TAG = BASE_URL + "apiv36/feedme/searchTag";
        MARKET_PLACE = BASE_URL + "apiv36/feedme/marketPlace";
        MARKET_PLACE_SEE_ALL = BASE_URL + "apiv36/feedme/marketPlaceSeeAll";
        OUR_HAWKERS = BASE_URL + "apiv36/feedme/ourHawkers";
        STALL_LIKE = BASE_URL + "apiv36/feedme/stallLike";
        PAST_ORDER = BASE_URL + "apiv36/user/pastOrders";
        RECENT_ORDER = BASE_URL + "apiv36/user/recentOrders";
        RIDER_LOCATION = BASE_URL + "apiv36/user/riderLocation";
        ADD_WALLET = BASE_URL + "apiv36/user/addWallet";
        SAVE_DELIIVERY_TYPE_MARKETPLACE = BASE_URL + "apiv36/cart/saveDeliveryTypeMarketplace";
        UPDATE_NO_OF_PAX_CART = BASE_URL + "apiv36/cart/updateNoOfPax";
        REWARDS_HOME_DETAIL = BASE_URL + "apiv36/rewards/rewardsHome";
        REWARD_DETAIL = BASE_URL + "apiv36/rewards/rewardDetail";
        REDEEM_REWARD = BASE_URL + "apiv36/rewards/redeemReward";
        MY_REWARDS = BASE_URL + "apiv36/rewards/myRewards";
        MY_POINT_DETAILS = BASE_URL + "apiv36/rewards/myPointDetails";
        MY_POINTS_HISTORY = BASE_URL + "apiv36/rewards/myPointsHistory";
        SUBSCRIPTION_LIST = BASE_URL + "apiv36/subscription/subscriptionList";
        SUBSCRIPTION_DETAIL = BASE_URL + "apiv36/subscription/subscriptionDetail";
        SUBSCRIPTION_PAYMENT = BASE_URL + "apiv36/subscription/subscriptionPayment";
    }
}
