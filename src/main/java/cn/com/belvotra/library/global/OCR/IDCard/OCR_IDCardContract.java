/*
 * Ties the ID card upload together: the View asks the Presenter, the Presenter hands the
 * request-body parts to the Model with a callback, and the result returns through the View's
 * onOCR_IDCard.
 */
package cn.com.belvotra.library.global.OCR.IDCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface OCR_IDCardContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private abstract method, so only code in this package can start the upload.
         */
        abstract void upOCR_IDCard(Map<String, RequestBody> params);

    }

    interface Model extends BaseModel {
        void upOCR_IDCard(Map<String, RequestBody> params, RetrofitCallBack<BaseData<OCR_IDCardBean>> callBack);
    }


    interface View extends BaseView {
        /**
         * Receives either data or a throwable; the presenter passes null data on error.
         */
        void onOCR_IDCard(BaseData<OCR_IDCardBean> data, RetrofitThrowable throwable);

    }

}
