/*
 * Connects the finance edit init model to the attached view, forwarding both the response and
 * errors to the view's single result method.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Init;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinEditInitPresenter extends FinEditInitContract.Presenter {


    public FinEditInitPresenter() {
        // Model created up front so mModel is never null when a query runs.
        mModel = new FinEditInitModel();
    }

    @Override
    void finEditInit(Map<String, String> map) {


        mModel.finEditInit(map, new RetrofitCallBack<BaseData<FinEditInitBean>>(this) {

            @Override
            public void next(BaseData<FinEditInitBean> data, RetrofitThrowable throwable) {
                // Response and throwable go to the view unchanged.
                mView.get().onFinEditInit(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The error path sends null data, so the view must check throwable first.
                mView.get().onFinEditInit(null, throwable);
            }


            // Completion is not forwarded.
            @Override
            public void onComplete() {

            }
        });

    }

}
