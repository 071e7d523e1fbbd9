/*
 * Builds its own upload model and forwards each part map to it, mapping the callback to one view
 * call. A result passes the bean and any request error through, and a failure passes null data
 * with the error.
 */
package cn.com.belvotra.library.global.upImg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadImgWrapperPresenter extends UpLoadImgWrapperContract.Presenter {
    public UpLoadImgWrapperPresenter() {
        mModel = new UpLoadImgWrapperModel();
    }

    @Override
    void upLoadImg(Map<String, RequestBody> map) {
        mModel.upLoadImg(map, new RetrofitCallBack<BaseData<UpLoadImgWrapperBean>>(this) {
            @Override
            public void next(BaseData<UpLoadImgWrapperBean> bean, RetrofitThrowable requestError) {
                mView.get().onUpLoadImg(bean, requestError);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // A failure reaches the view with null data, so views must check the error first.
                mView.get().onUpLoadImg(null, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
