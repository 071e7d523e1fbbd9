/*
 * Loads coupon data from CouponApi, passing the current user token and a fixed "1". myCouponList
 * is lazy, so its request starts on first access and is then shared by every observer of this view
 * model. getMyCoupon starts a new request on each call. getCoupon sends only the token.
 */
package com.android.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.coupon.bean.CouponBeanJson
import cn.com.belvotra.library.user.TokenUtils
import com.android.coupon.http.CouponApi

class MyCouponViewModel : ViewModel() {

    var positionSelected: MutableLiveData<Int> = MutableLiveData()
    val myCouponList: LiveData<ApiReponse<BaseData<CouponBeanJson> >> by lazy {
        CouponApi.get()
            .myCoupon(TokenUtils.getInstance().token, "1")
    }


    fun getMyCoupon(): LiveData<ApiReponse<BaseData<CouponBeanJson>>> = CouponApi.get()
        .myCoupon(TokenUtils.getInstance().token, "1")

    fun getCoupon(): LiveData<ApiReponse<BaseData<EmptyData>>> = CouponApi.get().getCoupon(TokenUtils.getInstance().token)


}
