package com.uitool;

/**
 * Stand-in for the JShare sample's board listener.
 */
public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, String platform);
}
