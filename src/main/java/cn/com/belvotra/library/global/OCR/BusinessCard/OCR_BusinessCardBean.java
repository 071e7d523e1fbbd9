/*
 * A Gson-mapped result of a business-licence recognition request. It holds the recognised licence
 * fields together with the fileUrl and originalName strings.
 */
package cn.com.belvotra.library.global.OCR.BusinessCard;

public class OCR_BusinessCardBean {

    public BusinessCard businessLicense;
    public String fileUrl;
    public String originalName;
    /**
     * A non-static inner class, so each instance is tied to an enclosing OCR_BusinessCardBean.
     */
    public class BusinessCard{
        public String type ;
        public String businessLicenseNo;
        public String companyCreateDate;
        public String registrationAddress;
        public String name ;
        public String businessLicenseValidity ;
        public String registeredCapital;
        public String businessScope ;
        public String representativeName ;
        public String organizationCode;
        public String layout ;
    }
}
