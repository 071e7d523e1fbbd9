/*
 * Payload of the buy-car response, carrying a user status and an order id.
 */
package cn.com.belvotra.library.global.temp.trade.BuyCar;

public class BuyCarBean {

    public int userStatus;
    public String orderId;
}
