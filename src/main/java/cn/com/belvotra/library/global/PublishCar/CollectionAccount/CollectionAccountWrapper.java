/*
 * Entry point for collection account queries: the caller supplies a CollectionAccountListener, and
 * the wrapper owns a presenter attached to itself as the View. Each query calls the listener's pre
 * hook, then the presenter; replies come back through the View overloads and go to the listener
 * overload with the same parameters.
 */
package cn.com.belvotra.library.global.PublishCar.CollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CollectionAccountWrapper extends BaseWrapper implements CollectionAccountContract.View {

    private final CollectionAccountPresenter presenter;
    /**
     * Not final, but set only in the constructor.
     */
    private  CollectionAccountListener listener;
    public CollectionAccountWrapper( CollectionAccountListener listener){
        this.listener=listener;
        presenter=new CollectionAccountPresenter();
        presenter.attach(this);

    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable) {
        // Untagged reply; data is null when the request failed.
        listener.onCollectionAccount(baseData,throwable);
    }

    @Override
    public void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable, String where) {
        // Passes the where tag back so the listener can match it to the request.
        listener.onCollectionAccount(baseData,throwable,where);
    }

    public void getCollectionAccount(Map<String, String> params){
        // Both overloads share one pre hook, so the listener cannot tell from it alone which form
        // was started.
        listener.getCollectionAccountPre();
        presenter.getCollectionAccount(params);

    }

    public void getCollectionAccount(Map<String, String> params, String where){
        listener.getCollectionAccountPre();
        // The where tag travels only through the presenter's callback, not the request.
        presenter.getCollectionAccount(params,where);

    }

    public interface CollectionAccountListener  extends BaseListener{

        void getCollectionAccountPre();

        void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable);

        /**
         * Receives the where value given to the tagged getCollectionAccount.
         */
        void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable, String where);
    }
}
