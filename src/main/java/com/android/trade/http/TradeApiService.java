/*
 * Declares the Retrofit endpoints for trade orders and payment, each returning an RxJava
 * Observable of BaseData. getOrders sends its parameters as a request body map, while the payment
 * calls post multipart forms built from a map of RequestBody parts.
 */
package com.android.trade.http;

import cn.com.belvotra.library.base.data.BaseData;

import com.android.trade.bean.AdvanceBean;
import com.android.trade.bean.AdvanceOrderBean;
import com.android.trade.step100_list.OrderDataBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface TradeApiService {
    //获取订单列表
    @POST("/99chequan/clientmanager/ordermgmt/tradeorder/queryMyOrderList")
    Observable<BaseData<OrderDataBean>> getOrders(@Body Map<String,String> params);

    //创建订单 立即支付
    @Multipart
    @POST("/car/pay/toPay")
    Observable<BaseData<AdvanceOrderBean>> createAdvanceOrder(@PartMap Map<String, RequestBody> body);

    /**
     * Uses the same multipart input and response type as createAdvanceOrder, but posts to the
     * toPayNoPay path.
     */
    @Multipart
    @POST("/car/pay/toPayNoPay")
    Observable<BaseData<AdvanceOrderBean>> advanceToPayNoPay(@PartMap Map<String, RequestBody> body);

    //支付确认
    @Multipart
    @POST("/car/payConfirm")
    Observable<BaseData<AdvanceBean>> payConfirm(@PartMap Map<String, RequestBody> body);

    //连连创建订单
    @Multipart
    @POST("/car/lianlian/lianlianTradecreateDownPayment")
    Observable<BaseData<AdvanceOrderBean>> lianLianCreateDownPay(@PartMap Map<String, RequestBody> body);
}
