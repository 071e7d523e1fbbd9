/*
 * Gson-mapped response item for one brand, holding its id, its sub-brand and its list of car
 * series. Each series also acts as a YLIGroup, keyed by its sub-brand name.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.series;

import cn.com.belvotra.library.widget.decoration.YLIGroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeriesBean implements Serializable {

    public static class Series implements Serializable,YLIGroup {
        /**
         * JSON key "id" fills seriesId.
         */
        @SerializedName("id")
        public String seriesId;
        public String seriesName;
        public String brandId;
        public String subBrandName;
        public String updateTime;
        public String seriesUrl;
        public int isParallelImport;
        public int subId;
        public int isShow;

        /**
         * The group name is subBrandName unchanged, so it is null when the response omits that
         * field.
         */
        @Override
        public String getGroupName() {
            return subBrandName;
        }
    }

    /**
     * Here JSON key "id" fills brandId, whereas inside Series the same key fills seriesId.
     */
    @SerializedName("id")
    public String brandId;
    public String subBrand;
    public String subBrandName;
    public List<Series> carSeries;
}
