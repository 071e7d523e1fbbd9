/*
 * Lets a caller start the linked-card query and get the outcome on its listener without touching
 * the presenter. The wrapper is itself the presenter's view, so each outcome reaches
 * onAccountBankCards and is passed straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

@SuppressWarnings("ALL")
public class IndividualBankCardsWrapper extends BaseWrapper implements IndividualBankCardsContract.View {

    private AccountBankCardsListener listener;

    private final IndividualBankCardsPresenter presenter;

    public IndividualBankCardsWrapper(AccountBankCardsListener listener) {
        // The listener must not be null, because accountBankCards calls it before anything else.
        this.listener = listener;
        this.presenter = new IndividualBankCardsPresenter();
        // Registers this wrapper as the view that the presenter's callbacks report to.
        presenter.attach(this);
    }

    public void accountBankCards(Map<String, String> baseParams) {
        // The listener is told before the query is sent, so accountBankCardsPre runs ahead of
        // onAccountBankCards for each call.
        listener.accountBankCardsPre();
        presenter.accountBankCards(baseParams);
    }

    @Override
    public void onAccountBankCards(BaseData<IndividualBankCardsBean> data, RetrofitThrowable throwable) {
        listener.onAccountBankCards(data, throwable);
    }

    public interface AccountBankCardsListener extends BaseListener {
        void accountBankCardsPre();

        void onAccountBankCards(BaseData<IndividualBankCardsBean> data, RetrofitThrowable throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
