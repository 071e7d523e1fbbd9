/*
 * A named map point, lat and log, holding a list of child points with the same fields.
 */
package cn.com.belvotra.map.main.bean;

import java.util.List;

public class CoordData {

    public String name;
    public double lat;
    public double log;
    public List<CoordChild> children;

    public class CoordChild{
        public String name;
        public double lat;
        public double log;
    }
}
