/*
 * Fills the ARouter-annotated fields of a ProofPaymentActivity when inject is called with it. The
 * title service is looked up by its route path, and the order id and status are read from the
 * activity's launching intent.
 */
package com.android.FinTrade.ProofPayment;

import cn.com.belvotra.library.base.myiprovider.TitleRightService;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProofPaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProofPaymentActivity substitute = (ProofPaymentActivity)target;
    substitute.mTitleRightService = (TitleRightService)ARouter.getInstance().build("/base/title/service").navigation();
    // If the extra is absent, changeStatus keeps the value it already holds.
    substitute.changeStatus = substitute.getIntent().getIntExtra("订单宝--订单的待付款证明状态", substitute.changeStatus);
    substitute.orderId = substitute.getIntent().getStringExtra("FIN_TRADE_ORDER_ID");
  }
}
