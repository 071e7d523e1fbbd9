/*
 * Fills SeekCarListActivity from its launch intent for ARouter: inject casts the target, looks up
 * the serialization service, then copies the int extra under the "寻车_用户类型" key into
 * curSeekCarUser, keeping its current value when absent.
 */
package com.android.seekcar.manager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SeekCarListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SeekCarListActivity substitute = (SeekCarListActivity)target;
    substitute.curSeekCarUser = substitute.getIntent().getIntExtra("寻车_用户类型", substitute.curSeekCarUser);
  }
}
