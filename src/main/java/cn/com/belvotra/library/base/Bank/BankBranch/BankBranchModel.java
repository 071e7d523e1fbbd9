/*
 * Gets ApiService from RetrofitManager, builds the branch-list Observable from the unchanged query
 * map, and passes it to RetrofitManager.load, which reports the outcome to the given callback.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class BankBranchModel implements BankBranchContract.Model {

    @Override
    public void bankBranchList(Map<String, String> map, RetrofitCallBack<BaseData<BankBranchBean>> callBack) {
        Observable<BaseData<BankBranchBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).bankBranchList(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
