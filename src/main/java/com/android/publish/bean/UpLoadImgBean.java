/*
 * Holds a list of URL strings, with an explicit no-argument constructor.
 */
package com.android.publish.bean;

import java.util.List;

public class UpLoadImgBean {

    public List<String> url;
    public UpLoadImgBean(){}


}
