package com.android.inventory.bean;

/**
 * One vehicle of a stock-check task (getCountsdCass.action), and the result recorded for it on
 * the device. Stored as JSON in MMKV under its VIN until submitted.
 */
public class TaskDetail {
    public String id;
    public String vehicleId;
    public String vin;
    public String color;
    /**
     * Warehouse the vehicle belongs to; sent as warehId when submitting.
     */
    public String sysWarehId;
    public String warehId;
    /**
     * 0 not checked yet, 1 checked.
     */
    public int checkStatus;
    public InventoryResult resultUnit;
    /**
     * 0 normal, 1 not normal.
     */
    public int vehicleCondition;
    public String isScan;
    public String remark;
    public String address;
    public String longitude;
    public String latitude;
    /**
     * When the vehicle was scanned, "yyyy-MM-dd HH:mm:ss".
     */
    public String scanTimeUnit;
    /**
     * True while the result is only on the device and not submitted yet.
     */
    public boolean isOnlyLocal;
}
