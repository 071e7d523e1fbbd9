package cn.com.belvotra.library.global.Logistics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills only referencePrice into defaultWlFee; the other route fields in the sample above are
 * ignored when parsed.
 */
public class RouteBean {

    /**
     * distance : 621
     * isOpen : 1
     * referencePrice : 3000
     * remark : 跨省运送
     * startingCity : 沈阳
     * targetProvince : 辽宁
     * baseKilometre : 500
     * defaultKmPrice : 10
     * id : 1181
     * rule : 标准：500公里以内运费3000,超过500公里,超出公里数按每公里10元收取。
     * carSeries : []
     * targetCity : 沈阳
     * basePrice : 3000
     * startingProvince : 辽宁
     */
    @SerializedName("referencePrice")
    public String defaultWlFee;
}
