/*
 * Day entry for a picker, which shows dayName as its text.
 */
package cn.com.belvotra.library.global.config.date;

import com.contrarywind.interfaces.IPickerViewData;

public class DayBean implements IPickerViewData {
    public String dayName;

    @Override
    public String getPickerViewText() {
        return dayName;
    }
}
