package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity: it hosts the view that onCreateView returns and
 * the engine's edit text, and renders nothing.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        FrameLayout frameLayout = new FrameLayout(this);
        Cocos2dxEditText editText = new Cocos2dxEditText(this);
        frameLayout.addView(editText);
        Cocos2dxGLSurfaceView glSurfaceView = onCreateView();
        frameLayout.addView(glSurfaceView);
        glSurfaceView.setCocos2dxEditText(editText);
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
