/*
 * Holds one uploaded file's id, name, path and URL.
 */
package cn.com.belvotra.library.global.upImg;

import com.google.gson.annotations.SerializedName;

public  class UpLoadImgWrapperBean {
    public String id;
    public String originalName;
    public String path;
    /**
     * Gson reads this from the JSON key fileUrl.
     */
    @SerializedName(value = "fileUrl")
    public String url;
}
