/*
 * Serializable holder of search fields: coordinates, model, brand and series identifiers, guidance
 * price, and radius and model as strings.
 */
package cn.com.belvotra.library.requestData.SearchResultMap;

import java.io.Serializable;

public class SearchResultMapData implements Serializable {
    public double lat;
    public double lng;
    /**
     * 车型ID
     */
    public String modelId;
    /**
     * 品牌ID
     */
    public String brand;
    /**
     * 车系ID
     */
    public String series;
    public String pfbz;
    /**
     * 指导价
     */
    public double guidancePrice;

    public String radius;
    public String model;

    public SearchResultMapData() {
    }
}
