package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's SinaWeiboMessage platform (JShare is not served here).
 */
public class SinaWeiboMessage extends Platform {

    public static final String Name = "SinaWeiboMessage";

    public SinaWeiboMessage() {
        super(Name, "com.sina.weibo");
    }
}
