/*
 * Payload of the pay-status reply, carried inside BaseData; status holds the returned integer.
 */
package cn.com.belvotra.library.global.pay.checkPay;

/**
 * 查询支付状态返回实体类
 * 配合BaseData实体类使用
 */
public class CheckPayStatusBean {
    public int status;
}
