/*
 * Copies launch extras from the target LibTypeActivity's Intent into its package-visible fields.
 * It must run before those fields are read. String extras that are absent come back as null and
 * replace the field's initial value; only isStartForResult falls back to its current value.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LibTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LibTypeActivity substitute = (LibTypeActivity)target;
    substitute.brandID = substitute.getIntent().getStringExtra("Lib_品牌_ID");
    substitute.brandUrl = substitute.getIntent().getStringExtra("Lib_品牌_图片地址");
    substitute.seriesID = substitute.getIntent().getStringExtra("Lib_车型_ID");
    substitute.brandName = substitute.getIntent().getStringExtra("Lib_品牌_名称");
    substitute.seriesName = substitute.getIntent().getStringExtra("Lib_车系_名称");
    // Uses the field's current value (false unless already changed) as the default, so a missing
    // extra leaves it unchanged.
    substitute.isStartForResult = substitute.getIntent().getBooleanExtra("LIB_IS_STAET_FOR_RESULT", substitute.isStartForResult);
    substitute.mJson = substitute.getIntent().getStringExtra("LIB_JSON_STR");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
