/*
 * Connects the edit screen to RegulatoryEditModel: it passes the form map to the model and sends
 * each result or error back to the view through onRegulatoryEditUpdate.
 */
package cn.com.belvotra.map.Regulatory.Edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RegulatoryEditPresenter extends RegulatoryEditContract.Presenter {

    public RegulatoryEditPresenter() {
        // The model is fixed at construction, so every request from this presenter goes through
        // RegulatoryEditModel.
        mModel = new RegulatoryEditModel();
    }

    @Override
    void regulatoryEditUpdate(Map<String, String> map) {
        mModel.regulatoryEditUpdate(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The error path passes null data, which the view answers with a retry message.
                mView.get().onRegulatoryEditUpdate(null,throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // A successful reply is passed on unchanged, and the view decides what to do from
                // data.getInfo().code.
                mView.get().onRegulatoryEditUpdate(baseData,throwable);
            }
        });
    }
}
