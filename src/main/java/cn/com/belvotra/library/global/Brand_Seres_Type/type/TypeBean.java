/*
 * Gson-mapped group of car models for one series. It takes seriesId from "id" and its models from
 * "carModel", and each model is a YLIGroup grouped by its model year.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.type;

import cn.com.belvotra.library.widget.decoration.YLIGroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TypeBean implements Serializable {

    /**
     * An inner, non-static class, so each Type instance belongs to an enclosing TypeBean instance.
     */
    public class Type implements Serializable,YLIGroup {
        @SerializedName("id")
        public String modelId;
        public String modelName;
        public String brandId;
        public String brandName;
        public String seriesId;
        public String seriesName;
        public String importType;
        public String subId;
        public String bsx;
        public String jklx;
        public String pl;
        public String carYear;
        /**
         * JSON key "guidingPrice" fills guidancePrice; if the key is missing, the field stays 0.0.
         */
        @SerializedName("guidingPrice")
        public double guidancePrice;
        public String modelJson;
        public String updateTime;
        public String subBrand;

        @Override
        public String getGroupName() {
            // A null carYear becomes an empty group name, so models without a year share one group
            // named "" instead of yielding null.
            return carYear ==null ? "" : carYear;
        }
    }

    public String carYear;

    @SerializedName("id")
    public String seriesId;
    @SerializedName("carModel")
    public List<Type> models;
}
