/*
 * Holds one order's pricing, payment, invoice, bidder and timing details as plain Strings. Unlike
 * the confirmservice classes it does not implement Serializable, so it cannot go through Java
 * serialization.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.order;

public class OrderOrderInfo {

    public String singlePrice;
    public String discountAmount;
    public String payableAmount;
    public String payStatus;
    public String payType;
    public String invoiceMothod;
    public String bidder;
    public String mobile;
    public String orderNo;
    public String quantity;
    public String quotationTime;
    public String productionTime;
    public String endTime;
    public String payTime;
    public String earnestMoney;
}
