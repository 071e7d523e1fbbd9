/*
 * Declares the Retrofit endpoints for the authenticity flow. Each is a POST whose body is the
 * method argument, and each returns an RxJava Observable of BaseData: one looks up distributor
 * enterprises from a string map, and the other submits an AuthenticityDataWrapper.
 */
package com.android.authenticity.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RequestDataWrapper.AuthenticityDataWrapper;

import com.android.authenticity.bean.EnterpriseQueryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticityApi {
    //根据企业名称查询经销商企业
    @POST("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/querySuccessfulEnterpriseByEnterpriseName")
    Observable<BaseData<List<EnterpriseQueryBean.EnterpriseQuery>>> getEnterprises(@Body Map<String, String> param);
    //提交认证信息
    @POST("/99chequan/clientmanager/personalcustomermgmt/auditinfo/insertAuditInfo")
    Observable<BaseData>authenticityInfo(@Body AuthenticityDataWrapper dataWrapper);
}
