/*
 * Holds the app's custom push message permission name as a constant.
 */
package com.nordevan.traderMaster;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.nordevan.traderMaster.permission.JPUSH_MESSAGE";
    }
}
