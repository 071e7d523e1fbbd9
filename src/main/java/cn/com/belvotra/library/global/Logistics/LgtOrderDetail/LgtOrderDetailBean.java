/*
 * Holds an order-detail response decoded by Gson. It carries the top-level order fields, nested
 * sender and receiver addresses, a list of vehicles and two driver records. Where a field has
 * SerializedName, the JSON key differs from the Java name; for example, JSON createTime fills
 * publishTime and carSendDate fills departTime.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderDetail;

import cn.com.belvotra.library.extension.CAR_SIZE;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单详情
 */
public class LgtOrderDetailBean {
    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 发布时间
     */
    @SerializedName(value = "createTime")
    public String publishTime;

    /**
     * 派送时间
     */
    @SerializedName(value = "carSendDate")
    public String departTime;

    @SerializedName(value = "logisticsConfirmTime")
    public String userConfirmTime;

    @SerializedName(value = "startingProvince")
    public String beginProvince;
    @SerializedName(value = "startingCity")
    public String beginCity;
    @SerializedName(value = "targetProvince")
    public String endProvince;
    @SerializedName(value = "targetCity")
    public String endCity;

    public String startingAddress;
    public String targetAddress;
    public String orderId;
    public String tradeOrderNo;

    /**
     * Sender and receiver share the PersonAddress shape; each stays null when its JSON key is
     * absent.
     */
    public PersonAddress sendPersonAddress;


    public PersonAddress receivePersonAddress;

    /**
     * A missing orderStatus key leaves the default value 0, so 0 cannot be told apart from an
     * absent key.
     */
    public int orderStatus;

    public String orderStatusMsg;

    /**
     * Null when the JSON has no list, and empty when the server sends an empty array.
     */
    public List<OrderCarVo> transportOrderCarVoList;

    /**
     * Kept as text and passed through without parsing it as a number or boolean.
     */
    @SerializedName(value = "needInvoice")
    public String needInvoiceMsg;

    /**
     * Kept as a string, so the price is not parsed or rounded while it is decoded.
     */
    @SerializedName(value = "finalDealPrice")
    public String finalPrice;

    /**
     * Transport and checker drivers use the same Driver type, holding only a name and a phone
     * number.
     */
    public Driver transportDriver;
    public Driver checkerDriver;

    public String customerServicePhone;

    public static class PersonAddress {
        @SerializedName(value = "name")
        public String userName;

        /**
         * An int that defaults to 0 when the key is missing.
         */
        public int dataType;

        public String userPhone;
        public String address;
    }

    public static class OrderCarVo {

        public String canDriveMsg;
        public String carBrand;
        public String carSeries;

        @SerializedName(value = "quantity")
        public String carCount;

        /**
         * Gson maps the JSON value onto a CAR_SIZE constant; a value that matches no constant
         * leaves this field null.
         */
        public CAR_SIZE carSize;

        public String carBrandUrl;

    }

    public static class Driver {
        /**
         * 姓名
         */
        public String userName;

        /**
         * 电话号码
         */
        public String userPhone;
    }

}
