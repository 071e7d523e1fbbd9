package com.android.wallet.WalletPassWord;

import java.io.Serializable;

/**
 * 个人开户需要的数据
 */
public class WalletIndividualApplyData implements Serializable {
    /**
     * 连连支付用户id
     */
    public String lianlianId;
    /**
     * 账户平台分配的登录ID
     */
    public String userId;
    /**
     * 手机号，用于接收验证码
     */
    public String linkedPhone;
    /**
     * 银行代号
     */
    public String linkedBankcode;
    /**
     * 申请交易流水号（连连）
     */
    public String txnSeqno;
    /**
     * 开户验证令牌
     */
    public String token;
    /**
     * 绑定的银行卡号
     */
    public String bankCardNo;
    /**
     * 用户密码
     */
    public String password;
    /**
     * 随机因子uuid
     */
    public String randomKey;
    /**
     * 证件有效期
     */
    public String idExp;
    /**
     * 验证码
     */
    public String verifyCode;
}
