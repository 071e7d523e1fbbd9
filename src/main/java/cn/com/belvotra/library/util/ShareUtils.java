package cn.com.belvotra.library.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.user.TokenUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Link sharing to WeChat friends and Moments through the share board.
 */
public class ShareUtils {

    /**
     * Shares the invite-friends page (ConstantH5.Invite followed by the user's token). It may be
     * called from a JavaScript bridge thread, so the board is opened on the UI thread.
     */
    public static void showLaXin(Activity activity) {
        activity.runOnUiThread(() -> showShare(activity, null,
                ConstantH5.Invite + TokenUtils.getInstance().getToken(), "邀请好友", " "));
    }

    /**
     * Shares linkUrl as a web card. An empty imgUrl uses the app icon as thumbnail.
     */
    public static void showShare(Activity activity, String imgUrl, String linkUrl, String title, String desc) {
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtils.showShort("分享链接为空");
            return;
        }
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        if (TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        } else {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        web.setDescription(desc);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShort("取消分享");
                    }
                }).open();
    }
}
