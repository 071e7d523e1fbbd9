/*
 * Links the cancel model to the attached view, so each callback outcome becomes one
 * onLgtOrderCancel call on that view.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderCancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderCancelPresenter extends LgtOrderCancelContract.Presenter {

    public LgtOrderCancelPresenter() {
        // The model is created here, so mModel is set before any request can be made.
        mModel = new LgtOrderCancelModel();
    }

    @Override
    void lgtOrderCancel(Map<String, String> map) {
        mModel.lgtOrderCancel(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // An error carries no data, so the view gets null data together with the
                // throwable.
                mView.get().onLgtOrderCancel(null, throwable);
            }

            // Completion sends nothing to the view; results reach it only through next or error.
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData o, RetrofitThrowable throwable) {
                mView.get().onLgtOrderCancel(o, throwable);
            }
        });
    }
}
