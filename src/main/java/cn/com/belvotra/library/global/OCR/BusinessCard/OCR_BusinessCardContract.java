/*
 * Sets out the view, presenter and model roles for uploading a business-card image for
 * recognition. The upload is a map of okhttp RequestBody parts. The view receives a
 * BaseData<OCR_BusinessCardBean> together with any RetrofitThrowable.
 */
package cn.com.belvotra.library.global.OCR.BusinessCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface OCR_BusinessCardContract {


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so the request can be started only from within this package, such as by
         * the wrapper.
         */
        abstract void upOCR_BusinessCard(Map<String,RequestBody> map);

    }

    interface Model extends BaseModel {

        void upOCR_BusinessCard(Map<String,RequestBody> map,RetrofitCallBack<BaseData<OCR_BusinessCardBean>> retrofitCallBack);

    }

    interface View extends BaseView {

        /**
         * One method handles both outcomes; on failure the data argument is null.
         */
        void onOCR_BusinessCard(BaseData<OCR_BusinessCardBean> data, RetrofitThrowable throwable);

    }

}
