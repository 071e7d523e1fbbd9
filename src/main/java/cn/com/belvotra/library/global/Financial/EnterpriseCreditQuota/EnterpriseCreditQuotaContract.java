/*
 * Defines the three roles of the enterprise credit quota query. The Model sends the request and
 * reports through a RetrofitCallBack. The Presenter, which BasePresenter binds to a View and a
 * Model, starts it. The View receives the wrapped bean together with any RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface EnterpriseCreditQuotaContract {

    interface View extends BaseView {

        void onQueryEnterpriseCreditQuota(BaseData<EnterpriseCreditQuotaBean> data, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {

        void queryEnterpriseCreditQuota(RetrofitCallBack<BaseData<EnterpriseCreditQuotaBean>> data);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no arguments, so the request carries no parameters. Being package-private, it can
         * only be called from this package, which is how the wrapper reaches it.
         */
        abstract void queryEnterpriseCreditQuota();

    }

}
