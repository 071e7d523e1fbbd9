/*
 * Gson-mapped status response holding one authInfo object of identity and status fields. No field
 * carries SerializedName, so every name must match its JSON key exactly.
 */
package cn.com.belvotra.library.global.authentic.RealName;

public class AuthenticityWrapperStatusBean {


    public AuthenticityAuthInfo authInfo;

    public static class AuthenticityAuthInfo {
        public String businessCardUrl;
        public String cardBackUrl;
        public String cardNum;
        public String cardUrl;
        public int isBlack;
        public int isCar;
        public int isWhite;
        public String name;
        public String realName;
        public int status;
        public String remark;
    }
}
