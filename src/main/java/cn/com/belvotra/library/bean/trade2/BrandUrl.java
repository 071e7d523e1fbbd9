/*
 * Holds a single brandUrl string, null until assigned.
 */
package cn.com.belvotra.library.bean.trade2;

public class BrandUrl{
   public String brandUrl;

}
