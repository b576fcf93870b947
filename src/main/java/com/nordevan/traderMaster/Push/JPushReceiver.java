/*
 * Listens on the app's LocalBroadcastManager for MESSAGE_RECEIVED_ACTION and reads the message and
 * extras strings from each matching intent into "key : value" lines. JPushManager.onCreate calls
 * registerPushReceiver, which creates the instance and registers it.
 */
package com.nordevan.traderMaster.Push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jpush.ExampleUtil;
import com.jpush.LocalBroadcastManager;

public class JPushReceiver extends BroadcastReceiver
{
    private static JPushReceiver receiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.jpush.MESSAGE_RECEIVED_ACTION" ;
    public static final String KEY_TITLE = "title" ;
    public static final String KEY_MESSAGE = "message" ;
    public static final String KEY_EXTRAS = "extras" ;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // Intents with any other action are ignored, and any exception thrown while reading
            // them is caught here and goes no further.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                String msg = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + msg + "\n");
                // The extras line is added only when ExampleUtil.isEmpty reports that the extras
                // are not empty.
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        } catch (Exception e){
        }
    }
    /* *
     * 注册广播
     *
     * @param activity*/
    public static void registerPushReceiver(Activity activity) {
        // Each call creates and registers a new instance, and the static field keeps only the
        // latest one.
        receiver = new JPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);
    }
}
