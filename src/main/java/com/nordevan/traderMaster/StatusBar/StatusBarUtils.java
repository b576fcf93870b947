/*
 * Controls the status and navigation bars of the activity given to setContext, which must be
 * called before the other methods. onCreate makes the status bar translucent, and
 * onConfigurationChanged switches to full screen in landscape and back again otherwise.
 * setStatusBarColor picks a white or black bar with matching text and stores the choice so that
 * resetStatusBarStyle can apply it again.
 */
package com.nordevan.traderMaster.StatusBar;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils
{
    private static Activity activity;
    private static boolean mDark = false;
    public StatusBarUtils()
    {

    }
    public static void setContext(Activity ctx)
    {
        activity=ctx;
    }
    public static void onCreate()
    {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
    //横竖屏切换时调整全屏标志
    public static void onConfigurationChanged(Configuration newConfig)
    {
        // Portrait, and any other orientation, restores the same flags that onCreate sets.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏，在此处添加额外的处理代码
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //当前为竖屏，在此处添加额外的处理代码
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
    /**
     * 设置状态栏颜色
     *       window
     *       mDark True为黑色  False为白色
     *       (the status bar text: dark on a white bar, or light on a black bar)
     */
    public static void setStatusBarColor(@NonNull final Window window, boolean  mDark) {
        // The parameter hides the field, so the class name is needed to store the value;
        // resetStatusBarStyle reads it later.
        StatusBarUtils.mDark=mDark;
        // 5.0 以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mDark) {
                window.setStatusBarColor(Color.WHITE);
                window.setNavigationBarColor(Color.parseColor("#dcdcdc"));
            }
            else{
                window.setStatusBarColor(Color.BLACK);
                window.setNavigationBarColor(Color.BLACK);
            }
        }
        // 6.0 以上修改状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads the current flags and changes only the light-status-bar bit, so other system
            // UI flags stay as they are.
            int ui = window.getDecorView().getSystemUiVisibility();
            if (mDark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(ui);
        }
    }
public static void setStatusBarStyle(final int style){
    Runnable showResult = new Runnable() {
        @Override
        public void run() {
            // Style 0 gives the white bar with dark text; any other value gives the black bar.
            if(style == 0)
            {
                setStatusBarColor(activity.getWindow(), true);
            }
            else
            {
                setStatusBarColor(activity.getWindow(), false);
            }
        }
    };
    activity.runOnUiThread(showResult);	//调用主线程修改UI
}
    public static void  resetStatusBarStyle(){
        // Runs on the caller's thread, unlike setStatusBarStyle. mDark is false until a style has
        // been set, so before that this gives the black bar.
        setStatusBarColor(activity.getWindow(), mDark);
    }
}
