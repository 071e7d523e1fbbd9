/*
 * Holds a list of OrderBean records in the public field financeOrderList.
 */
package com.android.financialdepartment.bean;

import java.util.List;

public class OrderBeanJson {
    public List<OrderBean> financeOrderList;
}
