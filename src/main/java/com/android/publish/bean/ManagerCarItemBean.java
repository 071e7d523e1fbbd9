/*
 * Holds two lists of car source items with a separate count for each, and maps each item's
 * carsource-prefixed JSON keys onto short field names through Gson's @SerializedName.
 */
package com.android.publish.bean;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerCarItemBean {

    /**
     * The two counts below arrive as their own fields and are not computed from these lists'
     * sizes.
     */
    public List<ManagerCarItem> downCarSourceList;
    public List<ManagerCarItem> inLineCarSourceList;

    public int downCarSourceListCount;
    public int inLineCarSourceListCount;

    public static class ManagerCarItem {
        @SerializedName("carsourceId")
        public String id;
        public String model;
        //营销平台的时间
        public String otherTime;
        //系列
        public String series;
        //外观颜色
        @SerializedName("carsourcebasedataExteriorColor")
        public String outColor;
        //内饰颜色
        @SerializedName("carsourcebasedataInteriorColor")
        public String inColor;
        @SerializedName("carsourcebasedataProductionTime")
        public String productTime;
        /**
         * type reads carsourceDataSource and status reads carsourceStatus, both as ints.
         */
        @SerializedName("carsourceDataSource")
        public int type;
        @SerializedName("carsourceStatus")
        public int status;
        //指导价
        @SerializedName("carsourceGuidingPrice")
        public double guidancePrice;
        //定金
        @SerializedName("carsourceCarEarnestMoney")
        public double earnestPrice;

        /**
         * price is declared int, unlike the double guidance and earnest prices, so Gson expects a
         * whole number under carsourcePrice.
         */
        @SerializedName("carsourcePrice")
        public int price;

        //车辆所在地
        @SerializedName("administrativedivisionCityName")
        public String carLocation;

        /**
         * The annotation string must match the JSON key character for character, including its
         * spelling here.
         */
        @SerializedName("carsourceInvoiceMothod")
        public String invoiceType;

        //竞拍点金额 = 定金
        public double cloudEarnestPrice;
        //竞拍点金额 = 卖价
        public double cloudPrice;

        //这个是标的物各种信息
        //排放标准：国六B，国六A
        //过户次数：1次，2次，3次，4次
        //轮胎胎纹：80%，70%，60%，50%
        //调表记录：有，无
        //钣件情况：无缝板，3板，8板
        //登记证：登记证，备案证，无
        //车载工具：随车工具，无
        //备胎：有、无
        //拖尾板：有、无
        //喷漆：有、无
        //过户描述：出库开票，交叉过户 ，过户开票，其余过户
        public String carsourcebasedataCarInformation;

        public CarPriceFloat carSourceFloat;
    }

}
