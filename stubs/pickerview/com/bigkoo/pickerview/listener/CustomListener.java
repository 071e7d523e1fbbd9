// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Handed the inflated custom layout (setLayoutRes) so the caller can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
