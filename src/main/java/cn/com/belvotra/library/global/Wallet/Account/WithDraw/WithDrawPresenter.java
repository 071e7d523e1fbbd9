/*
 * Performs a withdrawal. It creates its own model, sends the map with an anonymous callback, and
 * passes success or failure to the attached view's onWithDraw.
 */
package cn.com.belvotra.library.global.Wallet.Account.WithDraw;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WithDrawPresenter extends WithDrawContract.Presenter {
    public WithDrawPresenter(){
        // The model is fixed here, so only a view must be attached before use.
        mModel=new WithDrawModel() ;
    }
    void withDraw(Map<String, String> map){
        mModel.withDraw(map, new RetrofitCallBack<BaseData<WithDrawBean>>(this) {
            @Override
            public void next(BaseData<WithDrawBean> data, RetrofitThrowable throwable) {
                // mView.get() is dereferenced unchecked, so a view must be attached.
                mView.get().onWithDraw(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view receives null data and the throwable.
                mView.get().onWithDraw(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
