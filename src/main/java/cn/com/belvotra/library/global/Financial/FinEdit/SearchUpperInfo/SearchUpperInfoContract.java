/*
 * Declares the roles of the upper-info search: the Model sends the parameter map, the Presenter
 * starts the request, and the View gets the result. A city string travels with the request and
 * comes back with the result.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SearchUpperInfoContract {


    interface Model extends BaseModel {

        void searchUpperInfo(Map<String, String> params, RetrofitCallBack<BaseData<SearchUpperInfoBean>> callBack);

    }

    interface View extends BaseView {
        void onSearchUpperInfo(BaseData<SearchUpperInfoBean> data, RetrofitThrowable throwable, String upperBankCity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * upperBankCity is not part of the params; it is handed back with the result, so a caller
         * that starts several searches can tell which city each answer belongs to.
         */
        abstract void searchUpperInfo(Map<String, String> params, String upperBankCity);

    }


}
