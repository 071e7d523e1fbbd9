/*
 * Holds the signer details Gson fills from the legal-representative response. These include signer
 * and operate type codes, authentication status with its message and refusal reason, the template
 * link, and the representative's identity fields and images. It also holds the authorized agent's
 * fields. Only the representative fields and business licence number carry @SerializedName.
 * templateUrl, agentCardNumber, agentPhone and agentAuthorizationUrl are read under their Java
 * names, unlike Visa_E_Agent_InfoBean, which maps them from other keys.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Legal;

import com.google.gson.annotations.SerializedName;

/**
 * Int codes whose keys are absent stay 0, which is itself a documented value for hasOperateEleSign
 * and ebqAuthStatus.
 */
public class Visa_E_Legal_InfoBean {
    /**
     * 签署类型
     * 1代理
     * 2法人
     */
    public int signerType;

    /**
     * 装维类型
     * 1装维
     * 2管理
     */
    public int operateType;

    /**
     * 是否与商家有书面签约受托管理业务
     * 0否
     * 1是
     */
    public int hasOperateEleSign;

    /**
     * ebq_auth_status
     * 0未认证 1已认证 2认证中 3认证失败
     */
    public int ebqAuthStatus;

    /**
     * 认证状态说明
     */
    public String ebqAuthStatusMsg;

    /**
     * ebq_refuse_reason
     * <p>
     * 认证失败的原因
     */
    public String ebqRefuseReason;

    /**
     * 授权委托书模板
     */
    public String templateUrl;

    /**
     * 法人姓名
     */
    @SerializedName("representativeName")
    public String legalName;

    /**
     * 法人证件号码
     */
    @SerializedName("representativeIdcardNo")
    public String legalCardNumber;

    /**
     * 营业执照号
     */
    @SerializedName("businessLicenseNo")
    public String businessLicense;

    /**
     * 法人身份证照正面
     */
    @SerializedName("representativeIdcardFrontImage")
    public String legalCardUrl;

    /**
     * 法人身份证照反面
     */
    @SerializedName("representativeIdcardBackImage")
    public String legalBackCardUrl;

    /**
     * 法人证件期限
     */
    public String cardValidity;

    /**
     * 法人手机号
     */
    @SerializedName("representativeMobile")
    public String legalPhone;

    /**
     * 被代理人身份证号
     */
    public String agentCardNumber;

    /**
     * 被代理人名
     */
    public String agentName;

    /**
     * 被代理人手机号
     */
    public String agentPhone;

    /**
     * 被代理人信息：授权代理书文件访问地址
     */
    public String agentAuthorizationUrl;

    /**
     * 代表人身份证到期日期
     */
    public String representativeIdcardValidity;

}
