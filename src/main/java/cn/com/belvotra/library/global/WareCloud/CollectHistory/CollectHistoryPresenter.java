/*
 * Presenter that creates its own CollectHistoryModel and forwards each model callback to the
 * attached view. A result from next passes through with its throwable, an error passes null data
 * with the throwable, and completion does nothing.
 */
package cn.com.belvotra.library.global.WareCloud.CollectHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CollectHistoryPresenter extends CollectHistoryContract.Presenter {
    public CollectHistoryPresenter() {
        mModel = new CollectHistoryModel();
    }

    @Override
    void getCollectHistory(Map<String, String> map) {
        mModel.getCollectHistory(map, new RetrofitCallBack<BaseData<CollectHistoryBean>>(this) {
            @Override
            public void next(BaseData<CollectHistoryBean> data, RetrofitThrowable throwable) {
                // mView.get() is dereferenced with no null check, so a view must be attached and
                // still held when this callback fires.
                mView.get().onCollectHistory(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCollectHistory(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
