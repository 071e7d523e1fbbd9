/*
 * Gson model of brands grouped under a short name. Each Brand returns its first-letter field from
 * both getTarget and getGroupName, so the index bar and the group decoration sort and label by the
 * same letter.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.brand;

import cn.com.belvotra.library.widget.decoration.YLIGroup;
import cn.com.belvotra.library.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandBean implements Serializable{
    public String shortName;

    /**
     * Filled from the JSON key brandList.
     */
    @SerializedName("brandList")
    public List<Brand> brands;

    public static class Brand extends BaseIndexPinyinBean implements Serializable, YLIGroup {


        @SerializedName("id")
        public String brandId;//品牌id

        public String brandName;//品牌名称
        public String brandUrl;//品牌图标

        @Override
        public String getTarget() {
            return en;
        }

        /**
         * Filled from firstLetterCapitalization; getTarget and getGroupName both return it.
         */
        @SerializedName("firstLetterCapitalization")
        public String en;

        //是否是平行进口级别品牌
        public int isParallelImport;

        public int isShow;

        public boolean isSelect;//是否选择

        @Override
        public String getGroupName() {
            return en;
        }



    }
}
