/*
 * Sends the recharge request through RechargeMoneyModel and forwards each outcome to the attached
 * view. A normal delivery passes data and throwable on unchanged, while an error passes null data
 * together with the throwable.
 */
package cn.com.belvotra.library.global.Wallet.Account.RechargeMoney;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RechargeMoneyPresenter extends RechargeMoneyContract.Presenter {

        public RechargeMoneyPresenter() {
       // The model is created here, so rechargeMoney can run once a view is attached.
       mModel = new RechargeMoneyModel();
        }

        @Override
        void rechargeMoney(Map<String,String> map) {
       mModel.rechargeMoney(map,new RetrofitCallBack<BaseData<RechargeMoneyBean>>(this) {
        @Override
        public void next(BaseData<RechargeMoneyBean> rechargeMoneyBeanBaseData, RetrofitThrowable throwable) {
        mView.get().onRechargeMoney(rechargeMoneyBeanBaseData, throwable);
        }

        @Override
        public void error(RetrofitThrowable throwable) {
            mView.get().onRechargeMoney(null, throwable);
        }

        // Left empty because next or error has already reported to the view.
        @Override
        public void onComplete() {

        }
        });
    }

}
