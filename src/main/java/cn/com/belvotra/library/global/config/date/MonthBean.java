/*
 * Month entry for a picker, which shows monthName as its text.
 */
package cn.com.belvotra.library.global.config.date;

import com.contrarywind.interfaces.IPickerViewData;

public class MonthBean implements IPickerViewData {
    public String monthName;

    @Override
    public String getPickerViewText() {
        return monthName;
    }
}
