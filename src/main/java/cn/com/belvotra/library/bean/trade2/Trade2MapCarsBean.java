/*
 * Serializable map payload holding one CarQuotation with model data and prices, an int radius, and
 * a list of MapCar entries, each with coordinates and listing details. Both nested types implement
 * Serializable too, so the whole object graph can be serialized.
 */
package cn.com.belvotra.library.bean.trade2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Trade2MapCarsBean implements Serializable{
    public CarQuotation carQuotation;
    public int radius;
    public List<MapCar>list;
    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * Trade2MapCarsBean.
     */
    public class CarQuotation implements Serializable{
        public String series;
        public String model;
        public String brand;
        public String id;
        public double north;
        public double south;
        public double east;
        public double west;
        public double country;
        public double guidancePrice;
        public String unit;
        public String modelShow;
        public String time;
    }
    /**
     * Price-related values such as mile, lifting, discount and wlPrice are strings here, while
     * guidancePrice is a double.
     */
    public class MapCar implements Serializable{
        public String name;
        public String partyId;
        public int partyType;
        @SerializedName("longitude")
        public double lng;
        @SerializedName("latitude")
        public double lat;
        public String shortName;
        public String model;
        public String brand;
        public String series;
        public double guidancePrice;
        public String mile;
        public String pfbz;
        public String lifting;
        public String discount;
        public String wlPrice;
    }


}
