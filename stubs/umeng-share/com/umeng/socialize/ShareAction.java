// Stand-in for Umeng share (com.umeng.umsdk:share-core), which no registry here serves; written from the app's call sites.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds a share and opens it. There is no share board and no WeChat behind it in this build,
 * so open() shares nothing: it reports onError (on the main thread, as a real share result
 * would arrive) with the first platform offered and an "is not available" cause.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        final UMShareListener callback = listener;
        if (callback == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(platform,
                new UnsupportedOperationException("Sharing is not available in this build")));
    }
}
