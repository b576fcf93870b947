/*
 * Checks what launching the main activity sets up before the game runs: the helper context, the
 * engine text field's send action, the first four native calls in order, window flags, the
 * keyboard watcher and the push extra; also that a second non-root instance finishes early, that
 * back moves the task, and the permission round trip.
 */
package jobs;

import static android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;

import com.nordevan.traderMaster.KeyBoard.HeightProvider;
import com.nordevan.traderMaster.KeyBoard.SoftKeyBoardUtils;
import com.nordevan.traderMaster.Push.JPushManager;
import com.nordevan.traderMaster.Sdk;
import com.nordevan.traderMaster.TraderMasterActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

public class LaunchTest extends App {

    @Test
    public void launchSetsUpEngineHelpersAndNativeSide() {
        // The pushEx extra on the launch intent is expected to end up in JPushManager.pushExValue.
        launch(launcher().putExtra("pushEx", "order:42"));

        assertSame(activity, Sdk.getContext());
        assertEquals(EditorInfo.IME_ACTION_SEND,
                Cocos2dxGLSurfaceView.getInstance().getCocos2dxEditText().getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // The notch report carries 0, 0 because the default test device has no cutout.
        assertEquals(Arrays.asList("setSupportTencent(0)",
                "setRegistrationID(" + JPushInterface.getRegistrationID(activity) + ")",
                "setSDCardPath(" + Environment.getExternalStorageDirectory().getPath() + "/)",
                "getAndroidDataByNotch(0, 0)"), calls().subList(0, 4));
        int flags = FLAG_TRANSLUCENT_STATUS | FLAG_FORCE_NOT_FULLSCREEN;
        // Masking with the same two flags checks both are set while ignoring any others.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        HeightProvider watcher = ReflectionHelpers.getStaticField(SoftKeyBoardUtils.class, "heightProvider");
        assertTrue(watcher.isShowing());
        assertEquals("order:42", JPushManager.pushExValue);
    }

    @Test
    public void duplicateLaunchFinishesBeforeSdk() {
        launch();
        int before = calls().size();
        ActivityController<TraderMasterActivity> duplicate = Robolectric.buildActivity(TraderMasterActivity.class, launcher());
        // The duplicate is marked as not the task root before create, which is what makes it
        // finish.
        shadowOf(duplicate.get()).setIsTaskRoot(false);
        duplicate.create();

        assertTrue(duplicate.get().isFinishing());
        // The context still points at the first activity and no native call was added, so the
        // duplicate stops before any helper setup.
        assertSame(activity, Sdk.getContext());
        assertEquals(before, calls().size());
    }

    @Test
    public void backMovesTheWholeTask() {
        launch();
        shadowOf(activity).setIsTaskRoot(false);

        assertTrue(activity.moveTaskToBack(false));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /**
     * Replaces the completion callback with a counter so the test sees how often the permission
     * flow finishes.
     */
    public static class Probe extends TraderMasterActivity {
        int completes;

        @Override
        public void onPermissionComplete() {
            completes++;
        }
    }

    @Test
    public void checkPermissionAsksForMissingOnesAndReportsTheResult() {
        Probe probe = Robolectric.buildActivity(Probe.class, launcher()).setup().get();
        // Granting only phone state leaves storage as the one missing permission.
        shadowOf(probe.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TraderMasterActivity.checkPermission();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(probe).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // A reply carrying a different request code must not count as completion.
        probe.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, granted);
        assertEquals(0, probe.completes);
        probe.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(1, probe.completes);

        shadowOf(probe.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both granted nothing is requested and completion is reported at once, raising the
        // count to 2.
        TraderMasterActivity.checkPermission();
        idle();
        assertEquals(2, probe.completes);
    }
}
