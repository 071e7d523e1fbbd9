/*
 * Data holder for FinOrderDetailBean.statusInfo: int node and status codes, their texts, a remark
 * and a URL.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

public class CurProcessStatus {

    public int node;
    public String tipMsg;
    public String buttonMsg;
    public int codeStatus;
    public String codeStatusMsg;
    public String remark;
    public String payCertifierUrl;

}
