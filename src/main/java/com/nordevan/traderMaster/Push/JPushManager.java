/*
 * Starts the push SDK for the activity given to setContext, which must be called before onCreate.
 * It passes the SDK registration ID to TraderMasterActivity and registers JPushReceiver. It also
 * carries the "pushEx" extra into the app: the launching intent's value is kept for one read
 * through getPushValue, and each later intent's value goes to the native getPushCall on the UI
 * thread.
 */
package com.nordevan.traderMaster.Push;

import android.app.Activity;
import android.content.Intent;

import com.nordevan.traderMaster.TraderMasterActivity;

import cn.jpush.android.api.JPushInterface;

public class JPushManager
{
    public static String pushExValue=null;
    private static Activity activity;
    public JPushManager()
    {

    }
    public static void setContext(Activity ctx)
    {
        activity=ctx;
    }
    public static void onCreate()
    {
        //极光调试
        JPushInterface.setDebugMode(false);
        JPushInterface.init(activity);
        TraderMasterActivity.setRegistrationID(JPushInterface.getRegistrationID(activity));
        JPushReceiver.registerPushReceiver(activity);
        //获取intent中的pushEx字段 参数
        pushExValue =activity.getIntent().getStringExtra("pushEx");
    }
    public static String getPushValue()
    {
        // Null means the launching intent had no "pushEx" extra. A value that has been read
        // becomes "", so the next call also returns "" (e.g. "abc", then "").
        if(pushExValue == null)
        {
            return "";
        }
        else
        {
            String tempPushValue= pushExValue;
            //清空以免多次传值
            pushExValue="";
            return tempPushValue;
        }
    }
    //接收到新的推送，通过本地方法回传
    public static void onNewIntent(Intent intent)
    {
        final String strTemp = intent.getStringExtra("pushEx");
        if(strTemp!=null)
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPushCall(strTemp);
                }
            });
        }
    }
    public static native void getPushCall(String pushExValue);
}
