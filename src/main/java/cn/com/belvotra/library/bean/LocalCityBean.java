/*
 * Serializable holder for a province and a city, each given as a name and a code.
 */
package cn.com.belvotra.library.bean;

import java.io.Serializable;

public class LocalCityBean implements Serializable {
    public String provinceName;
    public String provinceCode;
    public String cityCode;
    public String cityName;

}
