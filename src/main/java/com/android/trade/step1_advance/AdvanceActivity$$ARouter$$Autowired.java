/*
 * Copies the launching intent's extras into the AdvanceActivity passed to inject. Two string
 * extras become carSourceID and orderID, and a serializable extra is cast to LibTradeData. The
 * target must be an AdvanceActivity or the cast throws, and extras that are absent leave their
 * fields null.
 */
package com.android.trade.step1_advance;

import cn.com.belvotra.library.requestData.trade.LibTradeData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdvanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvanceActivity substitute = (AdvanceActivity)target;
    substitute.carSourceID = substitute.getIntent().getStringExtra("贸易意向金页面_车源ID");
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID");
    substitute.libTradeData = (LibTradeData) substitute.getIntent().getSerializableExtra("贸易详情_购车时候需要的数据");
  }
}
