/*
 * Checks VideoView end to end under Robolectric's media player, with a 125000 ms intro file and a
 * 60000 ms outro file. It covers the play and pause button, the time label and seek bar as
 * playback advances, dragging the bar to seek, taps on the player, and the full-screen toggle with
 * its layout. It also checks that a new file resets the duration used by the bar. At the end,
 * removing the view must end the thread VideoView runs.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordevan.traderMaster.R;
import com.nordevan.traderMaster.VideoUtils.VideoView;

import org.cocos2dx.lib.Cocos2dxVideoView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoTest extends App {

    /**
     * Gives the resource id the view's background was created from, so the test compares icons by
     * drawable id.
     */
    private static int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Sends a down and an up 50 ms apart at (5, 5). at shifts both event times, so two taps can
     * lie apart in event time without the test waiting.
     */
    private static void tap(View view, long at) {
        long now = SystemClock.uptimeMillis() + at;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void videoViewPlaysAndItsControlsAnswer() throws InterruptedException {
        launch();
        String path = activity.getFilesDir() + "/intro.mp4";
        // Lets the shadow player open this path with a 125000 ms duration, which the label shows
        // as 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(125000, 0));
        FrameLayout parent = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(parent);
        VideoView video = new VideoView(activity, 7);
        parent.addView(video);
        video.setVideoRect(10, 20, 640, 360);
        List<Integer> events = new ArrayList<>();
        video.setOnCompletionListener((tag, event) -> events.add(event));
        video.setVideoFileName(path);
        video.start();

        ImageView play = video.findViewById(R.id.video_play);
        play.performClick();
        assertEquals(R.drawable.video_play, icon(play));
        play.performClick();
        assertEquals(R.drawable.video_pause, icon(play));
        // Start sends 0, the pause click sends 1 and the play click sends 0 again.
        assertEquals(List.of(0, 1, 0), events);

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        TextView time = video.findViewById(R.id.video_time);
        SeekBar seekBar = video.findViewById(R.id.video_seekBar);
        // The label changes only after work reaches the main looper, so the test sleeps and idles
        // up to 40 times (about 4 s) until it reads 00:30.
        for (int i = 0; i < 40 && !time.getText().toString().equals("00:30/02:05"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("00:30/02:05", time.getText().toString());
        // 30000 of 125000 ms is 24 percent, so the bar reads 24.
        assertEquals(24, seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        drag.onProgressChanged(seekBar, 50, true);
        // While dragging, the label follows the thumb: 50 percent of 125000 ms is 62500 ms, shown
        // as 01:02.
        assertEquals("01:02/02:05", time.getText().toString());
        drag.onStopTrackingTouch(seekBar);
        idle();
        Cocos2dxVideoView player = ReflectionHelpers.getField(video, "m_videoView");
        // Seeking happens when the drag stops, and m_videoView is private, so reflection reads the
        // player.
        assertEquals(62500, player.getCurrentPosition());

        View bar = video.findViewById(R.id.video_control);
        tap(player, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tap(player, 0);
        tap(player, 150);
        // Two taps 150 ms apart in event time end with event 1, the same code the pause click
        // sent.
        assertEquals(1, (int) events.get(events.size() - 1));

        ImageView full = video.findViewById(R.id.video_full);
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        video.setFullScreenEnabled(true, 1920, 1080);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) video.getLayoutParams();
        // Full screen sets zero margins and the given 1920 by 1080 size.
        assertEquals(List.of(0, 0, 1920, 1080), List.of(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        assertEquals(R.drawable.video_restore, icon(full));
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        video.setFullScreenEnabled(false, 1920, 1080);
        lp = (FrameLayout.LayoutParams) video.getLayoutParams();
        // Leaving full screen restores the rectangle set by setVideoRect.
        assertEquals(List.of(10, 20, 640, 360), List.of(lp.leftMargin, lp.topMargin, lp.width, lp.height));

        String outro = activity.getFilesDir() + "/outro.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(outro), new ShadowMediaPlayer.MediaInfo(60000, 0));
        video.setVideoFileName(outro);
        video.start();
        drag.onProgressChanged(seekBar, 50, true);
        // The bar scale follows the new file: 50 percent of 60000 ms is 30000 ms, shown as
        // 00:30/01:00.
        assertEquals("00:30/01:00", time.getText().toString());

        parent.removeView(video);
        // Detaching the view must stop VideoView's thread; the test waits up to 30 times 100 ms
        // for it to end.
        for (int i = 0; i < 30 && timerRunning(); i++) {
            Thread.sleep(100);
        }
        assertFalse(timerRunning());
    }

    private static boolean timerRunning() {
        // A VideoView thread is found by its class being nested in VideoView.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getEnclosingClass() == VideoView.class);
    }
}
