/*
 * Builds the cascading year, month, day and time-slot data for choosing an outbound time, running
 * from now, or from the next day once it is past 17:30, to 48 months later. getDate works out the
 * start and end into instance fields and then builds one YearBean per year. setYearBeanData adds
 * the months of each year, and setDayBeanDate adds the days and slot lists of each month. The
 * helpers read those fields, so they work only after getDate has set them.
 */
package cn.com.belvotra.library.global.config.date;

import cn.com.belvotra.library.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 出库选择时间
 */
public class WarehouseDateManager {
    /**
     * Months with 31 days; list_little holds the 30-day months, and a month in neither list is
     * February.
     */
    private static List<Integer> list_big = Arrays.asList(1, 3, 5, 7, 8, 10, 12);
    private static List<Integer> list_little = Arrays.asList(4, 6, 9, 11);
    /**
     * Written by getDate and read by the helpers while it builds; months here are 1-based.
     */
    private int startYear, endYear, startMonth, endMonth, startDay, endDay, startHour, startMinute;


    private static final WarehouseDateManager instance = new WarehouseDateManager();

    public static WarehouseDateManager getInstance() {
        return instance;
    }

    /**
     * 获取时间集合
     */
    public List<YearBean> getDate() {
        Calendar mCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        startHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = mCalendar.get(Calendar.MINUTE);
        // From 17:30 on the last slot has ended, so the start moves to tomorrow and startHour
        // becomes 8, which makes setHourBean offer all four slots; for example, 18:05 moves the
        // start to the next day with slots 1 to 4.
        if (startHour > 17 || (startHour == 17 && startMinute >= 30)) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
            startHour = 8;
        }

        // 8 * 6 gives 48 months past the start, passed to ToolUtils.stepMonth.
        endCalendar.setTime(ToolUtils.stepMonth(mCalendar.getTime(), 8 * 6));
        startYear = mCalendar.get(Calendar.YEAR);
        endYear = endCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 matches the 1 to 12 month numbers used below.
        startMonth = mCalendar.get(Calendar.MONTH) + 1;
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        startDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        List<YearBean> yearBeanList = new ArrayList<>();
        // Example: a start in month 5 of year Y and an end in month 5 of Y+4 give YearRang 4; Y
        // covers months 5 to 12, Y+1 to Y+3 cover all months, and Y+4 covers months 1 to 5.
        int YearRang = endYear - startYear;//区间年
        for (int i = 0; i <= YearRang; i++) {
            int year = startYear + i;
            int start = -1, end = -1;
            if (YearRang == 0) {
                start = startMonth;
                end = endMonth;
            } else {
                if (i == 0) {//第一年
                    start = startMonth;
                    end = 12;
                } else if (i >= YearRang) {//最后一年
                    start = 1;
                    end = endMonth;
                } else {
                    start = 1;
                    end = 12;
                }
            }
            YearBean yearBean = setYearBeanData(year, start, end);
            yearBeanList.add(yearBean);
        }
        return yearBeanList;
    }

    private YearBean setYearBeanData(int year, int start, int end) {
        YearBean yearBean = new YearBean(year + "年");
        yearBean.monthList = new ArrayList<>();
        yearBean.dayList = new ArrayList<>();
        yearBean.hourList = new ArrayList<>();
        // Each month adds one monthList entry, and setDayBeanDate adds one day list and one hour
        // list at the same index, which keeps the three lists aligned for the picker.
        for (int i = start; i <= end; i++) {
            MonthBean monthBean = new MonthBean();
            monthBean.monthName = i + "月";
            yearBean.monthList.add(monthBean);
            //设置每月的天数
            int days;
            if (list_big.contains(i)) {
                days = 31;
            } else if (list_little.contains(i)) {
                days = 30;
            } else {
                // 闰年
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
            }
            //设置每天的天和小时
            int start_day = 1;
            int end_day = days;
            // Only the start month begins at startDay and only the end month stops at endDay;
            // every other month runs from 1 to its full length.
            if (year == startYear && i == startMonth) {
                start_day = startDay;
            }
            if (year == endYear && i == endMonth) {
                end_day = endDay;
            }
            setDayBeanDate(year, i, start_day, end_day, yearBean.dayList, yearBean.hourList);
        }
        return yearBean;
    }

    /**
     * 设置每天的时间
     */
    private void setDayBeanDate(int year, int month, int day, int days,
                                ArrayList<ArrayList<DayBean>> dayList,
                                ArrayList<ArrayList<ArrayList<HourBean>>> hourList) {
        // day is the first day and days the last, both inclusive; each day gets one DayBean and
        // one slot list at the same index.
        ArrayList<DayBean> dayBeans = new ArrayList<>();
        ArrayList<ArrayList<HourBean>> hourBeans = new ArrayList<>();

        for (int i = day; i <= days; i++) {
            DayBean dayBean = new DayBean();
            dayBean.dayName = i + "日";
            dayBeans.add(dayBean);
            // 第一天只显示剩余的时间段
            ArrayList<HourBean> list;
            // Only the start date gets the trimmed slot list; every other day gets all four slots.
            if (year == startYear && month == startMonth && i == startDay) {
                list = setHourBean();
            } else {
                list = setFillHourBean();
            }
            hourBeans.add(list);
        }
        dayList.add(dayBeans);
        hourList.add(hourBeans);
    }

    /**
     * 设置现在时间到当前时间的小时
     */
    private ArrayList<HourBean> setHourBean() {
        ArrayList<HourBean> hourBeans = new ArrayList<>();
        // Drops slots whose start hour has passed: at 11:20 startHour is 11, so slots 2 to 4
        // remain, and the running 10:00-12:00 slot stays listed.
        if (startHour < 10) {
            hourBeans.add(new HourBean("8:00-10:00", "1"));
            hourBeans.add(new HourBean("10:00-12:00", "2"));
            hourBeans.add(new HourBean("13:00-15:00", "3"));
            hourBeans.add(new HourBean("15:00-17:30", "4"));
        } else if (startHour < 12) {
            hourBeans.add(new HourBean("10:00-12:00", "2"));
            hourBeans.add(new HourBean("13:00-15:00", "3"));
            hourBeans.add(new HourBean("15:00-17:30", "4"));
        } else if (startHour < 15) {
            hourBeans.add(new HourBean("13:00-15:00", "3"));
            hourBeans.add(new HourBean("15:00-17:30", "4"));
        } else {
            hourBeans.add(new HourBean("15:00-17:30", "4"));
        }
        return hourBeans;
    }

    /**
     * Builds a new list on each call, so no two days share the same list object.
     */
    private ArrayList<HourBean> setFillHourBean() {
        ArrayList<HourBean> hourBeans = new ArrayList<>();
        hourBeans.add(new HourBean("8:00-10:00", "1"));
        hourBeans.add(new HourBean("10:00-12:00", "2"));
        hourBeans.add(new HourBean("13:00-15:00", "3"));
        hourBeans.add(new HourBean("15:00-17:30", "4"));
        return hourBeans;
    }

}
