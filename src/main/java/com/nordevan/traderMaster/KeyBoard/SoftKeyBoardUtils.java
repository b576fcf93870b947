/*
 * Static wrapper holding one HeightProvider for a stored activity: setContext must come first,
 * then onCreate builds, shows and wires the provider.
 */
package com.nordevan.traderMaster.KeyBoard;

import android.app.Activity;
import android.content.res.Configuration;

import com.nordevan.traderMaster.TraderMasterActivity;

public class SoftKeyBoardUtils {

    private static HeightProvider heightProvider;

    private static Activity activity;

    public static void setContext(Activity oriActiv) {
        activity = oriActiv;
    }




    /// @brief 屏幕加载

    public static void onCreate() {
        //创建实例
        heightProvider = new HeightProvider(activity).init();
        // The cast requires the activity to be a TraderMasterActivity, which then serves as the
        // listener.
        heightProvider.setHeightListener((TraderMasterActivity)activity);
    }


    //获取屏幕数据
    public static void onConfigurationChanged(Configuration newConfig){
        // onCreate must have run first, since it creates heightProvider.
        heightProvider.onConfigurationChanged(newConfig);
    }

    public static void onDestroy() {
        // Needs onCreate to have run first, like onConfigurationChanged.
        heightProvider.dismiss();
    }
}
