/*
 * Holds the OrderCertificate list read from a JSON orderCertificateList array.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import java.util.List;

public class OrderCertificateJson {

    public List<OrderCertificate> orderCertificateList;

}
