/*
 * Registers the wallet screens with the router by adding one RouteMeta per activity into the route
 * table the caller passes in, keyed by that route's path string. Each entry records the target
 * activity class, the path in lower case, the group name "wallet", a map from extra name to a type
 * code (or null), and two fixed ints. The class keeps no state, and loadInto only writes into the
 * given map. A second call stores equal new entries under the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.wallet.Acctserial.AcctserialActivity;
import com.android.wallet.Acctserial.AcctserialDetailActivity;
import com.android.wallet.BankQuota.BankQuotaActivity;
import com.android.wallet.BusinessType.BusinessAccount.BusinessCorporateAccountActivity;
import com.android.wallet.BusinessType.BusinessCard.BusinessCardActivity;
import com.android.wallet.BusinessType.BusinessDetail.BusinessDetailActivity;
import com.android.wallet.BusinessType.BusinessProcess.BusinessProcessActivity;
import com.android.wallet.IndividualType.BankCardManager.BankCardManagerActivity;
import com.android.wallet.IndividualType.IndividualCard.IndividualCardActivity;
import com.android.wallet.IndividualType.IndividualDetail.IndividualDetailActivity;
import com.android.wallet.IndividualType.IndividualProcess.IndividualProcessActivity;
import com.android.wallet.IndividualType.VerifyBankCode.VerifyBankCodeActivity;
import com.android.wallet.Main.WalletMainActivity;
import com.android.wallet.RechargeMoney.RechargeMoneyBankCardActivity;
import com.android.wallet.RechargeMoney.RechargeMoneyOnlineActivity;
import com.android.wallet.RechargeMoney.RechargeMoneyTypeActivity;
import com.android.wallet.SMSCode.WalletSMSCodeActivity;
import com.android.wallet.WalletPassWord.WalletInitPassWordActivity;
import com.android.wallet.WalletPassWord.WalletUsePassWordActivity;
import com.android.wallet.WalletSuccessActivity;
import com.android.wallet.WithdrawMoney.WithdrawMoneyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds 21 routes, all in group "wallet", although every key begins with "/Wallet". Lookups use
 * the key exactly as written here, not the lower-cased path stored inside the RouteMeta.
 */
public class ARouter$$Group$$Wallet implements IRouteGroup {
  /**
   * Map.put replaces any value already stored under a key. If another group put the same path into
   * this table earlier, this entry overwrites it.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order: route type, target class, lower-cased path, group, extras
    // map, then -1 and -2147483648 (Integer.MIN_VALUE). Every route in these files passes the same
    // two final ints. The double braces create an anonymous HashMap subclass whose initializer
    // puts the names. This route declares two extras, and both use code 9.
    atlas.put("/Wallet/Acctserial/AcctserialActivity", RouteMeta.build(RouteType.ACTIVITY, AcctserialActivity.class, "/wallet/acctserial/acctserialactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户详情", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/Acctserial/AcctserialDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AcctserialDetailActivity.class, "/wallet/acctserial/acctserialdetailactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_流水明细需要请求网络的数据", 9); }}, -1, -2147483648));
    // Passing null instead of an empty map declares no extras for this screen.
    atlas.put("/Wallet/BankQuota/BankQuotaActivity", RouteMeta.build(RouteType.ACTIVITY, BankQuotaActivity.class, "/wallet/bankquota/bankquotaactivity", "wallet", null, -1, -2147483648));
    // The business card, corporate account and process routes declare the same pair of extras with
    // the same codes. Values handed from one of these screens to the next therefore travel under
    // one shared set of names.
    atlas.put("/Wallet/BusinessType/BusinessCardActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCardActivity.class, "/wallet/businesstype/businesscardactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/BusinessType/BusinessCorporateAccountActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCorporateAccountActivity.class, "/wallet/businesstype/businesscorporateaccountactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/BusinessType/BusinessDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessDetailActivity.class, "/wallet/businesstype/businessdetailactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/BusinessType/BusinessProcessActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessProcessActivity.class, "/wallet/businesstype/businessprocessactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // This route mixes codes: 跳转来源 uses 8 while the account-info key uses 9. The same name can
    // carry different codes in different routes, so check each route's map on its own.
    atlas.put("/Wallet/IndividualType/BankCardManagerActivity", RouteMeta.build(RouteType.ACTIVITY, BankCardManagerActivity.class, "/wallet/individualtype/bankcardmanageractivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); put("跳转来源", 8); }}, -1, -2147483648));
    atlas.put("/Wallet/IndividualType/IndividualCardActivity", RouteMeta.build(RouteType.ACTIVITY, IndividualCardActivity.class, "/wallet/individualtype/individualcardactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/IndividualType/IndividualDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IndividualDetailActivity.class, "/wallet/individualtype/individualdetailactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/IndividualType/IndividualProcessActivity", RouteMeta.build(RouteType.ACTIVITY, IndividualProcessActivity.class, "/wallet/individualtype/individualprocessactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // Adds the individual-opening data key to the status and account-info pair, for three extras
    // that all use code 9.
    atlas.put("/Wallet/IndividualType/VerifyBankCodeActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyBankCodeActivity.class, "/wallet/individualtype/verifybankcodeactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_个人账户开户时需要的数据", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/RechargeMoney/RechargeMoneyBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeMoneyBankCardActivity.class, "/wallet/rechargemoney/rechargemoneybankcardactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // WALLET_ACCOUNT_DATA2 is the only ASCII extra name in this group. It uses code 8, unlike the
    // account-info key beside it.
    atlas.put("/Wallet/RechargeMoney/RechargeMoneyOnlineActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeMoneyOnlineActivity.class, "/wallet/rechargemoney/rechargemoneyonlineactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); put("WALLET_ACCOUNT_DATA2", 8); }}, -1, -2147483648));
    atlas.put("/Wallet/RechargeMoney/RechargeMoneyTypeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeMoneyTypeActivity.class, "/wallet/rechargemoney/rechargemoneytypeactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/SMSCode/WalletSMSCodeActivity", RouteMeta.build(RouteType.ACTIVITY, WalletSMSCodeActivity.class, "/wallet/smscode/walletsmscodeactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // Declares the most extras in the group: four names, all with code 9. They cover both the
    // individual and enterprise opening-data keys as well as status and account info.
    atlas.put("/Wallet/WalletPassWord/WalletInitPassWordActivity", RouteMeta.build(RouteType.ACTIVITY, WalletInitPassWordActivity.class, "/wallet/walletpassword/walletinitpasswordactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_个人账户开户时需要的数据", 9); put("钱包_当前账户信息", 9); put("钱包_企业账户开户时需要的数据", 9); }}, -1, -2147483648));
    atlas.put("/Wallet/WalletPassWord/WalletUsePassWordActivity", RouteMeta.build(RouteType.ACTIVITY, WalletUsePassWordActivity.class, "/wallet/walletpassword/walletusepasswordactivity", "wallet", new HashMap<String, Integer>() {{put("钱包账户状态", 9); put("钱包_个人账户开户时需要的数据", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // The sole extra here uses code 8, while most wallet extras use 9.
    atlas.put("/Wallet/WalletSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, WalletSuccessActivity.class, "/wallet/walletsuccessactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_各种成功页面的提示", 8); }}, -1, -2147483648));
    atlas.put("/Wallet/WithdrawMoney/WithdrawMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawMoneyActivity.class, "/wallet/withdrawmoney/withdrawmoneyactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_提现页面数据", 9); put("钱包_当前账户信息", 9); }}, -1, -2147483648));
    // The key segment is lower-case "main" even though the imported activity's package is named
    // Main. Callers must spell the key this way for the lookup to match.
    atlas.put("/Wallet/main/WalletMainActivity", RouteMeta.build(RouteType.ACTIVITY, WalletMainActivity.class, "/wallet/main/walletmainactivity", "wallet", new HashMap<String, Integer>() {{put("钱包_钱包列表数据", 9); }}, -1, -2147483648));
  }
}
