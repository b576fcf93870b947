/*
 * Keeps a list of observers, each held at most once, and on every broadcast reads the network type
 * a single time and hands that same value to each observer in registration order.
 */
package com.nordevan.traderMaster.Network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers of each connectivity change: onNetDisconnected without a network, else
 * onNetConnected with the type NetworkUtil reads.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public NetStateChangeReceiver(Activity activity) {
    }

    public void registerObserver(NetStateChangeObserver observer) {
        // A repeat registration adds nothing, so each observer gets one callback per broadcast.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkType type = NetworkUtil.getNetworkType();
        // Looping over a copy lets an observer unregister itself inside its callback.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
