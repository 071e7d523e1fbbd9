/*
 * Lists logistics order states, each with a numeric code and label; Gson reads and writes each
 * constant by its @SerializedName string.
 */
package cn.com.belvotra.library.extension

import com.google.gson.annotations.SerializedName

/**
 * Gson matches only the annotation string, not code, so a new state needs both set to the same
 * number.
 */
enum class LOGISTICS(var code: Int, var dec: String) {
    @SerializedName("0")
    LOGISTICS_WAIT_CREATE(0, "待创建"),//待创建
    @SerializedName("301")
    LOGISTICS_PRICE_WAIT(301, "已下单待报价"),//已下单
    @SerializedName("302")
    LOGISTICS_CHECK_WAIT(302, "已报价待确认"),//已报价
    @SerializedName("303")
    LOGISTICS_TRANSPORT_WAIT(303, "已确认待发运"),//已确认
    @SerializedName("304")
    LOGISTICS_TRANSPORT(304, "运输中"),//运输中
    @SerializedName("305")
    LOGISTICS_PRICE_PAY_WAIT(305, "已到达待支付"),//已到达待支付
    @SerializedName("397")
    LOGISTICS_NO_LINE(397, "暂无线路"),//暂无线路
    @SerializedName("398")
    LOGISTICS_CANCEL(398, "已取消"),//已取消
    @SerializedName("399")
    LOGISTICS_FINISH(399, "订单完成")//订单完成
}
