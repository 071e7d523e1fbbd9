/*
 * Callback through which a coupon dialog reports whether the user chose immediate use, used a
 * coupon, or declined.
 */
package com.android.coupon.callback;

import cn.com.belvotra.library.coupon.bean.CouponBean;

/**
 * 优惠券弹框操作回调
 * 1 点击使用优惠券弹框的立即使用
 * 2 优惠券弹框右上角不使用
 * 3 优惠券弹框外围点击使用
 */
public interface CouponImmediateUseListener {
    void clickImmediateUse(CouponBean couponBean);
    void use(CouponBean couponBean);
    void noUse();
}
