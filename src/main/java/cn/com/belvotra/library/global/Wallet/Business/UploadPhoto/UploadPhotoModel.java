/*
 * Uploads photos by sending the map of okhttp RequestBody values unchanged to the upload endpoint
 * and handing the untyped reply to the callback.
 */
package cn.com.belvotra.library.global.Wallet.Business.UploadPhoto;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UploadPhotoModel implements UploadPhotoContract.Model {
    @Override
    public void uploadPhoto(final Map<String, RequestBody> map, final RetrofitCallBack<BaseData> back) {
        Observable<BaseData> register = RetrofitManager.getInstance().getApiService(ApiService.class).uploadPhoto(map);
        RetrofitManager.getInstance().load(register, back);
    }
}
