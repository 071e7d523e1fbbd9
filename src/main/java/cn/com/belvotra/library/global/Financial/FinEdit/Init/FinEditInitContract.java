/*
 * Defines the roles of the finance edit init query. The presenter passes a map of string
 * parameters to the model. The model reports through a RetrofitCallBack, and the view gets the
 * wrapped init bean with any RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Init;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinEditInitContract {

    interface View extends BaseView {

        void onFinEditInit(BaseData<FinEditInitBean> data, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {
        void finEditInit(Map<String, String> map, RetrofitCallBack<BaseData<FinEditInitBean>> data);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private; the string map is forwarded to the model as is.
         */
        abstract void finEditInit(Map<String, String> map);

    }

}
