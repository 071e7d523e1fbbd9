/*
 * Edits a supervised store's bank account from start to finish. The path runs from the home
 * screen's my tab to the store list, into the editor, through three picker screens and back. Each
 * picker is built from the intent the editor started. Tapping the picker's first row starts the
 * editor again, and that intent goes to the same editor through newIntent. Before the edit, the
 * bank rows' labels and layout are checked. Saving must write the typed account number to the
 * fourS table, and after the editor closes the list must show the new number.
 */
package cn.com.belvotra.map.Regulatory;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.tapFirstRow;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchActivity;
import cn.com.belvotra.library.base.Bank.Banks.BanksActivity;
import cn.com.belvotra.library.base.Bank.Citys.CitysActivity;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.Regulatory.Edit.RegulatoryEditActivity;
import cn.com.belvotra.map.Regulatory.List.RegulatoryActivity;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.testing.AppRun;

/** The supervised 4S stores: a store's bank account (every row labelled and shown) is edited with the bank pickers and saved. */
@RunWith(RobolectricTestRunner.class)
public class RegulatoryTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginWithHomeAs("13800000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Taps the editor's field, picks the picker's first row and hands the choice back to the editor. */
    private <T extends Activity> void pick(ActivityController<RegulatoryEditActivity> edit, int field, Class<T> picker) {
        edit.get().findViewById(field).performClick();
        tapFirstRow(Robolectric.buildActivity(picker, nextStarted()).setup().get(), R.id.recyclerView);
        Intent back = nextStarted();
        // The picker hands its choice back by starting the editor again, not by setting a result,
        // so the next started intent must target RegulatoryEditActivity.
        assertEquals(RegulatoryEditActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers the choice to the existing editor instead of creating another, so all
        // three picks and the typed number land on one editor.
        edit.newIntent(back);
    }

    @Test
    public void bankAccountEditedAndSaved() {
        Map2Activity home = Robolectric.buildActivity(Map2Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        AppRun.clickText(home, "门店管理");
        RegulatoryActivity stores = AppRun.open(RegulatoryActivity.class);
        RecyclerView list = stores.findViewById(R.id.rv);
        // The seed has one store. Waiting for exactly one row also waits for the adapter to be
        // attached.
        waitFor("the stores", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Layout is needed before findViewHolderForAdapterPosition can return the row's holder.
        AppRun.layout(stores);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Edit).performClick();

        ActivityController<RegulatoryEditActivity> edit = Robolectric.buildActivity(RegulatoryEditActivity.class, nextStarted()).setup();
        assertEquals("开户银行", ((YLJustifyTextView) edit.get().findViewById(R.id.tv_BankName)).getLeftText());
        assertEquals("开户地", ((YLJustifyTextView) edit.get().findViewById(R.id.tv_BankCity)).getLeftText());
        AppRun.onScreen(edit.get(), R.id.tv_BankCity);
        AppRun.onScreen(edit.get(), R.id.tv_BankBranch);
        View branch = edit.get().findViewById(R.id.tv_BankBranch);
        assertNotNull(AppRun.withText((View) edit.get().findViewById(R.id.et_BankNumber).getParent(), "账号"));
        assertNotNull(AppRun.withText((View) branch.getParent(), "开户行"));
        // The branch value must reach its row's right edge, filling the space after the 开户行 label.
        assertEquals(((View) branch.getParent()).getWidth(), branch.getRight());
        ((TextView) edit.get().findViewById(R.id.et_BankNumber)).setText("6222000000009999");
        // Fields are picked in the form's order: bank, then city, then branch.
        pick(edit, R.id.tv_BankName, BanksActivity.class);
        pick(edit, R.id.tv_BankCity, CitysActivity.class);
        pick(edit, R.id.tv_BankBranch, BankBranchActivity.class);
        // The title bar's right button saves the edit.
        edit.get().findViewById(R.id.tv_common_title_right).performClick();

        waitFor("the editor to close", () -> edit.get().isFinishing());
        synchronized (run.server.store()) {
            assertEquals("6222000000009999", run.server.store().table("fourS").get("6300000000000000001").get("bankNumber").getAsString());
        }
        // The list reloads after the editor closes, so it is polled until the first row's
        // bankNumber matches the saved number.
        waitFor("the list refreshed", () -> "6222000000009999".equals(
                ((RegulatoryBean) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().get(0)).bankNumber));
    }
}
