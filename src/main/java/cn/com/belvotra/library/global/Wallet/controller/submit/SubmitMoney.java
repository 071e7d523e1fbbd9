/*
 * Request body for a payment from an account. Every value is a public string: payer and order
 * identifiers, the pay amount, the payment password, a transaction number, a memo and four coupon
 * groups (management, plain, balance and logistic).
 */
package cn.com.belvotra.library.global.Wallet.controller.submit;

public class SubmitMoney {
    public String lianlianId;//连连支付ID
    public String accountId;//个人账户
    public String accountType;//账户类型（00：企业；01：个人；11：账户钱包
    public String orderId;//订单号
    public String payAmount;//交易金额
    public String password;//个人账户支付密码
    public String lianlianOrderId;//连连交易号
    public String payeeMemo;//交易备注

    public String couponManagementId;
    public String couponManagementName;
    public String couponManagementType;//0 固定值，1百分比
    public String couponManagementPrice;
    /**
     * Only the management coupon group has this extra discount field next to its type and price.
     */
    public String couponManagementDiscount;

    public String couponId;
    public String couponName;
    public String couponPrice;

    public String couponBalanceId;
    public String couponBalanceName;
    public String couponBalanceType;//0 固定值，1百分比
    public String couponBalancePrice;

    public String couponLogisticId;
    public String couponLogisticName;
    public String couponLogisticType;//0 固定值，1百分比
    public String couponLogisticPrice;

    public String randomKey;
}
