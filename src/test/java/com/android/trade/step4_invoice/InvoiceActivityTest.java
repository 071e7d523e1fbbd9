/*
 * Drives the invoice step of a trade order under Robolectric. Each test starts a fresh AppRun with
 * its in-process server, logs in, and moves the shared order to status 4 before routing to the
 * invoice-kind chooser. The invoice helper routes with the order id in the bundle, waits for the
 * chosen kind's view to show, and taps it. Each test then fills the form that opens and reads the
 * app's last toast to see which field was refused. The company-invoice test also checks the
 * contract screen started next and the order the server stored.
 */
package com.android.trade.step4_invoice;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.trade.R;
import com.android.trade.step4_invoice.invoice_private.InvoicePrivateActivity;
import com.android.trade.step4_invoice.invoice_public.InvoicePublicActivity;
import com.android.trade.step4_invoice.invoice_vat.InvoiceVATActivity;
import com.android.trade.step5_cont.ContActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The company invoice of an order paid for, submitted on the way to the contract; the invoice forms start empty: a field left untouched is refused, not sent as its label. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
    /**
     * One order id is shared by both tests. It must already exist in the server's tradeOrder
     * table, since setUp calls get on it and adds a property to the result.
     */
    static final String ORDER = "6400000000000000002";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        // The write happens inside the store's monitor, the same lock the assertions below take.
        // The test expects status 4 before the invoice and 5 after it.
        synchronized (run.server.store()) {
            run.server.store().table("tradeOrder").get(ORDER).addProperty("orderStatus", 4);
        }
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens the order's invoice kinds and taps the kind once shown. */
    private static void invoice(int kind) {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", ORDER);
        ARouterUtils.navigation("/trade/step4_invoice/InvoiceActivity", bundle);
        InvoiceActivity choice = open(InvoiceActivity.class);
        // The tap only happens once the kind's view is visible, so the test never clicks a kind
        // that is not yet shown.
        waitFor("the invoice kinds", () -> choice.findViewById(kind).getVisibility() == View.VISIBLE);
        click(choice, kind);
    }

    @Test
    public void companyInvoiceGoesOnToTheContract() {
        invoice(R.id.tv_PublicInvoice);
        InvoicePublicActivity form = open(InvoicePublicActivity.class);
        // Submitting the untouched form first shows that the company name is checked and refused,
        // not sent with whatever the field holds.
        click(form, R.id.tv_Next);
        assertEquals("公司名称不可为空", AppRun.lastToast());
        type(form, R.id.et_CompanyName, "北京星途汽车贸易有限公司");
        type(form, R.id.et_ESCC, "91110105MA01ABCD2X");
        type(form, R.id.et_CompanyAddress, "北京市朝阳区东坝南二街 1 号");
        // With name, tax code and address filled, the phone is the field reported, so the first
        // empty field in this order gives the toast.
        click(form, R.id.tv_Next);
        assertEquals("公司电话不可为空", AppRun.lastToast());
        type(form, R.id.et_CompanyPhone, "010-88886666");
        click(form, R.id.tv_Next);

        // nextStarted gives the intent the form started after the accepted submit; it must target
        // the contract screen.
        Intent contract = nextStarted();
        assertEquals(ContActivity.class.getName(), contract.getComponent().getClassName());
        synchronized (run.server.store()) {
            JsonObject order = run.server.store().table("tradeOrder").get(ORDER);
            // The submit moved the order from 4 to 5. The tax code typed into et_ESCC is stored in
            // carInvoice under the key bussinessCode, spelled as the server keeps it.
            assertEquals(5, order.get("orderStatus").getAsInt());
            assertEquals("91110105MA01ABCD2X", order.getAsJsonObject("carInvoice").get("bussinessCode").getAsString());
        }
    }

    @Test
    public void untouchedPersonalAndVatFieldsAreRefused() {
        invoice(R.id.tv_PrivateInvoice);
        InvoicePrivateActivity personal = open(InvoicePrivateActivity.class);
        // The two ID-card photo slots go to photoSlots before the submit; the toast then expected
        // is the one for the name.
        AppRun.photoSlots(personal, R.id.iv_personalCardPros, R.id.iv_personalCardCons);
        click(personal, R.id.tv_Next);
        assertEquals("姓名不可为空", AppRun.lastToast());

        // The same test reopens the chooser and picks the VAT kind. Every VAT field but the
        // opening bank is typed, and the opening bank is the field expected to be refused.
        invoice(R.id.tv_VATInvoice);
        InvoiceVATActivity vat = open(InvoiceVATActivity.class);
        type(vat, R.id.et_CompanyName, "北京星途汽车贸易有限公司");
        type(vat, R.id.et_ESCC, "91110105MA01ABCD2X");
        type(vat, R.id.et_CompanyAddress, "北京市朝阳区东坝南二街 1 号");
        type(vat, R.id.et_CompanyPhone, "010-88886666");
        type(vat, R.id.et_CompanyAccount, "0200001234567890");
        click(vat, R.id.tv_Next);
        assertEquals("开户行不可为空", AppRun.lastToast());
    }
}
