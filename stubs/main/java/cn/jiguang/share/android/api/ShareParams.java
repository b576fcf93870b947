package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Stand-in for JShare's share parameters (JShare is not served here).
 */
public class ShareParams {

    private String title, text, url;

    /**
     * The share goes out as text, so the type is not kept.
     */
    public void setShareType(int shareType) {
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

    /**
     * No image is handed to the client app, so it is not kept.
     */
    public void setImageData(Bitmap imageData) {
    }
}
