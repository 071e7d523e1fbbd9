/*
 * Gson-mapped response for one page of the car source list, carrying the page of cars and an
 * optional market quotation for the searched model. The @SerializedName annotations bind server
 * JSON keys to field names that differ from them, so renaming a Java field only matters for fields
 * without the annotation. The list screen reads list to fill rows and carQuotation to decide
 * whether to show its price header.
 */
package cn.com.belvotra.carshop.bean;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarShopBean  implements Serializable {
    public class Car  implements Serializable{
        public String id;
        @SerializedName("cityName")
        public String carLocation; //城市
        public String specification; //规格
        public String model; //型号
        public double price; //车价
        @SerializedName("guidingPrice")
        public double guidancePrice; //指导价
        @SerializedName("invoiceMothod")
        public String invoiceType; //开票方式
        @SerializedName("exteriorColor")
        public String outColor; //外观颜色
        @SerializedName("interiorColor")
        public String inColor;	//内饰颜色
        @SerializedName("productionTime")
        public String madeDate; //出厂日期
        @SerializedName("createTime")
        public String otherTime; //创建时间
        public String lifting; //提车状态
        public String carInformation;
        public String carStatus; //车源状态
        public CarPriceFloat carSourceFloat;
    }

    /**
     * Filled from the JSON key carSourceList; on a refresh the list screen adopts this list as its
     * own data, so it may be null or empty when nothing matches.
     */
    @SerializedName("carSourceList")
    public List<CarShopBean.Car> list;

    /**
     * Regional quotation prices, read by the list screen as signed values: zero shows a dash, a
     * negative value shows a down arrow with its absolute value, a positive one an up arrow, each
     * followed by unit.
     */
    public class CarQuotation implements Serializable {
        public String brand; //品牌
        @SerializedName("modelName")
        public String model; //车型名称
        @SerializedName("northQuotationPrice")
        public double north; //华北行情价
        @SerializedName("eastQuotationPrice")
        public double east; //华东行情价
        @SerializedName("southQuotationPrice")
        public double south; //华南行情价
        @SerializedName("westQuotationPrice")
        public double west; //西部行情价
        @SerializedName("countryQuotationPrice")
        public double country; //全国行情价
        public String unit; //行情价单位
        public double guidancePrice; //指导价
    }

    /**
     * When null, the list screen shows no header above the rows.
     */
    public CarShopBean.CarQuotation carQuotation; //行情价
}
