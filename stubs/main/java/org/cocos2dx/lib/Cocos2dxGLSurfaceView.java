package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos2d-x engine's GL view: it keeps the last instance and the edit text that
 * Cocos2dxActivity.init hands it. No renderer is set, so nothing is drawn.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static Cocos2dxGLSurfaceView instance;
    private Cocos2dxEditText editText;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText) {
        this.editText = editText;
    }

    public Cocos2dxEditText getCocos2dxEditText() {
        return editText;
    }
}
