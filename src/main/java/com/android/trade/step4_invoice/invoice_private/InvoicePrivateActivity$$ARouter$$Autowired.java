/*
 * Fills the InvoicePrivateActivity passed in from its launching intent. orderID comes from a
 * string extra and carInvoice from a serializable extra cast to TradeOrderDetailBean.CarInvoice,
 * each read under the key named in that field's @Autowired annotation; an absent extra leaves the
 * field null.
 */
package com.android.trade.step4_invoice.invoice_private;

import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoicePrivateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoicePrivateActivity substitute = (InvoicePrivateActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.carInvoice = (TradeOrderDetailBean.CarInvoice) substitute.getIntent().getSerializableExtra("贸易订单详情_发票信息");
  }
}
