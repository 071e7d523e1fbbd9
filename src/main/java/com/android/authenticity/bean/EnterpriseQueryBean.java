/*
 * Gson model for the enterprise search response: partyList holds the matches, and the server keys
 * distributorenterpriseId and enterpriseName map onto id and name.
 */
package com.android.authenticity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnterpriseQueryBean {

    public List<EnterpriseQuery> partyList;

    public static class EnterpriseQuery {

        /**
         * id and name are the fields the search screen reads; it passes both on to the
         * authenticity screen when an entry is chosen.
         */
        @SerializedName("distributorenterpriseId")
        public String id;

        @SerializedName("enterpriseName")
        public String name;

        public int isWhite;
        public int isBlack;
        public String businessLicense;
        public String legalPerson;
        public String legalCard;
        public String legalPhone;
        public int isLock;
        public String crtTime;
        public int status;//状态（1-初始化，2-审核中，3-审核拒绝，4-审核通过）
        public int dataSource;//1-交易市场，2-评估中心(c端)

        public boolean _highlight;//这里做特殊处理 非服务器返回
    }
}
