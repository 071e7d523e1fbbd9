/*
 * Performs the history account query by calling its Model with an anonymous callback that relays
 * success and failure to the attached View's single result method.
 */
package cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class HistoryCollectionAccountPresenter extends HistoryCollectionAccountContract.Presenter {

    public HistoryCollectionAccountPresenter() {
        // mModel must be set before getHistoryCollectionAccount runs, as that method uses it
        // without checks.
        mModel = new HistoryCollectionAccountModel();
    }

    @Override
    void getHistoryCollectionAccount(Map<String, String> params) {
        mModel.getHistoryCollectionAccount(params, new RetrofitCallBack<BaseData<HistoryCollectionAccountBean>>(this) {
            @Override
            public void next(BaseData<HistoryCollectionAccountBean> baseData, RetrofitThrowable throwable) {
                // Passes on both the data and the throwable exactly as the callback gives them.
                mView.get().onHistoryCollectionAccount(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Failure reports null data and the throwable through the same view method as
                // success.
                mView.get().onHistoryCollectionAccount(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
