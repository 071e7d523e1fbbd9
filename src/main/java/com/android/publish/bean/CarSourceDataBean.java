/*
 * Bundles option lists for a car source form, each made of code/value pairs that can drive a wheel
 * picker, because Common reports its value as the picker text.
 */
package com.android.publish.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class CarSourceDataBean implements Serializable {

    public String id;
    public List<Common> invoiceSource;
    public List<Common> invoiceType;
    public List<Common> isFours;
    public List<Common> sellArea;
    public List<Common> pickTime;
    public List<Common> outColor;
    public List<Common> inColor;
    public List<Common> carStatus;
    public List<Common> procedures;
    public List<Common> productTime;

    /**
     * Common is a non-static inner class, so every instance needs an enclosing CarSourceDataBean;
     * it is Serializable along with its outer class.
     */
    public class Common implements IPickerViewData, Serializable{
        public String code;
        public String value;

        @Override
        public String getPickerViewText() {
            //这里展示滚轮的值
            return value;
        }
    }



}
