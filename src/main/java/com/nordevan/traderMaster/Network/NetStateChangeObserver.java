/*
 * Callbacks for a network connection, with its classified type, and for disconnection.
 */
package com.nordevan.traderMaster.Network;

public interface NetStateChangeObserver {

    public void onNetConnected(NetworkType networkType);//连接

    public void onNetDisconnected();//断开连接


}
