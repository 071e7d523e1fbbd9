/*
 * One picture entry: its path plus an int type tag.
 */
package cn.com.belvotra.library.bean.trade2;

public class PicCommitBean {

       public String picturePath;
       public int type;
}
