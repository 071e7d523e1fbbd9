/*
 * Builds its own list model and maps each model callback onto the view's onWareHouseList, so
 * success and failure reach the view through the same method.
 */
package cn.com.belvotra.library.global.Warehouse.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WareHouseListPresenter extends WareHouseListContract.Presenter {

    public WareHouseListPresenter() {
        mModel = new WareHouseListModel();
    }

    @Override
    void getWareHouseList(Map<String, String> params) {
        mModel.getWareHouseList(params, new RetrofitCallBack<BaseData<WareHouseBean>>(this) {
            @Override
            public void next(BaseData<WareHouseBean> baseData , RetrofitThrowable throwable) {
                // A normal reply forwards the envelope together with any throwable, unchanged.
                mView.get().onWareHouseList(baseData , throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors arrive at the view as null data plus the throwable, so the view must
                // check the throwable before using the data.
                mView.get().onWareHouseList(null , throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
