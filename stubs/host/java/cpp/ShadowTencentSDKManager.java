package cpp;

import com.nordevan.traderMaster.Tencent.TencentSDKManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side of TencentSDKManager's native method: each call is logged as one line.
 */
@Implements(TencentSDKManager.class)
public class ShadowTencentSDKManager {

    @Implementation
    protected static void setSupportTencent(int isSupport) {
        ShadowTraderMasterActivity.log("setSupportTencent(" + isSupport + ")");
    }
}
