/*
 * Defines the three roles for saving an edited regulatory bank account: the View receives the
 * result, the Presenter takes the form map, and the Model sends that map with a callback.
 */
package cn.com.belvotra.map.Regulatory.Edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface RegulatoryEditContract {
    interface View extends BaseView {
        /**
         * On failure, data is null and throwable holds the error, which the View handles the same
         * way as a reply with no info.
         */
        public abstract void onRegulatoryEditUpdate(BaseData data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<RegulatoryEditContract.View, RegulatoryEditContract.Model> {
        /**
         * Package-private, so only classes in this package can call it.
         */
        abstract void regulatoryEditUpdate(Map<String,String> map);
    }

    interface Model extends BaseModel {
        void regulatoryEditUpdate(Map<String,String> map, RetrofitCallBack<BaseData> callBack);
    }
}
