/*
 * Exercises screen handling after launch: orientation requests from the game, window flags and
 * keyboard baseline on rotation, keyboard heights the watcher derives from a faked visible frame,
 * and status bar styles.
 */
package jobs;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.nordevan.traderMaster.KeyBoard.HeightProvider;
import com.nordevan.traderMaster.KeyBoard.SoftKeyBoardUtils;
import com.nordevan.traderMaster.StatusBar.StatusBarUtils;
import com.nordevan.traderMaster.TraderMasterActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ScreenTest extends App {

    private static HeightProvider watcher() {
        // Tests drive the helper's static watcher directly.
        return ReflectionHelpers.getStaticField(SoftKeyBoardUtils.class, "heightProvider");
    }

    @Test
    public void gameSetsOrientationThenResetsKeyboard() {
        launch();
        TraderMasterActivity.setOrientatione(0);
        idle();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Changing orientation also tells the game the keyboard is closed, with -1.
        assertEquals("callSoftKeyboard(-1)", lastCall());

        TraderMasterActivity.setOrientatione(1);
        idle();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void rotationSwapsWindowFlagsAndKeyboardBaseline() {
        launch();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        int flags = activity.getWindow().getAttributes().flags;
        // Landscape sets fullscreen and clears force-not-fullscreen; masking with both checks the
        // pair together.
        assertEquals(FLAG_FULLSCREEN, flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));
        assertEquals(ORIENTATION_LANDSCAPE, (int) ReflectionHelpers.getField(watcher(), "orientation"));
        // The argument matches the Configuration constants: 2 for landscape, 1 for portrait.
        assertEquals("callOrientationeChange(2)", lastCall());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        flags = activity.getWindow().getAttributes().flags;
        int portrait = FLAG_TRANSLUCENT_STATUS | FLAG_FORCE_NOT_FULLSCREEN;
        // Portrait restores translucent status and force-not-fullscreen and clears fullscreen.
        assertEquals(portrait, flags & (portrait | FLAG_FULLSCREEN));
        assertEquals(ORIENTATION_PORTRAIT, (int) ReflectionHelpers.getField(watcher(), "orientation"));
        assertEquals("callOrientationeChange(1)", lastCall());
    }

    @Test
    public void keyboardHeightReachesGameWhenEngineInputHasFocus() {
        launch();
        HeightProvider watcher = watcher();
        final Rect frame = new Rect(0, 0, 1080, 2340);
        // The watcher's root view is swapped for one whose visible frame is the test's mutable
        // rect, so moving frame.bottom acts like the keyboard opening.
        ReflectionHelpers.setField(watcher, "rootView", new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(frame);
            }
        });
        // With both baselines zeroed, one layout pass refills them; the landscape one becomes
        // 1080, the frame's width.
        ReflectionHelpers.setStaticField(HeightProvider.class, "rootViewPortraitHeight", 0);
        ReflectionHelpers.setStaticField(HeightProvider.class, "rootViewLandscapeHeight", 0);
        watcher.onGlobalLayout();
        assertEquals(1080, (int) ReflectionHelpers.getStaticField(HeightProvider.class, "rootViewLandscapeHeight"));

        // Heights are reported only while the engine's text field has focus.
        Cocos2dxGLSurfaceView.getInstance().getCocos2dxEditText().requestFocus();
        int before = calls().size();
        frame.bottom = 2340 - 200;
        // A 200-pixel drop is not reported, while the 800-pixel drop below is, with its size.
        watcher.onGlobalLayout();
        assertEquals(before, calls().size());
        frame.bottom = 2340 - 800;
        watcher.onGlobalLayout();
        assertEquals("callSoftKeyboard(800)", lastCall());
        frame.bottom = 2340;
        watcher.onGlobalLayout();
        // Returning to full height reports -2 instead of a height.
        assertEquals("callSoftKeyboard(-2)", lastCall());

        Configuration landscape = new Configuration();
        landscape.orientation = ORIENTATION_LANDSCAPE;
        // Landscape measures against the 1080 baseline: bottom 580 gives 1080 − 580 = 500.
        watcher.onConfigurationChanged(landscape);
        frame.bottom = 1080 - 500;
        watcher.onGlobalLayout();
        assertEquals("callSoftKeyboard(500)", lastCall());

        // Once the field can't take focus, layouts report nothing even with the frame still
        // raised.
        Cocos2dxGLSurfaceView.getInstance().getCocos2dxEditText().setFocusable(false);
        before = calls().size();
        watcher.onGlobalLayout();
        assertEquals(before, calls().size());
    }

    @Test
    public void statusBarStyleSetsColoursAndLightBit() {
        launch();
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // An existing flag lets the test see that styles add or drop only the light-status bit.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Style 0 gives a white status bar, the asserted navigation colour and the light-status
        // bit on top of the existing flag.
        StatusBarUtils.setStatusBarStyle(0);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertEquals(0xFFDCDCDC, window.getNavigationBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());

        // Style 2 makes both bars black and clears the light bit but keeps LAYOUT_STABLE.
        StatusBarUtils.setStatusBarStyle(2);
        assertEquals(Color.BLACK, window.getStatusBarColor());
        assertEquals(Color.BLACK, window.getNavigationBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());

        StatusBarUtils.setStatusBarStyle(0);
        window.setStatusBarColor(Color.RED);
        // Reset reapplies the last chosen style, overwriting the red set directly on the window.
        StatusBarUtils.resetStatusBarStyle();
        assertEquals(Color.WHITE, window.getStatusBarColor());
    }
}
