/*
 * Gson model of the agent trade list response: a user order status plus a list of orders. Many
 * Java field names differ from the JSON keys, and @SerializedName binds each one, so renaming a
 * field is safe but changing an annotation value breaks parsing.
 */
package cn.com.belvotra.library.global.Agent.AgentTradeList;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentTradeListBean {

    public int userStatus;//用户订单状态
    /**
     * Filled from the JSON key myOrderList.
     */
    @SerializedName("myOrderList")
    public List<AgentTradeListItem> list;


    public class AgentTradeListItem {
        public int orderType;// 订单来源

        /**
         * Holds the orderId value as a string.
         */
        @SerializedName("orderId")
        public String id;
        public int orderStatus;
        public String orderNo;//订单编号，业务编号

        @SerializedName("quantity")
        public int num;//车辆数量

        @SerializedName("isFoursSource")
        public String isFours = ""; // 是否是4S车源

        @SerializedName("modelName")
        public String model;//车型款型

        @SerializedName("guidingPrice")
        public double guidancePrice;//指导价


        @SerializedName("finalPrice")
        public double price;//成交价

        public String province;//省
        public String city;//市
        /**
         * Filled from sourceCity, which differs from the separate province and city fields.
         */
        @SerializedName("sourceCity")
        public String carLocation;//车辆所在地
        public String vin = "";//车架号
        /**
         * The JSON key is spelled invoiceMothod and must stay so to match.
         */
        @SerializedName("invoiceMothod")
        public String invoiceType;//开票方式
        public String discount;//成交优惠
        @SerializedName("exteriorColor")
        public String outColor;//外观颜色
        @SerializedName("interiorColor")
        public String inColor;//内饰颜色
        @SerializedName("productionTime")
        public String productTime;//产年 本车的生产年月
        /**
         * 进口类型
         */
        @SerializedName("importType")
        public String specification;//规格
        @SerializedName("emissionStandard")
        public String pfbz = "";//排放标准
        public String statusMsg;//订单状态提示
        public int isRead;//是否已读
        public CarPriceFloat carSourceFloat;//有可能显示涨价信息

        /*车源信息来源*/
        @SerializedName("dataSource")
        public int type;


        /**
         * Holds the createTime value as an unparsed string.
         */
        @SerializedName("createTime")
        public String crateTime;
    }
}
