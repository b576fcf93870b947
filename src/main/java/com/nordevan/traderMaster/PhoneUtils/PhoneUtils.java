package com.nordevan.traderMaster.PhoneUtils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import java.util.Locale;

/**
 * Screen orientation, toasts and time labels for the activity passed to setContext.
 */
public class PhoneUtils {

    private static Activity activity;

    public static void setContext(Activity context) {
        activity = context;
    }

    public static void onCreate() {
    }

    public static void onResume() {
    }

    /**
     * 0 turns the screen landscape, 1 portrait; other values are left alone.
     */
    public static void setOrientatione(int value) {
        if (value == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (value == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void showText(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Milliseconds as "mm:ss": 125000 gives "02:05".
     */
    public static String timeFormatMs(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
