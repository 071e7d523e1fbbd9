/*
 * Connects the publish screen to a DynamicPublishModel created in the constructor. It relays each
 * request's outcome to the view's onDynamicPublish.
 */
package cn.com.belvotra.map.p6_dynamic.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class DynamicPublishPresenter extends DynamicPublishContract.Presenter {
    public DynamicPublishPresenter() {
        mModel = new DynamicPublishModel();
    }

    @Override
    void dynamicPublish(Map<String, String> params) {
        mModel.dynamicPublish(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable err) {
                mView.get().onDynamicPublish(baseData, err);
            }

            @Override
            public void error(RetrofitThrowable err) {
                // Passing null here makes the view show its generic network-error toast and leave
                // the loading state.
                mView.get().onDynamicPublish(null, err);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
