package cn.com.belvotra.library.http.param;

import java.io.Serializable;

/**
 * Offer submission parameters. Serializable, so the whole object can travel in an Intent or
 * Bundle. Prices, amounts and quantities are all kept as Strings.
 */
public class SubmitOffer implements Serializable {

    /**
     * contactPerson : string
     * contactMobile : string
     * carModelId : string
     * price : string
     * createTime : string
     * shopName : string
     * shopAddress : string
     * carInformation : string
     * exteriorColor : string
     * guidingPrice : string
     * deposit : string
     * carEarnestMoney : string
     * intentionPrice : string
     * remark : string
     * storeGift : string
     * compulsoryInsurance : string
     * commercialInsurance : string
     * productTime : string
     * depositReturnRule : string
     * invoiceMothod : string
     * effectiveDays : string
     * carSearchId : string
     * carSearchStatusMsg : --
     * quantity : 1
     * quantitySeek : 1
     * cityName :
     */

    public String contactPerson;
    public String contactMobile;
    public String carModelId;
    public String price;
    public String createTime;
    public String shopName;
    public String shopAddress;
    public String carInformation;
    public String exteriorColor;
    public String guidingPrice;
    public String deposit;
    public String carEarnestMoney;
    public String intentionPrice;
    public String remark;
    public String storeGift;
    /**
     * boutiqueDecoration, boutiqueDecorationPrice, carSearchOrderNo and outboundFee do not appear
     * in the sample keys above.
     */
    public String boutiqueDecoration;
    public String boutiqueDecorationPrice;
    public String compulsoryInsurance;
    public String commercialInsurance;
    public String productTime;
    public String depositReturnRule;
    public String invoiceMothod;
    public String effectiveDays;
    public String carSearchId;
    public String carSearchOrderNo;
    public String carSearchStatusMsg;
    /**
     * The sample shows quantity and quantitySeek as 1, but both are held as text.
     */
    public String quantity;
    public String quantitySeek;
    public String outboundFee;
    public String cityName;
}
