/*
 * Builds its own list-upload model and offers two entry points, plain and tagged, with identical
 * callbacks. A result forwards the bean and any request error to the view, and a failure forwards
 * null data with the error. The tagged entry passes its string on to the model's tagged variant,
 * which calls the other endpoint.
 */
package cn.com.belvotra.library.global.upImgList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpImgListWrapperPresenter extends UpImgListWrapperContract.Presenter {
    public UpImgListWrapperPresenter() {
        mModel = new UpImgListWrapperModel();
    }

    @Override
    void upImgList(Map<String, RequestBody> map) {
        mModel.upImgList(map, new RetrofitCallBack<BaseData<UpImgListBean>>(this) {

            @Override
            public void next(BaseData<UpImgListBean> bean, RetrofitThrowable requestError) {
                mView.get().onUpImgList(bean, requestError);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // Null data marks the failure path; the error carries the cause.
                mView.get().onUpImgList(null, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //临时用于传递合同
    @Override
    void upImgList(Map<String, RequestBody> map, String iTag) {
        // Same callback as the plain entry; the tag only selects the model's tagged overload.
        mModel.upImgList(map, new RetrofitCallBack<BaseData<UpImgListBean>>(this) {

            @Override
            public void next(BaseData<UpImgListBean> bean, RetrofitThrowable requestError) {
                mView.get().onUpImgList(bean, requestError);
            }

            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onUpImgList(null, error);
            }

            @Override
            public void onComplete() {

            }
        }, iTag);
    }
}
