/*
 * Copies the order ID string and the LibTradeData object from the launching Intent's extras into a
 * ContActivity's package-visible fields when ARouter injects it. A missing extra leaves the field
 * null, and an extra of another type makes the cast throw ClassCastException.
 */
package com.android.trade.step5_cont;

import cn.com.belvotra.library.requestData.trade.LibTradeData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContActivity substitute = (ContActivity)target;
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.libTradeData = (LibTradeData)substitute.getIntent().getSerializableExtra("贸易详情_购车时候需要的数据");
  }
}
