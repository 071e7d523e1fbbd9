/*
 * Holds the order detail returned by the order-detail request: the car source listing, the order
 * record, payment info, two Party records and the car images, plus an int isCheck. The nested
 * types are inner classes, so each instance belongs to an outer OrderDetailBeanTemp.
 */
package cn.com.belvotra.library.global.temp.trade.CarDetail;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBeanTemp {

    public CarSourceData carSourceData;
    public CarOrderData carOrderData;
    public PayInfo payInfo;
    public Party lowerReachesUser;
    public Party headWatersUser;
    public List<CarImg> carImgList;
    public int isCheck;
    public class  PayInfo implements Serializable {
        public String orderTime;
        public String payTime;
        public String price;
        public String orderNo;
    }
    /**
     * Describes the listed car: its specification, colours, mileage, logistics, invoice, discount
     * and pricing. Most values are strings, while orderStatus, type and num are ints, and
     * guidancePrice and price are doubles.
     */
    public class CarSourceData implements Serializable{
        public String sourceId;
        public String sellArea;
        public int orderStatus;
        public int type;
        public String brand;
        public String series;
        public String model;
        public String specification;
        public String outColor;
        public String inColor;
        public String mile;
        public String invoiceType;
        public String remarks;
        public String updatetime;
        public String startAddress;
        public String endAddress;
        public String logisticsPrice;
        public String procedures;
        public String productTime;
        public String carStatus;
        public String createTime;
        public int num;
        public double guidancePrice;
        public String discount;//优惠情况
        /**
         * This field, together with pfbz, isFours and vin below, starts as an empty string rather
         * than null on construction, so string calls on it do not fail unless null is later
         * assigned.
         */
        public String discountPoint = "";
        public String pfbz = "";
        public String discountAMT;
        public String invoiceSource;
        public String lifting;//挂靠
        public String isFours = "";
        public double price;
        public String city;
        public String province;
        public String vin = "";
        public String orderId;
    }
    /**
     * The order record itself. intentionMoney is its only numeric amount, and status is kept as a
     * string, unlike CarSourceData.orderStatus.
     */
    public class CarOrderData implements Serializable{
        public String id;
        public String orderNo;
        public String  userId;
        public String  sourceId;
        public int num;
        public String  status;
        public double intentionMoney;
        public String  city;
        public String  province;
        public String  txnSeqno;
        public String  inColor;
        public String  outColor;
    }
    /**
     * One image row linked to an order through orderId, with its path and creator details.
     */
    public class  CarImg implements Serializable {
        public String id;
        public String orderId;
        public String path;
        public String dataType;
        public int ord;
        public String createUser;
        public String createDate;
    }
}
