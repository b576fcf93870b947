package com.uitool;

/**
 * Stand-in for the JShare sample's board entry: its label and the platform name a tap hands on.
 * The board lists labels only, so icons are not kept.
 */
public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;
}
