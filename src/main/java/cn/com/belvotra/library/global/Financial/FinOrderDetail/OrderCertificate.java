package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import java.io.Serializable;

/**
 * Recipient of an order's certificates (or, for the car receiver, the person taking the car), as
 * read, edited and submitted by LinkmanActivity. province/city/area are names and
 * provinceId/cityId/districtId (areaCode mirrors districtId) their region codes. The express
 * fields are filled by the server once the certificates are sent. Serializable, because it is
 * passed as the "OrderCertificate" extra. All fields may be null.
 */
public class OrderCertificate implements Serializable {

    public String orderId;//订单id
    public String name;//收件人
    public String mobile;//联系电话
    public String receiveCard;//收车人身份证号
    public String province;
    public String city;
    public String area;
    public String provinceId;
    public String cityId;
    public String districtId;
    public String areaCode;
    public String address;//详细地址
    public String receiveAddress;//收车地址
    public String expressCompany;//快递公司
    public String expressNum;//快递单号
    public String token;
}
