/*
 * Plain field holder for the body of the SMSCode request's BaseData response.
 */
package cn.com.belvotra.library.global.Wallet.Account.SMSCode;

public class SMSCodeBean {


    /**
     * userId : 72
     * mobile : 123456
     * type : INNERUSER
     */

    public String userId;
    public String mobile;
    public String type;

}
