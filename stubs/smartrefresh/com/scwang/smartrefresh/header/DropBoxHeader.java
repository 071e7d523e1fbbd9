// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.SimpleRefreshHeader;

/** The header the library draws as a drop box; here a text header on its background colour. */
public class DropBoxHeader extends SimpleRefreshHeader {

    public DropBoxHeader(Context context) {
        this(context, null);
    }

    public DropBoxHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColors(Color.parseColor("#283645"), Color.WHITE);
    }
}
