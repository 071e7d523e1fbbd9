/*
 * Gson-mapped holder for the brand filter list; FilterBrandModel fills carBrandList from the list
 * it receives.
 */
package cn.com.belvotra.library.global.Filter.FilterBrand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterBrandBean {
    public static class FilterBrandItem {
        /**
         * JSON key "id" fills brandId.
         */
        @SerializedName("id")
        public String brandId;
        public String brandName;
        public String en;
        public String brandUrl;
        public int isHot;
        public int isParallelImport;
        public int isShow;
    }
    public List<FilterBrandItem> carBrandList;
}
