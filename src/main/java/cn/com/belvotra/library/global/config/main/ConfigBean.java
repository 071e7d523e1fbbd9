/*
 * Holds the configuration response that ConfigManager stores and hands to the emission-standard,
 * province and color managers; most lists hold code/value pairs, and the province list holds
 * JsonBean entries.
 */
package cn.com.belvotra.library.global.config.main;

import cn.com.belvotra.library.base.data.JsonBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigBean {

    public int version;

    public List<Color> inColor;
    public List<Color> outColor;

    public List<Item> carType;
    @SerializedName("carDisplacement")
    public List<Item> arDisplacement;   //车型排量
    public List<Item> orderCancelReason;  //订单取消原因设置


    public List<IsFours> isFours;

    @SerializedName("province")
    public List<JsonBean> province_list;

    public class Color {
        public String code;
        public String value;
    }

    public class Item {
        public String code;
        public String value;
    }


}
