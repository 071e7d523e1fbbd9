/*
 * Models the data part of the car-list response: a price quotation for one model plus one page of
 * car listings. The list screen reads only list, either replacing its rows with it or appending
 * it, and passes a car's id on to the detail screen when tapped. Both nested classes are
 * non-static inner classes, so each instance is tied to an enclosing CarListBean.
 */
package com.android.cardealer.bean;

import java.io.Serializable;
import java.util.List;

public class CarListBean {
    /**
     * Guidance prices for the model, overall and per region, with brand, series and price time
     * kept as text; the list screen does not read this block.
     */
    public CarQuotation carQuotation;

    /**
     * One page of listings; on success the activity uses it directly, without a null check,
     * whether it replaces or extends the shown rows.
     */
    public List<Car> list;

    public class CarQuotation{
        //标准价引导价
        public double guidancePrice;
        //指导价
        public double country;
        //引导价
        public double east;
        //引导价
        public double north;
        //引导价
        public double south;
        //引导价
        public double west;
        //	品牌名称
        public String brand;
        //		车系名称
        public String series;
        //			年款名称
        public String model;
        //	车型名称
        public String modelShow;
        //	指导价时间
        public String time;
        public String id;
    }

    /**
     * One listing row rendered by CarListAdapter; the list screen itself reads only id, to open
     * the detail page, and skips rows whose id is empty.
     */
    public class Car implements Serializable{
        /**
         * 品牌
         */
        public String brand;
        /**
         * 车系
         */
        public String series;
        /**
         * 年款
         */
        public String model ;
        /**
         * 	规格
         */
        public String specification;
        /**
         * 	版本
         */
        public String lifting;
        /**
         * 	内饰颜色
         */
        public String inColor;
        /**
         * 	外部颜色
         */
        public String outColor;
        /**
         * 	盘源方
         */
        public String partyName;
        /**
         * 	车辆所在地
         */
        public String carLocation;
        public String procedures;
        /**
         * 	优惠文案
         */
        public String discount;
        /**
         * 	优惠点数
         */
        public String discountPoint = "";
        /**
         * 优惠金额
         */
        public String discountAMT;
        /**
         * 标准指导价
         */
        public double guidancePrice;
        /**
         * 售卖价
         */
        public double price;
        /**
         * 	上架时间
         */
        public String time;
        /**
         * 	上架间隔天数
         */
        public String otherTime;
        /**
         * 详情ID
         */
        public String id;

        /**
         * 销售区域
         */
        public String sellArea;
        /**
         * 车辆状态
         */
        public String carStatus;
    }
}
