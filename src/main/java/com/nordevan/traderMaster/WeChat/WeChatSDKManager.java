package com.nordevan.traderMaster.WeChat;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat's open SDK. setContext must run before onCreate.
 */
public class WeChatSDKManager {

    private static Activity activity;
    private static IWXAPI api;
    private static String strAppID = "YOUR_WECHAT_APP_ID";

    public static void setContext(Activity context) {
        activity = context;
    }

    public static void onCreate() {
        api = WXAPIFactory.createWXAPI(activity, strAppID, true);
        api.registerApp(strAppID);
    }
}
