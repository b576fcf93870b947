/*
 * Plays one video source through a MediaPlayer drawn on this view's surface and reports its own
 * tag, with an event code, to a single listener. The surface callbacks attach and detach the
 * player's display, and fixSize sets the view's layout size.
 */
package org.cocos2dx.lib;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Stand-in for the Cocos2d-x engine's video view: a SurfaceView that plays through MediaPlayer and
 * reports 0 on start, 1 on pause, 2 on stop and 3 on completion to its listener.
 */
public class Cocos2dxVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnVideoEventListener {
        void onVideoEvent(int tag, int event);
    }

    private final int mViewTag;
    private final MediaPlayer mPlayer = new MediaPlayer();
    private OnVideoEventListener mListener;
    private int mWidth, mHeight;
    private boolean mKeepRatio;

    public Cocos2dxVideoView(Cocos2dxActivity activity, int tag) {
        super(activity);
        mViewTag = tag;
        getHolder().addCallback(this);
        mPlayer.setOnCompletionListener(player -> sendEvent(3));
    }

    public void setOnCompletionListener(OnVideoEventListener listener) {
        mListener = listener;
    }

    private void sendEvent(int event) {
        if (mListener != null) {
            mListener.onVideoEvent(mViewTag, event);
        }
    }

    public void setVideoFileName(String path) {
        setVideoURL(path);
    }

    public void setVideoURL(String url) {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.prepare();
        } catch (IOException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    public void start() {
        mPlayer.start();
        sendEvent(0);
    }

    public void pause() {
        mPlayer.pause();
        sendEvent(1);
    }

    public void resume() {
        start();
    }

    public void stop() {
        mPlayer.stop();
        sendEvent(2);
    }

    public void stopPlayback() {
        stop();
        mPlayer.release();
    }

    public void restart() {
        mPlayer.seekTo(0);
        start();
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * This stub drops left and top, so the view is sized but not placed, unlike the engine's view,
     * which uses them to position the video.
     */
    public void setVideoRect(int left, int top, int width, int height) {
        mWidth = width;
        mHeight = height;
        fixSize();
    }

    public void setFullScreenEnabled(boolean enabled, int width, int height) {
        if (enabled) {
            setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else {
            fixSize();
        }
    }

    public void setKeepRatio(boolean enabled) {
        mKeepRatio = enabled;
        fixSize();
    }

    /**
     * Sizes the view to its rect, kept to the video's aspect ratio when asked.
     */
    public void fixSize() {
        int width = mWidth, height = mHeight;
        int videoWidth = mPlayer.getVideoWidth(), videoHeight = mPlayer.getVideoHeight();
        if (mKeepRatio && videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mPlayer.setDisplay(null);
    }
}
