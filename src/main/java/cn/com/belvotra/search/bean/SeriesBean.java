/*
 * Serializable holder for one brand's car series. Each Series returns its sub-brand as its group
 * name, so series that share a sub-brand form one group for YLIGroup users.
 */
package cn.com.belvotra.search.bean;

import cn.com.belvotra.library.weight.decoration.YLIGroup;

import java.io.Serializable;
import java.util.List;

public class SeriesBean implements Serializable {

    public String brandId;
    public String subBrand;
    public List<Series> carSeries;

    public static class Series implements Serializable, YLIGroup {

        public int subId;
        public String brandId;
        public String seriesId;
        public String subBrand;
        public String seriesName;
        public String updateTime;
        public String brandName;
        public int isShow;
        public int isParallelImport;

        @Override
        public String getGroupName() {
            return subBrand;
        }
    }
}
