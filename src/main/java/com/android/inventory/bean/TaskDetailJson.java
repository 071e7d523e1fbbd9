package com.android.inventory.bean;

import java.util.List;

/**
 * The vehicles of a stock-check task; also stored in MMKV as the device's unsubmitted results.
 */
public class TaskDetailJson {
    public List<TaskDetail> list;
    /**
     * How many entries of list are only on the device (counted on the device).
     */
    public int localTotalNoCommit;
}
