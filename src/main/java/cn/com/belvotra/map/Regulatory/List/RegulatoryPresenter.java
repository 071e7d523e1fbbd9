/*
 * Connects the list screen to RegulatoryModel. The constructor sets the model, and getRegulatory
 * forwards the parameter map and routes each outcome to the view's onRegulatory.
 */
package cn.com.belvotra.map.Regulatory.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;

import java.util.List;
import java.util.Map;

public class RegulatoryPresenter extends RegulatoryContract.Presenter {

    public RegulatoryPresenter() {
        this.mModel=new RegulatoryModel();
    }
    @Override
    void getRegulatory(Map<String, String> map) {
        // Both the error and the next path end in onRegulatory. The error path sends null data, so
        // the view has to branch on the throwable's requestState before it touches the data.
        mModel.getRegulatory(map, new RetrofitCallBack<BaseData<List<RegulatoryBean>>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onRegulatory(null,throwable);
            }

            @Override
            public void next(BaseData<List<RegulatoryBean>> object, RetrofitThrowable errorInfo) {
                mView.get().onRegulatory(object,errorInfo);
            }

            // Left empty because next or error has already updated the view.
            @Override
            public void onComplete() {

            }
        });
    }
}
