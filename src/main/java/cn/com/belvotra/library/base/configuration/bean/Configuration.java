/*
 * Holds one parameter row: its name, value, section title and two display flags.
 */
package cn.com.belvotra.library.base.configuration.bean;

public class Configuration {
    public String name;
    public String value;
    public boolean isNoEqual;//判断本地和线上的车辆参数值是否一致
    public boolean isFirstItem;//判断参数是否需要显示分割线
    public String title;
}
