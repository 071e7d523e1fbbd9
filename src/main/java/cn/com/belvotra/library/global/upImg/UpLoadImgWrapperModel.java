/*
 * Sends the image upload and passes the result through RxUtils.flatMap, whose step here sets the
 * response's data to the first element of the supplied list. The reshaped stream is then handed to
 * the retrofit manager.
 */
package cn.com.belvotra.library.global.upImg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadImgWrapperModel implements UpLoadImgWrapperContract.Model {
    @Override
    public void upLoadImg(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpLoadImgWrapperBean>> callBack) {
        Observable flatMap = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(ApiService.class).upLoadImg(map),(data,list)->{
            // With a list of three entries, data.data becomes the first of them; a null or empty
            // list leaves data.data as it was.
            if (list != null && list.size()>0){
                data.data = list.get(0);
            }
        });
        RetrofitManager.getInstance().load(flatMap, callBack);
    }
}
