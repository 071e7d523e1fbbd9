/*
 * Search details of an order, all held as Strings: car model, colour, prices, status and its
 * message, creation time and city.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.order;

public class OrderSearchInfo {

    public String modelInfo;
    public String exteriorColor;
    public String guidingPrice;
    public String quantity;
    public String payPrice;
    public String statusMsg;
    public String createTime;
    public String status;
    public String intentionPrice;
    public String orderNo;
    public String city;
}
