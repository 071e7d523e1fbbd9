/*
 * Gson-mapped brand list. In each Brand, the JSON "id" becomes brandId and
 * "firstLetterCapitalization" becomes en, which getGroupName returns for the list's group headers.
 * isSelect is set by BrandActivity.
 */
package cn.com.belvotra.map.p5_market.brand;

import cn.com.belvotra.library.widget.decoration.YLIGroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandBean implements Serializable {

    public List<Brand> brands;

    public static class Brand implements Serializable, YLIGroup{
        @SerializedName("id")
        public String brandId;
        public String brandName;
        public String brandUrl;
        public int isParallelImport;
        @SerializedName("firstLetterCapitalization")
        public String en;
        public int isShow;

        public boolean isSelect;//用户是否选择

        @Override
        public String getGroupName() {
            return en;
        }
    }

}
