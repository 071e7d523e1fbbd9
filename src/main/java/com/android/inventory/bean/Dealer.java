package com.android.inventory.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dealer list shown by DealerListActivity: one entry per dealer (the first task of its group)
 * and which rows have their bank list open.
 */
public class Dealer {
    public List<Task> mShop;
    /**
     * Row position to open (true) or closed; a row without an entry is closed.
     */
    public Map<Integer, Boolean> isExtend = new HashMap<>();
}
