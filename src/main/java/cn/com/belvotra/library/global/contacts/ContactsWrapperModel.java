package cn.com.belvotra.library.global.contacts;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Sends the contacts as multipart parts to /index/saveMailListInfo (ApiService.upConstant).
 */
public class ContactsWrapperModel implements ContactsWrapperContract.Model {

    @Override
    public void upContacts(Map<String, RequestBody> map, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> upConstant = RetrofitManager.getInstance().getApiService(ApiService.class).upConstant(map);
        RetrofitManager.getInstance().load(upConstant, callBack);
    }
}
