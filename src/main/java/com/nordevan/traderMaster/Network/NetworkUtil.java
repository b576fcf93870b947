/*
 * Classifies the active network into a NetworkType and manages a NetStateChangeReceiver for
 * connectivity broadcasts, all through static state bound to one activity. setContext must come
 * first. onResume creates a fresh receiver, registers it for connectivity broadcasts and adds the
 * activity as an observer. onPause removes the observer and unregisters that same receiver, so the
 * two calls must be paired. getNetworkType and isNetworkOK only query ConnectivityManager and do
 * not need the receiver.
 */
package com.nordevan.traderMaster.Network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.RequiresPermission;

import com.nordevan.traderMaster.TraderMasterActivity;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GSM;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

public class NetworkUtil {

    /**
     * Null until the first onResume and replaced on each one; the register and unregister helpers
     * dereference it directly.
     */
    private static NetStateChangeReceiver receiver;

    private static Activity activity;

    public static void setContext(Activity oriActiv) {//初始化依附对象
        activity = oriActiv;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static NetworkInfo getActiveNetworkInfo() {		//获取活动网络状态
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Can be null when no network is active, which getNetworkType treats as NETWORK_NO.
        return manager.getActiveNetworkInfo();
    }

    public static void registerReceiver() {
        // Subscribes the current receiver to connectivity-change broadcasts; onResume must have
        // created that receiver first.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * True for any available network, unknown transports and mobile subtypes included.
     */
    public static boolean isNetworkOK(){
        return NetworkUtil.getNetworkType() != NetworkType.NETWORK_NO;
    }

    public static void unRegisterReceiver() {
        activity.unregisterReceiver(receiver);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null observers are ignored rather than passed to the receiver.
        if (observer == null) return;
        receiver.registerObserver(observer);
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        if (observer == null) return;
        receiver.unRegisterObserver(observer);
    }


    /// @brief 当屏幕被唤醒时

    public static void onResume() {

        // A new receiver is created on each resume, so observers added to the previous one are not
        // carried over.
        receiver = new NetStateChangeReceiver(activity);//activity为注册广播的

        registerReceiver();

        // The cast requires the bound activity to be a TraderMasterActivity.
        registerObserver((TraderMasterActivity)activity);
    }


    /// @brief 当屏幕休眠时

    public static void onPause() {

        // Reverses onResume: the observer leaves the receiver before the receiver is unregistered
        // from the activity.
        unRegisterObserver((TraderMasterActivity)activity);

        unRegisterReceiver();

    }


    //获取当前网络状态（2G,3G,4G,Wi-Fi）

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkType getNetworkType() {

        // Stays NETWORK_NO when there is no active network or the network is not available.
        NetworkType netType = NetworkType.NETWORK_NO;

        NetworkInfo info = NetworkUtil.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {

            //当前为手机网络
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                // Each listed mobile subtype maps to a generation, e.g. HSPA gives NETWORK_3G and
                // LTE gives NETWORK_4G.
                switch (info.getSubtype()) {//获取网络类型
                    case NETWORK_TYPE_GSM:
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_IDEN:
                    case NETWORK_TYPE_1xRTT:
                        netType = NetworkType.NETWORK_2G;
                        break;
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                    case NETWORK_TYPE_TD_SCDMA:
                        netType = NetworkType.NETWORK_3G;
                        break;
                    case NETWORK_TYPE_LTE:
                    // IWLAN is grouped with LTE and reported as 4G.
                    case NETWORK_TYPE_IWLAN:
                        //LTE网络
                        netType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // Unlisted subtypes fall back to a case-insensitive match on the subtype
                        // name, so "WCDMA" or "wcdma" gives NETWORK_3G.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {

                            //TD_SCDMA Mobile network
                            netType = NetworkType.NETWORK_3G;
                        } else {

                            // Any other mobile subtype gives NETWORK_UNKNOWN, which isNetworkOK
                            // still counts as a network.
                            netType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                //WIFI网络
                netType = NetworkType.NETWORK_WIFI;
            } else {

                //未知网络

                netType = NetworkType.NETWORK_UNKNOWN;
            }

        }
        // Example: an available Wi-Fi network gives NETWORK_WIFI, and any transport that is
        // neither mobile nor Wi-Fi gives NETWORK_UNKNOWN.
        return netType;
    }

}
