/*
 * Holds the order id returned by the place-order request.
 */
package cn.com.belvotra.library.global.Logistics.LgtPlaceOrder;

public class LgtPlaceOrderBean {
    /*订单id*/
    public String orderId;
}
