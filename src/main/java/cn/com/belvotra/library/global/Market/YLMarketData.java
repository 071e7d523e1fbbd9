package cn.com.belvotra.library.global.Market;

/**
 * Only the carQuotation object is read from the response.
 */
public class YLMarketData {


    /**
     * brand : 北汽绅宝
     * country : 55000
     * east : 58000
     * guidancePrice : 63900
     * id : 101124
     * model : 北汽绅宝ER 2016款 361E 汽油 手自一体 时尚版
     * modelShow : 1
     * north : 59000
     * series : 北汽绅宝ER
     * south : 56000
     * time : 2022-12-08 11:35:44
     * unit : 元/辆
     * west : 62000
     */

    public CarQuotation carQuotation;

    /**
     * The regional prices and guidancePrice are doubles, while id, modelShow and time stay strings
     * as sent.
     */
    public static class CarQuotation{

        public double west;
        public double south;
        public double north;
        public double guidancePrice;
        public double east;
        public double country;
        public String time;
        public String modelShow;
        public String model;
        public String id;
        public String unit;
        public String brand;
        public String series;
    }
}
