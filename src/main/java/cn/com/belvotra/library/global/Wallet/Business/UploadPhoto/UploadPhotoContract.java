/*
 * Declares the roles of the photo upload: the Model sends the RequestBody parts, the Presenter
 * drives it, and the View gets back the untyped BaseData reply or the error.
 */
package cn.com.belvotra.library.global.Wallet.Business.UploadPhoto;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UploadPhotoContract {
    interface Model extends BaseModel {
        void uploadPhoto(Map<String, RequestBody> map, RetrofitCallBack<BaseData> back);
    }

    interface View extends BaseView {
        void onUploadPhoto(BaseData baseData, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package, such as the upload wrapper, can start
         * an upload.
         */
        abstract void uploadPhoto(Map<String, RequestBody> requestBodyMap);
    }
}
