/*
 * Response shape for the collect history request: a list of entries, each holding mobile, card
 * number, name, address and invoice-type details.
 */
package cn.com.belvotra.library.global.WareCloud.CollectHistory;

import java.io.Serializable;
import java.util.List;

public class CollectHistoryBean {
    public List<CollectHistoryItem> list;

    public class CollectHistoryItem implements Serializable {
        public String id;
        public String mobile;
        public String cardNo;
        public String name;
        public String address;
        //1 表示增值税专用发票
        //0 表示其他
        public int invoiceType;
    }
}
