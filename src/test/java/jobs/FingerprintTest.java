/*
 * Takes fingerprint support through Robolectric's fingerprint shadow: detection and enrolment,
 * each authentication outcome as logged for the native side, the delayed retry after an error, the
 * settings shortcut, and how destroying the activity cancels or prevents that retry.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.support.v4.os.CancellationSignal;

import com.nordevan.traderMaster.Fingerprint.FingerprintUtils;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

public class FingerprintTest extends App {

    private static CancellationSignal signal() {
        // Reads the helper's private static signal; the test treats null as nothing running or
        // scheduled.
        return ReflectionHelpers.getStaticField(FingerprintUtils.class, "cancellationSignal");
    }

    @Test
    public void authenticateReportsEachOutcomeToGame() {
        launch();
        assertFalse(FingerprintUtils.isHardwareDetected());
        // Detection is expected only once both the package feature and the shadow's hardware flag
        // are set; enrolment also needs a stored fingerprint.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        assertFalse(FingerprintUtils.isHasEnrolledFingerprints());
        fingerprints.setDefaultFingerprints(1);
        assertTrue(FingerprintUtils.isHardwareDetected());
        assertTrue(FingerprintUtils.isHasEnrolledFingerprints());

        FingerprintUtils.authenticate();
        fingerprints.authenticationFails();
        // A failed read reports 2 and leaves authentication running, so the later success still
        // arrives and reports 1, clearing the signal.
        assertEquals("authenticateFingerprintResult(2)", lastCall());
        fingerprints.authenticationSucceeds();
        assertEquals("authenticateFingerprintResult(1)", lastCall());
        assertNull(signal());

        FingerprintUtils.authenticate();
        // A fresh callback instance is enough; error 7 becomes the result argument as it stands.
        new FingerprintUtils.FingerprintCallBack().onAuthenticationError(7, "Too many attempts");
        assertEquals("authenticateFingerprintResult(7)", lastCall());
        assertNull(signal());
        // Thirty seconds of main-looper time later a new, uncancelled signal exists, so this error
        // schedules a retry.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        CancellationSignal retry = signal();
        assertFalse(retry.isCanceled());

        FingerprintUtils.gotoSetting();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();
        assertTrue(retry.isCanceled());
        // A cancel error after destroy schedules nothing: the signal stays null once the delay
        // passes.
        new FingerprintUtils.FingerprintCallBack().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Canceled");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(signal());

        launch();
        FingerprintUtils.authenticate();
        new FingerprintUtils.FingerprintCallBack().onAuthenticationError(7, "Too many attempts");
        // Destroying before the delay runs out keeps the pending retry from starting.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(signal());
    }
}
