package cpp;

import com.nordevan.traderMaster.Share.JShareManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side of JShareManager's native method: each call is logged as one line.
 */
@Implements(JShareManager.class)
public class ShadowJShareManager {

    @Implementation
    protected static void shareResult(int result) {
        ShadowTraderMasterActivity.log("shareResult(" + result + ")");
    }
}
