/*
 * Retrofit declaration of the unused-coupon list request. It sends caller-built RequestBody parts
 * as a multipart form and wraps the reply in BaseData.
 */
package com.android.coupon.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.coupon.bean.CouponBeanJson;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CouponApiService {
    //优惠券接口
    @Multipart
    @POST("/car/coupon/selectCouponNotUsedList")
    Observable<BaseData<CouponBeanJson>> myCoupon(@PartMap Map<String,RequestBody> params);

}
