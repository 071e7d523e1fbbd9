/*
 * Serializable wrapper for a brand list. Each Brand carries an id, name, logo URL and flags, and
 * gives its name to the pinyin index base class as its target.
 */
package cn.com.belvotra.search.bean;

import cn.com.belvotra.search.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class BrandBean implements Serializable {
    public List<Brand> brands;
    public static class Brand extends BaseIndexPinyinBean  implements Serializable{
        public String brandId;
        public String brandName;
        public String brandUrl;
        public String en;
        public int isParallelImport;
        public int isShow;

        @Override
        public String getTarget() {
            return brandName;
        }

    }
}
