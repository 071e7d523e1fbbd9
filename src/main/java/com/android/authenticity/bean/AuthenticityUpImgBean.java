/*
 * Plain holder for an uploaded image's URL, file name and OCR text.
 */
package com.android.authenticity.bean;

public class AuthenticityUpImgBean {
    public String url;
    public String fileName;
    public String ocrInfo;
}
