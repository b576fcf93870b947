/*
 * Detects the soft keyboard with a zero-width, full-height transparent popup whose window resizes
 * with the input method, and watches that popup's layout. init() shows it over the activity's
 * decor view, and each global layout then reads the popup's visible frame. The first frame fixes
 * the reference heights. Later frames are compared with the reference for the orientation last
 * passed to onConfigurationChanged, and the listener is told whether the keyboard is shown or
 * hidden. The listener and both references are static, so every instance shares them.
 */
package com.nordevan.traderMaster.KeyBoard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static but set through an instance, so whichever listener was set last is the one every
     * instance calls.
     */
    private static SoftKeyBoardChangeListener listener;
    //高/宽
    private static int rootViewPortraitHeight;
    /**
     * Both zero means not yet measured; they are filled once, on the first layout pass.
     */
    private static int rootViewLandscapeHeight;
    private View rootView;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private Activity mActivity;


    /**
     * 构造函数
     * @param activity 上下文
     */
    public HeightProvider(Activity activity) {
        super(activity);
        this.mActivity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        //获取视图树观察者
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        //设置PopupWindow参数
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Zero width keeps the popup from covering content, while full height and resize mode make
        // its visible frame follow the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }


    /**
     * 初始化该PopupWindow
     * @return 当前PopupWindow对象
     */
    public HeightProvider init() {
        if (!isShowing()) {
            //非激活时
            View view = mActivity.getWindow().getDecorView();
            //获取Window对象的View,post：把任务放入消息队列的队尾
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Deferred through post on the decor view, so the popup is shown after work
                    // already queued on the UI thread rather than during init.
                    showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    /**
     * 动态设置监听器
     * @param listener 键盘改变监听器
     * @return 当前PopupWindow对象
     */
    public HeightProvider setHeightListener(SoftKeyBoardChangeListener listener) {
        this.listener = listener;
        return this;
    }


    /** 当前屏幕变换 比如横竖屏切换 */
    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
    }

    /** 布局监听回调 */
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        //获取屏幕在窗口中可见区域的边界,rect代表矩形的窗口
        rootView.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = rect.bottom;//屏幕下边界的纵坐标就是可见区域的高度
        if (rootViewPortraitHeight == 0 && rootViewLandscapeHeight ==0) {
            rootViewPortraitHeight = rootViewHeight;
            // The first frame's right edge becomes the landscape reference, e.g. a 1080x2340 frame
            // gives portrait 2340 and landscape 1080; this pass reports nothing.
            rootViewLandscapeHeight = rect.right;
            return;
        }

        //获取bottom旧数据，判断布局是变大还是变小
        int standardHeight = orientation == Configuration.ORIENTATION_PORTRAIT ? rootViewPortraitHeight : rootViewLandscapeHeight;

        //重绘后的可见区域的高度如果减少超过200像素，可以认为是打开了软键盘
        int keyboardHeight = standardHeight - rootViewHeight;//键盘的高度
        //软键盘打开
        if (keyboardHeight > 200) {
            if (listener != null) {
                listener.keyBoardShow(keyboardHeight);
            }
        } else {
            //软键盘收起
            if (standardHeight == rootViewHeight) {
                if (listener != null) {
                    listener.keyBoardHide(0);
                }
            }
        }
    }

}
