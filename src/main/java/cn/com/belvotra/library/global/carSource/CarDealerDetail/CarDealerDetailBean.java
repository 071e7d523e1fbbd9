/*
 * Gson-mapped response body for a car dealer's detail: enterprise info, a brand list, two car
 * lists, two max page values, and the dealer's address and name. @SerializedName annotations bind
 * differently named JSON keys to fields; unannotated fields must match their JSON key exactly.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDealerDetailBean {
    public Enterprise enterprise;
    public List<Brand> brandList;
    /**
     * Plain ints, so a missing key leaves 0.
     */
    public int maxJkPage;
    public int maxZgPage;
    /**
     * The JSON key carSourceList fills zgList; no key named zgList is read.
     */
    @SerializedName("carSourceList")
    public List<ZGCar> zgList;
    public List<ImpCar> impList;
    public String address;
    public String partyName;

    public static class ZGCar {
        public String brand;
        public String series;
        public String model;
        /**
         * Read from guidingPrice; a missing key leaves 0.0.
         */
        @SerializedName("guidingPrice")
        public double guidancePrice;
        public double price;
        public String discount;
        public String discountAMT;
        @SerializedName("cityName")
        public String carLocation;
        @SerializedName("exteriorColor")
        public String outColor;
        @SerializedName("interiorColor")
        public String inColor;
        @SerializedName("invoiceMothod")
        public String invoiceType;
        public String carStatus;
        @SerializedName("productionTime")
        public String madeDate;
        public String mile;
        public String lifting;
        public String wlPrice;
        public String procedures;
        public String specification;
        public String sellArea;
        public CarPriceFloat carSourceFloat;
        @SerializedName("createTime")
        public String time;
        public String partyName;
        public String carInformation;
        public String id;
        public String pfbz;
        public String otherTime;
        /**
         * Starts as an empty string, so it stays non-null when the response omits the key.
         */
        public String discountPoint = "";
    }

    /**
     * No field here is annotated, so every JSON key must equal the field name, such as
     * guidancePrice and carLocation.
     */
    public static class ImpCar {
        public String brand;
        public String series;
        public String model;
        public double guidancePrice;
        public double price;
        public String discount;
        public String carLocation;
        public String outColor;
        public String inColor;
        public String carStatus;
        public String time;
        public String mile;
        public String lifting;
        public String wlPrice;
        public String procedures;
        public String specification;
        public String sellArea;
        public String partyName;
        public String id;
    }

    public static class Brand {
        /**
         * Filled from the JSON key id.
         */
        @SerializedName("id")
        public String brandId;
        public String brandName;
        public String brandUrl;
    }
}
