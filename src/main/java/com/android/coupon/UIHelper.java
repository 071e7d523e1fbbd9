/*
 * Opens the coupon module's web pages through ARouter and builds the red envelope promotion
 * dialog. Each of the three navigation helpers passes the shared web activity route a bundle with
 * sharing off and a URL made from an H5 base plus the user's token or id. showRed reads
 * activityBox from AppInfo and builds the dialog, but shows it only once Glide delivers the image.
 * Dialog creation and center toasts are forwarded to the library UIHelper.
 */
package com.android.coupon;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.http.ConstantH5;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.RxUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class UIHelper {

    /**
     * Appends the AppInfo token to the invite page base, so AppInfo must already be loaded.
     */
    public static void goShowLaXin() {
        Bundle parm = new Bundle();
        parm.putBoolean("是否分享", false);
        parm.putString("网页网址", ConstantH5.Invite + UserManagerUtils.getInstance().getAppInfo().token);
        ARouterUtils.navigation("/library/web/SimpleWebActivity", parm);
    }


    public static void goSendCoupon() {
        Bundle parm = new Bundle();
        parm.putBoolean("是否分享", false);
        parm.putString("网页网址", ConstantH5.SendCoupons + UserManagerUtils.getInstance().getAppInfo().token);
        ARouterUtils.navigation("/library/web/SimpleWebActivity", parm);
    }

    /**
     * Unlike the other two helpers, this one ends the URL with the user id from RxUtils rather
     * than the token.
     */
    public static void showMyCoupon() {
        Bundle parm = new Bundle();
        parm.putBoolean("是否分享", false);
        parm.putString("网页网址",  ConstantH5.MyCoupons + RxUtils.getUserId());
        ARouterUtils.navigation("/library/web/SimpleWebActivity", parm);
    }


    /**
     * ratio is passed through unchanged; showRed uses 0.98.
     */
    public static Dialog createMyDialog(AppCompatActivity activity, int layoutResId, double ratio) {
       return cn.com.belvotra.library.util.UIHelper.createMyDialog(activity,layoutResId,ratio);
    }

    public static Dialog showRed(final AppCompatActivity activity) {

        AppInfo.ActivityBox activityBox = UserManagerUtils.getInstance().getAppInfo().activityBox;
        // The dialog is built only when a box exists, isShow is nonzero and the activity is still
        // alive; otherwise null is returned.
        if (activityBox != null && activityBox.isShow != 0 && !activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog = createMyDialog(activity, R.layout.coupon_dialog_red_envelopes, 0.98);
            ImageView imageView = dialog.findViewById(R.id.iv);
            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The dialog is returned at once but stays hidden until the image is ready, so it
            // never appears if loading does not complete.
            Glide.with(activity).load(activityBox.imageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Checks again because the activity may have finished while the image loaded.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                Bundle bundle = new Bundle();
                                // For example, linkUrl "base", token "tk" and param "p" give
                                // "base/tk/p", while an empty or null param gives "base/tk".
                                String url = activityBox.linkUrl + "/" + TokenUtils.getInstance().getToken();
                                bundle.putString("网页网址", TextUtils.isEmpty(activityBox.param) ? url : url + "/" + activityBox.param);
                                ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
                            }
                        });
                        imageView.setImageDrawable(resource);
                        // With cancel disabled, back presses and outside taps leave the dialog
                        // open; only the close icon or tapping the image closes it.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            });
            return dialog;
        }
        return null;
    }

    public static void showToastAtCenterLong(String message) {
      cn.com.belvotra.library.util.UIHelper.showToastAtCenterLong(message);
    }
}
