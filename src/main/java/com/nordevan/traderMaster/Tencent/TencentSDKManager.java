/*
 * Drives QQ login through the Tencent SDK from static state tied to one activity. setContext must
 * come first, since onCreate reads installed packages through that activity and createTencent
 * builds the SDK instance from it. loginTencent does nothing until createTencent has run. Login
 * results, whether direct or delivered through onActivityResult, go to one listener. That listener
 * stores the openid and token in the SDK instance when they are present, then reports to native
 * code through BaseUiListener.
 */
package com.nordevan.traderMaster.Tencent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.json.JSONObject;

public class TencentSDKManager {

	private static Activity activity;
    private static Tencent mTencent;
    /**
     * Set by setServerSideLogin, which BaseUiListener.onCancel clears; a valid session with this
     * flag set is logged in again instead of just logged out.
     */
    private static boolean isServerSideLogin;
	private static String strAppID = "YOUR_QQ_APP_ID";
	
    private static IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK" + ":" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
        }
    };
    
    public static void setContext(Activity context){
    	activity = context;
    }
    
    /**
     * Tells native code whether a QQ client is installed, passing 1 or 0.
     */
    public static void onCreate() {
    	if (isQQClientAvailable()){
    		setSupportTencent(1);
    	} else {
    		setSupportTencent(0);
    	}
    }
    
    public static void createTencent(){
    	if (activity != null){
	        mTencent = Tencent.createInstance(strAppID, activity.getApplicationContext());
	        ((BaseUiListener) loginListener).setContext(activity);
    	}
    }
    
    public static void loginTencent() {
    	if (mTencent == null){
    		return;
    	}
    	// Acts as a toggle: with no valid session it starts a login, and with a valid session it
    	// logs out, logging in again right after only when the server-side flag is set.
    	if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", loginListener);
            isServerSideLogin = false;
        } else {
            if (isServerSideLogin) {
                mTencent.logout(activity);
                mTencent.login(activity, "all", loginListener);
                isServerSideLogin = false;
                return;
            }
            mTencent.logout(activity);
        }
    }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code is routed to the same login listener.
        if (requestCode == Tencent.REQUEST_LOGIN ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }
    
    public static void setServerSideLogin(boolean isServerSideLogin){
    	TencentSDKManager.isServerSideLogin = isServerSideLogin;
    }
    
    private static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // The SDK state is updated only when all three values are non-empty; a missing key
            // throws and leaves it unchanged.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }
    
    public native static void setSupportTencent(int isSupport);
    
    /**
     * Scans every installed package and matches either QQ client package name, ignoring case;
     * needs setContext first.
     */
    public static boolean isQQClientAvailable() {
    	final PackageManager packageManager = activity.getPackageManager();
    	List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
    	if(pinfo != null){
	    	for(int i=0; i<pinfo.size(); i++){
	    		String pn = pinfo.get(i).packageName;
	    		if (pn.equalsIgnoreCase("com.tencent.tim")
	    				|| pn.equalsIgnoreCase("com.tencent.mobileqq")){
	    			return true;
	    		}
	    	}
    	}
    	return false;
    }
}
