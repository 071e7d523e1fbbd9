/*
 * Serializable holder of province, city, and inColor and outColor strings, with curNum starting at
 * 1.
 */
package cn.com.belvotra.library.requestData.trade;

import java.io.Serializable;

public class LibTradeData implements Serializable{
    public String province;
    public String city;
    public int curNum = 1;

    public String inColor;
    public String outColor;

    public LibTradeData() {
    }
}
