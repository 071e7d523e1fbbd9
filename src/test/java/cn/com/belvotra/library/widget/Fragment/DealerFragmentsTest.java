package cn.com.belvotra.library.widget.Fragment;

import static cn.com.belvotra.testing.AppRun.layout;
import static cn.com.belvotra.testing.AppRun.nextStarted;
import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.testing.AppRun;

/** The dealer panel the map and the dealer screen embed: a dealer's cars (a car opens its detail). */
@RunWith(RobolectricTestRunner.class)
public class DealerFragmentsTest {
    private static final String DEALER = "7100000000000000001";
    private AppRun run;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.loginAs("13800000001");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** As CarDealerDetailActivity and the map do: placed, then told which dealer; back once its three cars show. */
    private MapCarDealerDetailFragment showDealer() {
        MapCarDealerDetailFragment dealer = new MapCarDealerDetailFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, dealer).commit();
        dealer.requestParam(DEALER, 0);

        waitFor("the dealer's cars", () -> {
            RecyclerView list = host.findViewById(R.id.rv_carsource);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        return dealer;
    }

    @Test
    public void dealerDetailListsTheDealersCarsAndOpensOne() {
        showDealer();
        RecyclerView cars = host.findViewById(R.id.rv_carsource);
        assertEquals("北京星途汽车贸易有限公司", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());

        layout(host);
        assertEquals("¥ 312,800", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.car_item_price)).getText().toString()); // in yuan from the first page
        cars.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("cn.com.belvotra.carshop.detail.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("6100000000000000004", detail.getStringExtra("车辆详情ID"));
    }

    @Test
    public void reloadedDealerShowsAllBrandsUnselected() {
        MapCarDealerDetailFragment dealer = showDealer();
        RecyclerView cars = host.findViewById(R.id.rv_carsource);
        layout(host);
        // a brand chip filters the cars to that brand (the dealer has 2 Audis and 1 Mercedes)
        ((RecyclerView) host.findViewById(R.id.rv_brand)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("one brand's cars", () -> cars.getAdapter().getItemCount() != 3);

        // the map picks the same dealer again: all its cars, and no brand is left selected
        dealer.requestParam(DEALER, 0);
        waitFor("all the dealer's cars", () -> cars.getAdapter().getItemCount() == 3);
        assertNull(dealer.getMCurBrandBean());
    }
}
