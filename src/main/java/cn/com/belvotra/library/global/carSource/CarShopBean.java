/*
 * Holds the car-list payload: a list of Car listings plus one CarQuotation with guidance prices.
 * All three classes are Serializable.
 */
package cn.com.belvotra.library.global.carSource;

import java.io.Serializable;
import java.util.List;

public class CarShopBean implements Serializable {

    public List<Car> list;

    public CarQuotation carQuotation;

    /**
     * Car and CarQuotation are inner, not static, classes. Each instance therefore holds its
     * enclosing CarShopBean, and serializing one also writes that bean.
     */
    public class Car implements Serializable{ //车源
        public String id;
        public String brand;
        public String series;
        public String model;
        public double price; // 售价 单位万元
        public double guidancePrice;//参考价格 单位万元
        public String discount;//涨跌幅
        public String lifting;//涨跌 上|下
        public String procedures;//过户|抵押
        public String outColor;//外色
        public String inColor;//内色
        public String carLocation;//所在地
        public String carStatus;//车况
        public String specification;
        public String sellArea;
        public String time;// 发布时间
        public String partyName;//车商名称
    }

    public class CarQuotation implements Serializable {//指导价
        public String id;
        public String brand;
        public String series;
        public String model;
        public String modelShow;//款型
        public String time;// 挂牌时间
        /**
         * The country field and the four direction fields are doubles, so any of them left unset
         * reads as 0.
         */
        public double country;
        public double east;
        public double west;
        public double south;
        public double north;
        public double guidancePrice;// 商家价
    }
}
