/*
 * Holds one progress step of a finance order: the step's order value, status code and message,
 * remarks, highlighted text and its type, an error flag, and flags saying which signing links or
 * reports may be sent again. clearLocal wipes the parts used only for local display.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

public class ProgressNode {//进度

    public String ord;
    public String remarks;
    public int status;
    public String statusMsg;
    public String financeOrderId;
    public boolean isCanResendIntentLink;//是否可重新发送签署链接(意向协议)
    public boolean isCanResendCarAndLGT;//是否可重新车面和体检报告(意向协议)
    public boolean iserror;

    public String highlightStatusMsg;//高亮显示的文字
    public int highlightStatus;//高亮的具体类型
    public boolean isCanResendPlatomLink;//是否可重新发送签署链接(平台个人借款服务协议签署)
    public boolean isCanResendPlatformAndLgtLink;//是否可重新发送签署链接(平台合伙人借款服务协议签署)
    public boolean isCanResendSignPlatformAndBuyCarLink;//是否可重新发送签署链接(平台与购物车经销商合作协议签署)
    public boolean isCanResendSignEntrustAndLGTLink;//是否可重新发送签署链接(委托付款协议签署)
    public boolean isCanResendSignEntrustPayAndLGTLink;//是否可重新发送签署链接(受托支付协议签署)

    /**
     * Resets the highlight text to an empty string and the error flag and every resend flag to
     * false. ord, remarks, status, statusMsg, financeOrderId and highlightStatus keep their
     * values.
     */
    public void clearLocal() {//清除进度本地展示数据
        highlightStatusMsg = "";
        isCanResendIntentLink = false;
        isCanResendCarAndLGT = false;
        iserror = false;
        isCanResendPlatomLink = false;
        isCanResendPlatformAndLgtLink = false;
        isCanResendSignPlatformAndBuyCarLink = false;
        isCanResendSignEntrustAndLGTLink = false;
        isCanResendSignEntrustPayAndLGTLink = false;

    }

}
