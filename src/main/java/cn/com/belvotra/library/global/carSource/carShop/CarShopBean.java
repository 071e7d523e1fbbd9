package cn.com.belvotra.library.global.carSource.carShop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of car sources (…/carsource/getCarSourceList); Car is also the item of the hot and
 * recommended car lists. The JSON names are the server's (cityName, guidingPrice, exteriorColor,
 * ...). The price float (上/下 with amount and point) comes in carSourceFloat.
 */
public class CarShopBean implements Serializable {

    @SerializedName("carSourceList")
    public List<Car> list;

    public static class Car implements Serializable {
        public String id;
        public String carInformation;//车辆信息(标题)
        public String specification;//规格
        public String carStatus;//车源状态
        public double price;//售价 单位万元，0 为电议
        @SerializedName("guidingPrice")
        public double guidancePrice;//指导价 单位万元
        @SerializedName("exteriorColor")
        public String outColor;//外观颜色
        @SerializedName("interiorColor")
        public String inColor;//内饰颜色
        @SerializedName("cityName")
        public String carLocation;//所在城市
        public String emissionStandard;//排放标准
        @SerializedName("createTime")
        public String otherTime;//发布时间
        public String seriesUrl;//车系图片
        public CarPriceFloat carSourceFloat;//较指导价浮动

        /**
         * 上 or 下 against the guide price; null when there is no float.
         */
        public String getLifting() {
            return carSourceFloat == null ? null : carSourceFloat.lifting;
        }

        public String getDiscountAMT() {
            return carSourceFloat == null ? null : carSourceFloat.discountAMT;
        }

        public String getDiscountPoint() {
            return carSourceFloat == null ? null : carSourceFloat.discountPoint;
        }
    }
}
