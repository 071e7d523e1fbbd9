/*
 * Field holder for the body of the trade creation request's BaseData response.
 */
package cn.com.belvotra.library.global.Wallet.Account.TradeCreate;

import com.google.gson.annotations.SerializedName;

public class WalletTradeCreateBean {

    /**
     * Gson fills orderId from the JSON key named in this annotation, not from the field name;
     * lianlianId is matched by its own name.
     */
    @SerializedName("lianlianOrderId")
    public String orderId;
    public String lianlianId;

}
