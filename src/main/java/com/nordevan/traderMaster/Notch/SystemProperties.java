package com.nordevan.traderMaster.Notch;

/**
 * Reads android.os.SystemProperties, which the SDK hides, through reflection.
 */
public class SystemProperties {

    /**
     * The property's value, or "" when it is absent or can't be read.
     */
    public static String get(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
