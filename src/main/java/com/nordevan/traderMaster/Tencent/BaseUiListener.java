/*
 * Handles the result of a QQ login request and reports it to native code through
 * TraderMasterActivity.sendSDKCallCPP, passing a status, an openid, the platform name and a token.
 * A null response or an error sends -1, and an empty JSON object or a cancel sends -2. A non-empty
 * response sends 0, but only after the doComplete hook has run, so subclasses can act on the full
 * response first.
 */
package com.nordevan.traderMaster.Tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.nordevan.traderMaster.PhoneUtils.PhoneUtils;
import com.nordevan.traderMaster.TraderMasterActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

	/**
	 * Static, so one setContext call covers every instance.
	 */
	private static Activity m_context = null;
		
    public static final void showResultDialog(Context context, String msg, String title) {
    	
    	// Shows nothing until setContext has stored an activity, even though the dialog is built
    	// from the context argument.
    	if (m_context == null){
    		return;
    	}
    	if (msg == null){
    		return;
    	}
		msg = msg.replace(",", "\n");
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setNegativeButton("\u05aa\ufffd\ufffd\ufffd\ufffd", null).create()
				.show();
    } 
    
    public void setContext(Activity context){
    	m_context = context;
    }
	
    @Override
    public void onComplete(Object response) {
    	if (null == response) {
    		PhoneUtils.showText("\ufffd\ufffd\u00bc\u02a7\ufffd\ufffd1");
    		TraderMasterActivity.sendSDKCallCPP(-1, "", "qq", "");
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
        	PhoneUtils.showText("\ufffd\ufffd\u00bc\u02a7\ufffd\ufffd2");
        	TraderMasterActivity.sendSDKCallCPP(-2, "", "qq", "");
            return;
        }
        PhoneUtils.showText("\ufffd\ufffd\u00bc\ufffd\u0279\ufffd ->" + response.toString());
        doComplete(jsonResponse);
        
        String token = "";
        String openid = "";
        // If either key is missing, the exception stops the reads and any value not yet read stays
        // empty; status 0 is still sent, for example with an empty openid.
        try {
			token = jsonResponse.getString("access_token").trim();
			openid = jsonResponse.getString("openid").trim();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        TraderMasterActivity.sendSDKCallCPP(0, openid, "qq", token);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
    	PhoneUtils.showText("onError" + e.errorDetail);
    	TraderMasterActivity.sendSDKCallCPP(-1, "", "qq", "");
    }

    @Override
    public void onCancel() {
    	PhoneUtils.showText("onCancel");
    	TencentSDKManager.setServerSideLogin(false);
    	TraderMasterActivity.sendSDKCallCPP(-2, "", "qq", "");
    }
}
