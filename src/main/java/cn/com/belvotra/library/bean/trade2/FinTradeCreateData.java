/*
 * Serializable form data for creating a trade: car location, model, price, warehouse, colors,
 * emission standard and quantity, plus the contacts and bank details of both parties. Many fields
 * carry Gson @SerializedName keys that differ from their Java names. Renaming such a field in Java
 * leaves its JSON key unchanged, while unannotated fields use their own names as keys. getPfbz
 * turns the emission standard into its description text.
 */
package cn.com.belvotra.library.bean.trade2;

import cn.com.belvotra.library.extension.EMISSION_STANDARD;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only num has an initializer: it starts at 1 and is sent as quantity, so a form that never sets
 * it orders one car. Every other field stays null until filled, and default Gson leaves null
 * fields out of its output.
 */
public class FinTradeCreateData implements Serializable {
    /**
     * id has no annotation, so Gson reads and writes it under the key id.
     */
    public String id;
    /**省 id*/
    public String carProvince;
    /**市 id*/
   public String carCity;
   /**区 id*/
   public String carDistrict;
   /**省*/
   public String carProvinceName;
   /**地址id*/
   public String areaCode;
   /**车辆所在地*/
   @SerializedName("carCityName")
   public String carLocation;
   /**车辆所在地 区*/
   @SerializedName("carDistrictName")
   public String carArea;
   /**实时跟踪物流*/
    public String logisticsHandlerId;
    /**车型id*/
    public String model;
   /**车款id*/
   public String brand;
   /**款式id*/
   @SerializedName("carModelId")
   public String modelId;
   /**车型名称*/
   public String carInformation;
   /**价格*/
   public String price;
    /**仓库id*/
   @SerializedName("warehouseId")
    public String storageId;
   /**车龄*/
   @SerializedName("productionTime")
    public String productTime;
   /**指导价*/
   @SerializedName("guidingPrice")
   public String guidancePrice;
   /**手续包*/
   public String picturePath;
   /**仓库地址*/
  @SerializedName("warehouseAddress")
  public String storageAddress;
   /**外观颜色*/
   @SerializedName("exteriorColor")
   public String outColor;
   /**内饰颜色*/
   @SerializedName("interiorColor")
    public String inColor;
   /**排放标准*/
    public EMISSION_STANDARD emissionStandard;
   /**排放标准*/
   public String getPfbz(){
       // The null check means callers get an empty string, not a NullPointerException, when no
       // emission standard was chosen.
       if (emissionStandard==null)return "";
       return  emissionStandard.getDec();
   }
   /**购买数量*/
    @SerializedName("quantity")
    public  int num =1;
   /**下游手机号*/
   @SerializedName("mobile")
    public String downPhone;
   /**下游联系人*/
    @SerializedName("name")
    public String downContacts;
   /**提车人身份证*/
   @SerializedName("idcardNo")
    public String downCard;
   /**上游联系人*/
   @SerializedName("pickCarName")
    public String upperContacts;
   /**上游手机号*/
   @SerializedName("pickCarMobile")
    public String upperPhone;
   /**提车地址*/
   @SerializedName("pickCarAddress")
    public String upperAddress;
   /**
    * extendedInfoId has no annotation, so it is serialized under its own field name.
    */
   public String extendedInfoId;
   /**开户行*/
   @SerializedName("accountBank")
    public   String upperBankName;
    /**银行CODE*/
    @SerializedName("bankCode")
    public   String upperBankCode;
   /**账户卡号*/
   @SerializedName("account")
    public   String upperBankNo;
   /**户名*/
   @SerializedName("accountName")
    public   String upperBankAccount;
   /**CNAPS号*/
   @SerializedName("branchNo")
    public   String upperCnapsCode;
   /**支行*/
   @SerializedName("branchName")
    public   String upperOpenBank;
}
