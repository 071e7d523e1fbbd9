/*
 * Field holder for the body of the individual account application's BaseData response.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

public class IndividualAccountBean {

    /**
     * userId : 73
     * userStatus : INIT
     */

    public String userId;
    public String userStatus;

}
