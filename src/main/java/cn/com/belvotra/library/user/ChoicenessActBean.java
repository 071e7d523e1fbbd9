/*
 * Gson model for an activity entry. It maps the large, middle and small image URLs to imageUrl1,
 * imageUrl2 and imageUrl3.
 */
package cn.com.belvotra.library.user;

import com.google.gson.annotations.SerializedName;

public class ChoicenessActBean {
    public String id;
    public String title;
    public String link;
    @SerializedName("imageLarge")
    public String imageUrl1;
    @SerializedName("imageMiddle")
    public String imageUrl2;
    @SerializedName("imageSmall")
    public String imageUrl3;
}
