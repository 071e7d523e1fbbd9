/*
 * Fills the routed fields of AuthenticityActivity from its launching Intent when inject runs. Each
 * string field is read from the extra with its key, and the status int is read with a fallback.
 */
package com.android.authenticity.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthenticityActivity substitute = (AuthenticityActivity)target;
    substitute.partyID = substitute.getIntent().getStringExtra("企业ID");
    substitute.partyName = substitute.getIntent().getStringExtra("企业名称");
    // If the extra is absent, getIntExtra returns the field's current value, so status keeps
    // whatever it held before inject, which is 0 for an unset int.
    substitute.status = substitute.getIntent().getIntExtra("认证状态", substitute.status);
    substitute.from = substitute.getIntent().getStringExtra("跳转到指定来源");
    substitute.personalName = substitute.getIntent().getStringExtra("个人姓名");
    substitute.personMobile = substitute.getIntent().getStringExtra("个人手机号");
    substitute.personalCard = substitute.getIntent().getStringExtra("个人身份证号");
    substitute.personCardUrlPros = substitute.getIntent().getStringExtra("个人身份证正面");
    substitute.personCardUrlCons = substitute.getIntent().getStringExtra("个人身份证反面");
    substitute.personBusinessCardUrl = substitute.getIntent().getStringExtra("个人名片正面");
  }
}
