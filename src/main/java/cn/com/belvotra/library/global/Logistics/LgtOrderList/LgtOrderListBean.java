/*
 * Gson target for one row of the transport order list. @SerializedName maps server keys such as
 * carSendDate, id and startingCity onto local field names, and fields without it are matched by
 * their own names. The nested OrderCarVo list holds each order's car quantity, size, series and
 * brand image.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import cn.com.belvotra.library.extension.LOGISTICS;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LgtOrderListBean {

    
    @SerializedName("carSendDate")
    public String publishTime;

    
    @SerializedName("id")
    public String orderId;

    
    @SerializedName("startingCity")
    public String beginCity;
    
    @SerializedName("targetCity")
    public String endCity;

    
    public LOGISTICS orderStatus ;

    
    public String orderStatusMsg;

    
    public String orderNo;

    
    public String customerServicePhone;

    
    @SerializedName("logisticsOrderCarList")
    public List<OrderCarVo> transportOrderCarVoList;

    public static class OrderCarVo {
        
        @SerializedName("quantity")
        public String carCount;

        
        @SerializedName("sizeMsg")
        public String carSize;

        
        public String carSeriesMsg;

        
        public String carBrandUrl;
    }
}
