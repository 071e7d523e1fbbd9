/*
 * Gson target for a car detail response, holding one car source and one quotation. Most CarSource
 * fields take their values from prefixed JSON keys named in @SerializedName, so renaming a field
 * keeps its mapping while changing the key breaks it. Many prices are kept as strings, while
 * guidancePrice and the quotation's regional values are doubles.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetail;

import cn.com.belvotra.library.extension.EMISSION_STANDARD;
import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDetail {
    public CarSource carSource;
    public CarQuotation carQuotation;

    public static class CarSource {
        /**
         * Two separate keys feed two ids: carsourceId fills id and carSourceId fills carSourceId,
         * so either may be null if the response sends only one.
         */
        @SerializedName("carsourceId")
        public String id;// 车源id
        public String carSourceId;//车源id
        /**
         * The dataSource key is read as an int; a missing key leaves 0.
         */
        @SerializedName("dataSource")
        public int type;// 车源类型
        public String brand;// 品牌
        /**
         * A double, unlike most prices here, so a missing key gives 0.0 rather than null.
         */
        @SerializedName("carsourceGuidingPrice")
        public double guidancePrice;// 指导价
        public String enterpriseName;// 车商名称
        public String distributorenterpriseId;// 车商id
        @SerializedName("carsourceOutboundFee")
        public String deliveryFee;// 出库费
        public String cloudPrice;// 云价格
        public String specification;// 规格
        @SerializedName("carsourcebasedataLatitude")
        public String lat;// 纬度
        @SerializedName("carsourcebasedataLongitude")
        public String lng;// 经度
        @SerializedName("carsourcebasedataSalesArea")
        public String sellArea;// 销售范围
        @SerializedName("carsourcePrice")
        public String price;// 现在的售价
        @SerializedName("otherTime")
        public String time;// 时间
        public String cloudEarnestPrice;
        public String depositDepartPrice;// 订金抵扣
        /**
         * Plain ints with no annotation: the keys isAdded and isMe must match exactly, and a
         * missing key leaves 0.
         */
        public int isAdded;// 该车源是否已经加入对比
        public int isMe;
        public String partyId;
        public String blockchainAddress;
        public String partyName;// 车商名字
        /**
         * Remaining and total quantity come from separate keys; both are ints and default to 0
         * when absent.
         */
        @SerializedName("carsourceSurplusQuantity")
        public int surplusNum;// 剩余数量
        @SerializedName("carsourcebasedataQuantity")
        public int num;// 总数量
        @SerializedName("carsourceRemark")
        public String remarks;// 备注
        @SerializedName("carsourceInvoiceMothod")
        public String invoiceType;// 发票类型
        @SerializedName("carsourceCompulsoryInsurance")
        public String compulsoryInsurance;// 交强险
        @SerializedName("carsourcebasedataCarStatus")
        public String carStatus;// 车辆状态
        @SerializedName("carsourceCommercialInsurance")
        public String commercialInsurance;// 商业险
        /**
         * The annotation repeats the field name, which keeps the JSON key fixed even if the field
         * is renamed.
         */
        @SerializedName("configurationPrice")
        public String configurationPrice;
        @SerializedName("carsourceFormalities")
        public String procedures;// 手续费
        @SerializedName("carsourceDeposit")
        public String cashPledge;// 现金抵押
        /**
         * Parsed straight into the EMISSION_STANDARD type rather than kept as text.
         */
        @SerializedName("carsourcebasedataEmissionStandard")
        public EMISSION_STANDARD pfbz;// 排放标准
        @SerializedName("carsourcebasedataCityName")
        public String carLocation;// 所在城市
        public List<CarSourcePicture> pictures;
        @SerializedName("carsourcebasedataProductionTime")
        public String productTime;// 出品时间
        @SerializedName("carsourcebasedataCarInformation")
        public String model;// 车款信息
        @SerializedName("carsourcebasedataAdditionalConfiguration")
        public String brightConfiguration;// 改装配置
        @SerializedName("carsourcebasedataExteriorColor")
        public String outColor; // 车身颜色
        @SerializedName("carsourcebasedataInteriorColor")
        public String inColor;// 内饰颜色
        @SerializedName("carsourceBoutiqueDecoration")
        public String exquisiteDecoration;// 精品装饰
        public CarPriceFloat carSourceFloat;// 车源浮动价格
        public String collectionAccount;// 汇款账号
        @SerializedName("carsourceDepositReturnRule")
        public String depositRule;// 定金退还规则
        public String discountPoint;// 车源折扣
        public String discountAMT;// 车源折扣
        @SerializedName("carsourceCarEarnestMoney")
        public String earnestPrice;// 定金价格
        @SerializedName("carsourceStoreGift")
        public String storeGift;// 店端赠送
        /**
         * A non-static inner class; its pictureUrl key fills picturepath, and the other keys match
         * their field names.
         */
        public class CarSourcePicture {
            public String id;
            @SerializedName("pictureUrl")
            public String picturepath;
            public String picturetype;
            public String sourceid;
            public String createdate;
            public String ord;
            public String isdelete;
        }
    }

    /**
     * Also a non-static inner class; none of its fields are annotated, so the JSON keys must equal
     * the field names, with north, east, south, west and country read as doubles.
     */
    public class CarQuotation {
        public String id;
        public double guidancePrice;
        public double north;
        public double east;
        public double south;
        public double west;
        public double country;
        public String brand;
        public String series;
        public String model;
        public String modelShow;
        public String unit;
        public String time;
    }
}
