package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result listener (the QQ SDK is not served here).
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
