// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three linked columns: the second shows options2Items.get(row of the first), the third
 * options3Items.get(row of the first).get(row of the second). Picking a row in one column keeps
 * the rows of the columns after it where they still exist. Confirm (the built-in title bar's
 * button, or returnData() from a custom layout) hands the rows to the select listener; a column
 * that is not shown, or is empty, reports row 0.
 * <p>
 * setPicker takes lists of subtypes of T (the library takes List&lt;List&lt;T&gt;&gt;), so that
 * Kotlin callers can pass an ArrayList&lt;ArrayList&lt;CityBean&gt;&gt; to an
 * OptionsPickerView&lt;Any&gt;.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels;

    private List<? extends T> options1Items;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;

    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View custom = null;
        if (pickerOptions.layoutRes == 0) {
            addTitleBar(v -> {
                returnData();
                dismiss();
            });
        } else {
            custom = addCustomLayout();
        }
        wheels = bindWheels(custom, "optionspicker", "options1", "options2", "options3");
        wheels[0].setOnItemSelectedListener(index -> {
            option1 = index;
            refreshColumns();
        });
        wheels[1].setOnItemSelectedListener(index -> {
            option2 = index;
            refreshColumns();
        });
        wheels[2].setOnItemSelectedListener(index -> option3 = index);
        refreshColumns();
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
            List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshColumns();
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
        refreshColumns();
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refreshColumns();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refreshColumns();
    }

    /** Hands the current rows to the select listener (what confirm does before dismissing). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    private static <E> E at(List<? extends E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int clamp(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
    }

    private void refreshColumns() {
        option1 = clamp(option1, options1Items);
        List<? extends T> column2 = at(options2Items, option1);
        option2 = clamp(option2, column2);
        List<? extends T> column3 = at(at(options3Items, option1), option2);
        option3 = clamp(option3, column3);

        fill(wheels[0], options1Items, option1, true);
        fill(wheels[1], column2, option2, options2Items != null);
        fill(wheels[2], column3, option3, options3Items != null);
    }

    private static void fill(WheelView wheel, List<?> items, int current, boolean visible) {
        wheel.setItems(items);
        wheel.setCurrentItem(current);
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
