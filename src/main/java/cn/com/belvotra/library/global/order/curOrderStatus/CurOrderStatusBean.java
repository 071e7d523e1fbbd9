/*
 * Payload carried inside BaseData by the current-order-status request: a single int status.
 */
package cn.com.belvotra.library.global.order.curOrderStatus;

/**
 * 描述:当前用户的订单状态
 */
public class CurOrderStatusBean {
    public int status;
}
