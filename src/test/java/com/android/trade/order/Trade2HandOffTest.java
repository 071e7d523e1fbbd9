/*
 * Checks two contact hand-offs of a v2 order flagged as paid by others: changing the car receiver
 * from the trade order list, and adding the certificate recipient from the order detail. setUp
 * logs in and, holding the store lock, sets needPayByOthers to 1 and codeStatus to 121, both of
 * which the list and the detail read when they load. The test fills the linkman form, checks that
 * the store holds the new receiver name, and then opens the detail through
 * OrderDetailCreateActivityTest.openOrder. Finally it inspects the intent that the add row starts.
 */
package com.android.trade.order;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.extension.LinkManOperationType;
import cn.com.belvotra.library.view.LinkmanActivity;
import cn.com.belvotra.testing.AppRun;
import com.android.trade.step100_list.TradeOrderListActivity;

/** The hand-offs of a v2 order (paid by others, with logistics): the car receiver changed from the list, the certificate recipient from the detail. */
@RunWith(RobolectricTestRunner.class)
public class Trade2HandOffTest {
    static final String ORDER = "6400000000000000001";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("needPayByOthers", 1);
            run.server.store().table("tradeOrder").get(ORDER).addProperty("codeStatus", 121);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void carReceiverChangedFromTheListShowsOnTheOrderAndTheCertificateRecipientIsAdded() {
        ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity");
        TradeOrderListActivity list = open(TradeOrderListActivity.class);
        RecyclerView rows = list.findViewById(com.android.trade.R.id.rv);
        // Waiting for three rows also makes sure the adapter is set before the layout pass that
        // binds the row holders.
        waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        layout(list);
        // The change-receiver button sits inside the row, so it is clicked by id rather than by
        // tapping the row. The first row must hold this order.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.android.trade.R.id.tv_change_car_receiver).performClick();

        LinkmanActivity form = open(LinkmanActivity.class);
        type(form, cn.com.belvotra.library.R.id.et_name, "赵磊");
        type(form, cn.com.belvotra.library.R.id.et_tel, "13900000033");
        type(form, cn.com.belvotra.library.R.id.et_card_no, "110101199003078031");
        click(form, cn.com.belvotra.library.R.id.tv_commit);
        waitFor("the receiver saved", form::isFinishing);
        // The receiver is checked in the store, under the lock, before the detail opens, so the
        // name the detail shows can only come from the server.
        synchronized (run.server.store()) {
            assertEquals("赵磊", run.server.store().table("tradeOrder").get(ORDER).get("receiveName").getAsString());
        }

        OrderDetailCreateActivity detail = OrderDetailCreateActivityTest.openOrder(ORDER, "申请出库");
        waitFor("the new receiver on the order", () -> AppRun.shows(detail, "赵磊"));
        // The add-certificate-recipient row must be visible in this order state. Clicking it only
        // records the started intent, which nextStarted hands back for checking.
        View add = detail.findViewById(com.example.trade2.R.id.rl_add_certificate_recipient);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent recipient = nextStarted();
        assertEquals(LinkmanActivity.class.getName(), recipient.getComponent().getClassName());
        // The form must receive this order's id and the AddOrderCertificate operation type as
        // extras.
        assertEquals(ORDER, recipient.getStringExtra("FIN_TRADE_ORDER_ID"));
        assertEquals(LinkManOperationType.AddOrderCertificate, recipient.getSerializableExtra("LinkManOperationType"));
    }
}
