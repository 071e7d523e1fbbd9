/*
 * Serializable holder for FinOrderDetailBean.carInbound; all four fields are strings.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import java.io.Serializable;

public class CarInbound implements Serializable {

    public String inboundTime;
    public String locationAddress;         //库位地址
    public String plannedOutbound;

    public String datePoor;

}
