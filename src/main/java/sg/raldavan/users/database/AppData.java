/*
 * Stores and reads single string, boolean, int and long values in Android SharedPreferences files
 * opened in private mode. Every call reopens its file by name through the Context, so the files on
 * storage are the only state the methods share. Each save and get comes as a pair of overloads:
 * one takes a file name, the other uses the fixed default file. A key has to be read back with the
 * getter matching the type it was saved with. clearAll empties only the default file.
 */
package sg.raldavan.users.database;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class AppData {

    /**
     * Default file used by every overload that has no pref argument; clearAll empties only this
     * one.
     */
    private static final String default_pref = "whyq_user_pref";
    public static final String globalPref = "whyq_user_global_pref";
    /**
     * Built by appending "_fcm" to globalPref, so it names a third file, separate from both the
     * default file and the global one.
     */
    public static final String globalPref_fcm = globalPref + "_fcm";

    /**
     * These constants are only key strings. The file and the value type for each are chosen by
     * whichever save and get overloads callers pass them to.
     */
    public static final String PARTY_ID = "PARTY_ID";
    public static final String CUSTOMER_DISCOUNT_AMT = "CUSTOMER_DISCOUNT_AMT";
    public static final String FRIEND_DISCOUNT_AMT = "FRIEND_DISCOUNT_AMT";
    public static final String POPUP_KEY = "POPUP_KEY";
    public static final String POPUP_EXPIRE_AT = "POPUP_EXPIRE_AT";

    public static final String REWARD_ID = "REWARD_ID";
    public static final String REMOVE_COD = "REMOVE_COD";

    public static final String SELF_COLLECT_BUILDING_ID = "SELF_COLLECT_BUILDING_ID";

    public static final String DBS_REWARD_POINT_CALLBACK_URL = "DBS_REWARD_POINT_CALLBACK_URL";
    public static final String DBS_REWARD_POINT_CLIENT_ID = "DBS_REWARD_POINT_CLIENT_ID";
    public static final String DBS_REWWARD_TOKEN = "DBS_REWWARD_TOKEN";
    public static final String DBS_REWWARD_TOKEN_TIME = "DBS_REWWARD_TOKEN_TIME";
    public static final String DBS_REWWARD_2FATOKEN = "DBS_REWWARD_2FATOKEN";
    public static final String DBS_REWWARD_2FATOKEN_TIME = "DBS_REWWARD_2FATOKEN_TIME";

    public static void save(String pref, Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        // commit writes the change to storage before returning, so the value is in place for
        // whatever code runs next.
        prefs.edit().putString(key, value).commit();
    }

    public static void save(String pref, Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void save(String pref, Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        prefs.edit().putLong(key, value).commit();
    }

    public static void save(String pref, Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }
    /**
     * The overloads below match the four above but always write to the default file, so their
     * values are the ones clearAll removes.
     */
    public static void save(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }
    public static void save(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }
    public static void save(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }
    public static void save(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        prefs.edit().putLong(key, value).commit();
    }

    public static String getString(String pref, Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        // An absent key yields an empty string, so a missing value and a saved empty string read
        // the same.
        String ret = prefs.getString(key, "");
        return ret;
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        String ret = prefs.getString(key, "");
        return ret;
    }

    public static int getInt(String pref, Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        // Absent keys read as 0. Reading a key saved as another type makes SharedPreferences throw
        // ClassCastException.
        int ret = prefs.getInt(key, 0);
        return ret;
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        int ret = prefs.getInt(key, 0);
        return ret;
    }

    public static boolean getBoolean(String pref, Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        // Absent keys read as false, so a stored false and a missing entry cannot be told apart.
        boolean ret = prefs.getBoolean(key, false);
        return ret;
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        boolean ret = prefs.getBoolean(key, false);
        return ret;
    }


    public static long getLong(String pref, Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(pref, MODE_PRIVATE);
        // Absent keys read as 0. A value saved through an int overload is not widened; reading it
        // here throws ClassCastException.
        long ret = prefs.getLong(key, 0);
        return ret;
    }

    public static long getLong(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        long ret = prefs.getLong(key, 0);
        return ret;
    }

    /**
     * Empties the default file only; values saved under globalPref, globalPref_fcm or any other
     * passed name stay in place.
     */
    public static void clearAll(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(default_pref, MODE_PRIVATE);
        prefs.edit().clear().commit();
    }
}
