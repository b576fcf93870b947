package com.uitool;

/**
 * Stand-in for the JShare sample's board entry: its label, the platform name a tap hands on, and
 * the names of its icons.
 */
public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
}
