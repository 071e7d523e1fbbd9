/*
 * One news item inside NewsBeanJson; two fields read differently named JSON keys through
 * SerializedName, and the rest match by name.
 */
package cn.com.belvotra.map.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBean {
    public int    id;         //咨询ID
    @SerializedName(value = "publishTime")
    public String ptime;   //时间
    public String title;    //标题
    @SerializedName(value = "bannerImageList")
    public List<String> bannerImage; // 图片
}
