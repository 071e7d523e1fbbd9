/*
 * Holds the reply to the individual account-opening request. Gson fills userId from the JSON key
 * accountId because of the SerializedName annotation.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

import com.google.gson.annotations.SerializedName;

public class IndividualApplyBean {

    /**
     * 账户id
     */
    @SerializedName("accountId")
    public String userId;

    public String txnSeqno;

    /**
     * llp账号
     */
    public String lianlianId;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 借记卡上送令牌
     */
    public String token;

}
