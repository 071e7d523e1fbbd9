/*
 * Wraps the records list of quotations that getMarket returns.
 */
package cn.com.belvotra.map.bean;

import java.util.List;

public class MarketBeanJson {
    public List<MarketBean> records;
}
