package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry point (the QQ SDK is not served here). It signs in nobody:
 * login asks the QQ app for a result, and onActivityResultData turns that result into one
 * listener call. The session lasts while a token and an openid are set and the token is unexpired.
 */
public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String KEY_RESPONSE = "response", KEY_ERROR = "error";

    private final String appId;
    private String accessToken, openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * expiresIn is the token's lifetime in seconds.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage("com.tencent.mobileqq")
                .putExtra("app_id", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return;
        }
        String error = data == null ? null : data.getStringExtra(KEY_ERROR);
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (error != null) {
            listener.onError(new UiError(error));
            return;
        }
        try {
            listener.onComplete(response == null ? null : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
        }
    }
}
