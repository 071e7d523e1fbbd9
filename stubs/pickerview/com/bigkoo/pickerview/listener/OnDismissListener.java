// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.listener;

/** Told when a picker is dismissed; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
