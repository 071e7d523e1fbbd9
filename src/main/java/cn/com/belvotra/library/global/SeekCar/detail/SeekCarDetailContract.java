/*
 * Declares the Model, View and Presenter roles for loading one seek-car detail, with each reply
 * typed as BaseData wrapping a SeekCarDetailBean.
 */
package cn.com.belvotra.library.global.SeekCar.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SeekCarDetailContract {

    interface Model extends BaseModel {

        /**
         * The callback has the same BaseData<SeekCarDetailBean> type as the ApiService call that
         * SeekCarDetailModel makes.
         */
        void getSeekCarDetail(Map<String,String> params, RetrofitCallBack<BaseData<SeekCarDetailBean>> callBack);

    }

    interface View extends BaseView {

        void onSeekCarDetail(BaseData<SeekCarDetailBean> baseData, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only code in this package, such as SeekCarDetailWrapper, can start
         * the request.
         */
        abstract void getSeekCarDetail(Map<String, String> params);

    }
}
