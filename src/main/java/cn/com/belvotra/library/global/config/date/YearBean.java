/*
 * Top level of the cascading picker: monthList, dayList and hourList share month indexes, so
 * hourList.get(m).get(d) holds the slots of day d in month m.
 */
package cn.com.belvotra.library.global.config.date;

import java.util.ArrayList;
import java.util.List;

public class YearBean {

    public String yearName;
    public List<MonthBean> monthList;
    //二级联动月份
    public ArrayList<ArrayList<DayBean>> dayList;
    //三级联动天数
    public ArrayList<ArrayList<ArrayList<HourBean>>> hourList;

    public YearBean(String yearName) {
        this.yearName = yearName;
    }
}
