/*
 * Gson-mapped signing and permission status response. It holds e-signing status fields, a signer
 * type with its signer list, and a read-only flag with its message.
 */
package cn.com.belvotra.library.global.authentic.Status;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticStatusBean {

    /**
     * The JSON key certificationStatus lands in ebqAuthStatus, and signatoryType below lands in
     * signerType.
     */
    @SerializedName("certificationStatus")
    public int ebqAuthStatus; // e版签(1:已签，取无状态，0：未签约)
    public String ebqAuthStatusMsg;
    public String ebqRefuseReason;//e版签(个人电子签约)拒绝原因
    public int eleSign;//0：未签约 1：已签约
    @SerializedName("signatoryType")
    public int signerType;//当签约人为负责人时：signerList有值，否侧无值
    public List<SignerListBean> signerList;
    /**
     * 只读权限标记：1是只读权限，0否
     */
    public int userStatus;
    /**
     * 只读权限提示
     */
    public String userStatusMsg;


    public static class SignerListBean {
        public String name;
        public int type;//1.法人，2.执行董事，3.经理，4.监事，5.自定义，6.个体户经营者，7授权代表，8.代理人

    }
}
