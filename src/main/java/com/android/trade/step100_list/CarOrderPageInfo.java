/*
 * Holds one page of order rows in a single public list field.
 */
package com.android.trade.step100_list;

import java.util.List;

class CarOrderPageInfo {
    public List<OrderDataBean.OrderData> list;
}
