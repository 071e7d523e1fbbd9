/*
 * Field holder for the body of the enterprise account application's BaseData response.
 */
package cn.com.belvotra.library.global.Wallet.Account.SubmitAccount;

public class EnterpriseAccountBean {

    /**
     * userId : 72
     */

    public String userId;

}
