package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's Wechat platform (JShare is not served here).
 */
public class Wechat extends Platform {

    public static final String Name = "Wechat";

    public Wechat() {
        super(Name, "com.tencent.mm");
    }
}
