// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.contrarywind.listener;

/** Told when the user picks a row of a {@link com.contrarywind.view.WheelView}. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
