/*
 * Entry point for screens changing the business bank card; it serves as the presenter's view and
 * passes each start and outcome on to the listener it was built with.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessChangeBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/** 企业更换银行卡逻辑包装类（Activity层调用此处方法） */
public class BusinessChangeBankCardWrapper extends BaseWrapper implements BusinessChangeBankCardContract.View {
    private BusinessChangeBankCardListener listener;
    private final BusinessChangeBankCardPresenter presenter;

    public BusinessChangeBankCardWrapper(BusinessChangeBankCardListener listener) {
        this.listener = listener;
        presenter = new BusinessChangeBankCardPresenter();
        // Callbacks in the presenter reach this wrapper through mView.get(), so the wrapper is
        // attached here, before a change request can be made.
        presenter.attach(this);
    }

    public void businessChangeBankCard(Map<String, String> map) {
        // The listener hears of the request before it is handed on, so its loading state is set
        // before any reply can arrive.
        listener.businessChangeBankCardPre();
        presenter.businessChangeBankCard(map);
    }

    @Override
    public void onBusinessChangeBankCard(BaseData baseData, RetrofitThrowable throwable) {
        listener.onBusinessChangeBankCard(baseData,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface BusinessChangeBankCardListener extends BaseListener {
        void businessChangeBankCardPre();
        void onBusinessChangeBankCard(BaseData baseData, RetrofitThrowable throwable);
    }
}
