/*
 * Base for the Robolectric tests: launch builds the activity through create, start and resume,
 * keeps the controller for later lifecycle steps and drains the main looper, while calls turns
 * messages logged under the native tag into an ordered list. Subclasses must launch before using
 * activity or controller.
 */
package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.nordevan.traderMaster.TraderMasterActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app as the start does, and reads the calls that reached the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {

    ActivityController<TraderMasterActivity> controller;
    TraderMasterActivity activity;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent launcher() {
        // Uses the app's own launcher intent, so tests start the activity its manifest marks for
        // launch.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    TraderMasterActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(TraderMasterActivity.class, intent).setup();
        activity = controller.get();
        // Idling after setup lets work posted during startup run before any assertion.
        idle();
        return activity;
    }

    TraderMasterActivity launch() {
        return launch(launcher());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        // Registers the package with the shadow package manager so the app sees it as installed.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("native")) {
            calls.add(item.msg);
        }
        return calls;
    }

    static String lastCall() {
        List<String> calls = calls();
        // Throws IndexOutOfBoundsException if nothing was logged under the tag.
        return calls.get(calls.size() - 1);
    }
}
