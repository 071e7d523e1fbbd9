/*
 * Implements the library CouponService by forwarding the coupon list request to CouponApi. It
 * passes the current user token and a fixed "1" argument; init does nothing.
 */
package com.android.coupon;

import android.content.Context;

import androidx.lifecycle.LiveData;

import cn.com.belvotra.library.base.data.ApiReponse;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.coupon.bean.CouponBeanJson;
import cn.com.belvotra.library.coupon.bean.CouponService;
import cn.com.belvotra.library.user.TokenUtils;

import com.android.coupon.http.CouponApi;

public class CouponServiceImpl implements CouponService {

    @Override
    public void init(Context context) {

    }

    @Override
    public LiveData<ApiReponse<BaseData<CouponBeanJson>>> myCouponLis() {
        // Callers observe the returned LiveData to receive an ApiReponse wrapping the BaseData
        // coupon list.
        return CouponApi.Companion.get().myCoupon(TokenUtils.getInstance().getToken(),"1");
    }
}
