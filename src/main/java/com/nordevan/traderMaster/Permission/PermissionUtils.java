package com.nordevan.traderMaster.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the manifest's dangerous permissions that are not granted yet. setContext must run
 * first, and the activity must implement PermissionCompleteCallback.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_PERMISSION = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private static Activity activity;

    public static void setContext(Activity context) {
        activity = context;
    }

    public static void onCreate() {
    }

    /**
     * With nothing missing the activity is told at once; else it is told when the answer comes.
     */
    public static void checkAllPermission(Activity context) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            ((PermissionCompleteCallback) context).onPermissionComplete();
        } else {
            context.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            ((PermissionCompleteCallback) activity).onPermissionComplete();
        }
    }
}
