package com.nordevan.traderMaster.Permission;

/**
 * Told once the app's dangerous permissions have all been asked for.
 */
public interface PermissionCompleteCallback {

    public void onPermissionComplete();
}
