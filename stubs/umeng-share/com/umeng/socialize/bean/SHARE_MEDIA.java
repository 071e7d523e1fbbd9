// Stand-in for Umeng share (com.umeng.umsdk:share-core), which no registry here serves; written from the app's call sites.
package com.umeng.socialize.bean;

/** The share targets the app offers. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
