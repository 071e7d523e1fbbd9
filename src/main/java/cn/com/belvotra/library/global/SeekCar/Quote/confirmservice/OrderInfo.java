/*
 * Serializable price and quantity details for one order, all held as Strings.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.confirmservice;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    public String singlePrice;
    public String quantity;
    public String payableAmount;
    public String singleAmount;
}
