/*
 * Builds its model in the constructor and, for each request, forwards the model's callback results
 * to the attached view's onVisa_EApply.
 */
package cn.com.belvotra.library.global.authentic.Visa.apply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class Visa_EApplyPresenter extends Visa_EApplyContract.Presenter {

    public Visa_EApplyPresenter() {
        mModel = new Visa_EApplyModel() ;
    }

    /**
     * The tag argument is passed to the model as its mode, so 1 chooses the legal request and any
     * other value the agent one.
     */
    @Override
    void visa_EApply(Map<String, String> map, int tag) {
        mModel.visa_EApply(map,tag, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                mView.get().onVisa_EApply(data,throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data with the throwable, so listeners must check
                // data before using it.
                mView.get().onVisa_EApply(null,throwable);
            }

            @Override
            public void onComplete() {

            }
        }) ;
    }
}
