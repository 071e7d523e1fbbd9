/*
 * Holds the ACCP code check result, carrying only the user id.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode;

public class VerifyACCPCodeBean {
    /**
     * 用户ID
     */
    public String userId;
}
