/*
 * One quotation record inside MarketBeanJson, filled by Gson by field name.
 */
package cn.com.belvotra.map.bean;

public class MarketBean {
    public String seriesId;
    public String seriesName;
    public String modelId;
    public String modelName;
    public String brandId;
    public String recordTime; // 报价时间
    public String unit; // 单位
    public double guidingPrice; //指导价
    public double eastQuotationPrice; // 报价
    /**
     * The regional prices are primitive doubles, so a key missing from the JSON leaves 0.0.
     */
    public double northQuotationPrice;
    public double countryQuotationPrice;
    public double southQuotationPrice;
    public double westQuotationPrice;
}
