/*
 * Wraps the records list that getDynamicData returns inside its BaseData.
 */
package cn.com.belvotra.map.bean;

import java.util.List;

public class DynamicBeanJson {
    public List<DynamicBean> records;
}
