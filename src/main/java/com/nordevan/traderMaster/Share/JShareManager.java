/*
 * Shows a share board and, through the JShare SDK, shares a title, text and link to the platform
 * the user picks. jShareAndroid posts showBroadView to the UI thread; showBroadView stores the
 * text in static fields, shows the board and prepares a progress dialog. A click on the board runs
 * mShareBoardlistener, which shares those fields and gets the result in mShareListener. Each
 * result becomes a Message for jshareResult, which shows a toast, reports success to the native
 * shareResult and dismisses the dialog. setContext and onCreate must run first.
 */
package com.nordevan.traderMaster.Share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.nordevan.traderMaster.R;
import com.nordevan.traderMaster.TraderMasterActivity;
import com.uitool.ShareBoard;
import com.uitool.ShareBoardlistener;
import com.uitool.SnsPlatform;

import java.util.HashMap;
import java.util.List;

public class JShareManager
{
    private static Activity activity;
    private static ShareBoard mShareBoard;

    /**
     * Set by showBroadView and read later by the board click listener, so they hold the values
     * from the most recent call.
     */
    private static String title, content, url;
    private static   ProgressDialog progressDialog;

    /**
     * 分享操作类型 9:多平台分享
     */
    private static int mAction = 9;

    public static void setContext(Activity ctx)
    {
        activity=ctx;
        // Clearing these makes the next showBroadView build a new board and dialog for the new
        // activity, since both are created with the activity.
        mShareBoard = null;
        progressDialog = null;
    }
    public static void onCreate()
    {
        JShareInterface.setDebugMode(false);
        JShareInterface.init(activity);
    }
    public static void onResume()
    {
        // Runs on every resume, so a dialog that is still showing when the activity comes back is
        // dismissed.
        removeProgress();
    }
    /*ShareBoardlistener*/
    private static ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platform_name) {
            // Only action 9 is handled. showBroadView always sets it, so any other value would
            // make a click do nothing.
            if (mAction == 9) {
                // The dialog is null until the first showBroadView for this activity.
                if (progressDialog != null) {
                    progressDialog.show();
                }
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle(title);
                shareParams.setText(content);
                shareParams.setUrl(url);
                shareParams.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.jpush_notification_icon));
                JShareInterface.share(platform_name, shareParams, mShareListener);
            }
        }
    };

    /* the share listener */
    private static PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // The Message only carries what and obj to jshareResult and is never sent to the
            // handler. obj stays null, which jshareResult treats as success because what is 0.
            Message msg = TraderMasterActivity.m_handler.obtainMessage();
            msg.what = 0;  //  0:成功  1:取消  2:失败
            jshareResult(msg);
        }
        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {

            // When the handler is null, no Message can be obtained, so the error is not reported.
            // onCancel below follows the same rule.
            if(TraderMasterActivity.m_handler!=null){
                Message msg = TraderMasterActivity.m_handler.obtainMessage();
                msg.what = 2;  //  0:成功  1:取消  2:失败
                // Default text with the SDK's message and error code; the codes checked below
                // replace it.
                msg.obj = "分享失败:"+error.getMessage()+", error:"+errorCode+",msg:"+error;
                if (errorCode == JShareInterface.ERROR_CLIENT_NOT_INSTALLED) {
                    msg.obj = "分享失败，未安装该客户端";
                } else if (errorCode == 50004) {
                    msg.obj = "分享失败，授权失败";
                } else if (errorCode == 50005) {
                    msg.obj = "分享失败，平台不支持授权";
                }else if(errorCode == 50002){
                    // With empty text, jshareResult shows no toast and, because what is 2, does
                    // not call shareResult. It only dismisses the dialog.
                    msg.obj = "";
                }

                jshareResult(msg);
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if(TraderMasterActivity.m_handler != null){
                Message msg = TraderMasterActivity.m_handler.obtainMessage();
                msg.obj="分享取消";
                msg.what = 1;  //  0:成功  1:取消  2:失败
                jshareResult(msg);
            }
        }

    };

    /**
     * 移除 progressDialog
     */
    public static void removeProgress() {
        // A dialog that exists but is not showing is kept and reused by the next showBroadView.
        // One that was showing is dismissed and dropped, so the next showBroadView creates a new
        // one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public  static void jshareResult(final Message msg)
    {
        Runnable showResult = new Runnable(){
            @Override
            public void run()
            {
                String pStr = (String)msg.obj;
                // With null or empty text, only what 0 counts as success: it calls the native
                // shareResult with 1 and shows the success toast. Any other text is shown as it
                // is, e.g. the cancel text from onCancel.
                if(pStr == null || pStr.isEmpty())
                {
                    if(msg.what == 0){
                        shareResult(1);
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity, pStr, Toast.LENGTH_SHORT).show();
                }
                removeProgress();

            }
        };
        activity.runOnUiThread(showResult);	//调用主线程修改UI
    }

    //点击多平台分享显示分享界面
    public static void showBroadView(String strContent,String strTitle,String strUrl) {
        mAction = 9;
        content=strContent;
        title=strTitle;
        // An empty URL falls back to the default site. strUrl must not be null, because isEmpty is
        // called on it.
        if(strUrl.isEmpty()){
            strUrl="https://www.app.example/";
        }
        url=strUrl;
        // Content longer than 30 characters is cut to its first 30 plus "...", so 45 characters
        // become 33. Content of exactly 30 characters is left as it is.
        if(content.length()>30 ){
            content = content.substring(0,30);
            content = content.concat("...");
        }
        // The board and its platform list are built only on the first call for this activity. Later
        // calls reuse them and ignore any change to the platform list.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(activity);
            List<String> list = JShareInterface.getPlatformList();
            if (list != null) {
                for (String platform : list) {
                    SnsPlatform snsPlatform = createSnsPlatform(platform);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
        // The dialog is prepared here but shown only when a platform is clicked.
        if(progressDialog==null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("请稍候");
        }
    }
    /**
     * Maps an SDK platform name to the resource names of its icon and the key of its label. An
     * unknown name gets empty icon names and uses its own name as the label. Both Weibo entries
     * share the same icons but use different label keys, and the gray resource id is 0 in every
     * case.
     */
    public static SnsPlatform createSnsPlatform(String platformname) {
        String unameresId = "";
        String BottomGrayresId = "";
        int grayurlresId = 0;
        String platName_zh = null;
        if (platformname.equals(Wechat.Name)) {
            unameresId = "jiguang_socialize_wechat";
            BottomGrayresId = "jiguang_socialize_wechat";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_weixin_key";
        } else if (platformname.equals(WechatMoments.Name)) {
            unameresId = "jiguang_socialize_wxcircle";
            BottomGrayresId = "jiguang_socialize_wxcircle";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_weixin_circle_key";
        } else if (platformname.equals(WechatFavorite.Name)) {
            unameresId = "jiguang_socialize_wxfavorite";
            BottomGrayresId = "jiguang_socialize_wxfavorite";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_weixin_favorite_key";
        } else if (platformname.equals(SinaWeibo.Name)) {
            unameresId = "jiguang_socialize_sina";
            BottomGrayresId = "jiguang_socialize_sina";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_sina_key";
        } else if (platformname.equals(SinaWeiboMessage.Name)) {
            unameresId = "jiguang_socialize_sina";
            BottomGrayresId = "jiguang_socialize_sina";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_sina_msg_key";
        } else if (platformname.equals(QQ.Name)) {
            unameresId = "jiguang_socialize_qq";
            BottomGrayresId = "jiguang_socialize_qq";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_qq_key";
        } else if (platformname.equals(QZone.Name)) {
            unameresId = "jiguang_socialize_qzone";
            BottomGrayresId = "jiguang_socialize_qzone";
            grayurlresId = 0;
            platName_zh = "jiguang_socialize_text_qq_zone_key";
        } else {
            platName_zh = platformname;
        }
        return ShareBoard.createSnsPlatform(platName_zh, platformname, unameresId, BottomGrayresId, grayurlresId);
    }
    //在主线程显示分享面板
    public static void jShareAndroid(final String strTitle,final String strContent,final String strUrl)
    {
        Runnable showResult = new Runnable(){
            @Override
            public void run() {

                // The arguments are reordered: this method takes the title first, showBroadView
                // takes the content first.
                showBroadView(strContent,strTitle,strUrl);
            }
        };
        activity.runOnUiThread(showResult);	//调用主线程修改UI
    }



    /**
     * Implemented in native code. It is called only with 1, and only after a successful share.
     */
    public static native void shareResult(final int result);
}
