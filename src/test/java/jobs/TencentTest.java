/*
 * Drives TencentSDKManager's QQ login against the stub Tencent SDK and checks the native calls it
 * produces. The first test installs the QQ app and launches. It answers the login activity with a
 * token response, expects sdkCallLogin to get the openid, "qq" and the token, and then checks two
 * more logins. The second test feeds canceled, error, empty-JSON and extra-less answers and
 * expects each to give one sdkCallLogin with empty openid and token.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.nordevan.traderMaster.Tencent.BaseUiListener;
import com.nordevan.traderMaster.Tencent.TencentSDKManager;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class TencentTest extends App {

    /**
     * Returns the activity the login started for a result, or null when the call started none.
     */
    private ShadowActivity.IntentForResult login() {
        TencentSDKManager.loginTencent();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void qqLoginReachesGameAndNextLoginLogsOut() {
        install("com.tencent.mobileqq");
        launch();
        // With the QQ app installed, the first native call reported after launch is
        // setSupportTencent(1).
        assertEquals("setSupportTencent(1)", calls().get(0));
        TencentSDKManager.createTencent();

        ShadowActivity.IntentForResult login = login();
        // 11101 is the stub's REQUEST_LOGIN, and the answer must come back under this code.
        assertEquals(11101, login.requestCode);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"access_token\":\"tok\",\"openid\":\"oid\",\"expires_in\":\"7776000\"}"));
        assertEquals("sdkCallLogin(oid, qq, tok)", lastCall());

        // The session set from the answer above is still valid here, so this login starts no
        // activity; the next one starts a fresh login request.
        assertNull(login());
        assertEquals(11101, login().requestCode);
    }

    @Test
    public void failedAnswersGiveAnEmptyLogin() {
        launch();
        TencentSDKManager.createTencent();
        Intent[] answers = {null, new Intent().putExtra(Tencent.KEY_ERROR, "denied"),
                new Intent().putExtra(Tencent.KEY_RESPONSE, "{}"), new Intent()};
        for (int i = 0; i < answers.length; i++) {
            int before = calls().size();
            // Index 0 is sent as RESULT_CANCELED with no data. The others come back as RESULT_OK:
            // with an error extra, with "{}", and with no extras.
            TencentSDKManager.onActivityResult(11101, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answers[i]);
            assertEquals(before + 1, calls().size());
            assertEquals("sdkCallLogin(, qq, )", lastCall());
        }
        int before = calls().size();
        // An answer under any other request code must add no native call.
        TencentSDKManager.onActivityResult(12345, Activity.RESULT_OK, answers[2]);
        assertEquals(before, calls().size());

        BaseUiListener.showResultDialog(activity, "a,b", "QQ");
        // The commas in the text become line breaks in the dialog's message.
        assertEquals("a\nb", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }
}
