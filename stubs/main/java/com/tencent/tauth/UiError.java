package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error (the QQ SDK is not served here).
 */
public class UiError {

    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
