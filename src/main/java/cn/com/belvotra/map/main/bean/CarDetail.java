/*
 * Holds one car listing as public fields that are read and written directly, with no logic:
 * identity and model data, colours, pricing figures such as price, guidancePrice, discounts and
 * added profit, dates and times kept as strings, integer status codes, and a list of source
 * pictures.
 */
package cn.com.belvotra.map.main.bean;

import java.util.List;

public class CarDetail {


    public String brand;
    public String brightConfiguration;
    public String carLocation;
    public String carNum;
    public String carStatus;
    public String carYear;
    public int cardYear;
    public String createTime;
    public double discountAmt;
    public double discountPoint;
    public String endTime;
    public int expiryDate;
    public String fdjPl;
    public String fdjType;
    public double operator;
    public double guidancePrice;
    public String id;
    public String inColor;
    public String invoiceSource;
    public String invoiceType;
    public int isHot;
    public String level;
    public double maxMile;
    public String model;
    public String modelId;
    public int num;
    public String outColor;
    public double partyId;
    public String pickTime;
    public String plName;
    public double price;
    public String remarks;
    public String sellArea;
    public String series;
    public String specification;
    public int status;
    public int type;
    public String updateTime;
    public double userId;
    public String vin;
    public String xh;
    public List<CarSourcePicture> pictures;
    public String qd;
    public String pl;
    public String procedures;

    public String productTime; //出厂时间

    public double addPoint; //利润点数

    public double addAmt;  //利润值

    /**
     * A non-static inner class, so Java code that creates one directly needs an enclosing
     * CarDetail; each entry pairs a source id with a picture path.
     */
    public class CarSourcePicture{
        public String sourceid;
        public String picturepath;
    }
}
