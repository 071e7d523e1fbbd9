/*
 * Holds a recommended-route reply: status, message and a list of routes, each with begin and end
 * city, from and to address, sign and default price.
 */
package cn.com.belvotra.map.p2_logistics.bean;

import java.util.List;

// 推荐路线
public class RecommendRouteBean {

    public List<Route> data;

    public String msg;
    public int status;
    public static class Route {

        public String beginCityName;
        public String fromAddr;
        public String sign;
        public String toAddr;
        public String endCityName;
        public String wlDefaultPrice;
    }
}
