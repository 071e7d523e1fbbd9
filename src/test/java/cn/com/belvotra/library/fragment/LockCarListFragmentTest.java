package cn.com.belvotra.library.fragment;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.testing.AppRun;

/** The seller's lock-car photo list: one row per car of the order, a row opens that car's upload. */
@RunWith(RobolectricTestRunner.class)
public class LockCarListFragmentTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sellerOpensTheUploadOfTheCarTapped() {
        // an order of two cars, as the order detail answer carries it
        FinOrderDetailBean order = GsonUtils.fromJson("{\"financeOrder\":{\"id\":\"6300000000000000001\","
                + "\"orderNo\":\"T20220510001\",\"num\":\"2\",\"vin\":\"LFV2A21K8N3000001,LFV2A21K8N3000002\"}}",
                FinOrderDetailBean.class);
        AppCompatActivity sellOrder = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as SellOrderDetailActivity does for a seller who may upload now
        LockCarListFragment lockCars = new LockCarListFragment();
        lockCars.setSell(true);
        lockCars.setCanEdit(true);
        sellOrder.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, lockCars).commitNow();
        lockCars.setData(order);

        RecyclerView rows = listIn(lockCars.requireView());
        waitFor("the cars", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(sellOrder);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent upload = nextStarted();
        assertEquals("com.android.trade.order.LockPicUploadActivity", upload.getComponent().getClassName());
        assertEquals("LFV2A21K8N3000002", upload.getStringExtra("体系内订单车辆VIN"));
        assertEquals("6300000000000000001", upload.getStringExtra("体系内订单Id"));
        assertTrue(upload.getBooleanExtra("体系内是卖方", false));
        assertEquals(1, upload.getIntExtra("体系内锁车照片位置TRADE2_ORDER_PIC_Postion", -1));
    }
}
