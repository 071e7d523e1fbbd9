/*
 * Declares the multi-image upload roles, each with a plain and a tagged variant. In the presenter
 * and model, the two variants differ only by the extra string, and both results reach the view
 * through the same onUpImgList.
 */
package cn.com.belvotra.library.global.upImgList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UpImgListWrapperContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package can start uploads.
         */
        abstract void upImgList(Map<String, RequestBody> map);
        //临时用于传递合同
        abstract void upImgList(Map<String, RequestBody> map, String iTag);
    }

    interface Model extends BaseModel {
        void upImgList(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpImgListBean>> callBack);
        //临时用于传递合同
        void upImgList(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpImgListBean>> callBack, String iTag);
    }

    interface View extends BaseView {
        void onUpImgList(BaseData<UpImgListBean> upLoadImgWrapperBean2, RetrofitThrowable requestError);
    }
}
