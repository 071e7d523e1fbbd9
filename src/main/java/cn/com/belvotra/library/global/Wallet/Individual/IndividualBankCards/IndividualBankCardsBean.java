/*
 * A Serializable holder for the bank cards linked to an individual account, with one
 * AccountBankCard per card. The nested class is also Serializable.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards;

import java.io.Serializable;
import java.util.List;

public class IndividualBankCardsBean implements Serializable {

    /**
     * IndividualBankCardsModel sets this from the card list in the response.
     */
    public List<AccountBankCard> linkedAcctlist;

    /**
     * 绑定银行卡
     */
    public class AccountBankCard implements Serializable {
        public String linked_acctno;
        public String linked_agrtno;
        public String linked_bankcode;
        public String linked_brbankname;
        public String linked_brbankno;
        public String linked_phone;
        public String logo_url;
    }

}
