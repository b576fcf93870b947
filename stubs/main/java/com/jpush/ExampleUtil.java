package com.jpush;

/**
 * Stand-in for the JPush sample's helper class.
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
