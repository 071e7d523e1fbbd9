/*
 * One record of the list that getDynamicData returns, filled by Gson matching JSON keys to field
 * names.
 */
package cn.com.belvotra.map.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicBean {
    public String id;
    public String updateTime;
    public String wechatCode;
    public String content;
    @SerializedName(value = "mobile")
    public String telephone;
    public String userName;
    @SerializedName(value = "avatar")
    public String userHeader;
    @SerializedName(value = "createTime")
    public String showTime;
    /**
     * Has no JSON rename, and stays false when the response lacks the key.
     */
    public boolean isExpand;
}
