package com.nordevan.traderMaster.PictureUtils;

import android.app.Activity;

/**
 * Image helper bound to the activity passed to setContext.
 */
public class ImageUtils {

    private static Activity activity;

    public static void setContext(Activity context) {
        activity = context;
    }
}
