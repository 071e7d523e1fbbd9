/*
 * Declares a Retrofit endpoint that POSTs a map of string parameters as the request body and emits
 * the reply as BaseData wrapping a ShareBean.
 */
package cn.com.belvotra.library.share;

import cn.com.belvotra.library.base.data.BaseData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponShareApiService {

    @POST("/99chequan/clientmanager/personalcustomermgmt/appuser/shareToSmall")
    Observable<BaseData<ShareBean>> getSharePullNewUser(@Body Map<String, String> maps);
}
