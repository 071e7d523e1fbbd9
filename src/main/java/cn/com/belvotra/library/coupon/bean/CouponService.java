/*
 * ARouter provider interface whose myCouponLis call returns the unused-coupon response as
 * LiveData.
 */
package cn.com.belvotra.library.coupon.bean;

import androidx.lifecycle.LiveData;

import cn.com.belvotra.library.base.data.ApiReponse;
import cn.com.belvotra.library.base.data.BaseData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CouponService extends IProvider {
    LiveData<ApiReponse<BaseData<CouponBeanJson>>> myCouponLis();
}
