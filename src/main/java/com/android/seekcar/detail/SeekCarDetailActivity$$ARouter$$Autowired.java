package com.android.seekcar.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SeekCarDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SeekCarDetailActivity substitute = (SeekCarDetailActivity)target;
    // Assigns id_2 directly, so the field must stay non-private. If the extra is absent it stays
    // null.
    substitute.id_2 = substitute.getIntent().getStringExtra("寻车_寻车信息的ID");
  }
}
