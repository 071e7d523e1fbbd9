/*
 * Plain data holder for an ID card recognition reply: the card's text fields sit in idCard,
 * alongside the uploaded file's URL and original name.
 */
package cn.com.belvotra.library.global.OCR.IDCard;

public class OCR_IDCardBean {

    public IDCard idCard;
    public String fileUrl;
    public String originalName;

    /**
     * Inner non-static class, so each IDCard instance is tied to an enclosing OCR_IDCardBean.
     */
    public class IDCard {

        public String address;
        public String nation;
        public String birthday;
        public String issuedOrganization;
        public String idcardNo;
        public String gender;
        public String idcardValidity;
        public String issuedAt;
        public String name;

    }
}
