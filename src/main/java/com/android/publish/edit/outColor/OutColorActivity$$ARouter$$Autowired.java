/*
 * Fills OutColorActivity's @Autowired fields from the Intent that started it, matching each
 * annotation name to an extra key. The route and the two current colours are read as strings, and
 * the two colour lists are read as serializable extras and cast to ArrayList<String>. An absent
 * extra leaves its field null.
 */
package com.android.publish.edit.outColor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class OutColorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutColorActivity substitute = (OutColorActivity)target;
    substitute.editType = substitute.getIntent().getStringExtra("跳转来源");
    substitute.curInColor = substitute.getIntent().getStringExtra("内饰颜色");
    substitute.curOutColor = substitute.getIntent().getStringExtra("外饰颜色");
    substitute.inColors = (ArrayList<String>)substitute.getIntent().getSerializableExtra("发布车源_内饰颜色集合");
    substitute.outColors = (ArrayList<String>)substitute.getIntent().getSerializableExtra("发布车源_外饰颜色集合");
  }
}
