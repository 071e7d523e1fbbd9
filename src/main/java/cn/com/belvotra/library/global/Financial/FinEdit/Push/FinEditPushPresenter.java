/*
 * Links the view to the model for finEditPush. The constructor creates its own FinEditPushModel,
 * and each request passes the parameter map with a callback that turns every outcome into one
 * onFinEditPush call on the view.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Push;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinEditPushPresenter extends FinEditPushContract.Presenter {


    public FinEditPushPresenter() {

        this.mModel = new FinEditPushModel();

    }


    @Override
    void finEditPush(Map<String, String> params) {


        mModel.finEditPush(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // The response and the callback's throwable are passed on together, so the view
                // has to check both.
                mView.get().onFinEditPush(baseData,throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The error path has no response, so the view gets null data with the throwable.
                mView.get().onFinEditPush(null,throwable);
            }

            @Override
            public void onComplete() {}

        });

    }

}
