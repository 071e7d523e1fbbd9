/*
 * Ties the upload model to the attached view: the model is built once, and every callback outcome
 * ends in one onUploadPhoto call on the view.
 */
package cn.com.belvotra.library.global.Wallet.Business.UploadPhoto;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UploadPhotoPresenter extends UploadPhotoContract.Presenter {

    public UploadPhotoPresenter() {
        mModel = new UploadPhotoModel();
    }

    @Override
    void uploadPhoto(final Map<String, RequestBody> requestBodyMap) {
        mModel.uploadPhoto(requestBodyMap, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() { }
            @Override
            public void error(RetrofitThrowable throwable) {
                // A failed upload reaches the view as null data plus the throwable, so the view
                // has to check for null.
                mView.get().onUploadPhoto(null,throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // A reply is forwarded as received, along with any throwable the callback passes.
                mView.get().onUploadPhoto(baseData,throwable);
            }
        });
    }
}
