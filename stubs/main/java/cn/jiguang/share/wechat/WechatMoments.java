package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's WechatMoments platform (JShare is not served here).
 */
public class WechatMoments extends Platform {

    public static final String Name = "WechatMoments";

    public WechatMoments() {
        super(Name, "com.tencent.mm");
    }
}
