/*
 * Pairs a file name with a list of URL strings in public fields.
 */
package cn.com.belvotra.library.global.upImg;

import java.util.List;

public  class UpLoadImgWrapperBean2 {
    public String fileName;
    public List<String> url;
}
