package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

/**
 * 个人账户信息
 */
public class IndividualAccountInfo {

    /**
     * 真实姓名
     */
    public String realName;

    /**
     * 有效期
     */
    public String idcardValidity;

}
