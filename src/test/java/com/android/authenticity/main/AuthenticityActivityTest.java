/*
 * Robolectric tests for the real-name and enterprise certification form. The first test opens the
 * form for a new application and fills its four photo slots through the picker. It then types the
 * fields left blank, submits and checks the audit and enterprise rows the server created. The
 * second test goes from the hub of a verified account to the form and checks that it is read-only
 * and shows the stored identity.
 */
package com.android.authenticity.main;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.photo;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.authenticity.R;
import com.android.authenticity.guide.AuthenticGuideActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.testing.AppRun;

/** The real-name + enterprise form: a new application with photos read by the OCR stand-in, and the verified view. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticityActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // No login here, because the two tests use different accounts.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void submitsANewEnterpriseForReview() throws Exception {
        run.loginAs("13800000003");
        // The permissions are granted up front, so tapping a photo slot opens the picture picker
        // and not a permission request.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        // Status 0 opens the form for a new application; the enterprise name is passed in as if it
        // had been picked.
        extras.putInt("认证状态", 0);
        extras.putString("企业名称", "杭州新远汽车有限公司");
        ARouterUtils.navigation("/authenticity/main/AuthenticityActivity", extras);
        AuthenticityActivity form = AppRun.open(AuthenticityActivity.class);

        // before any upload each slot shows its art (ID front and back, hand-held ID, licence) and takes taps
        AppRun.photoSlots(form, R.id.iv_personalCardPros, R.id.iv_personalCardCons,
                R.id.iv_personalCardBusiness, R.id.iv_corporateLicense);
        // photo returns the intent its tap started; only the first is checked to be the picture
        // picker, and the last argument names the form field the result goes into.
        assertEquals(PictureSelectorActivity.class.getName(),
                photo(form, R.id.iv_personalCardPros, "ocr_idCardBean_front").getComponent().getClassName());
        photo(form, R.id.iv_personalCardCons, "ocr_idCardBean_back");
        photo(form, R.id.iv_personalCardBusiness, "upLoadImgWrapperBean");
        photo(form, R.id.iv_corporateLicense, "ocr_businessCardBean");
        // the stand-in reads nothing from the pictures: the user fills in what it left blank
        type(form, R.id.et_personName, "周杰");
        type(form, R.id.et_personalCard, "330106199003030017");
        type(form, R.id.et_corporateName, "杭州新远汽车有限公司");
        click(form, R.id.tv_commit);

        // A successful submission shows this toast and closes the form.
        waitFor("the submission", () -> "提交成功".equals(AppRun.lastToast()));
        assertTrue(form.isFinishing());
        synchronized (run.server.store()) {
            // The audit row is looked up under a fixed id; it records the typed real name and
            // points at the new enterprise row.
            JsonObject audit = run.server.store().table("audit").get("5021883260943204003");
            assertEquals(1, audit.get("status").getAsInt());
            assertEquals("周杰", audit.get("realName").getAsString());
            JsonObject enterprise = run.server.store().table("enterprise").get(audit.get("enterpriseId").getAsString());
            assertEquals("杭州新远汽车有限公司", enterprise.get("enterpriseName").getAsString());
            // The new enterprise row has status 2, alongside the audit row's status 1.
            assertEquals(2, enterprise.get("status").getAsInt());
        }
    }

    @Test
    public void verifiedUserSeesTheirIdentity() {
        run.loginAs("13800000001");
        ARouterUtils.navigation("/authenticity/guide/AuthenticGuideActivity");
        AuthenticGuideActivity hub = AppRun.open(AuthenticGuideActivity.class);
        waitFor("the states", () -> "已认证".contentEquals(((TextView) hub.findViewById(R.id.tv_authentic_status)).getText()));
        // Tapping the real-name card on a verified hub opens the form, which is then built from
        // the next started intent.
        click(hub, R.id.cl_authentic);

        AuthenticityActivity view = AppRun.open(AuthenticityActivity.class);
        assertEquals("张伟", ((TextView) view.findViewById(R.id.et_personName)).getText().toString());
        assertEquals("110101198001010011", ((TextView) view.findViewById(R.id.et_personalCard)).getText().toString());
        assertEquals("北京星途汽车贸易有限公司", ((TextView) view.findViewById(R.id.tv_PartyName)).getText().toString());
        // A verified user has no commit button and sees the success tip instead.
        assertEquals(View.GONE, view.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_authenticSuccessTips).getVisibility());
    }
}
