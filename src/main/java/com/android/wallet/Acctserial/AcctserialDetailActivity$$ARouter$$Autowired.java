/*
 * Copies the AcctserialDetailData passed as a serializable intent extra into
 * AcctserialDetailActivity's package-private acctserialDetailData field when inject is called with
 * that activity.
 */
package com.android.wallet.Acctserial;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcctserialDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcctserialDetailActivity substitute = (AcctserialDetailActivity)target;
    // The extra key must match the one used when the intent was built. If the extra is absent, the
    // field becomes null.
    substitute.acctserialDetailData = (AcctserialDetailData) substitute.getIntent().getSerializableExtra("钱包_流水明细需要请求网络的数据");
  }
}
