/*
 * Drives NetworkUtil and the connectivity broadcast through fake active-network entries on the
 * shadow connectivity manager, checking how transport, subtype and subtype name map to a
 * NetworkType and that broadcasts reach the native side only while the activity is resumed.
 */
package jobs;

import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_2G;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_3G;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_4G;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_NO;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_UNKNOWN;
import static com.nordevan.traderMaster.Network.NetworkType.NETWORK_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordevan.traderMaster.Network.NetworkUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class NetworkTest extends App {

    private void network(int type, int subtype, String subtypeName, boolean available) {
        // available is a separate argument so a connected entry can still be made to count as no
        // network.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                available, NetworkInfo.State.CONNECTED);
        // The factory takes no subtype name, so it is written into the field directly for the rows
        // whose result depends on it.
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private void noNetwork() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void networkTypeByTransportAndGeneration() {
        launch();
        // Rows are transport, subtype, subtype name, expected type. Both NR rows share a subtype
        // yet differ by name, wcdma giving 3G and NR giving unknown, so the name decides that
        // case; ethernet is neither Wi-Fi nor mobile and gives unknown.
        Object[][] cases = {
                {TYPE_WIFI, 0, "", NETWORK_WIFI},
                {TYPE_MOBILE, NETWORK_TYPE_GPRS, "GPRS", NETWORK_2G},
                {TYPE_MOBILE, NETWORK_TYPE_HSPAP, "HSPA+", NETWORK_3G},
                {TYPE_MOBILE, NETWORK_TYPE_IWLAN, "IWLAN", NETWORK_4G},
                {TYPE_MOBILE, NETWORK_TYPE_NR, "wcdma", NETWORK_3G},
                {TYPE_MOBILE, NETWORK_TYPE_NR, "NR", NETWORK_UNKNOWN},
                {TYPE_ETHERNET, 0, "", NETWORK_UNKNOWN},
        };
        for (Object[] c : cases) {
            network((int) c[0], (int) c[1], (String) c[2], true);
            // The subtype name doubles as the assertion message to show which row failed.
            assertEquals(c[2].toString(), c[3], NetworkUtil.getNetworkType());
            // isNetworkOK holds even for unknown kinds, so it needs a usable network, not a
            // recognised one.
            assertTrue(c[2].toString(), NetworkUtil.isNetworkOK());
        }
        // Connected but unavailable counts as no network, the same as having no entry.
        network(TYPE_WIFI, 0, "", false);
        assertEquals(NETWORK_NO, NetworkUtil.getNetworkType());
        noNetwork();
        assertEquals(NETWORK_NO, NetworkUtil.getNetworkType());
        assertFalse(NetworkUtil.isNetworkOK());
    }

    @Test
    public void connectivityChangesReachGameOnlyWhileResumed() {
        launch();
        noNetwork();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Loss and a restored connection produce different native calls, and the connected one
        // carries no type.
        assertEquals("onNetDisconnect()", lastCall());
        network(TYPE_MOBILE, NETWORK_TYPE_GPRS, "GPRS", true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("onNetStateChange()", lastCall());

        // Once paused, a broadcast adds no native call.
        controller.pause();
        int before = calls().size();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(before, calls().size());
    }
}
