/*
 * Request body for a deposit payment. Every field is a public string, so the amount and coupon
 * prices stay as text. It carries order and payer identifiers plus deposit and service coupon
 * groups, each with an id, name, type and price.
 */
package cn.com.belvotra.library.global.Wallet.controller.submit;

//保证金支付
public class SubmitLianlianTradecreateDeposit {
    public String lianlianId;//连连支付ID
    public String orderId;//订单号
    public String payAmount;//交易金额
    public String payeeMemo;//交易备注
    public String accountId;//个人账户

    public String couponDepositId;
    public String couponDepositName;
    public String couponDepositType;//0 固定值，1百分比
    public String couponDepositPrice;

    public String couponServiceId;
    public String couponServiceName;
    public String couponServiceType;//0 固定值，1百分比
    public String couponServicePrice;

    public String payType;//1:仅支付酬劳 2：支付酬劳+保证金
}
