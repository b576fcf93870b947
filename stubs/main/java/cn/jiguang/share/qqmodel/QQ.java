package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's QQ platform (JShare is not served here).
 */
public class QQ extends Platform {

    public static final String Name = "QQ";

    public QQ() {
        super(Name, "com.tencent.mobileqq");
    }
}
