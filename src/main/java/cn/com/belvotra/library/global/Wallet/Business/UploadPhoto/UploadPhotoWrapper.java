/*
 * Entry point for screens uploading photos; it acts as the presenter's view and relays the start
 * and each outcome to its listener.
 */
package cn.com.belvotra.library.global.Wallet.Business.UploadPhoto;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

/** 上传照片逻辑包装类（Activity层调用此处方法） */
public class UploadPhotoWrapper extends BaseWrapper implements UploadPhotoContract.View {
    private UploadPhotoListener listener;
    private final UploadPhotoPresenter presenter;

    public UploadPhotoWrapper(UploadPhotoListener listener) {
        this.listener = listener;
        presenter = new UploadPhotoPresenter();
        // The presenter calls back through mView.get(), so the wrapper attaches itself here,
        // before an upload can begin.
        presenter.attach(this);
    }

    public void uploadPhoto(Map<String, RequestBody> requestBodyMap) {
        // The listener is told first, so it can show progress before the parts are handed on for
        // sending.
        listener.uploadPhotoPre();
        presenter.uploadPhoto(requestBodyMap);
    }

    @Override
    public void onUploadPhoto(BaseData baseData, RetrofitThrowable throwable) {
        listener.onUploadPhoto(baseData,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface UploadPhotoListener extends BaseListener {
        void uploadPhotoPre();
        void onUploadPhoto(BaseData baseData, RetrofitThrowable throwable);
    }
}
