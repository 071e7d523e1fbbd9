/*
 * Top-level order detail grouping a blockchain address with order, search and upper info parts.
 */
package cn.com.belvotra.library.global.SeekCar.Quote.order;

public class SeekOrderDetail {

    public String blockchainAddress;
    public OrderOrderInfo orderInfo;
    public OrderSearchInfo searchInfo;
    public OrderUpperInfo upperInfo;
}
