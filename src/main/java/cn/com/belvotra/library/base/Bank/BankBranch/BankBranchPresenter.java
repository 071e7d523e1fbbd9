/*
 * Forwards the query map to a BankBranchModel and passes every outcome to the view's single
 * onBankBranchList method, with null data on error.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class BankBranchPresenter extends BankBranchContract.Presenter {

    {
        // The instance initializer runs before any constructor body, so mModel is set before
        // bankBranchList can be called.
        mModel = new BankBranchModel();
    }

    @Override
    void bankBranchList(Map<String, String> map) {
        mModel.bankBranchList(map, new RetrofitCallBack<BaseData<BankBranchBean>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure only the throwable reaches the view; it must carry a requestState,
                // since the activity reads it unconditionally.
                mView.get().onBankBranchList(null, throwable);
            }

            @Override
            public void next(BaseData<BankBranchBean> data, RetrofitThrowable throwable) {
                mView.get().onBankBranchList(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
