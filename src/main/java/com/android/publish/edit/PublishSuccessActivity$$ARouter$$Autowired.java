/*
 * Injection hook for ARouter that copies the launch Intent's page-type extra into
 * PublishSuccessActivity.sourceType when inject is called with that activity.
 */
package com.android.publish.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishSuccessActivity substitute = (PublishSuccessActivity)target;
    // The field's current value is the default, so a missing extra leaves sourceType at 0.
    substitute.sourceType = substitute.getIntent().getIntExtra("车源页面类型", substitute.sourceType);
  }
}
