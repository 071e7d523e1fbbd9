/*
 * Declares the contract for the car-source edit screen: a Model that issues network requests and
 * reports through a RetrofitCallBack, a View that receives each result together with its error,
 * and an abstract Presenter bound to both through BasePresenter. Each Presenter method matches one
 * Model method and one View callback by name. A view call starts at the Presenter, which calls the
 * Model, and the Model's callback leads back to the matching View method.
 */
package com.android.publish.edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.CarSourceDataBean;
import com.android.publish.bean.UpLoadImgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface EditCarContract {
    interface Model extends BaseModel {
        void upLoadImg(String carSourceId, List<LocalMedia> localMediaList, RetrofitCallBack<BaseData<UpLoadImgBean>> back);
        void getCarSourceData(RetrofitCallBack<BaseData<CarSourceDataBean>> back);
        void saveCarSource(Map<String, String> map, RetrofitCallBack<BaseData> back);
        void editUpdateCarSource(Map<String, String> map, RetrofitCallBack<BaseData> back);
        void deleteImg(Map<String, RequestBody> map, RetrofitCallBack<BaseData> back);
    }

    interface View extends BaseView {
        /**
         * Data and throwable arrive together, so an implementation must check both; the shown
         * presenter passes null data on its error path.
         */
        void onUpLoadImg(BaseData<UpLoadImgBean> data, RetrofitThrowable throwable);
        void onCarSourceData(BaseData<CarSourceDataBean> data, RetrofitThrowable throwable);
        void onSaveCarSource(BaseData data, RetrofitThrowable throwable);
        void onEditUpdateCarSource(BaseData data, RetrofitThrowable throwable);
        /**
         * The position is not sent to the server; the presenter hands back the value it was given,
         * so the view can tell which image the result is for.
         */
        void onDeleteImg(BaseData data, RetrofitThrowable throwable, int position);
    }

    /**
     * These abstract methods have no access modifier, so only classes in this package can call or
     * implement them.
     */
    abstract class Presenter extends BasePresenter<EditCarContract.View, EditCarContract.Model> {
        abstract void upLoadImg(String carSourceId, List<LocalMedia> localMedias);
        abstract void getCarSourceData();
        abstract void saveCarSource(Map<String, String> map);
        abstract void editUpdateCarSource(Map<String, String> map);
        abstract void deleteImg(Map<String, RequestBody> map, int position);
    }

}
