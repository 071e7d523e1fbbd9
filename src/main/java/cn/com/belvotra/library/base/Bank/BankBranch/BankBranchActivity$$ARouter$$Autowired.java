/*
 * Copies the launch extras from a BankBranchActivity's Intent into its package-private fields: a
 * source string, a selected bank item, a selected city entity and a boolean flag. It also fetches
 * ARouter's SerializationService before reading the extras.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankBranchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BankBranchActivity, or this cast throws ClassCastException.
    BankBranchActivity substitute = (BankBranchActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("\u8df3\u8f6c\u6765\u6e90");
    // A missing serializable extra comes back null, so bankItem or cityItem stays null unless the
    // caller supplied it.
    substitute.bankItem = (BanksBean.BanksType.BankItem) substitute.getIntent().getSerializableExtra("\u9009\u62e9\u7684\u94f6\u884c");
    substitute.cityItem = (CitysBean.Region.RegionEntity) substitute.getIntent().getSerializableExtra("\u9009\u62e9\u7684\u57ce\u5e02");
    // The default is the field's current value, so the flag stays false when the extra is absent.
    substitute.oneSelect = substitute.getIntent().getBooleanExtra("\u9009\u62e9\u94f6\u884c-\u57ce\u5e02-\u5f00\u6237\u884c\uff0c\u4e09\u4e2a\u4e1a\u52a1\u4e00\u6b21\u9009\u62e9\u5b8c\u6210", substitute.oneSelect);
  }
}
