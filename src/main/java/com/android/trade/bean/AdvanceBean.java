/*
 * Holds the car-source pricing and model fields returned by payConfirm, all as strings inside the
 * nested carSource object.
 */
package com.android.trade.bean;

public class AdvanceBean {
    public  Advance  carSource;
    public class Advance {
         public  String yxjPrice;
         public  String guidancePrice;
         public  String price;
         public  String discount;
         public  String lifting;
         public  String sourceId;
         public  String model;
         public  String series;
         public  String brand;
    }
}
