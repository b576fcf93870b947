package cpp;

import com.nordevan.traderMaster.Notch.NotchInScreenManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side of NotchInScreenManager's native method: each call is logged as
 * one line.
 */
@Implements(NotchInScreenManager.class)
public class ShadowNotchInScreenManager {

    @Implementation
    protected static void getAndroidDataByNotch(int notchHeight, int hasNotch) {
        ShadowTraderMasterActivity.log("getAndroidDataByNotch(" + notchHeight + ", " + hasNotch + ")");
    }
}
