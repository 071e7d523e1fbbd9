/*
 * Payload of a branch lookup: a bank code and its branches, each Serializable so it can travel in
 * a Bundle.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import java.io.Serializable;
import java.util.List;

public class BankBranchBean {

    public String bankCode;
    public List<BankBranchItem> cardList;

    public static class BankBranchItem implements Serializable {

        public String brabank_name;
        public String cnaps_code;
    }
}
