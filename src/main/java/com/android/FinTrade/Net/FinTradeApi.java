/*
 * Declares the Retrofit endpoints for credit, permission, order creation, history and proof of
 * payment. Each method POSTs its argument as the request body and returns an RxJava Observable of
 * BaseData with a typed payload. The paths start with a slash, so Retrofit resolves them against
 * the host of the base URL and drops any path on that URL. finTradePermission returns BaseData
 * with no payload type, so callers read only its info. The two history methods return item lists,
 * which the models wrap into beans.
 */
package com.android.FinTrade.Net;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;

import com.android.FinTrade.Net.FinTradeCreate.FinTradeCreateBean;
import com.android.FinTrade.Net.PartyCredit.QueryPartyCreditBean;
import com.android.FinTrade.Net.ProofPayment.ProofPaymentBean;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances are obtained through RetrofitManager.getApiService, as the history model does. The
 * three proof-of-payment methods all use ProofPaymentBean as their payload.
 */
public interface FinTradeApi {

    /**
     * 查询信用额度
     */
    @POST("/99chequan/clientmanager/ordermgmt/financialorder/queryEnterpriseCredit")
    Observable<BaseData<QueryPartyCreditBean>> queryPartyCredit(@Body Map<String,String> map);

    /**
     * 订单宝权限
     */
    @POST("/99chequan/clientmanager/ordermgmt/financialorder/applyOrderTreasure")
    Observable<BaseData> finTradePermission(@Body Map<String,String> map);

    /**
     * 创建订单宝
     */
    @POST("/99chequan/clientmanager/ordermgmt/financialorder/saveOrderTreasure")
    Observable<BaseData<FinTradeCreateBean>> finTradeCreate(@Body FinTradeCreateData finTradeCreateData);

    /**
     * 订单宝下游历史查询
     */
    @POST("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/queryLogisticsHandlerByUserId")
    Observable<BaseData<List<FinTradeDownHistoryBean.FinTradeDownHistoryItem>>> getFinTradeDownHistory(@Body Map<String,String> map);

    /**
     * 订单宝上游历史查询
     */
    @POST("/99chequan/clientmanager/ordermgmt/extendedinfo/queryUpperInfoByUserId")
    Observable<BaseData<List<FinTradeUpperHistoryBean.FinTradeUpperHistoryItem>>> getFinTradeUpperHistory(@Body Map<String,String> map);

    /**
     * 查询订单宝--付款证明
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/queryFinanceInfo")
    Observable<BaseData<ProofPaymentBean>> infoApplyProofPayment(@Body Map<String,String> map);

    /**
     * 申请订单宝--付款证明
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/applyChangeNeedPayCertificate")
    Observable<BaseData<ProofPaymentBean>> applyProofPayment(@Body Map<String,String> map);

    /**
     * 再次申请订单宝--付款证明
     */
    @POST("/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/resendChangeNeedPayCertificate")
    Observable<BaseData<ProofPaymentBean>> retryApplyProofPayment(@Body Map<String,String> map);

}
