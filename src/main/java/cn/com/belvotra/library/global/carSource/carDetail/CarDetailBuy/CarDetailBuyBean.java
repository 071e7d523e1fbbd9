/*
 * Gson-mapped reply of a car buy request.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy;

import com.google.gson.annotations.SerializedName;

public class CarDetailBuyBean {
    /**
     * The JSON key orderId fills this field.
     */
    @SerializedName("orderId")
    public String id;
    public String orderNo;
    public String type;
}
