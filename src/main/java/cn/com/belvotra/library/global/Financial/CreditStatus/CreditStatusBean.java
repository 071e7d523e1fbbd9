/*
 * Holds the credit-status response. It is Serializable, so it can be passed around with Java
 * serialization. Steps and reasons are plain strings, and status is an int.
 */
package cn.com.belvotra.library.global.Financial.CreditStatus;

import java.io.Serializable;

public class CreditStatusBean implements Serializable {
    /**
     * An int, so a missing JSON value reads as 0, the same code the lastStep comment ties to a
     * failed review.
     */
    public int status;
    public String cardNum;//身份证号
    public String failReason;
    public String explain;
    public String mobile;
    public String lastStep;//1是否填开户行信息,2是否填工作地址，inCreditAssessment表示正在征信评估，inPricing定价状态,（当status=0,审核失败时显示）
    public String realName;
    public String nextStep;//passCreditAssessment征信评估通过，notPricingOrNote是否定价或填写影像状态，pricingPoundage，是否定价并查看手续费状态，confirmLoanVoucher,金融审核状态，loanTime,放款时间，inReimbursement收回金额，firstPremium首期款，inSettlement服务结算,
    public String partyName;//合作银行名称
}
