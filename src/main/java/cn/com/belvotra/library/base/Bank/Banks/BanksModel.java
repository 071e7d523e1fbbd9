/*
 * Fetches the bank list through the Retrofit API service and reshapes the response into a
 * BanksBean before RetrofitManager delivers it to the caller's callback.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class BanksModel implements BanksContract.Model {
    @Override
    public void banksList(RetrofitCallBack<BaseData<BanksBean>> back) {
        Observable<BaseData<BanksBean>> map = RxUtils.flatMap(
                RetrofitManager.getInstance().getApiService(ApiService.class).banksList(),
                (data, list) -> {
                    // A fresh BanksBean is set on every response, so the view can read data.data
                    // without a null check. Its list stays null when the server sends no nodes.
                    data.data = new BanksBean();
                    if (list != null && list.size() > 0) {
                        data.data.list = new ArrayList<>();
                        // Each Node wrapper is unwrapped into its BankItem, keeping the server's
                        // order.
                        for (BanksBean.Node node : list) {
                            data.data.list.add(node.node);
                        }
                    }
                }
        );
        RetrofitManager.getInstance().load(map, back);
    }
}
