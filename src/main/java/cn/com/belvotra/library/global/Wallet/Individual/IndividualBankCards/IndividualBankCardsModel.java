/*
 * Fetches the cards linked to an individual account and reshapes the reply before delivering it.
 * The API yields the card list directly in its data, but the callback expects an
 * IndividualBankCardsBean that wraps the list.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class IndividualBankCardsModel implements IndividualBankCardsContract.Model {

    @Override
    public void accountBankCards(Map<String, String> baseParams, RetrofitCallBack<BaseData<IndividualBankCardsBean>> callBack) {
        Observable<BaseData<List<IndividualBankCardsBean.AccountBankCard>>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).accountBankCards(baseParams);
        // wrap the returned card list into a bean
        Observable<BaseData<IndividualBankCardsBean>> flatMap = RxUtils.flatMap(observable, (data, linkedAcctlist) -> {
            // Replaces the payload with a new bean that holds the list. For example, a reply with
            // two cards reaches the callback as a bean whose linkedAcctlist has two elements.
            data.data = new IndividualBankCardsBean();
            data.data.linkedAcctlist = linkedAcctlist;
        });
        // The reshaped observable is loaded instead of the raw one, so the callback is given the
        // bean form.
        RetrofitManager.getInstance().load(flatMap, callBack);
    }
}
