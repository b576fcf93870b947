package com.nordevan.traderMaster.PictureUtils;

import android.app.Activity;
import android.content.Intent;

/**
 * Picture picking. Nothing starts a pick yet, so no result is this helper's and all are left alone.
 */
public class PictureSelectUtils {

    private static Activity activity;

    public static void setContext(Activity context) {
        activity = context;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
