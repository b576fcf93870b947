package com.uitool;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JShare sample's share board: a dialog that lists the platforms by the app's string
 * that each label names, or by the label itself where the app has none; a tap hands that
 * platform's keyword to the listener.
 */
public class ShareBoard {

    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener listener;

    public ShareBoard(Activity activity) {
        this.activity = activity;
    }

    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        return platform;
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[platforms.size()];
        for (int i = 0; i < labels.length; i++) {
            String showWord = platforms.get(i).mShowWord;
            int id = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
            labels[i] = id == 0 ? showWord : activity.getString(id);
        }
        new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            SnsPlatform platform = platforms.get(which);
            listener.onclick(platform, platform.mKeyword);
        }).show();
    }
}
