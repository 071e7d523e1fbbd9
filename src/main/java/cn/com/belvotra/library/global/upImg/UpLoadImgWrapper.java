/*
 * Lets callers upload image parts and get the result through a listener. The wrapper creates its
 * own presenter and attaches itself as the view, calls the listener's pre hook, forwards the part
 * map, and relays the single-image result or error back.
 */
package cn.com.belvotra.library.global.upImg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadImgWrapper extends BaseWrapper implements UpLoadImgWrapperContract.View {
    private final UpLoadImgWrapperPresenter presenter;
    private OnUpLoadImgListener listener;

    public UpLoadImgWrapper(OnUpLoadImgListener listener) {
        presenter = new UpLoadImgWrapperPresenter();
        presenter.attach(this);
        this.listener = listener;
    }


    /**
     * Each entry is a request body passed unchanged to the API's upLoadImg, and the listener's pre
     * hook fires before sending.
     */
    public void upLoadImg(Map<String, RequestBody> map) {
        listener.upLoadImgPre();
        presenter.upLoadImg(map);
    }


    @Override
    public void onUpLoadImg(BaseData<UpLoadImgWrapperBean> upLoadImgWrapperBean, RetrofitThrowable requestError) {
        listener.onUpLoadImg(upLoadImgWrapperBean, requestError);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface OnUpLoadImgListener extends BaseListener {
        void upLoadImgPre();

        void onUpLoadImg(BaseData<UpLoadImgWrapperBean> upLoadImgWrapperBean, RetrofitThrowable requestError);
    }
}
