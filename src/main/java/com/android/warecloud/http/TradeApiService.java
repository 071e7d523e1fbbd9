/*
 * Retrofit interface for trade endpoints, each returning an RxJava Observable of a BaseData
 * wrapper. Three endpoints send their map as multipart form parts through @PartMap. The
 * down-payment endpoint puts its string map into the URL query.
 */
package com.android.warecloud.http;

import cn.com.belvotra.library.base.data.BaseData;

import com.android.warecloud.advance.bean.AdvanceBean;
import com.android.warecloud.advance.bean.AdvanceOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 用于交易
 */

public interface TradeApiService {
	@Multipart
	@POST(value = "/car/payConfirm")
	Observable<BaseData<AdvanceBean>> payConfirm(@PartMap Map<String, RequestBody> params);

	@Multipart
	@POST(value = "/car/pay/toPay")
	Observable<BaseData<AdvanceOrderBean>> createAdvanceOrder(@PartMap Map<String, RequestBody> map);

	@Multipart
	@POST(value = "/car/pay/toPayNoPay")
	Observable<BaseData<AdvanceOrderBean>> advanceToPayNoPay(@PartMap Map<String, RequestBody> map);

	@POST(value = "/car/lianlian/lianlianTradecreateDownPayment")
	Observable<BaseData<AdvanceOrderBean>> lianLianCreateDownPay(@QueryMap Map<String, String> map);

}
