/*
 * Shop name and address plus a contact name and mobile, as Strings.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.order;

public class OrderUpperInfo {

    public String shopName;
    public String shopAddress;
    public String name;
    public String mobile;
}
