package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Stand-in for JShare's share parameters (JShare is not served here).
 */
public class ShareParams {

    private int shareType;
    private String title, text, url;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
