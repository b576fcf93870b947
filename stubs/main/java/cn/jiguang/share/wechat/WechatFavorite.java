package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

/**
 * Stand-in for JShare's WechatFavorite platform (JShare is not served here).
 */
public class WechatFavorite extends Platform {

    public static final String Name = "WechatFavorite";

    public WechatFavorite() {
        super(Name, "com.tencent.mm");
    }
}
