/*
 * Holds one regulatory store record as public string fields. It is Serializable so it can be
 * passed as an Intent extra to the edit screen. Fields with similar names, such as bankName and
 * bank_name or bankNumber and bank_number, are separate fields that are filled independently.
 */
package cn.com.belvotra.map.Regulatory;

import java.io.Serializable;

public class RegulatoryBean implements Serializable {
    public String accountName;
    public String address;
    public String bankAccountId;
    public String bankCode;
    public String bankName;
    public String bank_name;
    public String bank_number;
    public String bankNumber;
    public String brBankNo;
    public String bankCity;
    public String city;
    public String crtTime;
    public String enterpriseId;
    public String enterpriseName;
    public String gender;
    public String id;
    public String isLock;
    public String lat;
    public String lng;
    public String mainProduct;
    public String mobile;
    public String province;
    public String startTime;
    public String endTime;
    public String userId;
    public String userName;
    public String userRole;
    public String bankCityCode;
    public String bankProvinceCode;
}
