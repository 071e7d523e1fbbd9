/*
 * Hosts two order lists, for statuses "81" and "82", as swipeable tabs, with a PayFragment in
 * fl_pay. A pay tap in either list records the tab's status and the order, gives PayFragment the
 * order id, amount and status, and then asks it to requestRandom with the account id and user
 * type. When an "event_refresh_account" event arrives, the lists reload according to the status of
 * the last pay tap. No presenter is used.
 */
package com.android.financialdepartment;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.controller.PayFragment;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.library.util.loggerview.ToastUtil;

import com.android.financialdepartment.adapter.OrderAdapter;
import com.android.financialdepartment.bean.OrderBean;
import com.android.financialdepartment.fragment.OrderFragment;
import com.android.financialdepartment.view.PagerAdapterWithTabs;
import cn.com.belvotra.library.common.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 财务部门 - 订单列表
 */
public class FinancialDepartmentListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;

    private ViewPager viewpager;
    private PagerSlidingTabStrip tabs;
    private List<Fragment> fragments = new ArrayList<>();
    private DisplayMetrics dm;
    private OrderFragment orderFragment1, orderFragment2;

    /**
     * Stays -1 until a pay tap sets it to 81 or 82, and PayFragment is created while it is still
     * -1.
     */
    private int orderStatus = -1;
    /**
     * Titles follow the order of the fragments list: first tab is status 81, second is 82.
     */
    private String[] tabsTitle = {"支付1", "支付2",};
    private OrderBean mOrderBean;
    private PayFragment payFragment;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_financial_department_list;
    }

    @Override
    public void initView() {
        ARouterUtils.injectActivity(this);
        initFindViewID();
        initTitle();

        // PayFragment starts with status -1 and an empty string; the real order details reach it
        // later through setters in requestRandom.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_pay, payFragment = PayFragment.newInstance(orderStatus, ""))
                .commit();

        EventExtensionKt.registerEvent(this, "event_refresh_account", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object object) {
                // After a tap in the 81 tab both lists reload; otherwise, including the starting
                // -1, only the 82 list reloads.
                if (orderStatus == 81) {
                    orderFragment1.refresh();
                    if (orderFragment2 != null) {
                        orderFragment2.refresh();
                    }
                } else {
                    orderFragment2.refresh();
                }
                return null;
            }
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单列表");
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);

        viewpager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tabs);

        // Each fragment is kept both in the pager list and in a field, so listeners and refreshes
        // reach the same instance the pager shows.
        fragments.add(orderFragment1 = OrderFragment.newInstance("81", ""));
        fragments.add(orderFragment2 = OrderFragment.newInstance("82", ""));

        orderFragment1.setOnGoPayListenerr(new OrderAdapter.OnGoPayListener() {
            @Override
            public void onGoPayClick(View v, OrderBean bean) {
                // The status code marks which tab the tap came from and is later passed to
                // PayFragment.
                orderStatus = 81;
                mOrderBean = bean;
                requestRandom();
            }
        });

        orderFragment2.setOnGoPayListenerr(new OrderAdapter.OnGoPayListener() {
            @Override
            public void onGoPayClick(View v, OrderBean bean) {
                orderStatus = 82;
                mOrderBean = bean;
                requestRandom();
            }
        });

        PagerAdapterWithTabs adapter = new PagerAdapterWithTabs(getSupportFragmentManager(),
                fragments, tabsTitle);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        dm = getResources().getDisplayMetrics();
        Utils.setTabsValue(tabs, dm);
        // Replaces the underline height Utils set from 1 dp with a raw value of 1.
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(Color.parseColor("#333333"));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    private void requestRandom() {
        // These setters run before the userType check, so PayFragment keeps the id, amount and
        // status even when the request stops at the toast.
        payFragment.setId(mOrderBean.getId());
        payFragment.setPayMoney(mOrderBean.getPayMoney());
        payFragment.setOrderStatus(orderStatus);
        if (mOrderBean.userType == null) {
            ToastUtil.showToast(this, "服务端数据异常");
            return;
        }
        payFragment.requestRandom(mOrderBean.accountId, mOrderBean.userType, null,
                null);
    }

}
