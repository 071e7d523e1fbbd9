/*
 * Gson-mapped response for the all-authentications request. It holds a list of per-type
 * authentication entries, a red-dot flag and two blockchain address strings.
 */
package cn.com.belvotra.library.global.authentic.AuthenticALL;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills the list from the JSON key authenticationList, so renaming partyTypeVos leaves the
 * wire format unchanged. The other fields are matched to their JSON keys by name.
 */
public class AuthenticAllBean {

    /**
     * type：类型 1：消费者；2：经纪人；3：汽车服务商； 4：销售公司; 5:提车员; 6:销售代表，7:金融代理商，8：二手车物流服务商，9：销售个体户
     */
    @SerializedName("authenticationList")
    public List<AuthenticAllItem> partyTypeVos;
    /**
     * 0 不显示标识以后的小红点, 1显示标识以后的小红点
     */
    public int isRedDot;

    /**
     * One entry per authentication type, using the type codes listed on the list field above.
     */
    public static class AuthenticAllItem {

        /**
         * 类型
         */
        public int type;
        /**
         * 类型名称
         */
        public String typeName;
        /**
         * 0通过,1不通过，2认证中，3取消授权，4未认证 ,5被拉黑
         */
        public int authStatus;
        /**
         * 认证不通过的原因
         */
        public String failAuthMsg;
        public String authStatusMsg;
        public int click;
        /**
         * 按钮弹窗框内容
         */
        public String buttonMsg;
        /**
         * 认证顺序
         */
        public int authSort;
        /**
         * 认证描述标签内容
         */
        public String remarks;
    }

    // 企业地址
    public String blockchainEnterpriseAddress;

    // 权限地址
    public String blockchainAddress;
}
