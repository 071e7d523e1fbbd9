/*
 * Holds route price strings and a list of integers for supporting companies.
 */
package cn.com.belvotra.map.p2_logistics.bean;

import java.util.ArrayList;

public class RouteBean {
    public String yunChePrice;
    public String minPrice;
    public String carByCarPrice;
    public ArrayList<Integer> supportCompany;
}
