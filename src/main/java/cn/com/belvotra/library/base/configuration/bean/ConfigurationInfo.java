/*
 * Groups parameter rows under one category named by itemType.
 */
package cn.com.belvotra.library.base.configuration.bean;

import java.util.List;

public class ConfigurationInfo {
    public String itemType;//车型参数分类：整车：整车重量等，车身：长宽高等，变速箱：档位数等 ，发动机：排量等，校车：可载乘客数量等
    public List<Configuration> items;
}
