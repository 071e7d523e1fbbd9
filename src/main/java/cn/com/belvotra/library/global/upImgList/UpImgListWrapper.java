/*
 * Lets callers upload several image parts and get a list of URLs through a listener. It creates
 * its own presenter and attaches itself as the view, fires the listener's pre hook, and forwards
 * the map. The tagged overload takes the same path, but the model then calls a separate temporary
 * endpoint. Both overloads report through the same listener method.
 */
package cn.com.belvotra.library.global.upImgList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpImgListWrapper extends BaseWrapper implements UpImgListWrapperContract.View {
    private final UpImgListWrapperPresenter presenter;
    private UpImgListListener listener;

    public static final String TAG = "临时用于传递合同";

    public UpImgListWrapper(UpImgListListener listener) {
        presenter = new UpImgListWrapperPresenter();
        presenter.attach(this);
        this.listener = listener;
    }

    public void upImgList(Map<String, RequestBody> map) {
        listener.upImgListPre();
        presenter.upImgList(map);
    }

    //临时用于传递合同
    public void upImgList(Map<String, RequestBody> map, String iTag) {
        listener.upImgListPre();
        presenter.upImgList(map, iTag);
    }

    @Override
    public void onUpImgList(BaseData<UpImgListBean> upLoadImgWrapperBean2, RetrofitThrowable requestError) {
        listener.onUpImgList(upLoadImgWrapperBean2, requestError);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface UpImgListListener extends BaseListener {
        void upImgListPre();

        void onUpImgList(BaseData<UpImgListBean> upLoadImgWrapperBean2, RetrofitThrowable requestError);
    }
}
