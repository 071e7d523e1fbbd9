/*
 * Walks a v2 trade order through its steps on OrderDetailCreateActivity. Each test sets the stored
 * order's codeStatus, and needPayByOthers where that step needs it. It then opens the screen,
 * waits for that step's commit label, acts, and checks the next label and the store. Shared
 * helpers open the screen and wait for a label, read a copy of the order, write an int field, and
 * pull to refresh. Wallet payments are checked as debits from a 120000 balance, and coupon use is
 * checked on the coupon rows. The last test calls makeDataForAccounInfoShow directly on a parsed
 * bean.
 */
package com.android.trade.order;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.blankj.utilcode.util.GsonUtils;
import com.example.trade2.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.controller.bean.CommonDetailItemBean;
import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.testing.AppRun;
import com.android.coupon.MyCouponView;
import com.android.trade.advance.AdvanceActivity;

/** The v2 purchase order: each step's button moves the server's order (online balance, with logistics). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailCreateActivityTest {
    static final String ORDER = "6400000000000000001";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Returns a deep copy, so the caller reads a snapshot outside the lock rather than the row the
     * server keeps changing.
     */
    private JsonObject order() {
        synchronized (run.server.store()) {
            return run.server.store().table("tradeOrder").get(ORDER).deepCopy();
        }
    }

    /**
     * Overwrites one int field of the stored order in place; the server reads it on the next
     * request for the order.
     */
    private void set(String key, int value) {
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty(key, value);
        }
    }

    /**
     * Package-visible so other tests can open an order and block until tv_commit shows the given
     * label. An empty label waits for the button to be gone.
     */
    static OrderDetailCreateActivity openOrder(String id, String button) {
        Trade2ExtesionKt.navigationOderDetail(id, "");
        OrderDetailCreateActivity screen = open(OrderDetailCreateActivity.class);
        waitFor("the button " + button, () -> shows(screen, button));
        return screen;
    }

    /**
     * An empty label matches only GONE. Any other label needs VISIBLE and equal text, so an
     * INVISIBLE button matches nothing.
     */
    static boolean shows(OrderDetailCreateActivity screen, String button) {
        TextView commit = screen.findViewById(R.id.tv_commit);
        return button.isEmpty() ? commit.getVisibility() == View.GONE
                : commit.getVisibility() == View.VISIBLE && button.contentEquals(commit.getText());
    }

    static void refresh(OrderDetailCreateActivity screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).autoRefresh();
    }

    @Test
    public void signedContractLeadsToTheIntentionMoney() throws InterruptedException {
        // Committing "签署合同" hides the button and moves the order to codeStatus 21 while the
        // contract is out for signing.
        OrderDetailCreateActivity screen = openOrder(ORDER, "签署合同");
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor("the contract in signing", () -> shows(screen, ""));
        assertEquals(21, order().get("codeStatus").getAsInt());

        // The buyer signs through the SMS link (the e-sign platform is outside).
        set("contractSigned", 1);
        // After contractSigned is set to 1, only a refresh makes the screen read it and show the
        // intention-money step.
        refresh(screen);
        waitFor("the intention money step", () -> shows(screen, "支付意向金"));
        Thread.sleep(2100); // the button takes one tap per 2 s
        screen.findViewById(R.id.tv_commit).performClick();
        // The intention-money tap starts AdvanceActivity with the order id under "贸易订单详情_订单号ID".
        Intent advance = nextStarted();
        assertEquals(AdvanceActivity.class.getName(), advance.getComponent().getClassName());
        assertEquals(ORDER, advance.getStringExtra("贸易订单详情_订单号ID"));
    }

    @Test
    public void buyerConfirmsTheLock() {
        set("codeStatus", 43);
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("city", "310100"); // the plate city's code, as the app orders
        }
        OrderDetailCreateActivity screen = openOrder(ORDER, "确认锁车");
        // The plate city's row is found from its label's parent, and its value must show the name
        // for code 310100.
        View city = (View) AppRun.withText(screen.getWindow().getDecorView(), "上牌城市").getParent();
        assertEquals("上海市", ((TextView) city.findViewById(cn.com.belvotra.library.R.id.tv_value)).getText().toString());
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor("the validate step", () -> shows(screen, "确认验车"));
        // Confirming the lock moves the order to codeStatus 52, and the label becomes "确认验车".
        assertEquals(52, order().get("codeStatus").getAsInt());
    }

    @Test
    public void logisticsFeePaidFromTheWalletThenTheCarIsCollected() throws InterruptedException {
        set("codeStatus", 81);
        OrderDetailCreateActivity screen = openOrder(ORDER, "支付物流费");
        AppRun.type(screen, R.id.et_pay_remark, "物流费");
        screen.findViewById(R.id.tv_commit).performClick();
        AppRun.payByWallet(screen);
        AppRun.type(screen, R.id.et_SafePW, "135790");
        waitFor("the payment", () -> "支付成功".equals(AppRun.lastToast()));
        synchronized (run.server.store()) {
            // the fee less the freight coupon the screen offers first
            assertEquals(120000 - (600 - 300), run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
        waitFor("the collect step", () -> shows(screen, "确认收车"));
        synchronized (run.server.store()) {
            assertTrue(run.server.store().table("coupon").get("8800000000000000003").get("used").getAsBoolean()); // the freight coupon is spent
        }
        Thread.sleep(2100);
        screen.findViewById(R.id.tv_commit).performClick();
        // Collecting the car sets orderStatus 8, after which no commit button shows.
        waitFor("the order finished", () -> order().get("orderStatus").getAsInt() == 8);
        waitFor("no next step", () -> shows(screen, ""));
    }

    @Test
    public void bondPaidFromTheWalletIsTheAmountShown() {
        set("needPayByOthers", 1);
        set("codeStatus", 71);
        OrderDetailCreateActivity screen = openOrder(ORDER, "支付保证金");
        // a fifth of 265,800: the buyer's order and freight coupons are not for the bond
        assertEquals("¥ 53,160", ((TextView) screen.findViewById(R.id.tv_fee_value)).getText().toString());
        AppRun.type(screen, R.id.et_pay_remark, "保证金");
        screen.findViewById(R.id.tv_commit).performClick();
        AppRun.payByWallet(screen);
        // These payments go through walletPasswordAndSmsCode instead of only typing the pay
        // password.
        run.walletPasswordAndSmsCode(screen);
        waitFor("the payment", () -> "支付成功".equals(AppRun.lastToast()));
        synchronized (run.server.store()) {
            // 120000 - 53160 leaves 66840 in the account.
            assertEquals(120000 - 53160, run.server.store().table("walletAccount").get("6100000000000000002").get("balance").getAsDouble(), 0.001);
        }
    }

    @Test
    public void finalPaidByOthersSpendsItsCoupons() {
        set("needPayByOthers", 1);
        set("codeStatus", 111);
        synchronized (run.server.store()) {
            // The balance is raised to 300000 before the final payment.
            run.server.store().table("walletAccount").get("6100000000000000002").addProperty("balance", 300000);
        }
        OrderDetailCreateActivity screen = openOrder(ORDER, "支付尾款");
        AppRun.type(screen, R.id.et_pay_remark, "尾款");
        screen.findViewById(R.id.tv_commit).performClick();
        AppRun.payByWallet(screen);
        run.walletPasswordAndSmsCode(screen);
        waitFor("the out-bound step", () -> shows(screen, "申请出库"));
        synchronized (run.server.store()) {
            // the order coupon (200) and the freight one (300) the final was paid less
            assertTrue(run.server.store().table("coupon").get("8800000000000000001").get("used").getAsBoolean());
            assertTrue(run.server.store().table("coupon").get("8800000000000000003").get("used").getAsBoolean());
        }
    }

    /** An order coupon spent elsewhere is dropped on a refresh: from its row and from the amount to pay. */
    @Test
    public void aCouponSpentElsewhereIsDroppedOnRefresh() {
        set("needPayByOthers", 1);
        set("codeStatus", 111);
        OrderDetailCreateActivity screen = openOrder(ORDER, "支付尾款");
        TextView fee = screen.findViewById(R.id.tv_fee_value);
        // This is the value text inside the order-coupon row; once a coupon is chosen it contains
        // "200".
        TextView carCoupon = screen.findViewById(R.id.fl_coupon_car).findViewById(cn.com.belvotra.library.R.id.tv_coupon_value);
        waitFor("the order coupon chosen", () -> carCoupon.getText().toString().contains("200"));
        // The amount is read by stripping everything but digits and dots, so "¥ 53,160" becomes
        // 53160.0.
        double before = Double.parseDouble(fee.getText().toString().replaceAll("[^0-9.]", ""));
        synchronized (run.server.store()) {
            // The coupon is marked used straight in the store, as if spent elsewhere, with no
            // action on this screen.
            run.server.store().table("coupon").get("8800000000000000001").addProperty("used", true);
        }
        refresh(screen);
        waitFor("the spent coupon dropped", () -> carCoupon.getText().toString().isEmpty());
        // Without the coupon, the amount to pay must rise by exactly its 200.
        assertEquals(before + 200, Double.parseDouble(fee.getText().toString().replaceAll("[^0-9.]", "")), 0.001);
    }

    @Test
    public void outBoundDateChosenInThePicker() {
        set("needPayByOthers", 1);
        set("codeStatus", 121);
        OrderDetailCreateActivity screen = openOrder(ORDER, "申请出库");
        // Committing opens a date picker. Its submit button is searched on the decor view and
        // tapped only once it is shown.
        screen.findViewById(R.id.tv_commit).performClick();
        View decor = screen.getWindow().getDecorView();
        waitFor("the date picker", () -> decor.findViewById(R.id.btnSubmit) != null && decor.findViewById(R.id.btnSubmit).isShown());
        decor.findViewById(R.id.btnSubmit).performClick();
        waitFor("the collect step", () -> shows(screen, "确认收车"));
        // Submitting the default date moves the order to codeStatus 131, and the stored
        // outBoundTime must start with the current year.
        assertEquals(131, order().get("codeStatus").getAsInt());
        assertTrue(order().get("outBoundTime").getAsString().startsWith(String.valueOf(java.time.Year.now().getValue())));
    }

    @Test
    public void carCouponDroppedKeepsTheManagementCouponInTheFinal() {
        set("needPayByOthers", 1);
        set("codeStatus", 111);
        synchronized (run.server.store()) {
            // The extra coupon is a copy of the order coupon that differs in id, money 100 and
            // useType "3".
            JsonObject fee = run.server.store().table("coupon").get("8800000000000000001").deepCopy();
            fee.addProperty("id", "8800000000000000009");
            fee.addProperty("couponMoney", "100");
            fee.addProperty("useType", "3");
            run.server.store().table("coupon").put("8800000000000000009", fee);
        }
        OrderDetailCreateActivity screen = openOrder(ORDER, "支付尾款");
        TextView fee = screen.findViewById(R.id.tv_fee_value);
        // less the order (200), freight (300) and management (100) coupons the screen offers first
        double total = amount(fee);

        screen.findViewById(R.id.fl_coupon_car).findViewById(R.id.rl_choose_coupon).performClick();
        // A one-slot array lets the wait lambda store the fragment it finds, since lambdas can
        // only capture effectively final locals.
        MyCouponView[] sheet = new MyCouponView[1];
        waitFor("the coupon sheet", () -> (sheet[0] = (MyCouponView) screen.getSupportFragmentManager()
                .findFragmentByTag("/coupon/MyCouponView")) != null && sheet[0].getLv() != null);
        ListView list = sheet[0].getLv();
        // The sheet lists two entries: index 0 means no coupon, and the other is the order coupon.
        waitFor("the order coupon", () -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_root).performClick(); // no coupon
        waitFor("the sheet closed", () -> screen.getSupportFragmentManager().findFragmentByTag("/coupon/MyCouponView") == null);
        // Dropping only the order coupon adds back its 200 while the management coupon stays
        // applied.
        assertEquals(total + 200, amount(fee), 0.001);
    }

    @Test
    public void shopAccountShownOnceTheSellerLocksAShopPaidOrderWithoutLogistics() {
        // At the shop, no logistics: its steps run 11, 21, 31 (the seller's lock), 33, 41.
        FinOrderDetailBean detail = GsonUtils.fromJson("{\"statusInfo\": {\"node\": 3, \"codeStatus\": 31},"
                + " \"financeOrder\": {\"needPayByOthers\": 0, \"isOnlinePayment\": \"0\", \"needLogistics\": \"0\","
                + " \"accountName\": \"天津港宝诚汽车销售有限公司\", \"accountBank\": \"中国工商银行\","
                + " \"account\": \"0302001234567890001\"}}", FinOrderDetailBean.class);
        List<CommonDetailItemBean> rows = Trade2ExtesionKt.makeDataForAccounInfoShow(detail.financeOrder, false, detail);
        // Three rows are expected, and the third holds the account number.
        assertEquals(3, rows.size());
        assertEquals("0302001234567890001", rows.get(2).getValue());
    }

    /**
     * Non-digits are stripped before parsing, for example "¥ 53,160" gives 53160.0; text with no
     * digits makes parseDouble throw.
     */
    private static double amount(TextView price) {
        return Double.parseDouble(price.getText().toString().replaceAll("[^0-9.]", ""));
    }
}
