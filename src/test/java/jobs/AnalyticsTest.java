/*
 * Checks that resuming the launched activity opens a page named TraderMasterActivity in the
 * analytics agent's page tracker and that pausing ends that page, reading the tracker's fields by
 * reflection.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class AnalyticsTest extends App {

    @Test
    public void pageTimeGoesToUmengOnResumeAndPause() throws JSONException {
        launch();
        // Umeng 7.5.4's page tracker: open pages with their start times, and the ended pages.
        Object tracker = ReflectionHelpers.getField(MobclickAgent.getAgent(), "d");
        Map<String, Long> open = ReflectionHelpers.getField(tracker, "e");
        controller.pause();
        // Clearing the open pages after a pause means any key found next came from this resume.
        open.clear();
        controller.resume();
        assertTrue(open.containsKey("TraderMasterActivity"));

        // Counting ended pages first isolates the single entry this pause appends, at index ended.
        int ended = ((JSONArray) ReflectionHelpers.getStaticField(tracker.getClass(), "c")).length();
        controller.pause();
        JSONArray pages = ReflectionHelpers.getStaticField(tracker.getClass(), "c");
        assertEquals(ended + 1, pages.length());
        assertEquals("TraderMasterActivity", pages.getJSONObject(ended).getString("page_name"));
    }
}
