// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called on confirm with the chosen date; v is the view passed to show(View), or null. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
