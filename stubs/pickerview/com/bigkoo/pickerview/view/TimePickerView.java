// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day columns limited to the builder's range (1900-01-01 .. 2100-12-31 where a
 * bound is not given). The selection starts at today, moved into the range; picking a year or
 * month keeps the other columns where they still fall in the range. Confirm hands the date (with
 * the time of day of the starting date) to the select listener.
 */
public class TimePickerView extends BasePickerView {

    private final WheelView[] wheels;
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;

    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = dayOf(pickerOptions.startDate, 1900, 0, 1);
        end = dayOf(pickerOptions.endDate, 2100, 11, 31);
        selected = (Calendar) (pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance()).clone();
        if (key(selected) < key(start)) {
            setDay(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        } else if (key(selected) > key(end)) {
            setDay(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        }

        addTitleBar(v -> {
            returnData();
            dismiss();
        });
        wheels = bindWheels(null, "timepicker", "year", "month", "day");
        wheels[0].setLabel("年");
        wheels[1].setLabel("月");
        wheels[2].setLabel("日");
        wheels[0].setOnItemSelectedListener(index -> pick(years.get(index), month(), day()));
        wheels[1].setOnItemSelectedListener(index -> pick(year(), months.get(index) - 1, day()));
        wheels[2].setOnItemSelectedListener(index -> pick(year(), month(), days.get(index)));
        refreshColumns();
    }

    /** Hands the selected date to the select listener (what confirm does before dismissing). */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }

    private static Calendar dayOf(Calendar given, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (given != null) {
            c.set(given.get(Calendar.YEAR), given.get(Calendar.MONTH), given.get(Calendar.DAY_OF_MONTH));
        } else {
            c.set(year, month, day);
        }
        return c;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private int year() {
        return selected.get(Calendar.YEAR);
    }

    /** Zero-based, as in Calendar. */
    private int month() {
        return selected.get(Calendar.MONTH);
    }

    private int day() {
        return selected.get(Calendar.DAY_OF_MONTH);
    }

    private void setDay(int year, int month, int day) {
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Moves the selection to the given day, brought back into the range. */
    private void pick(int year, int month, int day) {
        setDay(year, month, day);
        if (key(selected) < key(start)) {
            setDay(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        } else if (key(selected) > key(end)) {
            setDay(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        }
        refreshColumns();
    }

    private void refreshColumns() {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        boolean firstYear = year() == startYear;
        boolean lastYear = year() == endYear;
        boolean firstMonth = firstYear && month() == start.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month() == end.get(Calendar.MONTH);

        fill(years, startYear, endYear);
        fill(months, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        fill(days, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH));

        column(wheels[0], years, years.indexOf(year()));
        column(wheels[1], months, months.indexOf(month() + 1));
        column(wheels[2], days, days.indexOf(day()));
    }

    private static void fill(List<Integer> list, int from, int to) {
        list.clear();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
    }

    private static void column(WheelView wheel, List<Integer> items, int current) {
        wheel.setItems(items);
        wheel.setCurrentItem(Math.max(0, current));
    }
}
