package cn.com.belvotra.library.http.RequestDataWrapper;

/**
 * Request body for authenticity (identity) submission: a personnel block, an enterprise block and
 * the distributor enterprise id. The keys in the sample below match the field names.
 */
public class AuthenticityDataWrapper {

    /**
     * personnel : {"name":"string","gender":"string","birthday":"string","idcardValidity":"string","idcardNo":"string","idcardFrontImage":"string","idcardBackImage":"string","businessCardPhoto":"string","certificateType":"string"}
     * enterprise : {"name":"string","abbreviation":"string","organizationCode":"string","businessLicenseNo":"string","businessLicenseImage":"string","type":0,"registeredCapital":"string","registrationDate":"string","businessLicenseValidity":"string","representativeName":"string","registrationAddress":"string","registrationProvince":"string","registrationCity":"string","registrationDistrict":"string","officeAddress":"string","officeProvince":"string","officeCity":"string","officeDistrict":"string"}
     * distributorEnterpriseId : string
     */

    public Personnel personnel;
    public Enterprise enterprise;
    public String distributorEnterpriseId;

    /**
     * Person's identity details. Every value is a String, including dates and image fields.
     */
    public static class Personnel {
        /**
         * name : string
         * gender : string
         * birthday : string
         * idcardValidity : string
         * idcardNo : string
         * idcardFrontImage : string
         * idcardBackImage : string
         * businessCardPhoto : string
         * certificateType : string
         */

        public String name;
        public String gender;
        public String birthday;
        public String idcardValidity;
        public String idcardNo;
        public String idcardFrontImage;
        public String idcardBackImage;
        public String businessCardPhoto;
        public String certificateType;
    }

    /**
     * Enterprise registration details. Registered and office addresses are each split into
     * address, province, city and district.
     */
    public static class Enterprise {
        /**
         * name : string
         * abbreviation : string
         * organizationCode : string
         * businessLicenseNo : string
         * businessLicenseImage : string
         * type : 0
         * registeredCapital : string
         * registrationDate : string
         * businessLicenseValidity : string
         * representativeName : string
         * registrationAddress : string
         * registrationProvince : string
         * registrationCity : string
         * registrationDistrict : string
         * officeAddress : string
         * officeProvince : string
         * officeCity : string
         * officeDistrict : string
         */

        public String name;
        public String abbreviation;
        public String organizationCode;
        public String businessLicenseNo;
        public String businessLicenseImage;
        /**
         * The sample above shows type as the number 0, but this field is a String, so a numeric
         * value goes in as its text.
         */
        public String type;
        public String registeredCapital;
        public String registrationDate;
        public String businessLicenseValidity;
        public String representativeName;
        public String registrationAddress;
        public String registrationProvince;
        public String registrationCity;
        public String registrationDistrict;
        public String officeAddress;
        public String officeProvince;
        public String officeCity;
        public String officeDistrict;
    }
}
