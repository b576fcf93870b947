/*
 * Covers notch detection from the display cutout on Android P and later and from vendor system
 * properties below it, read back through isHaveNotch, getNotchHeight and the getAndroidDataByNotch
 * native call. Cached notch fields are reset before each test and the spoofed SDK level restored
 * after, because both are static and would carry into the next test.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.ViewRootImpl;
import android.view.WindowManager;

import com.nordevan.traderMaster.Notch.NotchInScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

public class NotchTest extends App {

    /**
     * A field initialiser, so it captures the real level before any test body changes it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void noCachedNotch() {
        ReflectionHelpers.setStaticField(NotchInScreenManager.class, "m_bIsNotchAndroidP", false);
        ReflectionHelpers.setStaticField(NotchInScreenManager.class, "m_iNotchHeightAndroidP", 0);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void displayCutoutGivesItsInsetAndShortEdges() {
        launch();
        // Index 3 is the notch report among the launch calls.
        assertEquals("getAndroidDataByNotch(0, 0)", calls().get(3));
        assertEquals(0, NotchInScreenManager.isHaveNotch());

        cutout(new DisplayCutout(Insets.of(0, 90, 0, 0), null, new Rect(400, 0, 680, 90), null, null));
        // The height comes from the 90-pixel top inset, and the flag 1 marks a notch.
        assertEquals("getAndroidDataByNotch(90, 1)", lastCall());
        assertEquals(1, NotchInScreenManager.isHaveNotch());
        assertEquals(90, NotchInScreenManager.getNotchHeight());
        // Detection also lets the window draw into the short-edge cutout area.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    @Config(qualifiers = "land")
    public void cutoutOnTheRightInLandscape() {
        launch();
        // In landscape the cutout sits on the right with a 90-pixel right inset and the reported
        // height is still 90, so the cutout's side is used, not just the top.
        cutout(new DisplayCutout(Insets.of(0, 0, 90, 0), null, null, new Rect(2250, 400, 2340, 680), null));
        assertEquals("getAndroidDataByNotch(90, 1)", lastCall());
    }

    private void cutout(DisplayCutout cutout) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Copies the current insets state, adds the cutout and feeds it back as if the system had
        // delivered it; onCreate then re-runs detection against it.
        InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
        state.setDisplayCutout(cutout);
        root.getInsetsController().onStateChanged(state);
        idle();
        NotchInScreenManager.onCreate();
        idle();
    }

    @Test
    public void vendorPathsBelowAndroidP() {
        launch();
        // A level below P sends detection down the vendor property paths.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);

        ShadowBuild.setManufacturer("OPPO");
        assertEquals(0, NotchInScreenManager.isHaveNotch());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // With the feature present this property gives a height of 80; the shorter form below
        // gives 0.
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "378:0,702:80,80");
        assertEquals(1, NotchInScreenManager.isHaveNotch());
        assertEquals(80, NotchInScreenManager.getNotchHeight());
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "378:0,80");
        assertEquals(0, NotchInScreenManager.getNotchHeight());

        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertEquals(1, NotchInScreenManager.isHaveNotch());
        ShadowSystemProperties.override("ro.miui.notch", "0");
        assertEquals(0, NotchInScreenManager.isHaveNotch());

        ShadowBuild.setManufacturer("HUAWEI");
        // The last two manufacturers report no notch under the test defaults.
        assertEquals(0, NotchInScreenManager.isHaveNotch());
        ShadowBuild.setManufacturer("vivo");
        assertEquals(0, NotchInScreenManager.isHaveNotch());
    }
}
