package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's SinaWeibo platform (JShare is not served here).
 */
public class SinaWeibo extends Platform {

    public static final String Name = "SinaWeibo";

    public SinaWeibo() {
        super(Name, "com.sina.weibo");
    }
}
