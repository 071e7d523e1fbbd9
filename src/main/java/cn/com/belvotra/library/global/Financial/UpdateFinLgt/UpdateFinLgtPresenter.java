/*
 * Runs the update request for its attached view. The constructor creates the model, and each call
 * passes the map with a callback. That callback sends success and failure to the view's one result
 * method.
 */
package cn.com.belvotra.library.global.Financial.UpdateFinLgt;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class UpdateFinLgtPresenter extends UpdateFinLgtContract.Presenter {
    public UpdateFinLgtPresenter() {
        // mModel is inherited from BasePresenter. It is set here so updateFinLgt works right after
        // construction.
        mModel = new UpdateFinLgtModel();
    }

    @Override
    void updateFinLgt(Map<String, String> map) {
        mModel.updateFinLgt(map,new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable error) {
                // The view is fetched with get() when the response arrives, so it must still be
                // attached then.
                mView.get().onUpdateFinLgt(baseData, error);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // On failure the view receives null data alongside the error.
                mView.get().onUpdateFinLgt(null, error);
            }

            // Nothing is needed here because next or error has already reported the result.
            @Override
            public void onComplete() {

            }
        });
    }
}
