/*
 * Time-slot entry for a picker: hourName is the shown range, and id is the slot number "1" to "4"
 * that WarehouseDateManager assigns.
 */
package cn.com.belvotra.library.global.config.date;

import com.contrarywind.interfaces.IPickerViewData;

public class HourBean implements IPickerViewData {
    public String hourName;
    public String id;

    public HourBean(String hourName, String id) {
        this.hourName = hourName;
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return hourName;
    }
}
