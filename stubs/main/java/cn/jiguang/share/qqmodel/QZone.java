package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's QZone platform (JShare is not served here).
 */
public class QZone extends Platform {

    public static final String Name = "QZone";

    public QZone() {
        super(Name, "com.tencent.mobileqq");
    }
}
