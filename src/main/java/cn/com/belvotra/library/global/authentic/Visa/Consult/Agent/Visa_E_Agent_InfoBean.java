/*
 * Holds the agency-signing details that Gson fills from the agent-information response. These are
 * the authorization template and signed authorization images, the legal representative's identity
 * fields, the authorized agent's fields and two integer status codes. Fields with @SerializedName
 * are read from JSON keys that differ from their Java names; the unannotated ones are mapped by
 * their own names.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Agent;

import com.google.gson.annotations.SerializedName;

/**
 * An int code whose key is absent from the JSON stays 0, which is also a documented value for both
 * status codes.
 */
public class Visa_E_Agent_InfoBean {

    /**
     * 授权委托书模板-图片
     */
    @SerializedName("agentAuthorizationTemplate")
    public String templateUrl;

    /**
     * 代理机构授权签署人类型
     * 0未认证
     * <p>
     * 1认证失败
     * <p>
     * 2、认证中
     * <p>
     * 3、法人签署
     * <p>
     * 4、代理人签署
     */
    public int signatoryType;

    /**
     * 0认证失败 2认证中 3通过认证
     */
    public int certificationStatus;

    /**
     * A String whose key is absent stays null rather than empty.
     */
    public String certificationStatusMsg;

    /**
     * 法人身证份照正面
     */
    @SerializedName("representativeIdcardFrontImage")
    public String legalCardUrl;

    /**
     * 法人身证份照反面
     */
    @SerializedName("representativeIdcardBackImage")
    public String legalBackCardUrl;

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
     * 法人身份证有效期
     */
    public String representativeIdcardValidity;

    /**
     * 法人手机号码
     */
    @SerializedName("representativeMobile")
    public String legalPhone;

    /**
     * 被代理人身份证
     */
    @SerializedName("agentIdcardNo")
    public String agentCardNumber;

    /**
     * 被代理人姓名
     */
    @SerializedName("agentName")
    public String agentName;

    /**
     * 被代理人手机号码
     */
    @SerializedName("agentMobile")
    public String agentPhone;

    /**
     * 授权委托书-图片
     */
    @SerializedName("agentAuthorization")
    public String agentAuthorizationUrl;

}
