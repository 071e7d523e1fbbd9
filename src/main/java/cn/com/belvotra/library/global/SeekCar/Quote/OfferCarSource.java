/*
 * Plain holder of public fields for one offered car source in a quote. Every value is a String
 * except the nested price-float object, so readers must parse and null-check values themselves;
 * unset fields stay null.
 */
package cn.com.belvotra.library.global.SeekCar.Quote;

import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

public class OfferCarSource {
    public String blockchainAddress;
    public String tradeOrderId;
    public String effectiveTime;
    public String isFeedback;
    public String tradeOrderStatus;
    public String carSourceId;
    /**
     * The only non-String field; it holds a nested CarPriceFloat object rather than a flat value.
     */
    public CarPriceFloat carSourceFloat;
    public String carEarnestMoney;
    public String deposit;
    public String depositReturnRule;
    public String quantity;
    public String invoiceMothod;
    public String remark;
    public String hasSearchServiceOrder;
    public String outboundFee;
    public String productionTime;
    public String price;
    public String carInformation;
    public String commercialInsurance;
    public String compulsoryInsurance;
    public String guidingPrice;
    public String boutiqueDecoration;
    public String boutiqueDecorationPrice;
    public String storeGift;
}
