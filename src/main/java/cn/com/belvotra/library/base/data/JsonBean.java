/*
 * Describes a three-level place tree for a picker: top-level entries hold CityBean lists, which
 * hold CountyBean lists. At each level Gson maps the JSON keys id and name onto cityCode and
 * cityName, and getPickerViewText returns cityName as the label shown. Fields without an
 * annotation, such as parentCode and ishot, use their own names as keys, and only CityBean carries
 * coordinates.
 */
package cn.com.belvotra.library.base.data;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonBean implements IPickerViewData {

    @SerializedName("id")
    public String cityCode;
    public String cityLevel;
    @SerializedName("name")
    public String cityName;
    public int ishot;
    public String parentCode;
    @SerializedName("city")
    public List<CityBean> citys;

    public static class CityBean implements IPickerViewData {

        @SerializedName("id")
        public String cityCode;
        public String cityLevel;
        @SerializedName("name")
        public String cityName;
        public int ishot;
        public String parentCode;
        public double lat;
        public double lng;
        @SerializedName("district")
        public List<CountyBean> countys;

        @Override
        public String getPickerViewText() {
            return cityName;
        }

        public static class CountyBean implements IPickerViewData {
            @SerializedName("id")
            public String cityCode;
            public String cityLevel;
            @SerializedName("name")
            public String cityName;
            public int ishot;
            public String parentCode;

            @Override
            public String getPickerViewText() {
                return cityName;
            }
        }
    }

    @Override
    public String getPickerViewText() {
        return cityName;
    }
}
