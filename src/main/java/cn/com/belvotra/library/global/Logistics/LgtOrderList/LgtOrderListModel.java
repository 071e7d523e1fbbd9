/*
 * Sends the order list request with a default page size and hands the records list to the
 * callback.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @className: LgtOrderListModel
 * @desc: 运输单列表接口-model
 */
public class LgtOrderListModel implements LgtOrderListContract.Model {

    @Override
    public void orderList(Map<String, String> params, RetrofitCallBack<BaseData<List<LgtOrderListBean>>> back) {
        // This writes into the caller's map, so params must be non-null and modifiable; an
        // existing pageSize is kept, otherwise 10 is used.
        if (!params.containsKey("pageSize")){
            params.put("pageSize","10");
        }
        // Copies json.records into data.data; records is package-private, so this must stay in
        // LgtOrderListBeanJson's package.
        Observable o = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(ApiService.class).orderList(params), (data, json) -> {
                    data.data = json.records;
                }
        );
        RetrofitManager.getInstance().load(o, back);
    }
}
