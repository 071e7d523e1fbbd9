/*
 * Copies launch-intent extras into the matching fields of a SimpleWebActivity during ARouter
 * injection, keyed by the names in each field's @Autowired annotation. For share, webBackGround
 * and webTitleVisibility the field's current value is passed as the default, so a missing extra
 * keeps the initializer's value. The three string fields become null when their extra is absent.
 */
package cn.com.belvotra.library.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SimpleWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a SimpleWebActivity; any other type fails this cast with ClassCastException.
    SimpleWebActivity substitute = (SimpleWebActivity)target;
    substitute.share = substitute.getIntent().getBooleanExtra("是否分享", substitute.share);
    substitute.url = substitute.getIntent().getStringExtra("网页网址");
    substitute.title = substitute.getIntent().getStringExtra("网页标题");
    substitute.webIconPath = substitute.getIntent().getStringExtra("分享的图片地址");
    substitute.webBackGround = substitute.getIntent().getIntExtra("网页背景颜色", substitute.webBackGround);
    substitute.webTitleVisibility = substitute.getIntent().getIntExtra("网页标题头是否展示", substitute.webTitleVisibility);
  }
}
