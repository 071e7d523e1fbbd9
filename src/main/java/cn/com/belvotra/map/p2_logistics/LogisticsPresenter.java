package cn.com.belvotra.map.p2_logistics;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.p2_logistics.bean.RouteBean;

import java.util.Map;

import okhttp3.RequestBody;

public class LogisticsPresenter extends LogisticsContract.Presenter {
    public LogisticsPresenter() {
        mModel = new LogisticsModel();
    }

    @Override
    void queryRouteLine(Map<String, RequestBody> map) {
        // error forwards null data, so the view must treat baseData as optional. next passes the
        // throwable through, and its request state decides success. onComplete adds nothing, since
        // every result goes through next or error.
        mModel.queryRouteLine(map, new RetrofitCallBack<BaseData<RouteBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onRouteLine(null, throwable);
            }

            @Override
            public void next(BaseData<RouteBean> baseData, RetrofitThrowable throwable) {
                mView.get().onRouteLine(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
