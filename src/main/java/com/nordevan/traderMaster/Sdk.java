/*
 * Fans the host activity's lifecycle and result callbacks out to the app's static helper classes
 * through one shared instance. initContext stores the activity and hands it to each helper, and it
 * must come before onCreate, since at least FingerprintUtils builds its manager from that stored
 * activity. Each later callback forwards only to the helpers that react to that event, in a fixed
 * order.
 */
package com.nordevan.traderMaster;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.nordevan.traderMaster.Fingerprint.FingerprintUtils;
import com.nordevan.traderMaster.KeyBoard.SoftKeyBoardUtils;
import com.nordevan.traderMaster.Network.NetworkUtil;
import com.nordevan.traderMaster.Notch.NotchInScreenManager;
import com.nordevan.traderMaster.Permission.PermissionUtils;
import com.nordevan.traderMaster.PhoneUtils.PhoneUtils;
import com.nordevan.traderMaster.PictureUtils.ImageUtils;
import com.nordevan.traderMaster.PictureUtils.PictureSelectUtils;
import com.nordevan.traderMaster.Push.JPushManager;
import com.nordevan.traderMaster.Share.JShareManager;
import com.nordevan.traderMaster.StatusBar.StatusBarUtils;
import com.nordevan.traderMaster.Tencent.TencentSDKManager;
import com.nordevan.traderMaster.Umeng.AnalyzeUtils;
import com.nordevan.traderMaster.WeChat.WeChatSDKManager;

import org.cocos2dx.lib.Cocos2dxVideoHelper;

public class Sdk {
    /**
     * Eagerly built; the instance has no fields, so all shared state is the static activity.
     */
    private static Sdk sdk = new Sdk();
    private static Activity activity;

    public static Sdk getInstance() {
        return sdk;
    }

    public static Activity getContext() {
        return activity;
    }

    public static void initContext(Activity context) {

        // Later compared by the activity's onDestroy to check that it is the one that set up the
        // helpers.
        activity = context;

        PhoneUtils.setContext(activity);
        // NetworkUtil, PictureSelectUtils and ImageUtils only receive the context; onCreate below
        // makes no call to them.
        NetworkUtil.setContext(activity);
        PermissionUtils.setContext(activity);
        StatusBarUtils.setContext(activity);
        WeChatSDKManager.setContext(activity);

        TencentSDKManager.setContext(activity);
        JShareManager.setContext(activity);
        JPushManager.setContext(activity);

        SoftKeyBoardUtils.setContext(activity);
        AnalyzeUtils.setContext(activity);
        NotchInScreenManager.setContext(activity);

        PictureSelectUtils.setContext(activity);
        ImageUtils.setContext(activity);

        FingerprintUtils.setContext(activity);
    }

    public void onCreate() {

        PhoneUtils.onCreate();
        PermissionUtils.onCreate();
        StatusBarUtils.onCreate();
        WeChatSDKManager.onCreate();

        TencentSDKManager.onCreate();
        JShareManager.onCreate();
        JPushManager.onCreate();

        SoftKeyBoardUtils.onCreate();
        AnalyzeUtils.onCreate();
        NotchInScreenManager.onCreate();

        FingerprintUtils.onCreate();
    }

    public void onResume() {

        // Resume covers network, analytics, share and phone helpers; pause below covers only
        // network and analytics.
        NetworkUtil.onResume();
        AnalyzeUtils.onResume();
        JShareManager.onResume();
        PhoneUtils.onResume();
    }

    public void onPause() {

        NetworkUtil.onPause();
        AnalyzeUtils.onPause();
    }

    /**
     * Fingerprint cancels any running authentication; the keyboard watcher's popup is dismissed.
     */
    public void onDestroy() {

        FingerprintUtils.onDestroy();
        SoftKeyBoardUtils.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Permission results go to PermissionUtils alone, with no filtering on requestCode.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {

        StatusBarUtils.onConfigurationChanged(newConfig);
        // The engine's video helper is told of orientation changes between the status bar and
        // keyboard helpers.
        Cocos2dxVideoHelper.orientationeChange(newConfig);
        SoftKeyBoardUtils.onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result reaches both handlers; no requestCode test is made here.
        TencentSDKManager.onActivityResult(requestCode, resultCode, data);
        PictureSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        // Only the push manager sees new intents delivered to the running activity.
        JPushManager.onNewIntent(intent);
    }
}
