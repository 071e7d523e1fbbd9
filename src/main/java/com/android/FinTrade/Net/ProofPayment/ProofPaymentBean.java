/*
 * Plain holder for three proof-payment response strings: card, name and tip.
 */
package com.android.FinTrade.Net.ProofPayment;

public class ProofPaymentBean {
    public String customerCard;
    public String customerName;
    public String signTipMsg;
}
