package cn.com.belvotra.library.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * 金融或二手车用户Id
     */
    @SerializedName("userId")
    public String id;

    @SerializedName("name") // 二手车字段
    public String realName; // 真实名称

    /**
     * Also 0 when the JSON omits the key, which reads the same as pending.
     */
    @SerializedName("userCertificationStatus") // 二手车字段
    public int status; // 审核状态 0=待认证，1=认证不合法，2=认证通过，-1 未选择用户角色,3 未添加商铺;4 未申请入驻

    public String loginName; // 登录名称
    public String mobile; // 手机号码
    @SerializedName("avatar")
    public String headImage; // 头像路径
    @SerializedName("idcardFrontImage")
    public String cardUrl; // 身份证正面照路径
    @SerializedName("idcardBackImage")
    public String cardBackUrl; // 身份证反面照路径

    @SerializedName("businessCardPhoto")
    public String businessCardUrl; // 名片路径(如果为经理）

    // 1个人，2 生意人, 3伙计，4公司|二手车传过来的不是1,2字段
    @SerializedName("userRole")
    public int partyType;

    public String facilitatorId; // 所属服务商Id

    @SerializedName("distributorId")
    public String partyId;  // 所属商户Id

    @SerializedName("enterpriseName")
    public String partyName;    // 所属商户名称

    @SerializedName("idCardNo")
    public String cardNum; // 身份证号

    public String crtTime; // 数据创建时间

    public int dataSource;  // 数据来源 1二手车，2金融
    public int isBlack;     // 是否在黑名单 0否，1是（新人专家模式弹窗）
    public int isWhite;     // 是否在白名单0否，1是（团车弹窗）
    public int isLock;      // 是否已被锁定 0否，1是（使用内部员工支付）
    public int isCar;       //是否有车 （判断车贷还是全款）
    /**
     * Mirrored by AppInfo.isSetPw through getIsSetPw and setIsSetPw.
     */
    public int isHasPwd;    // 是否设置支付密码 0=未设置，1=已设置
}
