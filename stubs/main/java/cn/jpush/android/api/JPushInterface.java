package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for JPush's client, which is not served here. It registers no device with a push
 * server: init makes this install's registration id once and keeps it in SharedPreferences.
 */
public class JPushInterface {

    private static final String PREFS = "jpush", KEY_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debugMode) {
            Log.d("JPush", "registration id " + getRegistrationID(context));
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
