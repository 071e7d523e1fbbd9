/*
 * Holds the data that prepares the finance edit form: the downstream party's company and bank
 * details, the upstream bank account, and the invoice type choices shown in a picker.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Init;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class FinEditInitBean {

    /**
     * invoiceType : [{"code":0,"value":"string"}]
     * downParty : {"accountName":"string","bankName":"string","bankNumber":"string","legalCard":"string",
     * "legalPerson":"string","legalPhone":"string","partyName":"string"}
     * upperBankAccount : string
     */

    public DownPartyBean downParty;
    /**
     * Plain string; empty and null are not told apart here.
     */
    public String upperBankAccount;
    public List<InvoiceTypeBean> invoiceType;


    /**
     * Implements IPickerViewData so a list of these can be handed straight to the pickerview
     * library.
     */
    public static class InvoiceTypeBean implements IPickerViewData {
        /**
         * code : 0
         * value : string
         */

        public int code;
        /**
         * The label shown in the picker; code is the value kept for the chosen item.
         */
        public String value;

        @Override
        public String getPickerViewText() {
            // A null value is passed to the picker unchanged.
            return value;
        }
    }

    /**
     * Flat holder of the downstream party's legal, company and bank fields, all strings.
     */
    public static class DownPartyBean {
        /**
         * accountName : string
         * bankName : string
         * bankNumber : string
         * legalCard : string
         * legalPerson : string
         * legalPhone : string
         * partyName : string
         */

        public String accountName;
        public String bankName;
        public String bankNumber;
        public String legalCard;
        public String legalPerson;
        public String legalPhone;
        public String partyName;
    }
}
