/*
 * Links the confirmation model to the attached view, so each callback outcome becomes one
 * onLgtOrderAffirm call on that view.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderAffirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderAffirmPresenter extends LgtOrderAffirmContract.Presenter {

    public LgtOrderAffirmPresenter() {
        // The model is created here, so mModel is set before any request can be made.
        mModel = new LgtOrderAffirmModel();
    }

    @Override
    void lgtOrderAffirm(Map<String, String> map) {
        mModel.lgtOrderAffirm(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // An error carries no data, so the view gets null data together with the
                // throwable.
                mView.get().onLgtOrderAffirm(null, throwable);
            }

            // Completion sends nothing to the view; results reach it only through next or error.
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onLgtOrderAffirm(baseData, throwable);
            }
        });

    }
}
