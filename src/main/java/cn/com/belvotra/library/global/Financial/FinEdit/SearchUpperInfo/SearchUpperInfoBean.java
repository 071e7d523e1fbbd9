/*
 * Response body of the searchUpperInfo request: a list of items whose string fields carry bank and
 * account details.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo;

import java.util.List;

public class SearchUpperInfoBean {

    public List<UpperInfoItem>  upperList;

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * SearchUpperInfoBean.
     */
    public class UpperInfoItem {
        public String upperOpenBank;
        public String upperBankName;
        public String upperBankNo;
        public String upperBankAccount;
        public String upperCnapsCode;
        public String upperBankCode;
        public String  upperBankCityCode;
        public String upperBankCity;
    }
}
