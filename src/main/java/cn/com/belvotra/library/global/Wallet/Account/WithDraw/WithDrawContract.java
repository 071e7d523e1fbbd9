/*
 * Declares the model, view and presenter roles for a withdrawal. The model takes a map and a
 * RetrofitCallBack, and the presenter takes only the map. The view receives the BaseData result or
 * a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Wallet.Account.WithDraw;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface WithDrawContract {
    interface Model extends BaseModel {
        void withDraw(Map<String, String> map, RetrofitCallBack<BaseData<WithDrawBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * response is null when the presenter reports a failure.
         */
        void onWithDraw(BaseData<WithDrawBean> response, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void withDraw(Map<String, String> map);
    }
}
