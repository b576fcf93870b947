/*
 * Checks the push extra's lifecycle: a value from the launch intent is handed out once and then
 * reads as empty, a later intent with pushEx goes straight to the native side, one without it
 * sends nothing, and launch registers a local message receiver.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nordevan.traderMaster.Push.JPushManager;
import com.nordevan.traderMaster.Push.JPushReceiver;

import org.junit.Test;

public class PushTest extends App {

    @Test
    public void pushValueIsHandedOutOnceAndNewPushesReachGame() {
        launch(launcher().putExtra("pushEx", "news:7"));
        assertEquals("news:7", JPushManager.getPushValue());
        assertEquals("", JPushManager.getPushValue());

        controller.newIntent(new Intent().putExtra("pushEx", "news:8"));
        idle();
        assertEquals("getPushCall(news:8)", lastCall());
        int before = calls().size();
        controller.newIntent(new Intent());
        idle();
        assertEquals(before, calls().size());
    }

    @Test
    public void launchRegistersReceiverForLocalMessages() {
        launch();
        Intent message = new Intent(JPushReceiver.MESSAGE_RECEIVED_ACTION).putExtra(JPushReceiver.KEY_MESSAGE, "hi");
        // sendBroadcast returns true only when some registered receiver matches the action.
        assertTrue(LocalBroadcastManager.getInstance(activity).sendBroadcast(message));
    }
}
