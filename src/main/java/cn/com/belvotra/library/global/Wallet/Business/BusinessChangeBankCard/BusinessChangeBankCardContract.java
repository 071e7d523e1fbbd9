/*
 * Declares the roles of the business bank card change: the Model sends the request, the Presenter
 * drives it, and the View gets back the untyped BaseData reply or the error.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessChangeBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface BusinessChangeBankCardContract {
    interface Model extends BaseModel {
        void businessChangeBankCard(Map<String, String> map, RetrofitCallBack<BaseData> back);
    }

    interface View extends BaseView {
        void onBusinessChangeBankCard(BaseData baseData, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package, such as the change wrapper, can start
         * the request.
         */
        abstract void businessChangeBankCard(Map<String, String> map);
    }
}
