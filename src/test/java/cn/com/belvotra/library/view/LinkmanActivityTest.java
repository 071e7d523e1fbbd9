/*
 * Covers two modes of LinkmanActivity against AppRun's test server, each opened by calling
 * Companion.show and then open. In the certificate mode, a recipient saved for one order is seeded
 * into the store. It is picked from LinkmanListActivity, handed back as an activity result and
 * submitted for a second order, and the store must then hold it under that order's id. In the
 * car-receiver mode, the form loads the order's current receiver and the test changes the name,
 * phone and ID card. The stored record must keep its pick-up address.
 */
package cn.com.belvotra.library.view;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.lastToast;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.open;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.extension.LinkManOperationType;
import cn.com.belvotra.testing.AppRun;

/** An order's certificate recipient picked from the saved ones, and an order's car receiver changed. */
@RunWith(RobolectricTestRunner.class)
public class LinkmanActivityTest {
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
     * Reads the text of the view with that id. It throws if the id is missing or the view is not a
     * TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recipientPickedFromTheSavedOnesIsSubmittedForTheOrder() {
        // Builds the saved recipient from key/value pairs. It is stored under order ...7, so order
        // ...8, the one the form edits, starts with no recipient.
        JsonObject saved = new JsonObject();
        for (String[] kv : new String[][]{{"orderId", "6200000000000000007"}, {"name", "王芳"}, {"mobile", "13900000022"},
                {"provinceId", "110000"}, {"cityId", "110100"}, {"districtId", "110105"}, {"province", "北京"},
                {"city", "北京市"}, {"area", "朝阳区"}, {"address", "建国路 88 号"}}) {
            saved.addProperty(kv[0], kv[1]);
        }
        synchronized (run.server.store()) {
            // Ties the row to the logged-in user through that user's server-side userId, which is
            // looked up by mobile.
            saved.addProperty("userId", run.server.store().userByMobile("13800000001").get("userId").getAsString());
            run.server.store().table("orderCertificate").put("6200000000000000007", saved);
        }

        LinkmanActivity.Companion.show(LinkManOperationType.AddORUpDateOrderCertificate, "6200000000000000008", "合格证收件人", null);
        LinkmanActivity form = open(LinkmanActivity.class);
        // With no recipient on order ...8, the commit button reads 确认提交, and waiting for that
        // label confirms the form has loaded.
        waitFor("no recipient yet: a new one", () -> text(form, R.id.tv_commit).equals("确认提交"));

        click(form, R.id.tv_record);
        // The record button starts the list. The list is built from that same intent, and its
        // result intent is fed back to the form with RESULT_OK, as a finished list would return
        // it.
        Intent toList = nextStarted();
        LinkmanListActivity list = Robolectric.buildActivity(LinkmanListActivity.class, toList).setup().get();
        tapFirstRow(list, R.id.rv);
        shadowOf(form).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("王芳", text(form, R.id.et_name));
        assertEquals("建国路 88 号", text(form, R.id.et_address));
        // Picking a recipient must fill in enough of the form to enable commit.
        assertTrue(form.findViewById(R.id.tv_commit).isEnabled());

        click(form, R.id.tv_commit);
        waitFor("the submit", () -> form.isFinishing());
        assertEquals("提交成功", lastToast());
        synchronized (run.server.store()) {
            JsonObject stored = run.server.store().table("orderCertificate").get("6200000000000000008");
            assertEquals("13900000022", stored.get("mobile").getAsString());
            // The district id and area name of the picked row are submitted too, not only the name
            // and mobile.
            assertEquals("110105", stored.get("districtId").getAsString());
            assertEquals("朝阳区", stored.get("area").getAsString());
        }
    }

    @Test
    public void carReceiverChangedKeepsThePickUpAddress() {
        String order = "6200000000000000001";
        LinkmanActivity.Companion.show(LinkManOperationType.UpDateCarReceive, order, "修改收车人", null);
        LinkmanActivity form = open(LinkmanActivity.class);
        // The seeded receiver for order ...1 is 李强. Waiting for that name makes sure the form is
        // loaded before its fields are overwritten.
        waitFor("the receiver", () -> text(form, R.id.et_name).equals("李强"));

        type(form, R.id.et_name, "赵磊");
        type(form, R.id.et_tel, "13900000033");
        type(form, R.id.et_card_no, "110101199003078031");
        click(form, R.id.tv_commit);
        waitFor("the submit", () -> form.isFinishing());
        synchronized (run.server.store()) {
            JsonObject stored = run.server.store().table("logisticsHandler").get(order);
            assertEquals("赵磊", stored.get("name").getAsString());
            assertEquals("13900000033", stored.get("mobile").getAsString());
            assertEquals("110101199003078031", stored.get("receiveCard").getAsString());
            // The pick-up address was not edited, so the update must keep it unchanged.
            assertEquals("北京市朝阳区东坝南二街 1 号 A 库", stored.get("receiveAddress").getAsString());
        }
    }
}
