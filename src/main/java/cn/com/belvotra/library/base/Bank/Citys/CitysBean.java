/*
 * Holds the city response as a list of provinces, each with a code, a name and its cities. The
 * province fields on each city are filled in on the client after loading.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import cn.com.belvotra.library.widget.decoration.YLIGroup;

import java.io.Serializable;
import java.util.List;

public class CitysBean {

    public List<Region> region;

    public static class Region {

        public String code;
        public String region;
        public List<RegionEntity> regionEntitys;

        public static class RegionEntity implements Serializable, YLIGroup {
            public String code;
            public String region;

            public String provinceCode;
            public String provinceName;

            /**
             * Feeds the group decoration's header label; it returns null until the activity fills
             * provinceName.
             */
            @Override
            public String getGroupName() {
                return provinceName;
            }
        }
    }
}
