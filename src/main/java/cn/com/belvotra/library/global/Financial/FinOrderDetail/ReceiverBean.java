package cn.com.belvotra.library.global.Financial.FinOrderDetail;

/**
 * All fields are plain strings, including the ID validity period, which is kept unparsed. Any of
 * them may be null.
 */
public class ReceiverBean {//收车人信息

    public String id;//收车人id
    public String name;//收车人姓名
    public String mobile;//收车人手机号
    public String certificateType;//身份证件类型
    public String idcardNo;//身份证号
    public String targetAddress;//收车地址
    public String idcardValidity;//身份证有效期
    public String idcardFrontImage;//身份证正面url
    public String idcardBackImage;//身份证背面url
    public String bossId;

}
