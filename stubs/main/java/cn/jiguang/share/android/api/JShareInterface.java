/*
 * init must run before share, because share looks up the client package through the context init
 * keeps. onComplete follows startActivity at once in this stub, without any answer from the client
 * app.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for JShare's entry point (JShare is not served here). A share hands the title, text and
 * url to the platform's client app with ACTION_SEND; without that app it fails with 40009.
 */
public class JShareInterface {

    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static final Platform[] PLATFORMS = {new Wechat(), new WechatMoments(), new WechatFavorite(),
            new SinaWeibo(), new SinaWeiboMessage(), new QQ(), new QZone()};
    private static Context context;
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static List<String> getPlatformList() {
        List<String> list = new ArrayList<>();
        for (Platform platform : PLATFORMS) {
            list.add(platform.getName());
        }
        return list;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        for (Platform platform : PLATFORMS) {
            if (!platform.getName().equals(platformName)) {
                continue;
            }
            try {
                context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED, e);
                return;
            }
            if (debugMode) {
                Log.d("JShare", "share to " + platformName);
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getClientPackage()).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, params.getText() + " " + params.getUrl())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
