/*
 * Links the view to BanksModel: the constructor creates the model, and banksList forwards both
 * outcomes to the view's onBanksList.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class BanksPresenter extends BanksContract.Presenter {

    public BanksPresenter() {
        mModel = new BanksModel();
    }

    @Override
    void banksList() {
        mModel.banksList(new RetrofitCallBack<BaseData<BanksBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view with null data. The view reads data only when requestState
                // is success.
                mView.get().onBanksList(null, throwable);
            }

            @Override
            public void next(BaseData<BanksBean> data, RetrofitThrowable throwable) {
                // Success is passed on with its throwable, whose requestState drives the view's
                // state display.
                mView.get().onBanksList(data, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
