/*
 * Holds the list of URL strings carried in a multi-image upload response.
 */
package cn.com.belvotra.library.global.upImgList;

import java.util.List;

public  class UpImgListBean {
    public List<String> url;
}
