/*
 * Fills the routed fields of FinTradeCreateActivity when ARouter injects it. It looks up the
 * title-bar service by its route, then reads the edit ID and a serialized FinTradeCreateData from
 * the launching intent's extras.
 */
package com.android.FinTrade.Create;

import cn.com.belvotra.library.base.myiprovider.TitleRightService;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinTradeCreateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinTradeCreateActivity substitute = (FinTradeCreateActivity)target;
    substitute.mTitleRightService = (TitleRightService) ARouter.getInstance().build("/base/title/service").navigation();
    // A missing extra leaves mId or createData null. The activity treats a null createData as a
    // fresh form and an empty mId as a new order.
    substitute.mId = substitute.getIntent().getStringExtra("金融订单详情ID");
    substitute.createData = (FinTradeCreateData)substitute.getIntent().getSerializableExtra("创建订单宝--数据对象");
  }
}
