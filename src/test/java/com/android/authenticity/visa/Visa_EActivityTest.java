/*
 * Robolectric tests for the e-signature signer form, opened through openAs as a new application
 * for signer 1 or 2. The agent test grants the photo permissions, fills three photo slots through
 * the picker and types the legal person's and agent's details. It submits and checks the screen
 * started next and the server's esign row. The legal-person test checks that the authorisation
 * slot is hidden.
 */
package com.android.authenticity.visa;

import static cn.com.belvotra.testing.AppRun.click;
import static cn.com.belvotra.testing.AppRun.field;
import static cn.com.belvotra.testing.AppRun.photo;
import static cn.com.belvotra.testing.AppRun.type;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.android.authenticity.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.testing.AppRun;

/** E-signature signer certification by an agent: legal person's ID photos, agent and signed authorisation -> in review. */
@RunWith(RobolectricTestRunner.class)
public class Visa_EActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        // The account whose enterprise is already verified, so its licence number loads into the
        // form.
        run.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens a new e-signature application for signer 1 (legal person) or 2 (agent), once the enterprise's licence shows. */
    private static Visa_EActivity openAs(int signer) {
        Bundle extras = new Bundle();
        extras.putInt("电子签认证_人员身份", signer);
        // Status 0 opens a new application rather than showing a stored one.
        extras.putInt("电子签认证_状态", 0);
        ARouterUtils.navigation("/authenticity/visa/Visa_EActivity", extras);
        Visa_EActivity screen = AppRun.open(Visa_EActivity.class);
        YLJustifyTextView licence = screen.findViewById(R.id.tv_Charter);
        // Waits until the enterprise's licence number shows, so the form's enterprise data has
        // loaded before anything is typed.
        waitFor("the enterprise's licence", () -> "91110105MA01A2B3C4".equals(licence.getRightText()));
        return screen;
    }

    @Test
    public void agentSignerGoesToReview() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Signer 2 is the agent, which adds the agent fields and the authorisation photo.
        Visa_EActivity screen = openAs(2);

        // before any upload the legal person's ID front and back and the authorisation show their art and take taps
        AppRun.photoSlots(screen, R.id.iv_personalCardPros, R.id.iv_personalCardCons, R.id.iv_Authorization);
        // The last argument of photo names the screen field that receives the uploaded picture's
        // URL.
        assertEquals(PictureSelectorActivity.class.getName(),
                photo(screen, R.id.iv_personalCardPros, "legalCardUrl").getComponent().getClassName());
        photo(screen, R.id.iv_personalCardCons, "idcardValidity");
        photo(screen, R.id.iv_Authorization, "authorizationUrl");
        type(screen, R.id.et_LegalName, "张伟");
        type(screen, R.id.et_LegalIdCardNumber, "110101198001010011");
        type(screen, R.id.et_LegalPhone, "13800000001");
        type(screen, R.id.et_AgentName, "吴刚");
        type(screen, R.id.et_AgentCardNumber, "110105199205050055");
        type(screen, R.id.et_AgentPhone, "13700000055");
        click(screen, R.id.tv_commit);

        // Submitting starts the BQP screen, checked by its class name.
        Intent next = AppRun.nextStarted();
        assertEquals("cn.com.belvotra.map.BQP.BQPActivity", next.getComponent().getClassName());
        synchronized (run.server.store()) {
            // Status 3, signatory type 2 and the agent's name are expected on the esign row under
            // this fixed id.
            JsonObject sign = run.server.store().table("esign").get("5021883260943204001");
            assertEquals(3, sign.get("status").getAsInt());
            assertEquals(2, sign.get("signatoryType").getAsInt());
            assertEquals("吴刚", sign.get("agentName").getAsString());
            // field reads the screen's authorizationUrl value, so the stored authorisation must be
            // exactly the URL the upload produced.
            assertEquals(field(screen, "authorizationUrl"), sign.get("agentAuthorization").getAsString());
        }
    }

    @Test
    public void legalPersonSignerSeesTheIdPhotoSlotsAndNoAuthorisation() {
        Visa_EActivity screen = openAs(1);

        AppRun.photoSlots(screen, R.id.iv_personalCardPros, R.id.iv_personalCardCons);
        // isShown is false for the authorisation slot, so the legal-person signer gets no
        // authorisation upload.
        assertFalse(screen.findViewById(R.id.iv_Authorization).isShown());
    }
}
