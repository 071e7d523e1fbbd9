/*
 * Response body for the order list, mapped by Gson. It holds a user status and the rows of
 * myOrderList; each row carries the car, price, status and button flags, plus a nested status
 * block.
 */
package com.android.trade.step100_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDataBean {
    /**
     * The list activity passes this to its adapter on each successful reply that has a body.
     */
    public int userStatus;
    public List<OrderData> myOrderList;


    public class OrderData {
        public int type;
        public String orderId;
        public String modelName;
        public double guidingPrice;
        public String exteriorColor;
        public String interiorColor;
        public String lifting;
        public int quantity;
        public String city;
        public String province;
        public double finalPrice;
        // 排放标准
        public String emissionStandard;
        // 进口类型
        public String importType;
        /**
         * 0 means unread; the list sets it to 1 when the row is opened, then reports the read.
         */
        public int isRead;
        /**
         * Picks the screen a row click opens: 0, then 1 or 2, then 3 each route differently, and
         * any other value opens nothing.
         */
        public int tradeType;
        /**
         * Read from the JSON key needPayChangeStatus; the list opens the proof-of-payment page for
         * 1 or 2.
         */
        @SerializedName("needPayChangeStatus")
        public int changeStatus;
        @SerializedName("productionTime")
        public String productTime;

        public String createTime;
        public int orderStatus;
        public int orderType;

        public String financeOrderId;
        public String financeOrderNo;
        public String statusMsg;
        /**
         * Read on click only when tradeType is 3, where codeStatus 1 to 4 chooses the target
         * screen.
         */
        public StatusInfoEntity statusInfo;
        public int financeOrderStatus;
        public int payType;
        public String orderNo;

        /**
         * pfbz, vin and isFours are forwarded to the finance screen, isFours as text.
         */
        public String pfbz = "";

        public String vin = "";

        public int isFours;

        public String discountPoint = "";

        public String discount;
        /**
         * 优惠金额
         */
        public String discountAMT;
        /**
         * 是否展示修改收车人按钮
         */
        public int isShowUpdateReceiver;
        /**
         * 是否展示修改合格证收件人按钮
         */
        public int isShowUpdateCertificateReceiver;

        /**
         * 发票类型
         */
        @SerializedName("invoiceMothod")
        public String invoiceType;

        /**
         * 车辆所在地
         */
        @SerializedName("sourceCity")
        public String carLocation;

        public class StatusInfoEntity{
            public int codeStatus;
            public String codeStatusMsg;
            public String buttonMsg;
        }


    }
}
