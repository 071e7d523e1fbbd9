/*
 * Groups an order id and number, a vin, a token and a PicCommitBean list for one submission.
 */
package cn.com.belvotra.library.bean.trade2;

import java.util.List;

public class SubmitPicCommitBean {
     public String orderId;
     public String orderNo;
     public String vin;
     public List<PicCommitBean> pictureList;
     public String token;
}
