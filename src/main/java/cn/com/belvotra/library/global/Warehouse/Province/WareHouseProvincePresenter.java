/*
 * Creates its own province model and routes each model callback to the view's onWareHouseProvince,
 * so success and failure share a single view method.
 */
package cn.com.belvotra.library.global.Warehouse.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class WareHouseProvincePresenter extends WareHouseProvinceContract.Presenter {

    public WareHouseProvincePresenter() {
        mModel = new WareHouseProvinceModel();
    }

    @Override
    void getWareHouseProvince() {
        mModel.getWareHouseProvince(new RetrofitCallBack<BaseData<WareHouseProvinceBean>>(this) {
            @Override
            public void next(BaseData<WareHouseProvinceBean> baseData , RetrofitThrowable throwable) {
                // A normal reply reaches the view with its envelope and any throwable, unchanged.
                mView.get().onWareHouseProvince(baseData , throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // A failure reaches the view as null data plus the throwable, so the view must
                // test the throwable before reading the data.
                mView.get().onWareHouseProvince(null , throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
