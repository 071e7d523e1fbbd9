/*
 * Holds the bank list result that BanksModel builds by unwrapping the server's Node wrappers into
 * a flat list of BankItem. BankItem is Serializable so it can be passed between screens, and it
 * implements YLIGroup so the decoration can group rows by type.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import cn.com.belvotra.library.widget.decoration.YLIGroup;

import java.io.Serializable;
import java.util.List;

public class BanksBean {

    public List<BanksType.BankItem> list;
    public String bankCodes;

    public static class BanksType {

        public List<BankItem> list;

        public static class BankItem implements YLIGroup, Serializable {

            @Override
            public String getGroupName() {
                // A missing type becomes an empty group name instead of null.
                return type == null ? "" : type;
            }

            public String id;
            public String bank_name;
            public String bank_code;
            public String logo_url;
            public String type;
        }
    }

    public static class Node {
        public BanksType.BankItem node;
    }
}
