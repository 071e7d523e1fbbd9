/*
 * Holds a Gson-parsed list of vehicle-acquisition records, each a Serializable item with the
 * pickup contact, bank account and branch details, and the car's province, city and district. Most
 * fields carry @SerializedName because their Java names differ from the JSON keys: upperPhone
 * reads pickCarMobile, for example. Renaming such a field is harmless, but changing an annotation
 * value breaks parsing of that field.
 */
package com.android.FinTrade.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FinTradeUpperHistoryBean {
    public List<FinTradeUpperHistoryItem> list;

    public static class FinTradeUpperHistoryItem implements Serializable{
        public String extendedInfoId     ;//车辆收购id
        @SerializedName("pickCarName")
        public String upperContacts;//上车联系人
        @SerializedName("pickCarMobile")
        public String upperPhone;//上车人手机号
        @SerializedName("pickCarAddress")
        public String upperAddress;//上车地址
        @SerializedName("accountName")
        public String upperBankAccount;//上车账户名称
        @SerializedName("bankCode")
        public String upperBankCode;//上车银行code
        @SerializedName("accountBank")
        public String upperBankName;//上车银行名称
        @SerializedName("account")
        public String upperBankNo;//上车银行账号
        @SerializedName("branchNo")
        public String upperCnapsCode;//上车银行CNAPS清算号
        @SerializedName("branchName")
        public String upperOpenBank;//上车开户银行
        public String areaCode;
        @SerializedName("carCityName")
        public String carLocation;//调用上车地址查询接口
        @SerializedName("carDistrictName")
        public String carArea;//调用上车地址查询接口
        /**
         * Unlike carLocation and carArea, carProvinceName has no annotation, so Gson reads it only
         * from a JSON key of the same name; areaCode, carProvince, carCity and carDistrict map the
         * same way.
         */
        public String carProvinceName;//调用上车地址查询接口
        public String carProvince;
        public String carCity;
        public String carDistrict;
    }
}
