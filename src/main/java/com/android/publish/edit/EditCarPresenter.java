/*
 * Forwards each edit-screen request to the EditCarModel it creates, then routes the result back to
 * the attached view through mView.get(). Every method builds its own anonymous RetrofitCallBack
 * that is given this presenter. In that callback, error calls the view with null data and the
 * throwable. next passes both the data and the throwable through unchanged, and onComplete does
 * nothing. The view therefore has to handle a failure from either path.
 */
package com.android.publish.edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.CarSourceDataBean;
import com.android.publish.bean.UpLoadImgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EditCarPresenter extends EditCarContract.Presenter {
    public EditCarPresenter() {
        // The model is created here and not passed in, so each presenter always talks to the
        // network-backed EditCarModel.
        mModel = new EditCarModel();
    }

    @Override
    void upLoadImg(String carSourceId, List<LocalMedia> localMedias) {
        // A new callback is made per call, so calls made at the same time each report on their
        // own.
        mModel.upLoadImg(carSourceId, localMedias, new RetrofitCallBack<BaseData<UpLoadImgBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Data is null here, so the view must look at the throwable before reading the
                // result.
                mView.get().onUpLoadImg(null, throwable);
            }

            @Override
            public void next(BaseData<UpLoadImgBean> baseData, RetrofitThrowable throwable) {
                // next can also carry a throwable, so a non-null baseData does not by itself mean
                // the call succeeded.
                mView.get().onUpLoadImg(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void getCarSourceData() {
        mModel.getCarSourceData(new RetrofitCallBack<BaseData<CarSourceDataBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCarSourceData(null, throwable);
            }

            @Override
            public void next(BaseData<CarSourceDataBean> baseData, RetrofitThrowable throwable) {
                mView.get().onCarSourceData(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 保存车源数据
    @Override
    void saveCarSource(Map<String, String> map) {
        // Save and update share the same callback shape and differ only in which model method and
        // view callback they use.
        mModel.saveCarSource(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onSaveCarSource(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onSaveCarSource(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    // 更新车源信息
    @Override
    void editUpdateCarSource(Map<String, String> map) {
        mModel.editUpdateCarSource(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onEditUpdateCarSource(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onEditUpdateCarSource(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    // 删除图片
    @Override
    void deleteImg(Map<String, RequestBody> map, int position) {
        // position is captured by the callback and returned unchanged on both paths; the model
        // never sees it.
        mModel.deleteImg(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view still gets the position, so it can restore or report the
                // image at that index.
                mView.get().onDeleteImg(null, throwable, position);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onDeleteImg(baseData, throwable, position);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
