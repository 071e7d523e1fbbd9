/*
 * Serializable search details for an order: bidder and mobile, car model and colour, status, and
 * prices, all kept as Strings.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.confirmservice;

import java.io.Serializable;

public class SearchInfo implements Serializable {

    public String orderNo;
    public String bidder;
    public String mobile;
    public String modelInfo;
    public String status;
    public String exteriorColor;
    public String guidingPrice;
    public String quantity;
    public String singlePrice;
}
