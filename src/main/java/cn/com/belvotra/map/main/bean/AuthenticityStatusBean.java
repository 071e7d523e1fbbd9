package cn.com.belvotra.map.main.bean;

public class AuthenticityStatusBean {


    public AuthenticityAuthInfo authInfo;


    /**
     * ———————————————————————————————————————————————————————————————————————————————————————
     * 名片
     * name	认证名称
     * realName	真实姓名
     * cardNum	身份证号
     * cardUrl	身份证复印件
     * cardBackUrl	身份证复印背面
     * businessCardUrl	名片
     * status	认证状态
     * remark	认证备注，认证不通过的原因记录
     * isCar	是否有车，
     * isBlack	黑名单
     * isWhite	白名单
     */
    public static class AuthenticityAuthInfo {
        public String name;
        public String realName;
        public String cardNum;
        public String cardUrl;
        public String cardBackUrl;
        public String businessCardUrl;
        public int status;
        public String remark;
        public int isCar;
        public int isBlack;
        public int isWhite;
    }


}
