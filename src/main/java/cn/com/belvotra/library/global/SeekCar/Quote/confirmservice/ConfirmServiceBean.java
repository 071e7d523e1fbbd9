/*
 * Serializable holder pairing an order id and command string with nested order and search details.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.confirmservice;

import java.io.Serializable;

public class ConfirmServiceBean implements Serializable {

    public String command;
    public OrderInfo orderInfo;
    public SearchInfo searchInfo;
    public String orderId;


}
