/*
 * Relays feed page requests to DynamicModel and forwards each result to the view along with the
 * caller's type tag, which the callback captures so each reply is matched to the gesture that
 * asked for it.
 */
package cn.com.belvotra.map.p6_dynamic;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.DynamicBean;

import java.util.List;

public class DynamicPresenter extends DynamicContract.Presenter {


    public DynamicPresenter() {
        mModel = new DynamicModel();
    }


    @Override
    void getDynamicData(int pageNum, int type) {
        mModel.getDynamicData(pageNum, new RetrofitCallBack<BaseData<List<DynamicBean>>>(this) {
            @Override
            public void error(RetrofitThrowable retrofitThrowable) {
                // Errors pass null data with the tag, so the view still stops its spinner.
                mView.get().onDynamicData(null, retrofitThrowable, type);
            }

            @Override
            public void next(BaseData<List<DynamicBean>> data, RetrofitThrowable retrofitThrowable) {
                mView.get().onDynamicData(data, retrofitThrowable, type);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
