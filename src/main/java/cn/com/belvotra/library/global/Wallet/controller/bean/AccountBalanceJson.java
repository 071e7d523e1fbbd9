/*
 * Envelope holding one AccountBalance in its public accountBalance field, which starts out null.
 */
package cn.com.belvotra.library.global.Wallet.controller.bean;

public class AccountBalanceJson {
    public AccountBalance accountBalance;
}
