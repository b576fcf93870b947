/*
 * Drives the share board from jShareAndroid through a tapped platform: the intent sent to an
 * installed client, text trimming, toasts and the shareResult native call, the missing-client
 * path, error texts by code, and the static board and progress dialog following a recreated
 * activity. Both statics are cleared before each test so no board built for an earlier activity is
 * reused.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.nordevan.traderMaster.Share.JShareManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jiguang.share.android.api.PlatActionListener;

public class ShareTest extends App {

    @Before
    public void newBoard() {
        ReflectionHelpers.setStaticField(JShareManager.class, "mShareBoard", null);
        ReflectionHelpers.setStaticField(JShareManager.class, "progressDialog", null);
    }

    private void tapPlatform(int index) {
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each board lists seven platforms in a fixed order, so the indexes the tests tap stay
        // meaningful.
        assertEquals(7, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0));
        assertEquals("QQ空间", board.getListView().getAdapter().getItem(6));
        shadowOf(board).clickOnItem(index);
        idle();
    }

    @Test
    public void tapSharesToInstalledClientAndTellsGame() {
        // Installing the client's package before launch lets the first platform share rather than
        // fail.
        install("com.tencent.mm");
        launch();
        String content = "Gold rose 3% today while silver stayed flat";
        JShareManager.jShareAndroid("Market", content, "");
        tapPlatform(0);

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        assertEquals("Market", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // Content over 30 characters is cut to its first 30 plus an ellipsis, and because the url
        // argument was empty a default address follows.
        assertEquals(content.substring(0, 30) + "... https://www.app.example/", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("shareResult(1)", lastCall());
        // Success also drops the progress dialog reference.
        assertNull(ReflectionHelpers.getStaticField(JShareManager.class, "progressDialog"));
    }

    @Test
    public void boardAndDialogFollowTheRecreatedActivity() {
        launch();
        JShareManager.jShareAndroid("Market", "short", "");
        // Recreating destroys the first activity; the next share must build its board and dialog
        // on the new one.
        activity = controller.recreate().get();
        JShareManager.jShareAndroid("Market", "short", "");
        idle();
        assertEquals(activity, owner(ShadowDialog.getLatestDialog()));
        assertEquals(activity, owner(ReflectionHelpers.getStaticField(JShareManager.class, "progressDialog")));
    }

    private static Context owner(Dialog dialog) {
        // A dialog's context is a theme wrapper, so its base context is the owning activity.
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void missingClientToastsErrorWithoutTellingGame() {
        launch();
        JShareManager.jShareAndroid("Market", "short", "https://x.example/");
        // Index 5 is a client not installed in this test.
        tapPlatform(5);

        assertEquals("分享失败，未安装该客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(calls().contains("shareResult(1)"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void errorTextsByCodeAndResumeDropsTheDialog() {
        launch();
        // Errors are fed straight into the static listener with a null platform.
        PlatActionListener listener = ReflectionHelpers.getStaticField(JShareManager.class, "mShareListener");
        listener.onError(null, 9, 50004, new Throwable("x"));
        // Codes 50004 and 50005 map to their own texts, other codes join the throwable's message,
        // the code and its toString, and 50002 shows no toast.
        assertEquals("分享失败，授权失败", ShadowToast.getTextOfLatestToast());
        listener.onError(null, 9, 50005, new Throwable("x"));
        assertEquals("分享失败，平台不支持授权", ShadowToast.getTextOfLatestToast());
        listener.onError(null, 9, 41000, new Throwable("boom"));
        assertEquals("分享失败:boom, error:41000,msg:java.lang.Throwable: boom", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        listener.onError(null, 9, 50002, new Throwable("x"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        listener.onCancel(null, 9);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        JShareManager.jShareAndroid("Market", "short", "https://x.example/");
        ProgressDialog progress = ReflectionHelpers.getStaticField(JShareManager.class, "progressDialog");
        progress.show();
        // A pause and resume dismisses a showing progress dialog.
        controller.pause().resume();
        assertFalse(progress.isShowing());
    }
}
