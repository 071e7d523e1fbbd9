package com.android.wallet.WalletPassWord;

import java.io.Serializable;

/**
 * 开企业账户需要的数据
 */
public class WalletBusinessAccountData implements Serializable {
    /**
     * 账户平台分配的登录ID
     */
    public String userId;
    /**
     * 开户企业注册地址
     */
    public String address;
    /**
     * 登录用户绑定的邮箱
     */
    public String regEmail;
    /**
     * 开户企业法人证件有效期
     */
    public String idExp;
    /**
     * 开户企业法人身份证有效期
     */
    public String legalreptIdexp;
    /**
     * 随机因子uuid
     */
    public String randomKey;
    /**
     * 被关联会员的入账账号
     */
    public String linkedAcctno;
    /**
     * 银行代号(联行号)
     */
    public String linkedBankcode;
    /**
     * 入账账户支行联行号
     */
    public String linkedBrbankno;
    /**
     * 入账账户户名
     */
    public String linkedAcctname;
    /**
     * 关联银行名称
     */
    public String linkedBrbankname;
    /**
     * 开户地所在地区编码
     */
    public String openingPlace;
    /**
     * 会员密码-RSA+AES加密后的密文
     */
    public String password;
}
