/*
 * Result of creating a ware order: a numeric type and an id.
 */
package cn.com.belvotra.library.global.WareCloud.CreateWareOrder;

public class CreateWareOrderBean {
    //1调用柯尔柯 取件码
    //2直接返回订单号
    public int type;
    public String id;
}
