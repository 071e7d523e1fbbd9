/*
 * Adapts the legal-information presenter to a plain listener. The wrapper implements the View,
 * builds and attaches its own presenter in the constructor, and relays each result to the
 * listener. getVisa_E_Legal_Info first calls getVisa_E_Legal_InfoPre, then starts the request, so
 * the listener sees the start before any result.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Legal;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Visa_E_Legal_InfoWrapper
 * 关联Visa_E_Legal_Info的Presenter
 */
public class Visa_E_Legal_InfoWrapper extends BaseWrapper implements Visa_E_Legal_InfoContract.View {

    private Visa_E_Legal_InfoListener listener;

    private final Visa_E_Legal_InfoPresenter presenter;

    public Visa_E_Legal_InfoWrapper(Visa_E_Legal_InfoListener listener) {
        this.listener = listener;
        this.presenter = new Visa_E_Legal_InfoPresenter();
        // Must happen before any request, since the presenter delivers results to its attached
        // View.
        this.presenter.attach(this);
    }

    /**
     * 获取法人信息
     *
     * @param params
     */
    public void getVisa_E_Legal_Info(Map<String, String> params) {
        /***接口回调*****/
        listener.getVisa_E_Legal_InfoPre();
        this.presenter.getVisa_E_Legal_Info(params);
    }

    @Override
    public void onVisa_E_Legal_Info(BaseData<Visa_E_Legal_InfoBean> data, RetrofitThrowable throwable) {
        // Passes data and throwable unchanged; on failure data is null.
        listener.onVisa_E_Legal_Info(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    /**
     * 法人信息回调接口
     */
    public interface Visa_E_Legal_InfoListener extends BaseListener {
        /**
         * 开始获取Visa_E_Legal_Info
         */
        void getVisa_E_Legal_InfoPre();

        /**
         * 获取结束Visa_E_Legal_Info
         *
         * @param data
         */
        void onVisa_E_Legal_Info(BaseData<Visa_E_Legal_InfoBean> data, RetrofitThrowable throwable);
    }
}
