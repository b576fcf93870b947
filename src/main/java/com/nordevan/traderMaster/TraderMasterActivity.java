/*
 * Hosts the Cocos2d-x game and links it to Android: lifecycle and result callbacks go to Sdk, and
 * network, keyboard and orientation events are passed to native methods. The static entry points
 * setOrientatione and checkPermission post messages to a handler created in onCreate, so their
 * work runs on that handler's thread and only after onCreate has set m_handler. A second instance
 * started from the launcher while the task already exists finishes at once and never binds Sdk.
 */
package com.nordevan.traderMaster;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.nordevan.traderMaster.KeyBoard.SoftKeyBoardChangeListener;
import com.nordevan.traderMaster.Network.NetStateChangeObserver;
import com.nordevan.traderMaster.Network.NetworkType;
import com.nordevan.traderMaster.Permission.PermissionCompleteCallback;
import com.nordevan.traderMaster.Permission.PermissionUtils;
import com.nordevan.traderMaster.PhoneUtils.PhoneUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TraderMasterActivity extends Cocos2dxActivity implements NetStateChangeObserver, PermissionCompleteCallback, SoftKeyBoardChangeListener {

    public static final int MSG_SET_ORIENTATIONE = 3;
    public static final int MSG_CHECK_PERMISSION = 4;
    public static Handler m_handler;
    public static boolean isForeground;
    /**
     * Reset to true on each orientation message; nothing here reads or clears it.
     */
    public static boolean isFirstSort = true;


    public static native void onNetStateChange();

    public static native void onNetDisconnect();

    public static native void setRegistrationID(String str);

    public static native void setSDCardPath(String SDCardPath);

    public static native void callSoftKeyboard(int value);

    public static native void callOrientationeChange(int value);

    public static native void sdkCallLogin(String openid, String platform, String token);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A launcher MAIN intent reaching an activity that is not the task root means the task
        // already runs, so this copy finishes before any setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        Sdk.initContext(this);
        Sdk.getInstance().onCreate();

        // Passes the external storage root with a trailing slash, e.g. /storage/emulated/0 becomes
        // /storage/emulated/0/.
        setSDCardPath(Environment.getExternalStorageDirectory().getPath() + "/");

        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SET_ORIENTATIONE:
                        // obj was autoboxed from an int in setOrientatione, so this cast unboxes
                        // it.
                        PhoneUtils.setOrientatione((int) msg.obj);
                        isFirstSort = true;
                        // Native code receives -1 after an orientation change, -2 when the
                        // keyboard hides and the height when it shows.
                        callSoftKeyboard(-1);
                        break;
                    case MSG_CHECK_PERMISSION:
                        PermissionUtils.checkAllPermission(TraderMasterActivity.this);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        Sdk.getInstance().onConfigurationChanged(newConfig);
        // Sends the raw Configuration orientation constant to native code after the helpers have
        // adjusted.
        callOrientationeChange(newConfig.orientation);
    }

    @Override
    public void init() {
        super.init();
        Cocos2dxGLSurfaceView.getInstance().getCocos2dxEditText().setReturnType(4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Sdk handles the results before the engine's base class does.
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // The flag flips before super.onResume and before the Sdk helpers run, so they already see
        // the new foreground state.
        isForeground = true;
        super.onResume();
        Sdk.getInstance().onResume();
    }

    @Override
    public void onPause() {
        // Cleared first, and the Sdk helpers pause before the base class does.
        isForeground = false;
        Sdk.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A duplicate finished in onCreate never bound Sdk, so it tears down nothing of the
        // activity that did.
        if (Sdk.getContext() == this) Sdk.getInstance().onDestroy();
        super.onDestroy();
    }

    public static void setOrientatione(int value) {
        Message pMsg = new Message();
        pMsg.what = MSG_SET_ORIENTATIONE;
        pMsg.obj = value;
        m_handler.sendMessage(pMsg);
    }

    public static void checkPermission() {
        Message pMsg = new Message();
        pMsg.what = MSG_CHECK_PERMISSION;
        m_handler.sendMessage(pMsg);
    }

    public static void sendSDKCallCPP(int value, String openid, String platform, String token) {
        sdkCallLogin(openid, platform, token);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8 bits: a 565 color buffer with no
        // alpha.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionComplete() {

    }

    @Override
    public void keyBoardShow(int height) {
        // Heights are reported only while the engine's text field holds focus; hiding is always
        // reported.
        if (Cocos2dxGLSurfaceView.getInstance().getCocos2dxEditText().isFocused()) {
            callSoftKeyboard(height);
        }
    }

    @Override
    public void keyBoardHide(int height) {
        callSoftKeyboard(-2);
    }

    @Override
    public void onNetDisconnected() {
        onNetDisconnect();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        onNetStateChange();
    }

    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored: true moves the whole task back even when this activity is not
        // the task root.
        return super.moveTaskToBack(true);
    }
}
