/*
 * Color entry holding a name, a value, an int bg and a selection flag.
 */
package cn.com.belvotra.library.bean.common;

public class ColorBean {
    public String name;
    public String value;
    public int bg;
    public boolean isChooe;
}
