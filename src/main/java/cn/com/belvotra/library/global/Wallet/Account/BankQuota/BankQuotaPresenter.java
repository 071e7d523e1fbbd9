/*
 * Runs the bank quota request through BankQuotaModel and forwards each outcome to the attached
 * view. A normal delivery passes data and throwable on unchanged, while an error passes null data
 * with the throwable.
 */
package cn.com.belvotra.library.global.Wallet.Account.BankQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class BankQuotaPresenter extends BankQuotaContract.Presenter {

        public BankQuotaPresenter() {
       // The model is created here, so bankQuota can run as soon as a view is attached.
       mModel = new BankQuotaModel();
        }

        @Override
        void bankQuota() {
       mModel.bankQuota(new RetrofitCallBack<BaseData<BankQuotaBean>>(this) {
        @Override
        public void next(BaseData<BankQuotaBean> bankQuotaBeanBaseData, RetrofitThrowable throwable) {
        mView.get().onBankQuota(bankQuotaBeanBaseData, throwable);
        }

        @Override
        public void error(RetrofitThrowable throwable) {
            mView.get().onBankQuota(null, throwable);
        }

        // Nothing to do on completion, since next or error has already reported to the view.
        @Override
        public void onComplete() {

        }
        });
    }
}
