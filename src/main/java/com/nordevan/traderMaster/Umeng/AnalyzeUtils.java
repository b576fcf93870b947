/*
 * Reports page and session analytics to the Umeng MobclickAgent for the single stored activity,
 * which setContext must supply before onCreate, onResume or onPause.
 */
package com.nordevan.traderMaster.Umeng;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class AnalyzeUtils {

	private static final String PageName = "TraderMasterActivity";
	private static Activity activity;
	
	public static void setContext(Activity context){
    	activity = context;
    }
    
    public static void onCreate() {
    	MobclickAgent.setDebugMode(true);
    	// Automatic activity tracking is off, so onResume and onPause mark the page by hand under
    	// one fixed name.
    	MobclickAgent.openActivityDurationTrack(false);
    	MobclickAgent.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
    
    public static void onResume() {
    	MobclickAgent.onPageStart(PageName);
    	MobclickAgent.onResume(activity);
    }
    
    public static void onPause() {
    	MobclickAgent.onPageEnd(PageName);
    	MobclickAgent.onPause(activity);
    }
}
