package cpp;

import com.nordevan.traderMaster.Push.JPushManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side of JPushManager's native method: each call is logged as one line.
 */
@Implements(JPushManager.class)
public class ShadowJPushManager {

    @Implementation
    protected static void getPushCall(String pushExValue) {
        ShadowTraderMasterActivity.log("getPushCall(" + pushExValue + ")");
    }
}
