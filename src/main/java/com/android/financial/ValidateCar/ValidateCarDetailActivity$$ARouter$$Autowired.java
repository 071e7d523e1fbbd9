/*
 * Sets a ValidateCarDetailActivity's carSourcePicWrapper from the serializable extra under the
 * same key that ValidateCarActivity puts in its row-click bundle. The field stays null if that
 * extra is absent.
 */
package com.android.financial.ValidateCar;

import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ValidateCarDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ValidateCarDetailActivity substitute = (ValidateCarDetailActivity)target;
    substitute.carSourcePicWrapper = (FinOrderDetailBean.CarSourcePicWrapper)substitute.getIntent().getSerializableExtra("验车图片详细数据");
  }
}
