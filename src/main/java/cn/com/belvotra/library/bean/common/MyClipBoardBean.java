/*
 * Pairs an order id with a name; both fields start null.
 */
package cn.com.belvotra.library.bean.common;

public class MyClipBoardBean {

    public String orderId;
    public String name;

}
