/*
 * Holds the detail fields of one car source together with its list of pictures; it is Serializable
 * and travels nested inside EditSelectCarByID next to the option lists for the same form.
 */
package com.android.publish.bean;

import java.io.Serializable;
import java.util.List;

public class EditCarDetail implements Serializable {

    public String id;
    public String model;
    public String brand;
    public String series;

    public String vin;
    public String carNum;
    public String carYear;
    public String carProvince;
    /**
     * Mileage and the money amounts are doubles, so values such as 0.1 are approximations and must
     * not be compared for exact equality.
     */
    public double maxMile;
    public double price;
    public double earnestPrice;
    public double guidancePrice;
    public String remarks;
    public String searchInfo;
    public String procedures;
    public String specification;
    public String productTime;
    public String pickTime;
    public String pl;
    public String partyId, userId, partyName, operator, plName;
    public String xh;

    public int type;
    /**
     * isFours, like sellArea, colours, carStatus, procedures, productTime, pickTime and the
     * invoice fields, is a single String that shares its name with an option list in
     * CarSourceDataBean.
     */
    public String isFours;
    public int isHot;

    public double discountPoint;

    public double addAmt;
    public String cardYear;
    public double addPoint;
    public double discountAmt;
    public String freight;



    public String modelId;
    public String carLocation;
    public String invoiceType;
    public String invoiceSource;


    public String sellArea;
    public String inColor;
    public String outColor;
    public String carStatus;

    public String fdjType; //发动机型号
    public String fdjPl; //发动机排量
    public String qd;
    public String level;
    public String brightConfiguration; //亮点配置

    /**
     * lat and lng are kept as Strings, so any numeric use has to parse them first.
     */
    public String lat;
    public String lng;


    public int status;
    public int num;
    public String createTime;
    public String updateTime;
    public String endTime;
    public int expiryDate;



    /**
     * Every CarSourcePicture field, ord included, is a String, so sorting or numeric use needs an
     * explicit parse; the class is non-static and tied to its outer EditCarDetail.
     */
    public List<CarSourcePicture> pictures;

    public class CarSourcePicture implements Serializable {
        public String picturepath;
        public String id;
        public String createdate;
        public String isdelete;
        public String sourceid;
        public String picturetype;
        public String ord;
    }





}
