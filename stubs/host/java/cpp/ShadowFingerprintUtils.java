package cpp;

import com.nordevan.traderMaster.Fingerprint.FingerprintUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side of FingerprintUtils's native method: each call is logged as one line.
 */
@Implements(FingerprintUtils.class)
public class ShadowFingerprintUtils {

    @Implementation
    protected static void authenticateFingerprintResult(int result) {
        ShadowTraderMasterActivity.log("authenticateFingerprintResult(" + result + ")");
    }
}
