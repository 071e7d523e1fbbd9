/*
 * Declares the single-image upload roles: the presenter takes a map of request bodies, the model
 * sends it and reports a BaseData wrapping one UpLoadImgWrapperBean, and the view receives that
 * data or the error.
 */
package cn.com.belvotra.library.global.upImg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UpLoadImgWrapperContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only this package can start an upload.
         */
        abstract void upLoadImg(Map<String, RequestBody> map);
    }

    interface Model extends BaseModel {
        void upLoadImg(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpLoadImgWrapperBean>> callBack);
    }

    interface View extends BaseView {
        void onUpLoadImg(BaseData<UpLoadImgWrapperBean> upLoadImgWrapperBean, RetrofitThrowable requestError);
    }
}
