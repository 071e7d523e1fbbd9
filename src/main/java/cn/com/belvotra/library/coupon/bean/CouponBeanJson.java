/*
 * Gson body holding the list of coupons not yet used.
 */
package cn.com.belvotra.library.coupon.bean;

import java.util.List;

public class CouponBeanJson {
    public List<CouponBean> couponNotUsedList;
}
