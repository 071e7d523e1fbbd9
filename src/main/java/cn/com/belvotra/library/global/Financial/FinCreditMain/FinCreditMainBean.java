/*
 * Holds the response of the finance credit main query: one party account with its amounts, and a
 * list of finance orders with their buyer, vehicle, price and seller-bank details.
 */
package cn.com.belvotra.library.global.Financial.FinCreditMain;

import java.util.List;

public class FinCreditMainBean {

    /**
     * A reference field, so it stays null when no account is set.
     */
    public PartyAccountBean partyAccount;
    /**
     * May be null rather than empty when no list is set, so callers should check before iterating.
     */
    public List<FinanceOrderListBean> financeOrderList;


    /**
     * Amounts are primitive doubles. They cannot be null and read as 0.0 when never set. Times and
     * ids are kept as strings.
     */
    public static class PartyAccountBean {

        public double availableBondAmount;
        public double availableCredit;
        public double bondAmount;
        public String capitalAccount;
        public String createTime;
        public double creditQuota;
        public double cumulativeCredit;
        public String id;
        public String partyId;
        public double useCredit;
    }

    /**
     * Flat record of one finance order.
     */
    public static class FinanceOrderListBean {

        public String id;
        public String orderNo;
        public int dataSource;
        /**
         * orderStatus is an int code and orderStatusMsg a separate string; neither is computed
         * from the other in this class.
         */
        public int orderStatus;
        public String orderStatusMsg;
        public String applyUserId;
        public String downCard;
        public String downContacts;
        public int downInvoice;
        public String downNote;
        public String downPartyId;
        public String downPhone;
        public String carBrand;
        public String carModelId;
        public String carSeries;
        public String carModel;
        /**
         * Both prices are doubles. priceFloatingType and priceFloatingValue are stored as given,
         * and no price is derived here.
         */
        public double transactionPrice;
        public double guidancePrice;
        public int priceFloatingType;
        public double priceFloatingValue;
        public String outColor;
        public String inColor;

        public String cardProvinceCode;
        public String cardCityCode;

        public String createTime;
        public String emissionStandard;
        public String upperPartyName;
        public String upperContacts;
        public String upperPhone;

        public String upperNote;
        public String upperBankName;
        public String upperOpenBank;
        public String upperBankAccount;
    }
}
