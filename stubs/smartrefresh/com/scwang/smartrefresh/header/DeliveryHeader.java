// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.SimpleRefreshHeader;

/** The header the library draws as a parcel drop; here a text header on its background colour. */
public class DeliveryHeader extends SimpleRefreshHeader {

    public DeliveryHeader(Context context) {
        this(context, null);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColors(Color.parseColor("#5C8FD4"), Color.WHITE);
    }
}
