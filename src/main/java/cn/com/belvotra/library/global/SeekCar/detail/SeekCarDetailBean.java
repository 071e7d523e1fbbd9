/*
 * Holds the seek-car detail response as Gson maps it: top-level order fields, the search itself in
 * CarSearchBean, the two user records, the quote and feedback lists in CarSourceListBean, and a
 * CarQuotation. Fields without @SerializedName take their JSON key from the field name, so
 * renaming one changes which key it reads. Annotated fields such as carSourceList and modelId read
 * the key named in the annotation instead.
 */
package cn.com.belvotra.library.global.SeekCar.detail;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeekCarDetailBean {


    public String intentionPrice;
    public String exteriorColor;
    public String guidingPrice;
    public String blockchainAddress;

    /**
     * 车源相关报价列表
     */
    @SerializedName("carSearchFeedbackList")
    public List<CarSourceListBean> carSourceList;
    public String carInformation;
    public String quantity;
    /**
     * Declared as an int while most top-level fields are strings, so a missing key leaves it at 0,
     * and a non-numeric JSON value makes Gson parsing throw.
     */
    public int enableFeedback;
    public CarQuotation carQuotation;
    /**
     * 用户反馈列表
     */
    public List<CarSourceListBean> searchFeedbackList;
    public String createTime;
    public String carSearchOrderNo;
    public CarSearchBean carSearch;
    public String carSearchMobile;
    public String carSearchEnterpriseName;
    /**
     * 车源搜索状态：1->待客户反馈，2->进行中，3->已结束
     */
    public String carSearchStatus;
    /**
     * Kept apart from the code in carSearchStatus; nothing here derives one from the other.
     */
    public String carSearchStatusMsg;
    /**
     * 用户类型，判断沟通中的求车搜索身份：0-发布者，1->参与者，2-无营业执照不能操作
     */
    public int userType;
    public String carSearchPerson;
    public String remark;
    /**
     * saveCarUser and searchCarUser use two separate types with the same three fields, each bound
     * to its own key.
     */
    public SaveCarUserBean saveCarUser;
    public String cityName;
    public SearchCarUserBean searchCarUser;

    /**
     * Several Java names here differ from their JSON keys; for example num reads quantity and
     * crvType reads pickUpMethod, so match server fields by the annotation value, not the field
     * name.
     */
    public static class CarSearchBean {
        //求车id
        public String id;
        //车源id
        public String carSourceId;
        //求车人id
        public String userId;
        //品牌
        public String brand;
        //车系
        public String series;
        //车型
        public String model;
        //车型ID
        @SerializedName("carModelId")
        public String modelId;
        //外观颜色
        @SerializedName("exteriorColor")
        public String outColor;
        //内饰颜色
        @SerializedName("interiorColor")
        public String inColor;
        //牌照所在地（省）
        @SerializedName("province")
        public String provinceId;
        //城市
        @SerializedName("city")
        public String cityId;
        //区/县
        @SerializedName("district")
        public String areaCode;
        //所需数量
        @SerializedName("quantity")
        public int num;
        //所需提车方式0-提供标准卡车，1-提供铁拖车，2-上门收车
        @SerializedName("pickUpMethod")
        public int crvType;
        //指导价
        @SerializedName("guidingPrice")
        public double guidancePrice;
        //心理意向购买价格
        public int intentionPrice;
        //车辆配置
        public String carInformation;
        //求车要求0-国Ⅲ或国Ⅳ，1-国Ⅴ
        public String discharge;
        //狀態0：創建 1：發出等待車源反饋 2：車源反饋後訂單進行中 3：完成（成交或查無車源） 4：取消
        public int status;
        //是否已查看商家反馈消息(1表示是，0表示否)
        public int isRead;
        /**
         * 判断是车源反馈还是意向车源反馈：1->车源反馈，需要提交订单或者拒绝车源提交车源不符；2->意向车源直接提交订单
         */
        public int type;
        /**
         * 是否可搜索意向车源（通知求车）：0->否  1->是
         */
        public String isFeedbackMsg;
        /**
         * 搜索类型：1->智能车源
         */
        public int searchNum;
        /**
         * 中文地址
         */
        public String partyName;
        /**
         * 车源id
         */
        public String offerId;
        /**
         * 详细地址
         */
        @SerializedName("locationAddress")
        public String storeAddress;
        /**
         * 是否提交过反馈信息
         */
        public int isFeedback;
        /**
         * 区域（标准和非标准）
         */
        public String area;
        /**
         * 反馈次数 ，三次后如果还没有小于提车的反馈选自动取消
         */
        public int feedbackNum;
        /**
         * 发送推送到moa的id
         */
        public String pushId;
        /**
         * 超时结束时间
         */
        public String endFeedbackTime;
        /**
         * Same key as the outer createTime, but read from the nested carSearch object.
         */
        public String createTime;
        /**
         * 反馈时间
         */
        public String feedbackTime;
        /**
         * 车源搜索超过多少时间后不再通知moa查询车源
         */
        public String endSearchTime;
        /**
         * 基地id
         */
        public String storeId;
        /**
         * mobile, cityName and provinceName have no annotation and map to keys of the same name.
         */
        public String mobile;
        public String cityName;
        public String provinceName;
    }

    public static class SearchCarUserBean {
        public String id;
        public String mobile;
        public String realName;
    }

    public static class SaveCarUserBean {
        public String id;
        public String mobile;
        public String realName;
    }

    /**
     * 车源相关报价列表
     */
    public static class CarSourceListBean {

        /**
         * A String here, while CarQuotation holds guidancePrice as a double; Gson still fills a
         * String field from a numeric JSON value.
         */
        public String guidancePrice;
        public String id;
        public String carSourceId;
        /**
         * A double, so a missing key leaves it at 0.0 rather than null, unlike the String price
         * fields next to it.
         */
        public double price;
        public CarPriceFloat carSourceFloat;
        public String feedbackMsg;
        public String feedbackPerson;
        public String transportPredictPrice;
        public String feedbackTime;
        public String carLocation;
        /**
         * 交易单id
         */
        public String tradeOrderId;
        /**
         * 车源搜索超过多少时间后不再通知moa查询车源
         */
        public String endTime;
        /**
         * 车源潜在参与方名称
         */
        public String partyName;
        public String reason;
        /**
         * （1：已同意 2：已驳回 3：已进行交易单结算 4：已结束[你查验不满足车源信息，同意一个其它你就已驳回/取消一个 ：已结束]）
         */
        public String tradeOrderStatus;
        /**
         * 数量
         */
        public String quantity;
        /**
         * The annotation names the same key as the field, so it does not change the mapping.
         */
        @SerializedName("updateTime")
        public String updateTime;
        /**
         * 是否是意向车源：0->不是意向车源 1->是意向车源
         */
        public int isFeedback;
        /**
         * 出厂日期
         */
        public String productionTime;
        /**
         * 发票方式：1-PDF电子发票，2-纸质电子发票，3-标准增值税发票
         */
        public String invoiceMothod;
    }

    /**
     * Declared without static, so it is an inner class whose instances belong to an enclosing
     * SeekCarDetailBean.
     */
    public class CarQuotation {
        public String id;
        public double guidancePrice;
        /**
         * north, east, south, west and country are doubles that stay 0.0 when their keys are
         * absent; time and unit stay raw strings.
         */
        public double north;
        public double east;
        public double south;
        public double west;
        public double country;
        public String brand;
        public String series;
        public String model;
        public String modelShow;
        public String time;
        public String unit;
    }
}
