package com.android.inventory.bean;

/**
 * One checked vehicle as submitted to vfsCountsdUnit/submit.action (built by makeDataForSummit).
 */
public class SubmitNetBean {
    public String id;
    public String updateUser;
    public String ptlShopId;
    public String countsId;
    public String vehicleId;
    public String vin;
    /**
     * "1" for the scan results, else "0".
     */
    public String isScan;
    public InventoryResult resultUnit;
    public String scanTimeUnit;
    public String longitude;
    public String latitude;
    public int vehicleCondition;
    public String remark;
    public String address;
    public String warehId;
}
