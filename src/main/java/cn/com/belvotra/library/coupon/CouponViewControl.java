/*
 * Opens the coupon dialog through ARouterUtils on the first call and keeps the returned
 * DialogFragment. Later calls show that same fragment again under the route-path tag, and do not
 * pass a new bean list to it.
 */
package cn.com.belvotra.library.coupon;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.coupon.bean.CouponBean;

import java.util.ArrayList;

public class CouponViewControl {

    DialogFragment dialogFragment;

    public void navigationCoupon(AppCompatActivity activity, ArrayList<CouponBean> beans) {
        if (null == dialogFragment) {
            dialogFragment = ARouterUtils.navigationCoupon(activity, beans);
        } else {
            dialogFragment.show(activity.getSupportFragmentManager(), "/coupon/MyCouponView");
        }
    }

    public void navigationCoupon(AppCompatActivity activity) {
        if (null == dialogFragment) {
            // The no-argument form passes null beans to the router.
            dialogFragment = ARouterUtils.navigationCoupon(activity, null);
        } else {
            dialogFragment.show(activity.getSupportFragmentManager(), "/coupon/MyCouponView");
        }
    }
}
