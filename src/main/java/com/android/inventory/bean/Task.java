package com.android.inventory.bean;

import java.util.List;

/**
 * One stock-check task of a dealer's warehouse (listCounts.action groups them by dealer).
 */
public class Task {
    /**
     * The task id, sent as INVENTORY_TASK_ID.
     */
    public String id;
    public String ptlShopId;
    public String ptlShopName;
    /**
     * Address of the warehouse to check.
     */
    public String warehAddr;
    /**
     * Deadline of the task.
     */
    public String latestTime;
    /**
     * Head office, branch and sub-branch of the bank the task is for.
     */
    public String bankNameZong;
    public String bankNameFen;
    public String bankNameZhi;
    /**
     * Filled on the device, not by the server: on the first task of a group, the whole group.
     */
    public List<Task> mTask;
}
