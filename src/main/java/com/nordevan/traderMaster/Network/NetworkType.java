/*
 * Connection kinds: none, unknown, 2G, 3G, 4G mobile, and Wi-Fi.
 */
package com.nordevan.traderMaster.Network;

public enum NetworkType {
    NETWORK_NO,
    NETWORK_UNKNOWN,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_WIFI
}
