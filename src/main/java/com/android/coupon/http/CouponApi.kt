/*
 * Declares the coupon endpoints as a Retrofit interface, whose proxy comes from the client
 * returned by LiveDataHttpManagement.getHttpManagement2(). Both calls return LiveData holding an
 * ApiReponse of BaseData rather than a Call.
 */
package com.android.coupon.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.coupon.bean.CouponBeanJson
import cn.com.belvotra.library.http.LiveDataHttpManagement

import retrofit2.http.POST
import retrofit2.http.Query

/**
 * api层
 */
interface CouponApi {
    companion object {
        fun get(): CouponApi {
            return LiveDataHttpManagement.getHttpManagement2().create(
                CouponApi::class.java
            )
        }
    }

    /**
     * Both arguments are sent as URL query parameters even though the method is POST, so the
     * request carries no form fields.
     */
    @POST("/car/coupon/selectCouponNotUsedList")
    fun myCoupon(
        @Query("token") token: String,
        @Query("useRange") useRange: String
    ): LiveData<ApiReponse<BaseData<CouponBeanJson>>>


    @POST("/car/coupon/saveCouponUserV3")
    fun getCoupon(
        @Query("token") token: String
    ): LiveData<ApiReponse<BaseData<EmptyData>>>

}
