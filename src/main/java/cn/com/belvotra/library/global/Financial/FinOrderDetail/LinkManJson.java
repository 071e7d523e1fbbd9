/*
 * Holds a single orderCertificate, read from a JSON object with that key.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

public class LinkManJson {

    public OrderCertificate orderCertificate;

}
