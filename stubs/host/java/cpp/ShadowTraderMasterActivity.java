/*
 * The activity's native methods run no native code here. Each only writes one log line under TAG,
 * which Start reads back through ShadowLog.
 */
package cpp;

import android.util.Log;

import com.nordevan.traderMaster.TraderMasterActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's C++ side of TraderMasterActivity's native methods: each call is logged
 * under TAG as one line, such as callSoftKeyboard(-2).
 */
@Implements(TraderMasterActivity.class)
public class ShadowTraderMasterActivity extends ShadowActivity {

    public static final String TAG = "native";

    static void log(String call) {
        Log.i(TAG, call);
    }

    @Implementation
    protected static void onNetStateChange() {
        log("onNetStateChange()");
    }

    @Implementation
    protected static void onNetDisconnect() {
        log("onNetDisconnect()");
    }

    @Implementation
    protected static void setRegistrationID(String str) {
        log("setRegistrationID(" + str + ")");
    }

    @Implementation
    protected static void setSDCardPath(String path) {
        log("setSDCardPath(" + path + ")");
    }

    @Implementation
    protected static void callSoftKeyboard(int value) {
        log("callSoftKeyboard(" + value + ")");
    }

    @Implementation
    protected static void callOrientationeChange(int value) {
        log("callOrientationeChange(" + value + ")");
    }

    @Implementation
    protected static void sdkCallLogin(String openid, String platform, String token) {
        log("sdkCallLogin(" + openid + ", " + platform + ", " + token + ")");
    }
}
