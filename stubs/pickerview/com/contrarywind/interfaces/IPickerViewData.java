// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.contrarywind.interfaces;

/** An item a picker column shows by this text instead of its toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
