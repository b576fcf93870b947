/*
 * Wraps a cocos2d-x video view in a frame inflated from video_layout, adding a control bar with a
 * play button, a full-screen button, a seek bar and a time label. A background thread ticks once a
 * second and, through a main-thread handler, moves the seek bar and time label while updates are
 * on and no drag is in progress. The wrapped event listener set by setOnCompletionListener turns
 * those updates on and off and switches the play icon. setVideoRect and setFullScreenEnabled move
 * and resize this frame in step with the inner view.
 */
package com.nordevan.traderMaster.VideoUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordevan.traderMaster.PhoneUtils.PhoneUtils;
import com.nordevan.traderMaster.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxVideoView;

public class VideoView extends FrameLayout {

	private String TAG = "VideoView";
	private int m_totalTime = -1;
	private boolean m_isSeek = false;
	private SeekBar m_seekBar; 
	private LinearLayout m_control;
	private ImageView m_playImg;
	private ImageView m_fullImg;
	private FrameLayout m_layout;
	private TextView m_time;
	private Cocos2dxVideoView m_videoView;
	private Handler m_uiHandler;
	private String m_strTotalTime;
	/**
	 * Written on the UI thread by video events and read by the timer thread; it gates both the
	 * sending and the handling of progress updates.
	 */
	private boolean m_updateFlag = true;
	private boolean mFullScreenEnabled = false;
	private volatile boolean m_detached = false;
	/**
	 * The last rectangle given to setVideoRect, used to restore the frame when leaving full
	 * screen; all zero until that call.
	 */
	private int m_viewLeft, m_viewTop, m_viewWidth, m_viewHeight, m_viewTag;
	private Context m_context;
	
	public VideoView(Context context, int tag){
		super(context);
		// Runs before m_context is set, so it inflates through getContext() instead.
		init();
		
		m_context = context;
    	m_viewTag = tag;
    	m_control.setVisibility(INVISIBLE);
    	
    	// The context must be a Cocos2dxActivity, or this cast throws.
    	m_videoView = new Cocos2dxVideoView((Cocos2dxActivity)m_context, tag);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        m_layout.addView(m_videoView, layoutParams);
        // Handles taps on the video only: a confirmed single tap shows or hides the control bar,
        // and a double tap pauses or resumes.
        final GestureDetector gesture = new GestureDetector(m_context, new GestureDetector.SimpleOnGestureListener(){
        	@Override
        	public boolean onSingleTapConfirmed(MotionEvent e) {
        		if (m_control.getVisibility() == VISIBLE){
        			m_control.setVisibility(INVISIBLE);
        		} else {
        			m_control.setVisibility(VISIBLE);
        		}
        		return super.onSingleTapConfirmed(e);
        	}
        	
        	@Override
        	public boolean onDoubleTap(MotionEvent e) {
        		if (m_videoView.isPlaying()){
        			pause();
        		} else {
        			resume();
        		}
        		return super.onDoubleTap(e);
        	}
        	
        	@Override
        	public boolean onDoubleTapEvent(MotionEvent e) {
        		return super.onDoubleTapEvent(e);
        	}
        });
        
        m_videoView.setOnTouchListener(new OnTouchListener() {
					
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gesture.onTouchEvent(event);
			}
		});
	}
	
	public void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.video_layout, this, true);
		
		m_seekBar = findViewById(R.id.video_seekBar);
		m_layout = findViewById(R.id.video_view);
		m_playImg = findViewById(R.id.video_play);
		m_control = findViewById(R.id.video_control);
		m_time = findViewById(R.id.video_time);
		m_fullImg = findViewById(R.id.video_full);
		m_uiHandler = new Handler(){
			public void handleMessage(Message msg) {
    			if (msg.what == 0){
    				// Rechecked here because a pause may land between the timer's send and this
    				// handling. For example, 30000 ms played of 120000 gives 30000 * 100 / 120000
    				// = 25, and the product stays in int range only for positions up to 21474836
    				// ms.
    				if (m_updateFlag){
    					int progress = m_videoView.getCurrentPosition() * 100 / m_totalTime;
		    			m_seekBar.setProgress(progress);
		    			m_time.setText(PhoneUtils.timeFormatMs(m_videoView.getCurrentPosition()) + "/" + m_strTotalTime);
    				}
    			} else if (msg.what == 1){
    				// Message 1 hides the control bar if it is showing.
    				if (m_control.getVisibility() == VISIBLE){
    					m_control.setVisibility(INVISIBLE);
    				}
    			}
			}
		};
		
		m_playImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon shows the action a tap would take next: play while paused, pause while
				// playing.
				if (m_videoView.isPlaying()){
					pause();
					m_playImg.setBackgroundResource(R.drawable.video_play);
				} else {
					resume();
					m_playImg.setBackgroundResource(R.drawable.video_pause);
				}
			}
		});
		
		m_fullImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only asks PhoneUtils for an orientation, 0 when not in full screen and 1 when in
				// it; the layout itself changes only in setFullScreenEnabled.
				if (!mFullScreenEnabled){
					PhoneUtils.setOrientatione(0);
				} else {
					PhoneUtils.setOrientatione(1);
				}
			}
		});
		
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
			
			//进度改变时调用
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags preview the target time in the label, and the seek happens on
				// release; for example, progress 40 of a 200000 ms video shows 80000 ms.
				if (fromUser){
					if (m_strTotalTime != null && !m_strTotalTime.isEmpty()){
						int time = m_totalTime * progress / 100;
						m_time.setText(PhoneUtils.timeFormatMs(time) + "/" + m_strTotalTime);
					}
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				m_isSeek = true;
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = m_seekBar.getProgress();
				int time = m_totalTime * progress / 100;
				// Clearing m_isSeek lets the timer resume updates from the new position.
				m_videoView.seekTo(time);
				m_isSeek = false;
			}
		};
        m_seekBar.setOnSeekBarChangeListener(listener);
        
        // Posts a progress update once per second while not seeking, until the view is detached
        new Thread(){
        	@Override
        	public void run() {
        		// An interrupt only cuts one sleep short.
        		while (!m_detached){
        			try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
        			if (!m_isSeek && m_updateFlag){
    					m_uiHandler.sendEmptyMessage(0);
        			}
        		}
        	}
        }.start();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the timer thread's loop within about a second.
		m_detached = true;
	}
	
	public void setZOrderOnTop(boolean onTop){
		m_videoView.setZOrderOnTop(onTop);
	}
	
	public void setZOrderMediaOverlay(boolean isMediaOverlay){
		m_videoView.setZOrderMediaOverlay(isMediaOverlay);
	}
	
	public void setOnCompletionListener(final Cocos2dxVideoView.OnVideoEventListener videoEventListener){
		Cocos2dxVideoView.OnVideoEventListener listener = new Cocos2dxVideoView.OnVideoEventListener() {
			
			@Override
			public void onVideoEvent(int cocos2dxTag, int event) {
				switch (event) {
				case 0:{
					// The duration is read on the first event 0 after a video is set. A value of -1
					// marks it unknown, and the progress math divides by it.
					if (m_totalTime == -1){
						// Cached together with its formatted text; later event 0s keep this value
						// until a new video resets it to -1.
						m_totalTime = m_videoView.getDuration();
						m_strTotalTime = PhoneUtils.timeFormatMs(m_totalTime);
					}
					m_updateFlag = true;
					m_playImg.setBackgroundResource(R.drawable.video_pause);
					break;
				}
				case 1:{
					// Events 1 and 2 stop progress updates and show the play icon, while event 3
					// stops them but leaves the icon as it is.
					m_updateFlag = false;
					m_playImg.setBackgroundResource(R.drawable.video_play);
					break;
				}
				case 2:{
					m_updateFlag = false;
					m_playImg.setBackgroundResource(R.drawable.video_play);
					break;
				}
				case 3:{
					m_updateFlag = false;
					break;
				}
				default:
					break;
				}
				// Every event, including unlisted ones, is passed on to the caller's listener
				// after the local state changes.
				videoEventListener.onVideoEvent(cocos2dxTag, event);
			}
		};
        m_videoView.setOnCompletionListener(listener);
	}
	
	public void stopPlayback() {
		m_videoView.stopPlayback();
	}
	
	public void setVideoFileName(String path){
		// Resets the duration so the next event 0 reads it for the new video.
		m_totalTime = -1;
		m_videoView.setVideoFileName(path);
	}
	
	public void setVideoURL(String url) {
		m_totalTime = -1;
		m_videoView.setVideoURL(url);
	}
	
	/**
     * 相对于父容器的左上角为坐标原点!
     */
	public void setVideoRect(int left, int top, int width, int height){
		m_videoView.setVideoRect(left, top, width, height);
		m_viewLeft = left;
		m_viewTop = top;
		m_viewWidth = width;
		m_viewHeight = height;
		
		// Assumes this view already sits in a FrameLayout parent, since the params are cast and
		// edited in place; the stored rectangle is kept for restoring from full screen.
		LayoutParams lp = (LayoutParams)this.getLayoutParams();
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		this.setLayoutParams(lp);
	}
	
	public void setFullScreenEnabled(boolean enabled, int width, int height) {
        mFullScreenEnabled = enabled;
        LayoutParams lp = (LayoutParams)this.getLayoutParams();
        // Full screen puts the frame at the parent's origin with the given size, and leaving it
        // restores the rectangle saved by setVideoRect.
        if (enabled){
        	m_fullImg.setBackgroundResource(R.drawable.video_restore);
        	lp.leftMargin = 0;
        	lp.topMargin = 0;
        	lp.width = width;
        	lp.height = height;
        } else {
        	m_fullImg.setBackgroundResource(R.drawable.video_max);
        	lp.leftMargin = m_viewLeft;
        	lp.topMargin = m_viewTop;
        	lp.width = m_viewWidth;
        	lp.height = m_viewHeight;
        }
        this.setLayoutParams(lp);
        m_videoView.setFullScreenEnabled(enabled, width, height);
    }

    public boolean isFullScreenEnabled() {
        return mFullScreenEnabled;
    }
    
    /**
     * The playback calls below only delegate; the play icon and progress updates change through
     * video events, not here.
     */
    public void start() {
    	m_videoView.start();
    }
    
    public void pause() {
    	m_videoView.pause();
    }
    
    public void resume() {
    	m_videoView.resume();
    }
    
    public void stop() {
    	m_videoView.stop();
    }
    
    public void restart() {
    	m_videoView.restart();
    }
    
    public void seekTo(int pos) {
    	m_videoView.seekTo(pos);
    }
    
    public void fixSize() {
    	m_videoView.fixSize();
    }
    
    public void setKeepRatio(boolean enabled) {
        m_videoView.setKeepRatio(enabled);
    }
}
