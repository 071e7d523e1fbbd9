package cn.com.belvotra.map.Regulatory;

import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.Regulatory.Edit.RegulatoryEditActivity;
import cn.com.belvotra.map.Regulatory.List.RegulatoryActivity;
import cn.com.belvotra.testing.AppRun;
import com.android.wallet.Main.WalletHomesTest;

/** A 4S store's bank editor shows each row with its label, down to the branch row. */
@RunWith(RobolectricTestRunner.class)
public class RegulatoryEditRowsTest {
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

    @Test
    public void everyRowIsLabelledAndShown() {
        ARouterUtils.navigation("/map/Regulatory/RegulatoryActivity");
        RegulatoryActivity stores = AppRun.open(RegulatoryActivity.class);
        RecyclerView list = stores.findViewById(R.id.rv);
        waitFor("the stores", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        AppRun.layout(stores);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Edit).performClick();
        RegulatoryEditActivity edit = Robolectric.buildActivity(RegulatoryEditActivity.class, nextStarted()).setup().get();

        assertEquals("开户银行", ((YLJustifyTextView) edit.findViewById(R.id.tv_BankName)).getLeftText());
        assertEquals("开户地", ((YLJustifyTextView) edit.findViewById(R.id.tv_BankCity)).getLeftText());
        WalletHomesTest.onScreen(edit, R.id.tv_BankCity);
        WalletHomesTest.onScreen(edit, R.id.tv_BankBranch);
    }
}
