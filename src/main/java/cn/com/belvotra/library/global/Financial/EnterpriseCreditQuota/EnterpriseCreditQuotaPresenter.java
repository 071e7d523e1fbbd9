/*
 * Connects the quota model to the attached view. It creates its own model, starts the query, and
 * forwards both success and error outcomes to the view through a single callback method.
 */
package cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class EnterpriseCreditQuotaPresenter extends EnterpriseCreditQuotaContract.Presenter {


    public EnterpriseCreditQuotaPresenter() {
        // The model is created here, so mModel is set before any query. The view is attached
        // separately by the caller.
        mModel = new EnterpriseCreditQuotaModel();
    }

    @Override
    void queryEnterpriseCreditQuota() {


        // Passing this to the callback ties the request to this presenter.
        mModel.queryEnterpriseCreditQuota(new RetrofitCallBack<BaseData<EnterpriseCreditQuotaBean>>(this) {

            @Override
            public void next(BaseData<EnterpriseCreditQuotaBean> data, RetrofitThrowable throwable) {
                mView.get().onQueryEnterpriseCreditQuota(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data, so its handler must check throwable before
                // reading data.
                mView.get().onQueryEnterpriseCreditQuota(null, throwable);
            }


            // Completion is not reported to the view; only next and error reach it.
            @Override
            public void onComplete() {

            }
        });

    }

}
