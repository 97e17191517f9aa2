/*
 * Holds preference keys and process-wide state shared across screens, plus static helpers called
 * from anywhere. Login, special-user and booking checks read AppData under the keys named here.
 * checkResponseAuthenticate turns a status-2 server reply into a full sign-out through AppData and
 * CommonFunctions, then restarts at the welcome screen. The date helpers parse yyyy-MM-dd in
 * English and return their input unchanged when it does not parse. Every alert variant funnels
 * into the private showAlert, which wires the buttons and the back-press cancel to optional
 * callbacks.
 */
package sg.raldavan.users.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.controller.DialogCallBack;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.notification.NotificationUtils;

/**
 * App-wide keys and static helpers: session flags kept in AppData, alerts, snackbars, colours and
 * date labels. Server dates arrive as yyyy-MM-dd.
 */
public class Constant {

    public static final String isLogin = "isLogin";
    public static final String TAB_FILTER = "TAB_FILTER";
    public static final String TabType = "TabType";
    public static final String CAN_CLOSE_ACCOUNT = "CAN_CLOSE_ACCOUNT";
    /**
     * Mutable static shared by screens. It starts empty and holds its value only while the process
     * lives.
     */
    public static String SELF_COLLECT_BUILDING_ID = "";
    /**
     * Null until some screen assigns it, so readers must handle null.
     */
    public static FoodCourtModel foodCourtModel;
    /**
     * One shared option set for the image loader: memory and disk caching, with EXIF orientation
     * honoured.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    /**
     * Parsing pattern for every incoming date here. A new SimpleDateFormat is built per call, so
     * these helpers share no formatter state between threads.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";

    public static int _getColor(int id, Context context) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable _getDrawable(int id, Context context) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Spanned fromHtml(String string) {
        // On API 24 and up, FROM_HTML_MODE_LEGACY keeps the same parsing that the one-argument
        // call gives on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(string);
        }
    }

    public static String getColoredSpanned(String text, String color) {
        // Wraps the text in a font element whose color attribute is the given value, inserted
        // without quotes, for use with fromHtml.
        return "<font color=" + color + ">" + text + "</font>";
    }

    public static boolean checkIsLogin(Context context) {
        return AppData.getBoolean(context, isLogin);
    }

    /** SPECIAL_USER and IS_BOOKING_USER are the int flags saved at login. */
    public static boolean checkIsSpecialUser(Context context) {
        return AppData.getInt(context, "SPECIAL_USER") == 1;
    }

    public static boolean checkIsBookingUser(Context context) {
        return AppData.getInt(context, "IS_BOOKING_USER") == 1;
    }

    /** True when unit, floor and block are all missing, so the unit dialog must ask for them. */
    public static boolean checkIsResedentialConditions(String unitNo, String floorNo, String blockNo) {
        return isBlank(unitNo) && isBlank(floorNo) && isBlank(blockNo);
    }

    private static boolean isBlank(String s) {
        // Null, empty, whitespace-only and the text null in any letter case all count as blank.
        // For example, "  " and "NULL" both return true.
        return s == null || s.trim().isEmpty() || s.equalsIgnoreCase("null");
    }

    /**
     * Status 2 means the session is no longer accepted: a logged-in user is signed out (as the
     * drawer's sign-out does) and sent to the welcome screen, and false is returned. Any other JSON
     * reply is passed on; a body that is not JSON gives false.
     */
    public static boolean checkResponseAuthenticate(String response, final Activity activity, Context context) {
        try {
            JSONObject object = new JSONObject(response);
            // optInt gives 0 when status is absent, so a reply without a status counts as accepted
            // and returns true.
            if (object.optInt("status") != 2) return true;
            if (checkIsLogin(context)) {
                final Context app = context.getApplicationContext();
                // Read before the stored data is cleared below. A saved AUTO_LOGOUT_MESSAGE wins
                // over the reply's own message.
                String message = AppData.getString(context, "AUTO_LOGOUT_MESSAGE");
                if (message.isEmpty()) message = object.optString("message");
                AppData.save(context, isLogin, false);
                AppData.clearAll(context);
                CommonFunctions.resetCartDefaults(context);
                // makeRestartActivityTask starts a new task with a cleared back stack. Using the
                // application context lets the restart run even after the activity has finished.
                DialogCallBack restart = () -> {
                    Intent intent = Intent.makeRestartActivityTask(new Intent(app, WelcomeActivityNew.class).getComponent());
                    app.startActivity(intent);
                };
                // The alert is shown only on a live activity with non-empty text, and the restart
                // waits for OK. Otherwise the restart happens at once with no message.
                if (activity != null && !activity.isFinishing() && !message.isEmpty()) {
                    showDefaultAlert(activity, message, false, restart);
                } else {
                    restart.onDismiss();
                }
            }
            // False is returned for status 2 even when no user was logged in; in that case only
            // the sign-out steps are skipped.
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static ArrayList<String> convert(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // A null array gives an empty list. Each element is read with optString, so non-string
        // values arrive as their text form.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /** "Today", "Tomorrow", otherwise e.g. "Mar 05, 2024". Unparseable input is returned as is. */
    public static String convertDateFormatTodayTomorrow(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH);
            Date parsed = format.parse(date);
            Calendar day = Calendar.getInstance();
            // Both dates are formatted back to yyyy-MM-dd and compared as text, so any time of day
            // is ignored.
            if (format.format(day.getTime()).equals(format.format(parsed))) return "Today";
            // Calendar.add rolls across month and year ends, so on Dec 31 the Tomorrow case
            // matches Jan 01 of the next year.
            day.add(Calendar.DATE, 1);
            if (format.format(day.getTime()).equals(format.format(parsed))) return "Tomorrow";
            return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /** yyyy-MM-dd to dd-MM-yyyy. */
    public static String convertDateFormatToReverse(String date) {
        return reformat(date, "dd-MM-yyyy");
    }

    /** yyyy-MM-dd to e.g. "Tuesday, Mar 05, 2024". */
    public static String convertDateFormatWithDay(String date) {
        return reformat(date, "EEEE, MMM dd, yyyy");
    }

    /**
     * parse reads only a leading date, so trailing text such as a time is ignored. For example,
     * 2024-03-05 becomes 05-03-2024 with dd-MM-yyyy. Input that does not parse comes back
     * unchanged.
     */
    private static String reformat(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Null entries are skipped and a null value matches nothing. The result is the first matching
     * index, or -1.
     */
    public static int getIndexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && array[i].equals(value)) return i;
        }
        return -1;
    }

    /** Server distances are metres; shown in km with two decimals like the address lists. */
    public static String calculateDistance(String metres) {
        try {
            // For example, "1500" gives "1.50 Km". Input that is not a number is returned
            // unchanged.
            return String.format(Locale.ENGLISH, "%.2f Km", Double.parseDouble(metres) / 1000);
        } catch (Exception e) {
            return metres;
        }
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Walks every interface and address, skipping loopback, and returns the first one of
            // the requested family. An IPv6 host text contains a colon; an IPv4 one never does.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) continue;
                    String host = addr.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) return host;
                    if (!useIPv4 && !isIPv4) {
                        // The scope suffix after % is dropped and the rest is upper-cased, so
                        // fe80::1%wlan0 becomes FE80::1.
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase(Locale.ENGLISH);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when no address of the requested family exists or the interface lookup throws.
        return "";
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Base64 SHA of the signing certificate, as Facebook login expects; "" when unavailable. */
    public static String printKeyHash(Activity activity) {
        try {
            // One Base64 digest per signing certificate is appended with no separator, so two
            // signers give two hashes back to back.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder hashes = new StringBuilder();
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    hashes.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                }
            }
            return hashes.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The DBS payment-page signature base: the fields joined in order, hashed by the caller. */
    public static String tosha256(String requestTimeStamp, String requestId, String merchantAccountId, String transactionType,
                                  String requestedAmount, String currency, String redirectUrl, String ipAddress, String secretKey) {
        // Plain concatenation in this fixed order with no separator. Reordering the arguments or
        // adding separators changes the string the caller hashes.
        return requestTimeStamp + requestId + merchantAccountId + transactionType + requestedAmount + currency
                + redirectUrl + ipAddress + secretKey;
    }

    public static void saveIsOrderPlaced(Context context, boolean isOrderPlaced) {
        AppData.save(context, "IS_ORDER_PLACED", isOrderPlaced);
    }

    public static void saveIsSelectTimeSlot(Context context, boolean isSelected) {
        AppData.save(context, "IS_SELECT_TIME_SLOT", isSelected);
    }

    public static void sendIntent(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Any failure while deleting is logged and otherwise ignored.
     */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteDir(File dir) {
        // Depth-first: children are deleted before their directory, and the first failure stops
        // the walk. The root, here the cache directory itself, is deleted last.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        // A null directory gives false. A plain file is simply deleted.
        return dir != null && dir.delete();
    }

    /**
     * Cart reminder, run in-process (no WorkManager here): an hour later, if the order is still not
     * placed and the cart holds items, posts the server's CART_ABANDON_MSG as a notification.
     */
    public static void callWorkManager(Context context) {
        final Context app = context.getApplicationContext();
        // Posted to the main looper with the application context, so the calling activity is not
        // held. The conditions are checked when the timer fires, not when it is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                String message = AppData.getString(app, "CART_ABANDON_MSG");
                if (!message.isEmpty() && !AppData.getBoolean(app, "IS_ORDER_PLACED") && AppData.getInt(app, "CART_COUNT") > 0) {
                    // The notification id is the current time modulo 100000, giving 0 to 99999.
                    // Two reminders only share an id when their times match modulo 100000.
                    new NotificationUtils(app).createNotification(app.getString(R.string.app_name), message,
                            new Intent(app, HomeActivity.class), (int) (System.currentTimeMillis() % 100000));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, TimeUnit.HOURS.toMillis(1));
    }

    public static void showSnackBar(Activity activity, String message) {
        try {
            // android.R.id.content is the activity's content root. A null activity or a failing
            // lookup is caught and logged, and no snackbar is shown.
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDefaultAlert(Context context, String message, boolean isCancelable) {
        showDefaultAlert(context, message, isCancelable, null);
    }

    /** One OK button; the callback runs when the alert is closed by OK or, if cancelable, by back. */
    public static void showDefaultAlert(Context context, String message, boolean isCancelable, final DialogCallBack callBack) {
        Runnable done = callBack == null ? null : callBack::onDismiss;
        showAlert(context, message, isCancelable, R.string.txt_ok, 0, done, done);
    }

    /** OK runs the callback; Cancel only closes. */
    public static void showDefaultAlertWithCancel(Context context, String message, boolean isCancelable, final DialogCallBack callBack) {
        showAlert(context, message, isCancelable, R.string.txt_ok, R.string.txt_cancel, callBack == null ? null : callBack::onDismiss, null);
    }

    public static void showDefaultAlertWithYesNo(Context context, String message, boolean isCancelable, final DialogCallBackYesNo callBack) {
        // Yes and No go to the callback's two methods. A back-press on a cancelable dialog also
        // counts as No, through the cancel listener.
        showAlert(context, message, isCancelable, R.string.txt_yes, R.string.txt_no,
                callBack == null ? null : callBack::onYesClicked, callBack == null ? null : callBack::onNoClicked);
    }

    /** Builds on R.layout.dialog_alert_default like CommonFunctions; cancelText 0 hides the second button. */
    private static void showAlert(Context context, String message, boolean isCancelable, int okText, int cancelText,
                                  final Runnable onOk, final Runnable onCancel) {
        try {
            // Any exception while building or showing the dialog is logged, and no callback runs.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert_default);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(isCancelable);
            TextView txt_title = dialog.findViewById(R.id.txt_title);
            TextView txt_description = dialog.findViewById(R.id.txt_description);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);
            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            ImageView imageViewClose = dialog.findViewById(R.id.imageViewClose);
            // The shared layout's close icon is hidden, so the buttons, and back when cancelable,
            // are the only ways to close it.
            imageViewClose.setVisibility(View.GONE);
            txt_title.setText(context.getString(R.string.app_name));
            txt_description.setText(fromHtml(message == null ? "" : message));
            btn_ok.setText(okText);
            btn_ok.setOnClickListener(v -> {
                // dismiss does not fire the cancel listener, so the OK action runs exactly once,
                // after the dialog has closed.
                dialog.dismiss();
                if (onOk != null) onOk.run();
            });
            if (cancelText == 0) {
                btn_cancel.setVisibility(View.GONE);
            } else {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(cancelText);
                btn_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (onCancel != null) onCancel.run();
                });
            }
            // Fires only on a cancel, such as back on a cancelable dialog, and runs the same
            // action as the second button.
            dialog.setOnCancelListener(d -> {
                if (onCancel != null) onCancel.run();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
