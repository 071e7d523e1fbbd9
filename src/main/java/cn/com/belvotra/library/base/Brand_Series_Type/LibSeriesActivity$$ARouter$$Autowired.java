/*
 * Copies the Intent extras that start the series picker into its @Autowired fields. These are the
 * brand id, name and image URL chosen on the brand screen, plus the result-mode flag, the JSON
 * string and the source string, all of which are passed on again.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LibSeriesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LibSeriesActivity substitute = (LibSeriesActivity)target;
    // A missing brand extra leaves the field null, and that null is then passed as the brand id in
    // the series request.
    substitute.brandID = substitute.getIntent().getStringExtra("Lib_品牌_ID");
    substitute.brandName = substitute.getIntent().getStringExtra("Lib_品牌_名称");
    substitute.brandUrl = substitute.getIntent().getStringExtra("Lib_品牌_图片地址");
    // Falls back to the field's own value, so it is false when the extra is absent.
    substitute.isStartForResult = substitute.getIntent().getBooleanExtra("LIB_IS_STAET_FOR_RESULT", substitute.isStartForResult);
    substitute.mJson = substitute.getIntent().getStringExtra("LIB_JSON_STR");
    substitute.from = substitute.getIntent().getStringExtra("跳转来源");
  }
}
