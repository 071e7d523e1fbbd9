/*
 * Declares the Retrofit calls for the order list and two payment transfers. RetrofitManager builds
 * the implementation, and each call returns an Observable of a BaseData wrapper whose info carries
 * the result code. The full URLs in the annotations replace any base URL.
 */
package com.android.financialdepartment.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean;

import com.android.financialdepartment.bean.OrderBeanJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApiService {
    /**
     * 订单列表
     */
    @POST("https://www.carshop.example/car/finance/selectFinanceOrderListForYY")
    Observable<BaseData<OrderBeanJson>> orderList(@Query("token") String token,
                                            @Query("orderStatus") String timeSearch);

    /**
     * Only password goes in the form-encoded body; amount, order id and randomKey travel in the
     * query string. The two payment calls take the same arguments and differ only in their path.
     */
    @FormUrlEncoded
    @POST("https://www.carshop.example/car/lianlian/lianlianTransferSxPay")
    Observable<BaseData<WithDrawBean>> goPayCenter(
            @Query("payAmount") String payAmount,
            @Query("orderId") String orderId,
            @Field("password") String password,
            @Query("randomKey") String randomKey);

    @FormUrlEncoded
    @POST("https://www.carshop.example/car/lianlian/lianlianTransferUpperPay")
    Observable<BaseData<WithDrawBean>> goPayCenterToUp(
            @Query("payAmount") String payAmount,
            @Query("orderId") String orderId,
            @Field("password") String password,
            @Query("randomKey") String randomKey);

}
