/*
 * Gson-mapped body of a map search response: a list of cities, each with a count, coordinates and
 * its car sources, plus one CarQuotation with prices by region. @SerializedName maps JSON keys
 * onto different Java field names, and unannotated fields are read under their own names. Every
 * class here implements Serializable, so instances can travel through Java serialization.
 */
package cn.com.belvotra.library.global.map.SearchResultMap;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchResultMapBean  implements Serializable {

    /**
     * Read from the JSON key cityList; it stays null if the key is missing.
     */
    @SerializedName("cityList")
    public List<ListBean> list;

    public CarQuotation carQuotation;

    public static class ListBean implements Serializable {

        public int num;

        @SerializedName("cityName")
        public String city;

        @SerializedName("carSourceList")
        public List<ListCarSourceBean> listCarSource;

        /**
         * A missing coordinate leaves 0.0, which cannot be told apart from a real zero.
         */
        @SerializedName("longitude")
        public double lng;
        @SerializedName("latitude")
        public  double lat;

        public static class ListCarSourceBean implements Serializable {

            public String id;
            public String procedures;   // 手续
            public String lifting;      // 提升
            public String invoiceMothod;
            public String mile;
            @SerializedName("exteriorColor")
            public String outColor;
            @SerializedName("interiorColor")
            public String inColor;

            /**
             * CarQuotation reads its guidancePrice field from the key guidancePrice, so the two
             * classes expect different JSON keys for the same Java name.
             */
            @SerializedName("guidingPrice")
            public double guidancePrice;
            public double price;

            public ListBean listBean;
            public CarPriceFloat carSourceFloat;
            public String discount;
            public String partyName;
            public String sellArea;
            public String discountAMT;
            public String carStatus;
            public String specification;

            /**
             * Each car source has its own coordinates, separate from the city's lng and lat.
             */
            @SerializedName("longitude")
            public  double lng;
            @SerializedName("latitude")
            public  double lat;

            public String productionTime;
            public String wlPrice;
            public String otherTime;
            public String time;

            // 优惠点
            public String discountPoint = "";


            public String series;
            public String model;


            public int position;

            public String carInformation;

            public String carLocation;

            public String cityName;
        }


    }
    /**
     * Regional prices are doubles, so a missing key reads as 0.0.
     */
    public static class CarQuotation implements Serializable {

        public String unit;  //单位
        public String brand;  //品牌名
        public String brandId;  //品牌ID


        @SerializedName("countryQuotationPrice")
        public double country;  //全国合同

        @SerializedName("eastQuotationPrice")
        public double east;  //东部合同

        @SerializedName("northQuotationPrice")
        public double north;  //北部合同

        @SerializedName("southQuotationPrice")
        public double south;  //南部合同

        @SerializedName("westQuotationPrice")
        public double west;  //西部合同

        @SerializedName("recordTime")
        public String time;     //发布时间


        @SerializedName("modelName")
        public String model;     //车型名称
        public String series;    //车系
        public double guidancePrice;    //厂商指导价

    }
}
