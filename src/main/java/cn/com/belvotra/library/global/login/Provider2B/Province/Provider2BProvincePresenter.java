/*
 * Connects the province view to its model. The constructor installs the model. Each request passes
 * a callback that routes success or failure back to the attached view.
 */
package cn.com.belvotra.library.global.login.Provider2B.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class Provider2BProvincePresenter extends Provider2BProvinceContract.Presenter {

    public Provider2BProvincePresenter() {
        mModel = new Provider2BProvinceModel();
    }

    @Override
    void get2BProvince() {
        mModel.get2BProvince(new RetrofitCallBack<BaseData<Provider2BProvinceBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<Provider2BProvinceBean> data, RetrofitThrowable e) {
                // Data and error from next reach the view exactly as received.
                mView.get().on2BProvince(data,e);
            }

            @Override
            public void error(RetrofitThrowable e) {
                // On failure the view always gets null data, so its handler must check data before
                // reading the provinces.
                mView.get().on2BProvince(null,e);
            }
        });
    }
}
