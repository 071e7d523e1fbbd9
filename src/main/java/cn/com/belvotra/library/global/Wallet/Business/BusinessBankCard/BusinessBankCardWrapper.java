/*
 * Single entry point for screens running the business bank card query; it acts as the presenter's
 * view and relays each start and result to its listener.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/** 企业银行卡查询逻辑包装类（Activity层调用此处方法） */
public class BusinessBankCardWrapper extends BaseWrapper implements BusinessBankCardContract.View {
    private BusinessBankCardListener listener;
    private final BusinessBankCardPresenter presenter;

    public BusinessBankCardWrapper(BusinessBankCardListener listener) {
        this.listener = listener;
        presenter = new BusinessBankCardPresenter();
        // The presenter's callbacks reach this wrapper through mView.get(), so the wrapper
        // attaches itself here, before any query can start.
        presenter.attach(this);
    }

    public void businessBankCard(Map<String, String> map) {
        // Signals the listener before the request is handed on, so a loading state is in place
        // before any result comes back.
        listener.businessBankCardPre();
        presenter.businessBankCard(map);
    }

    @Override
    public void onBusinessBankCard(BaseData<BusinessBankCardBean> baseData, RetrofitThrowable throwable) {
        listener.onBusinessBankCard(baseData,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface BusinessBankCardListener extends BaseListener {
        void businessBankCardPre();
        void onBusinessBankCard(BaseData<BusinessBankCardBean> baseData, RetrofitThrowable throwable);
    }
}
