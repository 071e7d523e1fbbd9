package cn.com.belvotra.library.global.Logistics.QueryRouteLine;

import com.google.gson.annotations.SerializedName;

/**
 * @className: QueryRouteLineBean
 * @desc: 查询路线
 */
public class QueryRouteLineBean {

    /**
     * 最低价格
     */
    @SerializedName("referencePrice")
    public String minPrice;
    /**
     * 云车价格
     */
    public String yunChePrice;
    /**
     * 上车价格
     */
    public String carByCarPrice;
}
