package com.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Stand-in for the JPush sample's local broadcast manager: it hands on to the support library's.
 */
public class LocalBroadcastManager {

    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(Context context) {
        manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }
}
