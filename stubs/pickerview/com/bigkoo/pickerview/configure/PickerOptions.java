// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What a builder collects and its picker reads. */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** 0: the built-in layout (title bar + columns); else a layout handed to customListener. */
    public int layoutRes;
    public CustomListener customListener;

    /** Where the picker is added when shown; null: the activity's content view. */
    public ViewGroup decorView;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textSizeContent = 18;
    public int textColorCenter = Color.parseColor("#FF2A2A2A");
    public int textColorOut = Color.parseColor("#FFA8A8A8");
    public int dividerColor = Color.parseColor("#FFD5D5D5");
    public int bgColorWheel = Color.WHITE;
    public int outSideColor = Color.parseColor("#60000000");
    public boolean cancelable = true;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
