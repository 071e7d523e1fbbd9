/*
 * Holds the brand list as a list of Brand items, each of which supplies the text and tags that the
 * brand screen's index bar and sticky headers use.
 */
package com.android.publish.bean;

import com.google.gson.annotations.SerializedName;
import cn.com.belvotra.library.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class BrandBean implements Serializable {

    public  List<Brand> brands;

    public static class Brand extends BaseIndexPinyinBean implements Serializable {

        @SerializedName("id")
        public String brandId;
        public String brandName;
        public String brandUrl;
        public int isParallelImport;
        public int isShow;
        @SerializedName("firstLetterCapitalization")
        public String en;

        /**
         * Returns brandName as the target text; both tag getters below return en, which Gson fills
         * from the JSON key firstLetterCapitalization.
         */
        @Override
        public String getTarget() {
            return brandName;
        }

        @Override
        public String getSuspensionTag() {
            return en;
        }

        @Override
        public String getBaseIndexTag() {
            return en;
        }
    }



}
