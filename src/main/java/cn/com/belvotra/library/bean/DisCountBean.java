/*
 * Discount data holder; discountPoint starts as an empty string while the other two fields start
 * null.
 */
package cn.com.belvotra.library.bean;

public class DisCountBean {
    public   String discountPoint="";
    public   String discountAMT;
    public   String lifting;
}
