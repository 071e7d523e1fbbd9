/*
 * Creates its own model and turns each model callback into one call on the view's onWareHouseCity,
 * so the view sees a single entry point for both success and failure.
 */
package cn.com.belvotra.library.global.Warehouse.City;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WareHouseCityPresenter extends WareHouseCityContract.Presenter {

    public WareHouseCityPresenter() {
        mModel = new WareHouseCityModel();
    }

    @Override
    void getWareHouseCity(Map<String, String> params) {
        mModel.getWareHouseCity(params, new RetrofitCallBack<BaseData<WareHouseCityBean>>(this) {
            @Override
            public void next(BaseData<WareHouseCityBean> baseData , RetrofitThrowable throwable) {
                // A normal reply passes the envelope and any throwable straight through to the
                // view.
                mView.get().onWareHouseCity(baseData , throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view still gets onWareHouseCity but with null data, so it must
                // check the throwable before reading the data.
                mView.get().onWareHouseCity(null , throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
