/*
 * Detects a screen cutout and its size, then hands both to a native method. On API 28 and above it
 * reads the DisplayCutout from the decor view's root window insets and caches the result in two
 * static fields. Below API 28 it branches on the manufacturer string and probes that vendor's
 * system feature, system property, reflective utility class or resource dimension. onCreate posts
 * the work to the decor view, requests short-edge cutout layout when a nonzero height is found,
 * and passes both results to native code. setContext must run before any other static method.
 */
package com.nordevan.traderMaster.Notch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchInScreenManager {
    //判定点
    private static Activity activity;

    public static void setContext(Activity oriActiv) {

        // Every static lookup uses this activity, so it must be set before any of them run.
        activity = oriActiv;

    }

    //屏幕刷新时

    public static void onCreate() {

        // Posted so it runs after the decor view is attached; before that, getRootWindowInsets
        // returns null and the API 28 check would see no cutout.
        activity.getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {

                int hasNotch = hasNotchInScreen();

                // hasNotchInScreen runs again inside this call; on API 28 and above the first run
                // has already filled the cached height that this call reads.
                int notchHeight = getPropertiesValue();
                // Short-edge layout is requested only for a nonzero height, so a device flagged as
                // notched with a height of 0 keeps its current mode.
                if (notchHeight != 0)     setNotchAndroidPAttr();
                //数据传递
                getAndroidDataByNotch(notchHeight, hasNotch);
            }
        });
    }


    //开放刘海判定

    public static int isHaveNotch() {

        // Returns 1 for a cutout and 0 otherwise.
        return hasNotchInScreen();

    }

    //开放刘海距离

    public static int getNotchHeight() {

        // Returns the same value getPropertiesValue computes, which is 0 when no cutout is found.
        return getPropertiesValue();

    }


    //是否为OPPO

    private static boolean isOppo() {

        // Manufacturer checks are case-insensitive and the four names differ, so at most one
        // vendor branch runs in the callers.
        String deviceManufacturer = android.os.Build.MANUFACTURER;

        if ("OPPO".equalsIgnoreCase(deviceManufacturer)) {

            return true;

        }

        return false;

    }

    //是否为小米手机

    private static boolean isXiaomi() {

        String deviceManufacturer = android.os.Build.MANUFACTURER;

        if ("Xiaomi".equalsIgnoreCase(deviceManufacturer)) {

            return true;

        }

        return false;

    }
    //是否为华为手机

    private static boolean isHuawei() {



        String deviceManufacturer = android.os.Build.MANUFACTURER;

        if ("huawei".equalsIgnoreCase(deviceManufacturer)) {

            return true;

        }

        return false;

    }

    //是否为vivo手机

    private static boolean isVivo() {

        String deviceManufacturer = android.os.Build.MANUFACTURER;

        if ("vivo".equalsIgnoreCase(deviceManufacturer)) {

            return true;

        }

        return false;

    }


    //从“屏幕”属性获取刘海高度长度

    public static int getPropertiesValue() {

        int mNotchHeight = 0;

        int v = hasNotchInScreen();

        // With no cutout the method returns 0 without running any vendor probe.
        if(0 == v) return 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//安卓p获取刘海高度
            // Reads the height cached by IsNotchByAndroidP; on these versions the check above has
            // already returned 0 when no cutout was found.
            return getNotchHeightByAndroidP();
        }
        //oppo

        if(isOppo()) {

            String ret = SystemProperties.get("ro.oppo.screen.heteromorphism");

            if(ret.isEmpty()) return 0;

            String[] array = ret.split(",");

            // The property must split into exactly three comma fields, and the third is the
            // height, e.g. "a,b,80" gives 80; a non-numeric third field makes Integer.valueOf
            // throw NumberFormatException, which is not caught here.
            if(array.length != 3) return 0;

            String notch_height = array[2];

            if(notch_height.isEmpty()) return 0;

            mNotchHeight = Integer.valueOf(notch_height);

        }

        //小米

        if(isXiaomi()) {

            Resources resources = activity.getResources();

            int resourceId = resources.getIdentifier("notch_height", "dimen", "android");

            // getIdentifier returns 0 when the resource does not exist, which leaves the height at
            // 0.
            if(resourceId > 0)

                mNotchHeight = resources.getDimensionPixelSize(resourceId);
        }

        //华为高度

        if(isHuawei()) {

            int[] ret = getNotchSizeByHuawei();

            // Takes index 1 of the vendor array; if the reflective call fails, the default {0, 0}
            // yields 0.
            mNotchHeight = ret[1];

        }

        //vivo

        if(isVivo()) {

            Resources resources = activity.getResources();

            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

            if(resourceId  > 0) {

                // vivo devices use the status bar height as the cutout height.
                mNotchHeight = resources.getDimensionPixelSize(resourceId);

            }

            if(mNotchHeight == 0) {

                // Used when the status bar dimension is missing or zero.
                mNotchHeight = 27;

            }
        }

        return mNotchHeight;

    }

    //判断是否有刘海屏

    public static int hasNotchInScreen() {

        // Checked first on every version; IsNotchByAndroidP itself returns false below API 28.
        if (IsNotchByAndroidP()) {//安卓p判定是否有刘海
            return 1;
        }

        //安卓p优先于其他手机

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return 0;

        // On API 28 and above the method has already returned, so the vendor probes below run only
        // on older versions.
        boolean ret = false;

        if(isOppo()) {

            ret = hasNotchInScreenAtOppo();

        }

        if(isXiaomi()) {

            ret = hasNotchInScreenAtXiaomi();

        }

        if(isHuawei()) {

            ret = hasNotchInScreenAtHuawei();

        }

        if(isVivo()) {

            ret = hasNotchInScreenAtVivo();

        }

        if(ret)   return 1;

        return 0;

    }

    //Oppo是否有刘海屏

    private static boolean hasNotchInScreenAtOppo() {

        // Asks the package manager whether the device declares the vendor's system feature.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");

    }

    //小米是否有刘海屏

    private static boolean hasNotchInScreenAtXiaomi() {

        String ret = SystemProperties.get("ro.miui.notch");

        //ro.miui.notch的属性值在有刘海的屏幕上为“1”，无刘海的屏幕上为“0”

        if(ret.isEmpty()) return false;

        // A non-numeric property value makes Integer.valueOf throw NumberFormatException, which
        // propagates to the caller.
        int v = Integer.valueOf(ret);

        return (1 == v) ;

    }

    // 华为是否有刘海屏

    private static boolean hasNotchInScreenAtHuawei() {

        boolean ret = false;

        try {

            ClassLoader classLoader = activity.getClassLoader();

            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");

            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");

            // The method is invoked statically, so the Class object passed as the receiver is
            // ignored; any failure is logged, and the return in finally then yields false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);

        } catch (ClassNotFoundException e) {

            Log.e("test", "hasNotchInScreen ClassNotFoundException");

        } catch (NoSuchMethodException e) {

            Log.e("test", "hasNotchInScreen NoSuchMethodException");

        } catch (Exception e) {

            Log.e("test", "hasNotchInScreen Exception");

        }finally {

            return ret;

        }

    }

    // vivo是否有刘海屏

    private static boolean hasNotchInScreenAtVivo() {

        // 只以刘海特性为准，圆角特性的查询结果不参与判断
        boolean hasNotch = isFtFeatureSupportVivo(HAS_GROOVE);

        isFtFeatureSupportVivo(HAS_CIRCULAR);

        return hasNotch;

    }

    @SuppressLint("PrivateApi")
    private static boolean isFtFeatureSupportVivo(final int feature) {
        // Stays false if the vendor class or method is missing or the call fails; each caught
        // exception is logged.
        boolean result = false;
        try {
            Class<?> featureClazz = Class.forName("android.util.FtFeature");
            Method methodObj = featureClazz.getMethod("isFtFeatureSupport",int.class);
            Object obj = featureClazz.newInstance();
            result = (boolean)methodObj.invoke(obj, feature);
        } catch (ClassNotFoundException e) {
            Log.e("AskSky", "get error() ", e);
        } catch (NoSuchMethodException e) {
            Log.e("AskSky", "get error() ", e);
        } catch (InstantiationException e) {
            Log.e("AskSky", "get error() ", e);
        } catch (IllegalAccessException e) {
            Log.e("AskSky", "get error() ", e);
        } catch (IllegalArgumentException e) {
            Log.e("AskSky", "get error() ", e);
        } catch (InvocationTargetException e) {
            Log.e("AskSky", "get error() ", e);
        }
        return result;
    }




    //获取刘海屏手机旋转方向

    public int getDisplayRotation(Activity activity) {

        // An instance method, unlike the rest; it maps Surface rotation constants to degrees, e.g.
        // ROTATION_90 gives 90, with 0 for a null activity or an unrecognised value.
        if(null == activity) return 0;

        Display display = activity.getWindowManager().getDefaultDisplay();

        switch (display.getRotation()) {

            case Surface.ROTATION_0:

                return 0;

            case Surface.ROTATION_90:

                return 90;

            case Surface.ROTATION_180:

                return 180;

            case Surface.ROTATION_270:

                return 270;

        }

        return 0;

    }

    //通过华为接口获取刘海尺寸

    private static int[] getNotchSizeByHuawei() {

        // Returned unchanged, with height 0 at index 1, when the reflective lookup fails.
        int[] ret = new int[] {0, 0};

        try {

            ClassLoader cl = activity.getClassLoader();

            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");

            Method get = HwNotchSizeUtil.getMethod("getNotchSize");

            ret = (int[]) get.invoke(HwNotchSizeUtil);

        } catch (ClassNotFoundException e) {

            Log.e("test", "getNotchSize ClassNotFoundException");

        } catch (NoSuchMethodException e) {

            Log.e("test", "getNotchSize NoSuchMethodException");

        } catch (Exception e) {

            Log.e("test", "getNotchSize Exception");

        } finally {

            return ret;

        }

    }

    /**
     * Written only by IsNotchByAndroidP: the larger side inset in landscape or the top inset in
     * portrait, measured when the cutout was first found.
     */
    static private int m_iNotchHeightAndroidP = 0; // 刘海区域 ANDROID P

    /**
     * Once true it stays true, so later checks return early and the stored height keeps the
     * orientation of that first detection.
     */
    static private boolean m_bIsNotchAndroidP = false;

    //安卓获取刘海区域高度

    private static int getNotchHeightByAndroidP() {

        return m_iNotchHeightAndroidP;

    }



    //将刘海数据传给原生层

    public static native void getAndroidDataByNotch(int notchHeight, int hasNotch);



    //判断当前设备是否为刘海机型

    @TargetApi(28)

    private static boolean IsNotchByAndroidP()

    {

        if (m_bIsNotchAndroidP) return m_bIsNotchAndroidP;

        View decorView = activity.getWindow().getDecorView();

        if(Build.VERSION.SDK_INT >= 28) {

            // Null when the decor view is not yet attached; in that case nothing is cached and a
            // later call tries again.
            final WindowInsets windowInsets = decorView.getRootWindowInsets();

            if (windowInsets != null)

            {

                final DisplayCutout displayCutout = windowInsets.getDisplayCutout();

                if (displayCutout != null)

                {

                    List<Rect> rects = displayCutout.getBoundingRects();

                    // A non-empty list of bounding rectangles is what counts as a cutout.
                    if (rects != null && rects.size() > 0) {

                        // Caches the detection; the height below is the larger of the left and
                        // right safe insets in landscape (e.g. 0 and 120 give 120) or the top
                        // inset in portrait.
                        m_bIsNotchAndroidP = true;

                        displayCutout.getSafeInsetBottom();

                        displayCutout.getSafeInsetTop();

                        displayCutout.getSafeInsetLeft();

                        //横竖屏

                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)

                            m_iNotchHeightAndroidP = Math.max(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetRight());

                        else

                            m_iNotchHeightAndroidP = Math.abs(displayCutout.getSafeInsetTop());

                        return true;

                    }

                }

            }

        }

        return false;

    }

    @TargetApi(28)

    private static void setNotchAndroidPAttr()

    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

            // Attributes are rewritten only when the mode differs, so repeated calls do not
            // reapply the window attributes.
            if (lp.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)

            {

                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                activity.getWindow().setAttributes(lp);

            }

        }

    }

    /**
     * Feature bits passed to isFtFeatureSupportVivo; only HAS_GROOVE decides the notch result.
     */
    public static final int HAS_CIRCULAR = 0x00000008;//FEATURE_FILLET
    public static final int HAS_GROOVE = 0x00000020;//FEATURE_NOTCH_PROP
}
