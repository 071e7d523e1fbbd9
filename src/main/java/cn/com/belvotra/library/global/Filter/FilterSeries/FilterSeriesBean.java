/*
 * Gson model of the filter-series response. Each series item carries its brand, sub-brand and
 * series identity, image and flag strings, and a nested list of car models. All fields are public,
 * and most are strings, so Gson fills them straight from the JSON.
 */
package cn.com.belvotra.library.global.Filter.FilterSeries;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterSeriesBean {
    /**
     * Not read from JSON directly: FilterSeriesModel creates this bean and fills this list from
     * the series array the API returns.
     */
    public List<FilterSeriesItem> seriesModelList;

    public static class FilterSeriesItem {
        public String brandName;
        public String brandId;
        public String subBrand;
        public String subId;
        public String seriesName;
        public String seriesId;
        public String seriesUrl;
        public String carUrls;
        public String isShow;
        public String isParallelImport;
        public String updateTime;
        /**
         * The JSON key is "models", but the field has a different Java name, so without this
         * annotation Gson would leave the list null.
         */
        @SerializedName("models")
        public List<FilterSeriesItemType> carModelList;

        public static class FilterSeriesItemType {
            public String seriesId;
            public String modelId;
            public String modelName;
            public String brandId;
            public String brandName;
            public String subBrand;
            public String modelJson;
            public String seriesName;
            public String jb;
            public String jklx;
            public String pl;
            /**
             * This is the only numeric field, so Gson converts the JSON price number straight to a
             * double, and an absent value stays 0.0.
             */
            public double guidancePrice;
            public String carYear;
        }
    }
}
