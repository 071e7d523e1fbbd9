/*
 * Holds the verify-code result: user id, mobile number and account type.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyCode;

import cn.com.belvotra.library.extension.ACCOUNT_TYPE;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeBean {
    /**
     * 用户ID
     */
    public String userId;

    public String mobile;

    /**
     * 账户体系
     */
    @SerializedName("userType")
    public ACCOUNT_TYPE type;
}
