/*
 * Holds the list of cities that a warehouse city request returns, with each city's name, id and en
 * value.
 */
package cn.com.belvotra.library.global.Warehouse.City;

import java.util.List;

public class WareHouseCityBean {

    public List<WareHouseCityItem> cityList;

    public static class WareHouseCityItem {

        public String city;  //城市名称
        public String cityId;  //城市id
        public String en;
    }

}
