/*
 * Copies the Intent extras that start the brand picker into its @Autowired fields. The extra keys
 * are the same strings used in the activity's annotations and in the bundles the picker screens
 * build.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LibBrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LibBrandActivity substitute = (LibBrandActivity)target;
    // The boolean falls back to the field's current value, so it stays false when the extra is
    // absent.
    substitute.isStartForResult = substitute.getIntent().getBooleanExtra("LIB_IS_STAET_FOR_RESULT", substitute.isStartForResult);
    // getStringExtra returns null for a missing key, which overwrites the field initialisers; this
    // is why the activity maps a null source back to "默认状态".
    substitute.mJson = substitute.getIntent().getStringExtra("LIB_JSON_STR");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
