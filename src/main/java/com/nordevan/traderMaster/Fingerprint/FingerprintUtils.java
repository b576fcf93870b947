/*
 * Wraps the support-library fingerprint manager in static state so one activity can run
 * fingerprint authentication and report every outcome to native code through
 * authenticateFingerprintResult. setContext must run before onCreate, which builds the manager
 * from the stored activity; authenticate then reuses or replaces the shared cancellation signal.
 * Errors schedule a delayed retry through the static handler, and onDestroy cancels the signal and
 * drops any retry still queued.
 */
package com.nordevan.traderMaster.Fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.util.Log;

public class FingerprintUtils {

    /**
     * Null until onCreate runs; the two query methods then return false because their catch blocks
     * swallow the exception.
     */
    private static FingerprintManagerCompat manager;
    private static Activity activity;
    /**
     * Shared by authenticate, the callback and cancelAuthenticate; null means no session is
     * running or it was cancelled here.
     */
    private static CancellationSignal cancellationSignal;

    public static void setContext(Activity context) {

        activity = context;
    }

    public static void onCreate() {

        manager = FingerprintManagerCompat.from(activity);
    }

    public static void onDestroy() {

        cancelAuthenticate();
        // Runs after the cancel so that any retry already queued by an earlier error is discarded
        // too.
        handler.removeCallbacksAndMessages(null);
    }

    public static void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public static boolean isHardwareDetected() {
        boolean result;
        try {
            result = manager.isHardwareDetected();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    // 判断是否有指纹录入
    public static boolean isHasEnrolledFingerprints() {
        boolean result;
        try {
            result = manager.hasEnrolledFingerprints();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static void gotoSetting() {

        Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivity(intent);
    }

    public static void authenticate() {

        // A cancelled signal cannot be reused, so a new one is made; an active one is passed again
        // unchanged.
        if (cancellationSignal == null || cancellationSignal.isCanceled()) {

            cancellationSignal = new CancellationSignal();
        }
        // No crypto object and flags 0; each call makes a new callback, which reads the static
        // fields directly.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintCallBack(), null);
    }

    // Restarts authentication when a delayed message arrives
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message restarts authentication; its what and obj are never read.
            authenticate();
        }
    };

    public static class FingerprintCallBack extends FingerprintManagerCompat.AuthenticationCallback {

        private static final String TAG = "MyCallBack";

        @Override
        public void onAuthenticationError(int errMsgId, final CharSequence errString) {
            Log.d(TAG, "onAuthenticationError errMsgId: " + errMsgId + " errString:" + errString);

            // After an error, authentication restarts 30000 ms (30 s) later, unless the error
            // follows cancelAuthenticate (a null signal). cancelAuthenticate below clears the
            // signal, so the retry creates a fresh one.
            if (cancellationSignal != null) handler.sendMessageDelayed(new Message(), 30000);

            // Forwards the platform error id itself, whereas success and failure send the fixed
            // codes 1 and 2.
            authenticateFingerprintResult(errMsgId);

            cancelAuthenticate();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");

            authenticateFingerprintResult(1);

            cancelAuthenticate();
        }

        @Override
        public void onAuthenticationFailed() {

            Log.d(TAG, "onAuthenticationFailed: 验证失败");

            // The signal is left active, so the same session keeps listening for another try.
            authenticateFingerprintResult(2);
        }
    }

    public static native void authenticateFingerprintResult(int result);
}
