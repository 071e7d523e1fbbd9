/*
 * Wires a SoftListenLayout's keyboard callbacks to a NestedScrollView. When the keyboard opens and
 * the phone or verification field has focus, that field's screen y and the keyboard height go to
 * scrollByDistance, which scrolls so the field sits above the keyboard. init must run before
 * scrollByDistance, since it stores the context and scroll view that method uses.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import cn.com.belvotra.library.util.DimenUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 使用选用软键盘监听布局
 */
public class SoftListenLayoutController {

    private SoftListenLayout input_layout;
    private NestedScrollView ns;
    private Context context;

    public void init(Context context, NestedScrollView ns, SoftListenLayout input_layout, EditText editTextVerify, EditText etPhone) {
        this.context = context;
        this.input_layout = input_layout;
        this.ns = ns;
        input_layout.setListener(new SoftListenLayout.OnSoftKeyboardListener() {
            @Override
            public void softKeyboardPop(int h) {

                // location[1] is the y read later; the phone field is checked first, and the
                // verification field's position is taken otherwise, even when neither is focused.
                int[] location = new int[2];
                if (etPhone.isFocused()){
                    etPhone.getLocationOnScreen(location);
                }else {
                    editTextVerify.getLocationOnScreen(location);
                }

                // Scrolling only when one of the two fields has focus stops keyboard opens from
                // other views from moving the layout.
                if (editTextVerify.isFocused() || etPhone.isFocused())
                    scrollByDistance(location[1], h);
                Log.d("键盘", location[1] + "打开高度" + h);
            }

            @Override
            public void softKeyboardClose() {
                Log.d("键盘", "关闭");
            }
        });
    }

    public void scrollByDistance(int EditY, int h) {

        // Brings the field to 220dp above the keyboard top. Example: EditY 1500, screen
        // 2000, h 800, 220dp = 660 → 1500 - 540 = 960.
        int distance = EditY - (ScreenUtils.getAppScreenHeight() - h - (int) DimenUtils.INSTANCE.dp2px(context, 220));
        // fling and smoothScrollBy both get the same distance; a negative value scrolls upward.
        ns.fling(distance);
        ns.smoothScrollBy(0, distance);
    }
}
