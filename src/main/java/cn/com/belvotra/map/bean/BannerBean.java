/*
 * Plain data holder for one banner entry, with public fields for its image, text, link and integer
 * flags.
 */
package cn.com.belvotra.map.bean;

public class BannerBean {

    public String imgUrl;
    public String imgTitle;
    public String describeinfo;
    public String creatTime;
    public String id;
    public int num;
    public int isEnable;
    public int type;
    public int skipType;
    public String imgLink;
}
