/*
 * Links the view to the model for the upper-info search. Each request passes the params to the
 * model and keeps the city string for the callback, which reports every outcome back to the view.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SearchUpperInfoPresenter extends SearchUpperInfoContract.Presenter {


    public SearchUpperInfoPresenter() {
        this.mModel = new SearchUpperInfoModel();
    }



    @Override
    void searchUpperInfo(Map<String, String> params, String searchInfo) {

        mModel.searchUpperInfo(params, new RetrofitCallBack<BaseData<SearchUpperInfoBean>>(this) {
            @Override
            public void next(BaseData<SearchUpperInfoBean> baseData, RetrofitThrowable throwable) {
                mView.get().onSearchUpperInfo(baseData,throwable,searchInfo);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // No response exists on error, so the view gets null data, the throwable and the
                // same city string.
                mView.get().onSearchUpperInfo(null,throwable,searchInfo);
            }

            @Override
            public void onComplete() {}

        });

    }
}
