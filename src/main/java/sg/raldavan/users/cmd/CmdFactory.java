/*
 * Builds the request bodies the app sends to its server. Most public methods start from a shared
 * header JSON object that holds the device type, the app and API versions, the auth key, the
 * device ids and, when the user is logged in, the user id and access token, along with the stored
 * cart id. Each method then adds its own keys, taking values from a positional varargs array, and
 * returns the JSON text as the single "reqObject" entry. That entry comes back either as a HashMap
 * or, through createRequestParams, as a loopj RequestParams. The device values are captured once
 * in the constructor, while login state, stored ids and the selected building are read again on
 * every call, so the same call can give different output after login, logout or a cart change.
 * googlePlaceQuery is the one method that returns a plain query string instead.
 */
package sg.raldavan.users.cmd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.save_time_new.SaveTimeAPIParametersModel;
import sg.raldavan.users.utils.Constant;

/**
 * An instance stays bound to the Context it was built with, because the builders read AppData
 * through that Context each time they run rather than caching it.
 */
public class CmdFactory {

    private final Context mContext;
    /**
     * deviceType, API_VERSION and AUTH_KEY are sent unchanged in both header variants under the
     * keys deviceType, apiVersion and authKey.
     */
    private final String deviceType = "android";
    private final String API_VERSION = "36.0";
    private final String AUTH_KEY = "YOUR_AUTH_KEY";
    /**
     * Keeps "8" only when the package lookup in the constructor fails. Otherwise it is replaced by
     * the installed versionCode written as a decimal string.
     */
    private String APP_VERSION = "8";
    /**
     * Read once in the constructor. If the stored token changes later, requests built by this
     * instance still carry the old value until a new CmdFactory is created.
     */
    private String deviceId = "";
    /**
     * Scratch field that every builder reassigns at its start. After a call it holds the payload
     * built last, and nothing reads it between calls.
     */
    private JSONObject object;
    /**
     * Each builder assigns a new HashMap here before filling it. A map returned earlier is
     * therefore not altered when the same instance builds another request.
     */
    private HashMap<String, String> params;

    public CmdFactory(Context mContext) {
        this.mContext = mContext;
        // The three-argument AppData.getString reads the stored token under these names. The
        // result is sent as deviceId in both header variants.
        deviceId = AppData.getString("whyq_user_global_pref_fcm", mContext, "token");
        try {
            // Looks up this app's own package. The int versionCode is turned into text, so a
            // versionCode of 120 becomes "120" in the appVersion key.
            APP_VERSION = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package can't be found, the trace is printed and APP_VERSION keeps its
            // initial value. Construction still completes normally.
            e.printStackTrace();
        }
        // ANDROID_ID from Settings.Secure. It is sent as deviceUniqueId next to the stored token
        // that goes in deviceId.
        uniqueID = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Java runs field initializers before the constructor body, whatever their position in the
     * source. So this "" is set first and the constructor's ANDROID_ID assignment replaces it. The
     * field is package-private, unlike the others.
     */
    String uniqueID = "";

    /**
     * The full header that almost every builder starts from. The login flag and stored values are
     * read on each call. When logged in, it produces deviceType, appVersion, apiVersion, authKey,
     * deviceId, deviceUniqueId, userId, accessToken and cartId. When logged out, userId and
     * accessToken are left out.
     */
    private JSONObject createDefaultObject() {
        object = new JSONObject();
        try {
            object.put("deviceType", deviceType);
            object.put("appVersion", APP_VERSION);

            object.put("apiVersion", API_VERSION);
            object.put("authKey", AUTH_KEY);
            object.put("deviceId", deviceId);
            object.put("deviceUniqueId", uniqueID);
            // userId and accessToken are added only while the isLogin flag is true. A builder that
            // needs them in every case, such as createOTPCmd, puts them again itself.
            if (AppData.getBoolean(mContext, Constant.isLogin)) {
                object.put("userId", AppData.getString(mContext, "user_id"));
                object.put("accessToken", AppData.getString(mContext, "access_token"));
            }
            // cartId is always included, taken from the stored "CART_ID". A builder that later
            // puts its own cartId replaces this value, because JSONObject.put overwrites an
            // existing key.
            object.put("cartId", AppData.getString(mContext, "CART_ID"));
        } catch (JSONException e) {
            // If a put fails, the partly filled object is still returned. Keys put before the
            // failure stay in it.
            e.printStackTrace();
        }

        return object;
    }

    /**
     * A reduced header with the six device and version keys only, and no userId, accessToken or
     * cartId. Only createUpdateLoginProfileCmd and mobileExists start from it.
     */
    private JSONObject createDefaultObject1() {
        object = new JSONObject();
        try {
            object.put("deviceType", deviceType);
            object.put("appVersion", APP_VERSION);
            object.put("apiVersion", API_VERSION);
            object.put("authKey", AUTH_KEY);
            object.put("deviceId", deviceId);
            object.put("deviceUniqueId", uniqueID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. Update login profile
     */
    public HashMap<String, String> createUpdateLoginProfileCmd(String... params) {
        // Starts from the reduced header and then adds userId and accessToken from storage without
        // checking the login flag, so they are sent even while logged out. No cartId is sent. At
        // least four values are needed. A shorter array raises ArrayIndexOutOfBoundsException,
        // which this catch for JSONException does not stop.
        this.params = new HashMap<>();
        object = createDefaultObject1();
        try {
            object.put("firstName", params[0]);
            object.put("phoneNumber", params[1]);
            object.put("userEmail", params[2]);
            object.put("referralCode", params[3]);
            object.put("userId", AppData.getString(mContext, "user_id"));
            object.put("accessToken", AppData.getString(mContext, "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON document goes out as one text value under "reqObject". Its keys are not
        // flattened into separate form fields.
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Header only, with no keys of its own. The output matches createLogoutCmd,
     * createGetProfileCmd, getMyAddressCmd and corporateCateringCmd, which differ only in the
     * endpoint their callers send to.
     */
    public HashMap<String, String> defaultParam() {
        this.params = new HashMap<>();
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * params[0] is the phone number and params[1] the OTP type. Both are sent as given, with no
     * checks.
     */
    public HashMap<String, String> createSendOtpCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("phoneNumber", params[0]);
            object.put("otp_type", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Four values in the order term, lat, lng, postal_code. The overload that takes a leading
     * boolean returns RequestParams and adds from_profile.
     */
    public HashMap<String, String> createBuildingCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {

            object.put("term", params[0]);
            object.put("lat", params[1]);
            object.put("lng", params[2]);
            object.put("postal_code", params[3]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * lat and lng are sent as strings exactly as given, without converting them to numbers.
     */
    public HashMap<String, String> createHomeCurrentLocationCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("lat", params[0]);
            object.put("lng", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * params[0] is sent unchanged as deviceDetail. Any structure inside it stays inside the
     * string.
     */
    public HashMap<String, String> createDeviceInformationCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("deviceDetail", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Both flags are sent as the strings given, in the order is_cutlery, is_greeting_card.
     */
    public HashMap<String, String> saveCutlery(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("is_cutlery", params[0]);
            object.put("is_greeting_card", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * The building comes from params[0] here, while createHomePageCmd reads the stored selection.
     */
    public HashMap<String, String> createFeedMeCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("buildingId", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Takes no arguments. The building id is read from MyApplication.SELECTED_BUILDING_ID at the
     * moment of the call, so changing the selection beforehand changes the request.
     */
    public HashMap<String, String> createHomePageCmd() {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("buildingId", MyApplication.SELECTED_BUILDING_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Social signup Step One
     */
    public HashMap<String, String> createSocailSignUpSteponeCmd(String... params) {
        // Five positional values: first name, last name, email, social id and social type.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("firstName", params[0]);
            object.put("lastName", params[1]);
            object.put("userEmail", params[2]);
            object.put("socialId", params[3]);
            object.put("socialType", params[4]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Timing Option
     */
    public HashMap<String, String> getFoodCourtTimingCMD(String... params) {
        // The key here is "FoodCourtId" with a capital F, while other builders use foodCourtId or
        // foodcourtId. JSON keys are case-sensitive, so each spelling is sent exactly as written.
        // At least four values are required.
        this.params = new HashMap<String, String>();
        object = createDefaultObject();
        try {
            object.put("FoodCourtId", params[0]);
            object.put("buildingId", params[1]);
            object.put("stallId", params[2]);
            object.put("type", params[3]);
            object.put("type", params[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Save-Time for UpdateDeliveryTime
     */
    public HashMap<String, String> updateCartTimeRequest(String... params) {
        // Four values: delivery time, cycle id, cluster id and date. The cart they apply to is the
        // stored cartId from the header.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("deliveryTime", params[0]);
            object.put("deliveryCycleId", params[1]);
            object.put("clusterId", params[2]);
            object.put("deliveryDate", params[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Save delivery time
     */
    public HashMap<String, String> createFoodStallSaveTime(String... params) {
        // Needs fifteen values, indices 0 to 14, and they map one to one onto the keys below. A
        // shorter array raises ArrayIndexOutOfBoundsException, which the JSONException catch does
        // not stop. createFoodStallSaveTimeNew sends the same keys plus two more.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("buildingId", params[0]);
            object.put("deliveryTime", params[1]);
            object.put("foodCourtId", params[2]);
            object.put("deliveryCycleId", params[3]);
            object.put("deliveryWhen", params[4]);
            object.put("isConfirm", params[5]);
            object.put("dcr_id", params[6]);
            object.put("orderId", params[7]);
            object.put("stall_id", params[8]);
            object.put("deliveryDate", params[9]);
            object.put("unit_no", params[10]);
            object.put("floor_no", params[11]);
            object.put("block_no", params[12]);
            object.put("additional_details", params[13]);
            object.put("alternate_mobile_no", params[14]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. WhyQ picks add to cart
     */
    public HashMap<String, String> createWhyqPickAddToCart(String... params) {
        // Needs nineteen values: the delivery details first, then the cart item fields from index
        // 14. Index 16 must be JSON array text.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("buildingId", params[0]);
            object.put("deliveryTime", params[1]);
            object.put("foodCourtId", params[2]);
            object.put("deliveryCycleId", params[3]);
            object.put("isConfirm", params[4]);
            object.put("clusterId", params[5]);
            object.put("orderId", params[6]);
            object.put("stall_id", params[7]);
            object.put("deliveryDate", params[8]);
            object.put("unit_no", params[9]);
            object.put("floor_no", params[10]);
            object.put("block_no", params[11]);
            object.put("additional_details", params[12]);
            object.put("alternate_mobile_no", params[13]);
            object.put("menuId", params[14]);
            object.put("qty", params[15]);
            // params[16] is parsed as JSON, so "[]" gives an empty array while "x" throws
            // JSONException. The catch then skips the rest, so notes and item_not_available_action
            // are missing and every key before addons is kept.
            object.put("addons", new JSONArray(params[16]));
            object.put("notes", params[17]);
            object.put("item_not_available_action", params[18]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. Food stall list
     */
    public HashMap<String, String> createFoodStallList(String... params) {
        // buildingId comes from the stored selection, not from params. cartId is put again with
        // the same stored value the header already holds.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("lhd", params[0]);
            object.put("foodcourtId", params[1]);
            object.put("buildingId", MyApplication.SELECTED_BUILDING_ID);
            object.put("cartId", AppData.getString(mContext, "CART_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. favourite like/unlike
     */
    public HashMap<String, String> createLikeUnlikeRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // favorite_id and favorite_type are sent as plain strings.
            object.put("favorite_id", params[0]);
            object.put("favorite_type", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Store api request
     */
    public HashMap<String, String> createStoreRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Three values: building, query text and page. The page is sent as a string, not a
            // number.
            object.put("building_id", params[0]);
            object.put("query", params[1]);
            object.put("page", params[2]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. createStoreAllRequest api
     */
    public HashMap<String, String> createStoreAllRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The same first three keys as createStoreRequest, followed by category_id, type and
            // search_ids at indices 3 to 5.
            object.put("building_id", params[0]);
            object.put("query", params[1]);
            object.put("page", params[2]);
            object.put("category_id", params[3]);
            object.put("type", params[4]);
            object.put("search_ids", params[5]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. WhyQPremium
     */
    public HashMap<String, String> createWhyQPremiumcmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("query", params[0]);
            object.put("page", params[1]);
            object.put("type", params[2]);
            object.put("tag_id", params[3]);
            object.put("building_id", MyApplication.SELECTED_BUILDING_ID);
            // is_marketplace is a JSON boolean here, giving false in the output, while the search
            // builders send the string "0". The two come out differently in the JSON text.
            object.put("is_marketplace", false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Sends only type and tag_id from params, plus the stored building and the boolean false. It
     * has no query or page, unlike createWhyQPremiumcmd.
     */
    public HashMap<String, String> createWhyQPremiumCMDNew(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {

            object.put("type", params[0]);
            object.put("tag_id", params[1]);
            object.put("building_id", MyApplication.SELECTED_BUILDING_ID);
            object.put("is_marketplace", false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. get meal list
     */
    public HashMap<String, String> createMenuList(String itemId, String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // An empty itemId leaves item_id out altogether. A null itemId throws
            // NullPointerException here, and the JSONException catch does not stop it.
            if (!itemId.isEmpty())
                object.put("item_id", itemId);

            object.put("stallId", params[0]);
            object.put("buildingId", MyApplication.SELECTED_BUILDING_ID);
            // Re-puts the stored cartId, which matches the value the header already added.
            object.put("cartId", AppData.getString(mContext, "CART_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. WhyqPicks
     */
    public HashMap<String, String> createWhyqPicksCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Six values, all sent as strings, including is_cbd_picks and the comma-free ids in
            // cluster_ids and food_court_ids exactly as given.
            object.put("buildingId", params[0]);
            object.put("cluster_ids", params[1]);
            object.put("food_court_ids", params[2]);
            object.put("is_cbd_picks", params[3]);
            object.put("delivery_date", params[4]);
            object.put("delivery_time", params[5]);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Notifyarea
     */
    public HashMap<String, String> createNotifyArea(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // params[0] is an email and params[1] a location name. Neither is checked.
            object.put("userEmail", params[0]);
            object.put("locationName", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. add to cart api
     */
    public HashMap<String, String> addToCart(String... params) {
        this.params = new HashMap<>();
        // This builder catches every Exception, so a short array or bad addons text is swallowed.
        // It still returns the keys put before the failure. With only five values, cartId is sent
        // but isConfirm is missing.
        object = createDefaultObject();
        try {
            object.put("menuId", params[0]);
            object.put("qty", params[1]);
            // params[2] must parse as a JSON array, for example "[]" or "[{...}]". Otherwise the
            // try block stops here.
            object.put("addons", new JSONArray(params[2]));
            object.put("notes", params[3]);
            object.put("item_not_available_action", params[4]);
            object.put("cartId", AppData.getString(mContext, "CART_ID"));
            // "confirm_yes" after the user agreed to replace the cart; "" on a first attempt.
            object.put("isConfirm", params[5]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. add to cart Hawker less
     */
    public HashMap<String, String> addToCartHawkerLess(String... params) {
        this.params = new HashMap<>();
        // Needs twenty-two values. Indices 0 to 14 match createFoodStallSaveTime, the item fields
        // follow from 15, and addons is parsed at 17. Unlike addToCart, only JSONException is
        // caught, so a short array throws out of this method.
        object = createDefaultObject();
        try {
            object.put("buildingId", params[0]);
            object.put("deliveryTime", params[1]);
            object.put("foodCourtId", params[2]);
            object.put("deliveryCycleId", params[3]);
            object.put("deliveryWhen", params[4]);
            object.put("isConfirm", params[5]);
            object.put("dcr_id", params[6]);
            object.put("orderId", params[7]);
            object.put("stall_id", params[8]);
            object.put("deliveryDate", params[9]);
            object.put("unit_no", params[10]);
            object.put("floor_no", params[11]);
            object.put("block_no", params[12]);
            object.put("additional_details", params[13]);
            object.put("alternate_mobile_no", params[14]);
            object.put("menuId", params[15]);
            object.put("qty", params[16]);
            object.put("addons", new JSONArray(params[17]));
            object.put("notes", params[18]);
            object.put("item_not_available_action", params[19]);
            object.put("hawker_less", params[20]);
            object.put("cluster_id", params[21]);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. update_cart
     */

    public HashMap<String, String> updateCartItemAddon(String... params) {
        this.params = new HashMap<>();
        // No cartId parameter is taken, so the stored cartId in the header says which cart is
        // updated. The item is chosen by cartItemId at index 6.
        object = createDefaultObject();

        try {
            object.put("menuId", params[0]);
            object.put("qty", params[1]);
            object.put("addons", new JSONArray(params[2]));
            object.put("notes", params[3]);
            object.put("item_not_available_action", params[4]);
            object.put("cluster_id", params[5]);
            object.put("cartItemId", params[6]);
            // Always "1", written as a string and not taken from the caller.
            object.put("cartUpdate", "1");


        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Rakutan add to cart api
     */
    public HashMap<String, String> addToCartRakuten(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Six values. The last one, order_item_date, ties the item to a date, and no cartId is
            // passed beyond the header's stored one.
            object.put("menuId", params[0]);
            object.put("qty", params[1]);
            object.put("addons", new JSONArray(params[2]));
            object.put("notes", params[3]);
            object.put("item_not_available_action", params[4]);
            object.put("order_item_date", params[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Rakutan add option item to cart api
     */
    public HashMap<String, String> addOptionItemToRakuten(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("menuId", params[0]);
            // Here the addons array comes at index 1, not index 2 as in addToCart. A value that is
            // not valid JSON is caught and leaves cartItemId missing.
            object.put("addons", new JSONArray(params[1]));
            object.put("cartItemId", params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Rakutan remove to cart api
     */
    public HashMap<String, String> removeOptionItemToRakuten(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the cart item id is sent. Everything else comes from the header.
            object.put("cartItemId", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. Rakuten Can order api
     */
    public HashMap<String, String> canRakutenOrder(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // One value, order_item_date. Failures are caught and the header alone is returned.
            object.put("order_item_date", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. get cart api
     */
    public HashMap<String, String> getCartData(String... params) {
        this.params = new HashMap<>();
        // params is accepted but never read. The header alone, with its stored cartId and the user
        // credentials, names the cart.
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. edit notes api
     */
    public HashMap<String, String> editCartNotes(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // An explicit cartId from params[0] replaces the header's stored one. With "A" stored
            // and "B" passed, the request carries "B".
            object.put("cartId", params[0]);
            object.put("cartItemId", params[1]);
            object.put("notes", params[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Save Address API
     */

    public HashMap<String, String> saveAddressCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Six values ending with address_type at index 5. EditAddressCmd puts address_id at
            // index 5 and moves address_type to 6, so one array can't serve both.
            object.put("title", params[0]);
            object.put("area_id", params[1]);
            object.put("block_no", params[2]);
            object.put("unit_no", params[3]);
            object.put("floor_no", params[4]);
            object.put("address_type", params[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Edit Address API
     */

    public HashMap<String, String> EditAddressCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Seven values. address_id at index 5 picks the record to edit.
            object.put("title", params[0]);
            object.put("area_id", params[1]);
            object.put("block_no", params[2]);
            object.put("unit_no", params[3]);
            object.put("floor_no", params[4]);
            object.put("address_id", params[5]);
            object.put("address_type", params[6]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Apply coupon and redeem checkout
     */

    public HashMap<String, String> getCouponCheck(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // As in editCartNotes, the cartId passed here replaces the stored one in the header.
            object.put("cartId", params[0]);
            object.put("paymentMethod", params[1]);
            object.put("couponCode", params[2]);
            object.put("isRedeem", params[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. checkMobileNo Exist
     * mobileExists
     */
    public HashMap<String, String> mobileExists(String... params) {
        this.params = new HashMap<>();
        // Uses the reduced header, so no userId, accessToken or cartId is sent even while logged
        // in. Only the phone number is added.
        object = createDefaultObject1();
        try {
            object.put("phoneNumber", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Contact Us
     */

    public HashMap<String, String> createEmailReportCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // A single free-text message from params[0].
            object.put("message", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. LOGIN API
     */

    public HashMap<String, String> createLoginCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The full header is used, so a session that is already logged in also sends its
            // stored userId and accessToken with the credentials.
            object.put("userEmail", params[0]);
            object.put("userPassword", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Social Signup Step Two
     */

    public HashMap<String, String> createSocailSignUpStepTwoCmd(String... params) {
        // userId and accessToken are put from storage without checking the login flag. When logged
        // in, they overwrite the header's identical values. When logged out, they are added
        // anyway.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("phoneNumber", params[0]);
            object.put("referralCode", params[1]);
            object.put("email", params[2]);
            object.put("userId", AppData.getString(mContext, "user_id"));
            object.put("accessToken", AppData.getString(mContext, "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p>
     * 1. OTP API
     */
    public HashMap<String, String> createOTPCmd(String... params) {
        // Five values, then the stored credentials added without any check, as in
        // createSocailSignUpStepTwoCmd.
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("otp", params[0]);
            object.put("verify_type", params[1]);
            object.put("phoneNumber", params[2]);
            object.put("userEmail", params[3]);
            object.put("firstName", params[4]);
            object.put("userId", AppData.getString(mContext, "user_id"));
            object.put("accessToken", AppData.getString(mContext, "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p>
     * 1. Forgot Password API__CheckOTP
     */
    public HashMap<String, String> createForgotPasswordCheckOTPCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("otp", params[0]);
            object.put("phoneNumber", params[1]);
            // verify_type is fixed to "forgot_password", while createOTPCmd takes it from the
            // caller.
            object.put("verify_type", "forgot_password");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>resendOTP</p>
     * <p></p>
     * 1. resendOTP
     */

    public HashMap<String, String> createResendOTPCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Two values plus the stored credentials, added whether or not the login flag is set.
            object.put("phoneNumber", params[0]);
            object.put("email", params[1]);
            object.put("userId", AppData.getString(mContext, "user_id"));
            object.put("accessToken", AppData.getString(mContext, "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Usecase</p>
     * <p>
     * 1. Reset Password API
     */
    public HashMap<String, String> createResetPasswordRequestCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("password", params[0]);
            // userId comes from params[1]. If the header already held a stored userId, this value
            // replaces it.
            object.put("userId", params[1]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Logout API
     */

    public HashMap<String, String> createLogoutCmd() {
        // Header only. The stored credentials tell the server which session to end.
        this.params = new HashMap<>();
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Get Profile API
     */
    public HashMap<String, String> createGetProfileCmd() {
        // Header only, with the same body as createLogoutCmd.
        this.params = new HashMap<>();
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. SiteSettings API
     */

    public HashMap<String, String> createSiteSettingCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // appDetails is sent as one string from params[0].
            object.put("appDetails", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. getPartner_ID
     */

    public HashMap<String, String> getpartnerId(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Two values from the caller, plus an IP string from Constant.getIPAddress(true)
            // computed at the moment of the call.
            object.put("partner_slug", param[0]);
            object.put("postal_code", param[1]);
            object.put("ip", Constant.getIPAddress(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Read push notifications
     */
    public HashMap<String, String> createReadAutoPushNotificationCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the notification id is added to the header.
            object.put("notificationId", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Update unit number in cart
     */
    public HashMap<String, String> updateUnitNumberInCart(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // cartId is at index 1 here. updateUnitNumber has buildingId at index 1 and no
            // alternate_mobile_no, so the two take different arrays.
            object.put("unit_no", params[0]);
            object.put("cartId", params[1]);
            object.put("floor_no", params[2]);
            object.put("block_no", params[3]);
            object.put("additional_details", params[4]);
            object.put("alternate_mobile_no", params[5]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Update Profile API
     */
    public HashMap<String, String> createUpdateProfileCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The order is name, email, phone, and the key is "email". createUpdateLoginProfileCmd
            // uses "userEmail" with a different order.
            object.put("firstName", params[0]);
            object.put("email", params[1]);
            object.put("phoneNumber", params[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. Subscribe Newsletter
     */

    public HashMap<String, String> createSubscribeNewsLetterCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // isNewsletter is sent as whatever string the caller gives.
            object.put("firstName", params[0]);
            object.put("isNewsletter", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Usecase</p>
     * <p></p>
     * 1. ChangePassword
     */
    public HashMap<String, String> createChangePasswordCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Both passwords are sent as plain values inside the JSON text.
            object.put("currentPassword", params[0]);
            object.put("newPassword", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. Coupon Apply
     */
    public HashMap<String, String> couponParam(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("couponCode", params[0]);
            // This builder uses the key "is_confirm", while the cart builders use "isConfirm".
            object.put("is_confirm", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Builds a query string only, with no host or path. The stored google_key is read on each
     * call. The values are joined in as they are, without URL encoding, so params[0] = "X" gives
     * placeid=X&fields=geometry,address_component&key= followed by the stored key.
     */
    public String googlePlaceQuery(String... params) {
        String query = "placeid=" + params[0] + "&fields=geometry,address_component&key=" + AppData.getString(mContext, "google_key");
        return query;
    }


    /**
     * <p>Use case</p>
     * <p>
     * list all saved card
     */
    public HashMap<String, String> getSavedCards(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // One value, filter_type. Failures are caught and the header alone is returned.
            object.put("filter_type", param[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * hangonDoor is sent as the string given. It has no javadoc, but the body follows the usual
     * pattern.
     */
    public HashMap<String, String> setContactLessDelivery(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("hangonDoor", param[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. getDeleteCard
     */
    public HashMap<String, String> getDeleteCard(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the card id is sent. The user is identified by the header credentials.
            object.put("cardId", param[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p></p>
     * 1. getAllOrder
     */
    public HashMap<String, String> getAllOrder(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The page number is sent as a string.
            object.put("page", param[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. getMyAddress
     */
    public HashMap<String, String> getMyAddressCmd() {
        // Header only. The stored credentials decide whose addresses are listed.
        this.params = new HashMap<>();
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. deleteAddressRequest
     */
    public HashMap<String, String> deleteAddressRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only address_id is added to the header.
            object.put("address_id", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. getOrderInfo
     */
    public HashMap<String, String> getOrderInfo(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // orderId from params[0]. Any failure is caught.
            object.put("orderId", param[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p></p>
     * 1. getTrackOrder
     */
    public HashMap<String, String> getTrackOrder(String... param) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Three values. isPublicId and showDelivery are sent as the strings given.
            object.put("orderId", param[0]);
            object.put("isPublicId", param[1]);
            object.put("showDelivery", param[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. createStoreTokenRequest
     */
    public HashMap<String, String> createStoreTokenRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Both URLs are sent unchanged as strings.
            object.put("stall_url", params[0]);
            object.put("return_url", params[1]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. submit Feedback
     */
    public HashMap<String, String> submitFeedback(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // feedback is one free-text string.
            object.put("feedback", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Cancel order
     */
    public HashMap<String, String> getCancelOrder(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only orderId is added.
            object.put("orderId", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. update qty cart
     */
    public HashMap<String, String> createUpdateQtyCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Four values. The cartId given here replaces the stored one, and actionType and qty
            // are sent as strings.
            object.put("cartId", params[0]);
            object.put("cartItemId", params[1]);
            object.put("actionType", params[2]);
            object.put("qty", params[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. update_meal_details
     */
    public HashMap<String, String> getMenuDetailsCart(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Two values: item_id, then stallId.
            object.put("item_id", params[0]);
            object.put("stallId", params[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. remove coupon
     */
    public HashMap<String, String> createRemoveCouponCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The cartId given here replaces the header's stored cartId.
            object.put("cartId", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Place Order
     */
    public HashMap<String, String> placeOrderV1(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Eight values, then partner_id read from the static MyApplication.PARTNER_ID at call
            // time. The explicit cartId replaces the stored one. Since every Exception is caught,
            // a short array returns a partial payload instead of throwing.
            object.put("cartId", params[0]);
            object.put("paymentMethod", params[1]);
            object.put("isRedeem", params[2]);
            object.put("cardId", params[3]);
            object.put("stripeToken", params[4]);
            object.put("card_starting", params[5]);
            object.put("checkoutToken", params[6]);
            object.put("card_cvv", params[7]);
            object.put("partner_id", MyApplication.PARTNER_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Place Order for DBS Reward
     */
    public HashMap<String, String> placeOrderV1ForDBSReward(boolean is2FARequired, String authToken, String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The 2FA token key is added only when is2FARequired is true. Otherwise authToken is
            // ignored and dbs_reward_2fa_token is left out.
            if (is2FARequired) {
                object.put("dbs_reward_2fa_token", authToken);
            }
            // Eight values follow, indices 0 to 7. The first five match placeOrderV1, then come
            // the three reward fields.
            object.put("cartId", params[0]);
            object.put("paymentMethod", params[1]);
            object.put("isRedeem", params[2]);
            object.put("cardId", params[3]);
            object.put("stripeToken", params[4]);
            object.put("dbs_reward_id", params[5]);
            object.put("dbs_reward_token", params[6]);
            object.put("dbs_reward_party_id", params[7]);
            object.put("partner_id", MyApplication.PARTNER_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Get DBS Reward Point
     */
    public HashMap<String, String> getDBSRewardPoints(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // The same three reward fields as at indices 5 to 7 of placeOrderV1ForDBSReward, here
            // at 0 to 2.
            object.put("dbs_reward_id", params[0]);
            object.put("dbs_reward_token", params[1]);
            object.put("dbs_reward_party_id", params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Two values: the order id and the merchant transaction reference.
     */
    public HashMap<String, String> createSavePaylahBankRef(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("orderId", params[0]);
            object.put("merchantTxnRef", params[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Extends createSavePaylahBankRef with paymentStatus and paymentLog at indices 2 and 3.
     */
    public HashMap<String, String> createHandleOrderAfterPaylahResponse(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("orderId", params[0]);
            object.put("merchantTxnRef", params[1]);
            object.put("paymentStatus", params[2]);
            object.put("paymentLog", params[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. search Api call
     */
    public HashMap<String, String> searchFragmentCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // is_marketplace is the string "0" in the search builders, unlike the boolean false in
            // the premium builders.
            object.put("keyword", params[0]);
            object.put("building_id", params[1]);
            object.put("is_marketplace", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. search Api call
     */
    public HashMap<String, String> searchFragmentForStallCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Same as searchFragmentCmd, plus food_court_id at index 2.
            object.put("keyword", params[0]);
            object.put("building_id", params[1]);
            object.put("food_court_id", params[2]);
            object.put("is_marketplace", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. save search api call
     */
    public HashMap<String, String> saveSearchKeyword(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("keyword", params[0]);
            // This builder uses "buildingId" in camel case, while the search builders around it
            // use "building_id".
            object.put("buildingId", params[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. searchFilterFragmentCmd type wise
     */
    public HashMap<String, String> searchFilterFragmentCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // filter_id is at index 1, which pushes building_id to index 2. searchFragmentCmd has
            // building_id at index 1.
            object.put("keyword", params[0]);
            object.put("filter_id", params[1]);
            object.put("building_id", params[2]);
            object.put("is_marketplace", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Same as searchFilterFragmentCmd, plus food_court_id at index 3.
     */
    public HashMap<String, String> searchFilterForStallFragmentCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("keyword", params[0]);
            object.put("filter_id", params[1]);
            object.put("building_id", params[2]);
            object.put("food_court_id", params[3]);
            object.put("is_marketplace", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Only the page, as a string.
     */
    public HashMap<String, String> walletHistoryCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("page", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Only the page. getAllCouponListCmd differs by adding is_all.
     */
    public HashMap<String, String> couponListCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("page", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    public HashMap<String, String> getAllCouponListCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            object.put("page", params[0]);
            // is_all is fixed to "1" and is the only difference from couponListCmd.
            object.put("is_all", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    public HashMap<String, String> applyCouponCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the coupon code. is_confirm is not sent, unlike in couponParam.
            object.put("couponCode", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    public HashMap<String, String> feedNewsCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the page.
            object.put("page", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * Header only.
     */
    public HashMap<String, String> corporateCateringCmd() {
        this.params = new HashMap<>();
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    public HashMap<String, String> corporateOrderCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Eight values in this order. no_of_pax and budget_per_meal are sent as strings.
            object.put("name", params[0]);
            object.put("company_name", params[1]);
            object.put("email", params[2]);
            object.put("phone_number", params[3]);
            object.put("postal_code", params[4]);
            object.put("no_of_pax", params[5]);
            object.put("budget_per_meal", params[6]);
            object.put("date", params[7]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    public HashMap<String, String> notificationDetailsCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Only the notification id.
            object.put("notificationId", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * <p>Use case</p>
     * <p>
     * 1. Clear All Items
     */
    public HashMap<String, String> clearAllItem(String... params) {
        this.params = new HashMap<>();
        // params is accepted but never read. The stored cartId in the header says which cart is
        // cleared.
        object = createDefaultObject();
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. Paylah api
     */

    public HashMap<String, String> logsPaylahParam(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Five values describing a request, all sent as strings. request_data is passed as
            // text and not parsed as JSON.
            object.put("server_name", params[0]);
            object.put("transaction_type", params[1]);
            object.put("request_url", params[2]);
            object.put("request_data", params[3]);
            object.put("order_id", params[4]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p>
     * 1. Rakuten Api Call
     */
    public HashMap<String, String> createRakutanRequest(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // category_ids is one string from params[0].
            object.put("category_ids", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. createReadWhyQNotSignUpCmd API
     */

    public HashMap<String, String> createReadWhyQNotSignUpCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Same body as createReadAutoPushNotificationCmd. Only the endpoint the caller uses
            // differs.
            object.put("notificationId", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }


    /**
     * <p>Use case</p>
     * <p></p>
     * 1. createCloseAccountRequestCmd
     */
    public HashMap<String, String> createCloseAccountRequestCmd(String... params) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // A single free-text note.
            object.put("deactivation_note", params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        return this.params;
    }

    /**
     * The loopj form (RequestParams) the older screens send: the default header plus the given
     * key/value pairs, in the same single "reqObject" entry.
     */
    private RequestParams createRequestParams(String... keyValues) {
        this.params = new HashMap<>();
        object = createDefaultObject();
        try {
            // Takes the varargs as alternating key and value, so ("stall_id", "5") puts one pair.
            // An odd count throws ArrayIndexOutOfBoundsException, which the JSONException catch
            // does not stop. A null value makes org.json drop that key instead of storing null.
            for (int i = 0; i < keyValues.length; i += 2)
                object.put(keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params.put("reqObject", object.toString());
        // Wraps the one-entry map in loopj RequestParams, so the server gets the same reqObject
        // field as from the HashMap builders.
        return new RequestParams(this.params);
    }

    public RequestParams createSignUpCmd(String... params) {
        // Six values. isBuildingSelected is passed through as a string.
        return createRequestParams("firstName", params[0], "phoneNumber", params[1], "userEmail", params[2], "userPassword", params[3], "isBuildingSelected", params[4], "referralCode", params[5]);
    }

    public RequestParams createBuildingCmd(boolean fromProfile, String... params) {
        // The boolean becomes "1" or "0", so true gives from_profile "1". The other four keys
        // match the HashMap overload.
        return createRequestParams("term", params[0], "lat", params[1], "lng", params[2], "postal_code", params[3], "from_profile", fromProfile ? "1" : "0");
    }

    public RequestParams updateUnitNumber(String... params) {
        // Five values, with buildingId at index 1 and no cart key beyond the stored one.
        return createRequestParams("unit_no", params[0], "buildingId", params[1], "floor_no", params[2], "block_no", params[3], "additional_details", params[4]);
    }

    public RequestParams createUpdateBuildingCmd(String... params) {
        // Two values: the building id and a label.
        return createRequestParams("buildingId", params[0], "label", params[1]);
    }

    /**
     * The keys of createFoodStallSaveTime plus pickup point and pax; the stored cartId stays.
     */
    public RequestParams createFoodStallSaveTimeNew(SaveTimeAPIParametersModel m) {
        // Reads the fields of m directly, so a null m throws NullPointerException before any map
        // is built. The stored cartId from the header is kept.
        return createRequestParams("buildingId", m.buildingId, "deliveryTime", m.deliveryTime, "foodCourtId", m.foodCourtId, "deliveryCycleId", m.deliveryCycleId,
                "deliveryWhen", m.deliveryWhen, "isConfirm", m.isConfirm, "dcr_id", m.dcr_id, "orderId", m.orderId, "stall_id", m.stall_id,
                "deliveryDate", m.deliveryDate, "unit_no", m.unit_no, "floor_no", m.floor_no, "block_no", m.block_no, "additional_details", m.additional_details,
                "alternate_mobile_no", m.alternate_mobile_no, "takeaway_pickup_id", m.takeaway_pickup_id, "no_of_pax", m.no_of_pax);
    }

    /**
     * The 17 values are those of SaveTimeAPIParametersModel, in its order, without no_of_pax.
     */
    public RequestParams createBreakfastSaveTime(String... p) {
        // Needs at least 17 values. A shorter array throws here, before any request is built. The
        // model is created with "" as its last argument.
        return createFoodStallSaveTimeNew(new SaveTimeAPIParametersModel(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13], p[14], p[15], p[16], ""));
    }

    public RequestParams getFoodCourtDetail(String... params) {
        // Three values, in the order building, food court, stall.
        return createRequestParams("buildingId", params[0], "foodCourtId", params[1], "stall_id", params[2]);
    }

    public RequestParams ourHawkersRequest(String... params) {
        // buildingId comes from the static selection, not from params. If that value is null,
        // org.json drops the key, so the request has no buildingId.
        return createRequestParams("page", params[0], "buildingId", MyApplication.SELECTED_BUILDING_ID);
    }

    public RequestParams ourHawkersStallRequest(String... params) {
        // The food court comes from params[0] and the building from the static selection, read at
        // call time.
        return createRequestParams("foodcourtId", params[0], "buildingId", MyApplication.SELECTED_BUILDING_ID);
    }

    public RequestParams createStallLike(String... params) {
        // Only stall_id is added to the header.
        return createRequestParams("stall_id", params[0]);
    }

    public RequestParams searchTagCmd(String... params) {
        // Three values: tag_id, building_id, page.
        return createRequestParams("tag_id", params[0], "building_id", params[1], "page", params[2]);
    }

    public RequestParams searchPaginationCmd(String... params) {
        // Four values, with page at index 1 and building_id at index 2.
        return createRequestParams("keyword", params[0], "page", params[1], "building_id", params[2], "type", params[3]);
    }

    public RequestParams createMarketPlace(String... params) {
        // Three values: building_id, keyword, page.
        return createRequestParams("building_id", params[0], "keyword", params[1], "page", params[2]);
    }

    public RequestParams createMarketPlaceSeeAll(String... params) {
        // Six values. The first three match createMarketPlace, then come type, food_court_id and
        // filter_by.
        return createRequestParams("building_id", params[0], "keyword", params[1], "page", params[2], "type", params[3], "food_court_id", params[4], "filter_by", params[5]);
    }

    public RequestParams createFoodFolksCMD() {
        // No arguments. Only the stored building selection is added.
        return createRequestParams("buildingId", MyApplication.SELECTED_BUILDING_ID);
    }

    public RequestParams createSaveMarketPlaceDeliveryType(String... params) {
        // The cartId given here replaces the header's stored cartId.
        return createRequestParams("cartId", params[0], "delivery_type", params[1]);
    }

    public RequestParams updateNoOfPaxInCart(String... params) {
        // Only no_of_pax. The cart is the stored one from the header.
        return createRequestParams("no_of_pax", params[0]);
    }

    public RequestParams createGetRiderLocationCmd(String... params) {
        // Only orderId.
        return createRequestParams("orderId", params[0]);
    }

    public RequestParams createAddWalletCmd(String... params) {
        // Four values: amount, card id, card token and plan id, all as strings.
        return createRequestParams("amount", params[0], "cardId", params[1], "stripeToken", params[2], "planId", params[3]);
    }

    public RequestParams createRewardsHomeRequest(String... params) {
        // Only the page.
        return createRequestParams("page", params[0]);
    }

    public RequestParams createRewardDetail(String... params) {
        // Only reward_id.
        return createRequestParams("reward_id", params[0]);
    }

    public RequestParams createMyRewardsRequest(String... params) {
        // Two values: page, then type.
        return createRequestParams("page", params[0], "type", params[1]);
    }

    public RequestParams createMyPointsRequest(String... params) {
        // Only the page.
        return createRequestParams("page", params[0]);
    }

    public RequestParams createMyPointsHistory(String... params) {
        // Two values: page, then type.
        return createRequestParams("page", params[0], "type", params[1]);
    }

    public RequestParams createSubscriptionDetail(String... params) {
        // Only subscription_id.
        return createRequestParams("subscription_id", params[0]);
    }

    public RequestParams placeOrderForSubscription(String... params) {
        // Five values. There is no cartId parameter, and subscription_id picks what is bought.
        return createRequestParams("subscription_id", params[0], "paymentMethod", params[1], "cardId", params[2], "stripeToken", params[3], "card_cvv", params[4]);
    }
}
