/*
 * Serializable route data passed in an intent extra; WebFragment sends its eight fields to the
 * logistics page.
 */
package cn.com.belvotra.library.web.param;

import java.io.Serializable;

/**
 * 物流网页参数
 */
public class LogisticsParam implements Serializable {
    public String fromCity;
    public String toCity;
    public String fromDowntown;
    public String toDowntown;
    public String fromCityCode;
    public String toCityCode;
    public String fromDowntownCode;
    public String toDowntownCode;
}
