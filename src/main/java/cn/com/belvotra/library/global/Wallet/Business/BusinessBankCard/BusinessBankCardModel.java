/*
 * Runs the business bank card query and wraps the endpoint's bare item in a BusinessBankCardBean
 * before handing the result to the callback.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.Map;

public class BusinessBankCardModel implements BusinessBankCardContract.Model {
    @Override
    public void businessBankCard(final Map<String, String> map, final RetrofitCallBack<BaseData<BusinessBankCardBean>> back) {
        Observable<BaseData<BusinessBankCardBean.BusinessBankCardBeanItem>> register = RetrofitManager.getInstance().getApiService(ApiService.class).businessBankCard(map);
        // Each reply is rewritten in place: a fresh bean replaces baseData.data and takes the
        // returned item, so a reply carrying item X reaches the callback as a bean whose one field
        // is X.
        Observable<BaseData<BusinessBankCardBean>> load = RxUtils.flatMap(register, (baseData, businessBankCardBeanItem) -> {
            baseData.data = new BusinessBankCardBean();
            baseData.data.lianlianPartyAccount = businessBankCardBeanItem;
        });
        RetrofitManager.getInstance().load(load, back);
    }
}
