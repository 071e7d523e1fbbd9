/*
 * Holds the list of provinces that a warehouse province request returns. Each item extends
 * BaseIndexPinyinBean and implements YLIGroup, so it can feed a pinyin index bar and a grouped
 * list as well as carry its id and name.
 */
package cn.com.belvotra.library.global.Warehouse.Province;

import cn.com.belvotra.library.widget.decoration.YLIGroup;
import cn.com.belvotra.library.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class WareHouseProvinceBean {

    public List<WareHouseProvinceItem> provinceList;

    public static class WareHouseProvinceItem extends BaseIndexPinyinBean implements Serializable , YLIGroup {

        public String provinceId;  //省id
        public String province;  //省名称
        public String en;

        public WareHouseProvinceItem() {
        }

        /**
         * The index target and the group name both come from en, so items that share an en value
         * report the same group name, and an item with a null en gives null to both.
         */
        @Override
        public String getTarget() {
            return en;
        }

        @Override
        public String getGroupName() {
            return en;
        }
    }

}
