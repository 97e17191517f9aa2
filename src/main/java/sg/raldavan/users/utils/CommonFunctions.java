/*
 * Static helpers for the user app's screens: they launch activities, fill order-status and
 * category-icon views, build alert, call and settings dialogs, run an order-cancel countdown, and
 * log analytics events. Most analytics helpers come in pairs: the ...ToGoogle method logs a
 * Firebase event and then calls its ...ToFacebook partner, so one call reaches both services.
 * sendItemEventToGoogle is the exception and logs to Firebase only. The only mutable state kept
 * here is the static dialog field, which showAlertDialogWithButton uses to keep one such alert
 * open at a time. Cart state lives in MyApplication statics plus AppData, and resetCartDefaults
 * clears both.
 */
package sg.raldavan.users.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.OrderPlacedActivity;
import sg.raldavan.users.activity.StaticPages;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.InfoFoodMenu;

/**
 * Holds only static methods plus one static Dialog reference, so callers never create an instance;
 * the one instance method, hideSystemBars, can only be reached through an object.
 */
public class CommonFunctions {

    /**
     * Serializes through a Gson tree and then insists the tree is a JSON array. A list such as
     * ["a","b"] yields the text ["a","b"]. A value that does not serialize to an array, such as a
     * map or a single model object, makes getAsJsonArray throw IllegalStateException. Null input
     * returns an empty string rather than "[]".
     */
    public static String convertObjectArrayToString(Object arrayList) {
        if (arrayList != null) {
            return new GsonBuilder().create().toJsonTree(arrayList).getAsJsonArray().toString();
        }
        return "";
    }

    /**
     * Non-null while an alert from showAlertDialogWithButton is open. New requests are ignored
     * while it is set, so each close path of that alert must reset it to null.
     */
    public static Dialog dialog;

    /**
     * Clears the in-memory cart statics and the persisted CART_ID together, so a cart id restored
     * later from AppData cannot revive a cart the statics say is gone.
     */
    public static void resetCartDefaults(Context context) {
        MyApplication.CART_TIME = "";
        MyApplication.CART_DATE = "";
        MyApplication.CART_FOOD_COURT_ID = "";
        MyApplication.CART_ID = "";
        MyApplication.CART_BUILDING_ID = "";
        AppData.save(context, "CART_ID", "");
    }

    /**
     * Keeps only non-blank icon strings, in category order. For icons ["a.png", null, ""] the
     * result is ["a.png"], so result positions need not line up with category positions. The array
     * itself must be non-null, because length is read without a check.
     */
    public static ArrayList<String> getCategoriesIcon(InfoFoodMenu.Categories[] categoriesList) {
        ArrayList<String> categoriesIcons = new ArrayList<String>();
        for (int i = 0; i < categoriesList.length; i++) {

            String catId = categoriesList[i].id;
            String catIcon = categoriesList[i].icon;

            if (catIcon != null && !catIcon.isEmpty()) {
                categoriesIcons.add(catIcon);
            }

        }
        return categoriesIcons;
    }


    /**
     * Starts cls with a bare explicit Intent, carrying no extras or flags.
     */
    public static void sendIntent(Context context, Class<?> cls) {
        Intent i = new Intent(context, cls);
        context.startActivity(i);
    }

    /**
     * StaticPages picks its content from the "redirect" extra, so redirectTo must be a value that
     * screen reads under that key.
     */
    public static void sendIntentToStaticPages(Context context, String redirectTo) {
        Intent i = new Intent(context, StaticPages.class);
        i.putExtra("redirect", redirectTo);
        context.startActivity(i);
    }

    /**
     * Each pair's first element is the link text and its second is the listener. Only the first
     * occurrence of each text becomes clickable. A text that does not occur gives indexOf -1, and
     * setSpan then rejects the range with an exception. For the text "Accept Terms" and link
     * "Terms", the span covers 7 to 12.
     */
    public static void makeLinks(TextView textView, List<Pair<String, View.OnClickListener>> links) {
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        for (Pair link : links) {
            // Calling invalidate before the listener redraws the widget so span state changes
            // show. The listener receives the TextView, not a separate link view.
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.invalidate();
                    ((View.OnClickListener) link.second).onClick(widget);
                }
            };
            int startIndexOfLink = textView.getText().toString().indexOf((String) link.first, 0);
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the link join the span,
            // while text inserted before it stays outside.
            spannableString.setSpan(myClickableSpan, startIndexOfLink, startIndexOfLink + ((String) link.first).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Without LinkMovementMethod, touches never reach the ClickableSpan objects and the links
        // do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans in the view's text, so the links survive being set.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * The stall name is used as the Facebook event name itself, so each distinct stall appears as
     * its own event. Firebase gets it instead as ITEM_NAME on a SELECT_CONTENT event.
     */
    public static void sendAnylaticToFacebook(Activity activity, String stallName) {
        AppEventsLogger fabook_logger = AppEventsLogger.newLogger(activity);
        fabook_logger.logEvent(stallName);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, stallName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * makeRestartActivityTask clears the current task and starts OrderPlacedActivity as its new
     * root, so back does not return to checkout. The extras go on the restart intent, not on
     * orderPlacedIntent, because orderPlacedIntent is only used for its component.
     */
    public static void goToOrderPlaceScreen(Context context, String orderID, boolean isFromReward, String dbsEarnedRewardPoints, String dbsRemainingRewardPoints, boolean isPublicId) {
        // The Intent serves only to build the ComponentName that makeRestartActivityTask needs.
        Intent orderPlacedIntent = new Intent(context, OrderPlacedActivity.class);
        Intent i = Intent.makeRestartActivityTask(orderPlacedIntent.getComponent());// this code is neeeded for restart application

        i.putExtra("isShowMyOrder", true);
        // Special users get no action, so the only thing that chooses the opening screen for them
        // is the isShowMyOrder extra.
        if (!Constant.checkIsSpecialUser(context))
            i.setAction("TRACK_ORDER_FRAGMENT");
        i.putExtra("orderId", orderID);
        i.putExtra("isPublicId", isPublicId);
        i.putExtra("isFromReward", isFromReward);
        // OrderPlacedActivity reads these values by key, so renaming a key here breaks the
        // hand-off. Note that the earned-points argument travels under "dbs_reward_points_used".
        i.putExtra("dbs_reward_points_used", dbsEarnedRewardPoints);
        i.putExtra("dbs_reward_remaining_points", dbsRemainingRewardPoints);
        context.startActivity(i);
    }

    /**
     * Builds a long-duration toast from R.layout.toast_layout instead of the default text toast.
     * data goes through Constant.fromHtml, so HTML markup in it is rendered, not shown literally.
     */
    public static void showOrderDateToast(Context context, String data) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the root layout parameters from the XML are
        // not applied.
        View layout = inflater.inflate(R.layout.toast_layout, null);
        toast.setView(layout);//setting the view of custom toast layout
        TextView txtMessage = (TextView) layout.findViewById(R.id.txt_message);
        txtMessage.setText(Constant.fromHtml(data));

        toast.show();
    }

    /**
     * Maps a backend status word to a display label and colour, comparing case-insensitively. For
     * example "MOVED" shows "Out For Delivery", and both "ready_for_collection" and
     * "food_prepared" show "Ready For Collection". An unknown status leaves the view's text and
     * colour untouched. A null status throws.
     */
    public static void setOrderStatus(TextView textView, String status, Context context) {
        if (status.equalsIgnoreCase("pending")) {
            textView.setText("Pending");
            textView.setTextColor(Constant._getColor(R.color.order_pending, context));
        } else if (status.equalsIgnoreCase("accepted")) {
            textView.setText("Accepted");
            textView.setTextColor(Constant._getColor(R.color.accept, context));
        } else if (status.equalsIgnoreCase("cancelled")) {
            textView.setText("Cancelled");
            textView.setTextColor(Constant._getColor(R.color.cancel, context));
        } else if (status.equalsIgnoreCase("Failed")) {
            textView.setText("Failed");
            textView.setTextColor(Constant._getColor(R.color.cancel, context));
        } else if (status.equalsIgnoreCase("completed")) {
            textView.setText("Completed");
            textView.setTextColor(Constant._getColor(R.color.accept, context));
        } else if (status.equalsIgnoreCase("moved")) {
            textView.setText("Out For Delivery");
            textView.setTextColor(Constant._getColor(R.color.out_for_delivery, context));
        } else if (status.equalsIgnoreCase("ready_for_collection") || status.equalsIgnoreCase("food_prepared")) {
            textView.setText("Ready For Collection");
            textView.setTextColor(Constant._getColor(R.color.out_for_delivery, context));
        }
    }


    /**
     * Array form: each known category id picks a bundled drawable. An id with no match still adds
     * an empty ImageView that takes its margin. The views are removed first so repeated binds, as
     * in list rows, do not stack icons.
     */
    public static void setCategoryIcon(LinearLayout layout, String[] verifiedCategoryID, Context context) {
        layout.removeAllViews();
        LinearLayout.LayoutParams imageLayPara1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by every child, so all icons get the same wrap-content
        // size and a 5-pixel right margin.
        imageLayPara1.setMargins(0, 0, 5, 0);
        for (int i = 0; i < verifiedCategoryID.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(imageLayPara1);

            // Ids are compared with equals on the array entry, so a null entry throws here.
            if (verifiedCategoryID[i].equals("1")) {
                imageView.setImageResource(R.drawable.healthy);
            } else if (verifiedCategoryID[i].equals("2")) {
                imageView.setImageResource(R.drawable.veg);
            } else if (verifiedCategoryID[i].equals("7")) {
                imageView.setImageResource(R.drawable.halal);
            } else if (verifiedCategoryID[i].equals("479")) {
                imageView.setImageResource(R.drawable.gluten_free_icon);
            }
            layout.addView(imageView);
        }
    }

    /**
     * List form: each entry is an image source (typically the strings from getCategoriesIcon) that
     * Glide loads into a fixed 30 by 30 pixel view. Java picks this overload over the array one by
     * the argument's static type.
     */
    public static void setCategoryIcon(LinearLayout layout, ArrayList<String> verifiedCategoryIDs, Context context) {
        layout.removeAllViews();
        LinearLayout.LayoutParams imageLayPara1 = new LinearLayout.LayoutParams(30, 30);

        imageLayPara1.setMargins(0, 0, 5, 0);
        for (int i = 0; i < verifiedCategoryIDs.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(imageLayPara1);

            String catId = verifiedCategoryIDs.get(i);

            // Glide.with(context) ties each load to that context's lifecycle, and the image
            // arrives asynchronously after the view is already added.
            Glide.with(context).load(catId).into(imageView);
            layout.addView(imageView);
        }
    }

    /**
     * Logs Firebase SIGN_UP with the method, then forwards to the Facebook completed-registration
     * event, so one call records both.
     */
    public static void sendSignupEventToGoogle(Activity context, String method) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        sendSignupEventToFacebook(context, method);
    }

    public static void sendSignupEventToFacebook(Activity context, String method) {
        Bundle fb_params = new Bundle();
        fb_params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, fb_params);
    }

    /**
     * Logs Firebase LOGIN, then the custom Facebook "Login" event. Both carry social_type as the
     * method.
     */
    public static void sendLoginEventToGoogle(Activity context, String social_type) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, social_type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

        sendLoginEventToFacebook(context, social_type);

    }

    /**
     * Uses a custom event name and a "Method" key rather than SDK constants, so reports on the
     * Facebook side must match these literal strings.
     */
    public static void sendLoginEventToFacebook(Activity context, String social_type) {
        Bundle fb_params = new Bundle();
        fb_params.putString("Method", social_type);
        AppEventsLogger.newLogger(context).logEvent("Login", fb_params);
    }

    /**
     * Firebase receives the stall name and id as ITEM_NAME and ITEM_ID of ADD_TO_CART. Facebook
     * gets the same pair under "Name" and "Id".
     */
    public static void sendAddToCartEventToGoogle(Activity context, String stallName, String stallId) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, stallName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stallId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);

        sendAddToCartEventToFacebook(context, stallName, stallId);
    }

    public static void sendAddToCartEventToFacebook(Activity context, String stallName, String stallId) {

        Bundle fb_params = new Bundle();
        fb_params.putString("Id", stallId);
        fb_params.putString("Name", stallName);
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, fb_params);
    }


    /**
     * cartTotal is stored as a string under VALUE, not as a number. The Facebook partner puts the
     * same string under EVENT_PARAM_SUCCESS of ADDED_PAYMENT_INFO.
     */
    public static void sendBeginCheckoutEventToGoogle(Activity context, String cartTotal) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, cartTotal);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        sendBeginCheckoutEventToFacebook(context, cartTotal);

    }

    public static void sendBeginCheckoutEventToFacebook(Activity context, String cartTotal) {
        Bundle fb_params = new Bundle();
        fb_params.putString(AppEventsConstants.EVENT_PARAM_SUCCESS, cartTotal);
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, fb_params);
    }

    /**
     * The stall name goes out as Firebase ITEM_CATEGORY of VIEW_ITEM_LIST. The Facebook partner
     * sends it under the key "food_court_id" of a custom "View_item_list" event.
     */
    public static void sendStallEventToGoogle(Activity context, String stallName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, stallName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        sendStallEventEventToFacebook(context, stallName);
    }

    public static void sendStallEventEventToFacebook(Activity context, String stallName) {
        Bundle fb_params = new Bundle();
        fb_params.putString("food_court_id", stallName);
        AppEventsLogger.newLogger(context).logEvent("View_item_list", fb_params);
    }

    /**
     * Firebase only, with no Facebook forward, unlike the other ...ToGoogle helpers.
     */
    public static void sendItemEventToGoogle(Activity context, String stallId) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stallId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }


    /**
     * These helpers check Constant.checkIsSpecialUser against the Facebook SDK's stored
     * application context, so they need no Context argument. That stored context exists only after
     * the SDK has been set up.
     */
    public static void sendLoginEventToCleverTap(JSONObject response, String medthodName) {
        // login success
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Name", response.optString("first_name"));
            profileUpdate.put("Identity", response.optString("encrypted_user_id"));
            profileUpdate.put("Email", response.optString("email"));
            profileUpdate.put("Method Used", medthodName);
            profileUpdate.put("MSG-email", true);
            profileUpdate.put("MSG-push", true);
            profileUpdate.put("MSG-sms", false);
            profileUpdate.put("MSG-whatsapp", false);
        }
    }

    public static void sendHawkerCentreViewToCleverTap(String hawkerName, String hawkerId) {
        // hawker center view
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Hawker Centre Name", hawkerName);
            prodViewedAction.put("Hawker Centre Id", hawkerId);
        }
    }

    public static void sendScreenViewToCleverTap(String screenName) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
        }
    }

    public static void sendOrderDetailViewToCleverTap(String orderId) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Order Id", orderId);
        }
    }

    public static void sendStallViewToCleverTap(String stallName, String stallId, String hawkerCentreName) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Stall Name", stallName);
            prodViewedAction.put("Stall Id", stallId);
            prodViewedAction.put("Hawker Centre Name", hawkerCentreName);
        }
    }

    public static void sendSearchTagToCleverTap(String searchResult, String searchId) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Search Tag", searchResult);
            prodViewedAction.put("Search Id", searchId);
        }
    }

    public static void sendSearchStallToCleverTap(String searchResult, String searchId) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Search Stall Name", searchResult);
            prodViewedAction.put("Search Stall Id", searchId);
        }
    }

    public static void sendAddToCartToCleverTap(String productName, String productID, String productPrice, int qty, String tag) {
        // add product to cart
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Product Name", productName);
            prodViewedAction.put("Product Id", productID);
            prodViewedAction.put("Product Price", productPrice);
            prodViewedAction.put("Quantity", qty);
            prodViewedAction.put("Tags", tag);
        }
    }

    /**
     * Expects a JSON string whose "data" object holds "items", "cart_total", "cart_sub_total",
     * "food_court_name", "delivery_date" and "total_qty". A missing required key makes getString
     * throw JSONException, and a missing "items" or "tags" array leaves optJSONArray returning
     * null. Both cases end in the catch, which only prints the trace.
     */
    public static void sendCheckoutCompleteToCleverTap(String result, String payment_method, String finalID) {

        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            try {
                JSONObject fullOrder = new JSONObject(result);
                JSONObject orderDetail = fullOrder.getJSONObject("data");

                JSONArray items = orderDetail.optJSONArray("items");
                ArrayList<HashMap<String, Object>> arry = new ArrayList<HashMap<String, Object>>();

                for (int i = 0; i < items.length(); i++) {
                    HashMap<String, Object> itemsArray = new HashMap<String, Object>();

                    JSONObject FirstObj = items.getJSONObject(i);

                    String item_id = FirstObj.getString("item_id");
                    String item_qty = FirstObj.getString("item_qty");
                    String itemName = FirstObj.getString("item_name");
                    String item_total = FirstObj.getString("item_total");
                    String stall_name = FirstObj.getString("stall_name");
                    JSONArray tags = FirstObj.optJSONArray("tags");
                    List<String> tag_array = new ArrayList<>();

                    // Collects each tag's "title" and joins them with commas. Tags
                    // [{"title":"Spicy"},{"title":"Vegan"}] become "Spicy,Vegan", and an empty
                    // array becomes "".
                    for (int j = 0; j < tags.length(); j++) {
                        JSONObject tag = tags.getJSONObject(j);
                        String tag_name = tag.getString("title");
                        tag_array.add(tag_name);
                    }
                    String tagstr = TextUtils.join(",", tag_array);

                    itemsArray.put("Product Name", itemName);
                    itemsArray.put("Product Id", item_id);
                    itemsArray.put("Product Price", item_total);
                    itemsArray.put("Quantity", item_qty);
                    itemsArray.put("Stall Name", stall_name);
                    itemsArray.put("Tags", tagstr);

                    arry.add(itemsArray);
                }

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("Total Price", orderDetail.getString("cart_total"));
                prodViewedAction.put("Total Cart Price", orderDetail.getString("cart_sub_total"));
                prodViewedAction.put("Food Court", orderDetail.getString("food_court_name"));
                // optString is used here, so a missing coupon_code gives "" instead of aborting
                // the whole parse the way the getString calls do.
                prodViewedAction.put("Coupon", orderDetail.optString("coupon_code"));
                prodViewedAction.put("Order Date", orderDetail.getString("delivery_date"));
                prodViewedAction.put("Total Quantity", orderDetail.getString("total_qty"));
                prodViewedAction.put("Payment Method", payment_method);

                prodViewedAction.put("Order Id", finalID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same parse as sendCheckoutCompleteToCleverTap, but totals and date come from "order_total",
     * "order_base_sub_total" and "order_date". That matches a response shaped around a placed
     * order rather than a cart.
     */
    public static void sendCheckoutCompleteForPaylahToCleverTap(String result, String payment_method, String finalID) {
        if (!Constant.checkIsSpecialUser(FacebookSdk.getApplicationContext())) {
            try {
                JSONObject fullOrder = new JSONObject(result);
                JSONObject orderDetail = fullOrder.getJSONObject("data");

                JSONArray items = orderDetail.optJSONArray("items");
                ArrayList<HashMap<String, Object>> arry = new ArrayList<HashMap<String, Object>>();

                for (int i = 0; i < items.length(); i++) {
                    HashMap<String, Object> itemsArray = new HashMap<String, Object>();

                    JSONObject FirstObj = items.getJSONObject(i);

                    String item_id = FirstObj.getString("item_id");
                    String item_qty = FirstObj.getString("item_qty");
                    String itemName = FirstObj.getString("item_name");
                    String item_total = FirstObj.getString("item_total");
                    String stall_name = FirstObj.getString("stall_name");
                    JSONArray tags = FirstObj.optJSONArray("tags");
                    List<String> tag_array = new ArrayList<>();

                    for (int j = 0; j < tags.length(); j++) {
                        JSONObject tag = tags.getJSONObject(j);
                        String tag_name = tag.getString("title");
                        tag_array.add(tag_name);
                    }
                    String tagstr = TextUtils.join(",", tag_array);

                    itemsArray.put("Product Name", itemName);
                    itemsArray.put("Product Id", item_id);
                    itemsArray.put("Product Price", item_total);
                    itemsArray.put("Quantity", item_qty);
                    itemsArray.put("Stall Name", stall_name);
                    itemsArray.put("Tags", tagstr);

                    arry.add(itemsArray);
                }

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("Total Price", orderDetail.getString("order_total"));
                prodViewedAction.put("Total Cart Price", orderDetail.getString("order_base_sub_total"));
                prodViewedAction.put("Food Court", orderDetail.getString("food_court_name"));
                prodViewedAction.put("Coupon", orderDetail.optString("coupon_code"));
                prodViewedAction.put("Order Date", orderDetail.getString("order_date"));
                prodViewedAction.put("Total Quantity", orderDetail.getString("total_qty"));
                prodViewedAction.put("Payment Method", payment_method);
                prodViewedAction.put("Order Id", finalID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an implicit broadcast with action "login_receiver" and no extras. Any receiver
     * registered for that action is told only that a login happened.
     */
    public static void sendLoginBroadCastReceiver(Activity context) {
        Intent intent = new Intent();
        intent.setAction("login_receiver");
        context.sendBroadcast(intent);
    }


    /**
     * show Alert dialog with two button (ok/cancel)
     *
     * @param context   - Activity context
     * @param message   - message to be displayed in dialog
     * @param okBtnTxt  - text of ok button
     */
    public static void showAlertDialogWithButton(Context context, final Activity activity, String title, String message, String okBtnTxt,
                                                 String cancelTxt, boolean isCancelable, boolean isShowCancelButton,
                                                 final DialogCallBackYesNo dialogInterface) {
        // If any step of building the dialog throws, the catch resets the static field. Without
        // that reset, a half-built dialog would block every later alert.
        try {
            // While an alert is open, a second call is dropped silently, including its title,
            // message and callback, and the caller gets no signal.
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert_default);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(isCancelable);
                // Back press or a touch outside (when isCancelable is true) ends with cancel, not
                // a button. This listener clears the field in that case. The identity check stops
                // a stale dialog from clearing a newer one.
                dialog.setOnCancelListener(d -> {
                    if (dialog == d) dialog = null;
                });
                TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
                TextView txt_description = (TextView) dialog.findViewById(R.id.txt_description);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.imageViewClose);

                // The close icon is hidden in both branches, so its listener below runs only if
                // the layout is changed to show it.
                if (isShowCancelButton) {
                    btn_cancel.setVisibility(View.VISIBLE);
                    imageViewClose.setVisibility(View.GONE);
                } else {
                    btn_cancel.setVisibility(View.GONE);
                    imageViewClose.setVisibility(View.GONE);
                }
                txt_title.setText(Constant.fromHtml(title));
                txt_description.setText(Constant.fromHtml(message));
                btn_ok.setText(okBtnTxt);
                btn_cancel.setText(cancelTxt);
                // The callback runs before the dismiss. The static field is cleared first, so the
                // callback can show the next alert.
                btn_ok.setOnClickListener(v -> {
                    Dialog shown = dialog;
                    dialog = null;
                    if (dialogInterface != null) dialogInterface.onYesClicked();
                    shown.dismiss();
                });


                btn_cancel.setOnClickListener(v -> {
                    Dialog shown = dialog;
                    dialog = null;
                    if (dialogInterface != null) dialogInterface.onNoClicked();
                    shown.dismiss();
                });

                imageViewClose.setOnClickListener(v -> {
                    Dialog shown = dialog;
                    dialog = null;
                    if (dialogInterface != null) dialogInterface.onNoClicked();
                    shown.dismiss();
                });

                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
            e.printStackTrace();
        }
    }

    /**
     * custom dialog to show the alert dialog
     *
     * @param context - activity context
     */
    private static void showAlertDialogCall(Context context) {
        // Uses a local Dialog, not the static field, so it is not limited by the one-alert guard.
        // The number comes from the "CONTACT_ORDER_QUERY" entry in AppData.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_alert_call);
        dialog.setCancelable(true);

        TextView txt_mobile_no = (TextView) dialog.findViewById(R.id.txt_mobile_no);
        Button btn_ok = (Button) dialog.findViewById(R.id.buttonCall);
        Button btn_cancel = (Button) dialog.findViewById(R.id.buttonCancel);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageViewClose);

        String contatNo = AppData.getString(context, "CONTACT_ORDER_QUERY");
        txt_mobile_no.setText(contatNo);
        btn_ok.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // it needs no call permission. Uri.fromParts encodes the number as the scheme-specific
            // part of a tel URI.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contatNo, null));
            context.startActivity(callIntent);
            dialog.dismiss();
        });

        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        imageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    public static void keyboardDetector(final View parent, final Activity activity) {
    }

    /**
     * Hides both status and navigation bars on the given window. The bars can reappear for a
     * moment when the user swipes from an edge. It returns quietly when the decor view has no
     * insets controller.
     */
    private void hideSystemBars(Window window) {
        WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(window.getDecorView());
        if (windowInsetsController == null) {
            return;
        }
        // Configure the behavior of the hidden system bars
        windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        );
        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }


    /**
     * Reuses the default alert layout for a permission prompt. It is not cancelable, so back or an
     * outside touch cannot close it and only its buttons or close icon can. The cancel button and
     * close icon keep whatever visibility the layout sets.
     */
    public static void showSettingsDialog(final Context context) {
        Logs.e("showSettingsDialog", "showSettingsDialog");

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_default);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_description = (TextView) dialog.findViewById(R.id.txt_description);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.imageViewClose);

        btn_ok.setText(context.getString(R.string.go_to_setting));

        txt_title.setText(context.getString(R.string.need_permission));
        txt_description.setText(context.getString(R.string.app_need_permission));

        // The dialog is dismissed before the settings screen opens, so it is gone when the user
        // comes back.
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            redirectToPermissionScreen(context);
        });


        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        imageViewClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * A package URI built from this app's own package name opens its application-details settings
     * page, where the user can grant permissions.
     */
    public static void redirectToPermissionScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * cancelTimer is the cancel deadline as "yyyy-MM-dd HH:mm:ss" in GMT+8. Empty means the order
     * cannot be cancelled. A null value throws before the try block. A parse failure is caught,
     * leaving the view as it was.
     */
    public static void setTimerAndEnableCancelImageView(final Context context, String cancelTimer, TextView textViewCancelOrder) {
        if (cancelTimer.isEmpty()) {
            enableDisableCancelTextView(false, textViewCancelOrder, context);
        } else {
            try {
                // Set TimeZone according to Singapore
                Locale SGLocale = new Locale("en", "SG");
                Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), SGLocale);
                SimpleDateFormat sdf = null;
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", SGLocale);
                sdf.setTimeZone(cal1.getTimeZone());
                Date dateFuture = sdf.parse(cancelTimer);
                // Formatting and re-parsing the current time drops milliseconds, so both sides of
                // the after() comparison have whole-second precision.
                Date dateCurrent = sdf.parse(sdf.format(cal1.getTime()));
                boolean isBefore = dateFuture.after(dateCurrent);

                enableDisableCancelTextView(isBefore, textViewCancelOrder, context);

                // For a deadline 90 seconds ahead, diff is about 90000 ms. The timer then ticks
                // once per second and finishes after roughly 90 seconds. A past deadline gives
                // diff of zero or less, and CountDownTimer then calls onFinish at once, leaving
                // the view disabled.
                long diff = dateFuture.getTime() - cal1.getTimeInMillis();
                new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String result = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        // Each tick enables the view again, so cancelling stays available until
                        // onFinish runs, even if something else disabled it.
                        enableDisableCancelTextView(true, textViewCancelOrder, context);
                    }

                    public void onFinish() {
                        //timerhasfinished
                        enableDisableCancelTextView(false, textViewCancelOrder, context);
                    }
                }.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enabled views turn orange and disabled ones grey, so the colour always matches whether the
     * cancel text can be tapped.
     */
    private static void enableDisableCancelTextView(boolean isCancelable, TextView txt_cancel_order, Context context) {
        txt_cancel_order.setEnabled(isCancelable);
        if (isCancelable) {
            txt_cancel_order.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            txt_cancel_order.setTextColor(context.getResources().getColor(R.color.gray_9a9a9a));
        }
    }

}
