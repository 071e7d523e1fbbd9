/*
 * Shows the detail of a seller's finance order and, when opened in waiting mode, lets the user
 * submit the lock of its cars. initView runs injection first, so id_2, mOrderNo and
 * isWaittingHanle are set before the title is chosen. requestNet loads a FinOrderDetailBean on
 * every resume, on pull-to-refresh, on a state-view retry and on each status-change event. Each
 * success fills the car, contact, extra-conditions and lock-car sections from that shared bean.
 * Submitting checks the lock pictures, posts the joined VINs and closes the screen on success, and
 * closing broadcasts a list-refresh event.
 */
package com.android.trade.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.EmptyData;
import cn.com.belvotra.library.base.mvp.Base2Activity;
import cn.com.belvotra.library.controller.MyCommonListViewControl;
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean;
import cn.com.belvotra.library.extension.GetOrderDetail;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.extension.Trade2ExtesionKt;
import cn.com.belvotra.library.extension.ViewExtensionKt;
import cn.com.belvotra.library.fragment.LockCarListFragment;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.eventdispatcher.EventExtensionKt;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.TradeApi;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.load.StateView;

import com.example.trade2.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SellOrderDetailActivity extends Base2Activity {
    /**
     * Latest loaded detail, null until the first successful load; commit does nothing while it is
     * null.
     */
    private FinOrderDetailBean finOrderDetailBean;
    /**
     * Set from the intent by injection and sent as the id in both the detail request and the lock
     * request.
     */
    public String id_2;
    /**
     * Set from an intent extra (false when absent); it picks the title, whether the lock fragment
     * is editable and whether the submit button appears.
     */
    public boolean isWaittingHanle;
    private MyCommonListViewControl mAddConditionsInfoViewControl;
    private MyCommonListViewControl mCarInfoViewControl;
    private LockCarListFragment mLockCarListFragment;
    public String mOrderNo;

    /**
     * Stays true until the first successful load, so only the loads before that cover the screen
     * with a loading view.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getContentView() {
        return R.layout.trade2_activity_sell_order_detail;
    }

    @Override
    public void initStateBar() {
        initStateBar(R.color.lib_lower, false);
    }

    @Override
    public void initView() {
        // Must run before the title is chosen, because isWaittingHanle is only filled by this
        // injection.
        ARouterUtils.injectActivity(this);
        if (isWaittingHanle) {
            setTitle("等待锁车", null, null);
        } else {
            setTitle("订单详情", null, null);
        }
        // Contact name and phone are display-only; setDelivery writes them after each load.
        EditText editText = (EditText) findViewById(R.id.et_name);
        if (editText != null) {
            editText.setEnabled(false);
        }
        EditText editText2 = (EditText) findViewById(R.id.et_tel);
        if (editText2 != null) {
            editText2.setEnabled(false);
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.fl_car_source_info);
        // These two list controls receive their rows through setMList in setCarSource and
        // setAddConditionsInfo.
        mCarInfoViewControl = new MyCommonListViewControl(this, viewGroup);
        ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.fl_add_info);
        MyCommonListViewControl myCommonListViewControl = new MyCommonListViewControl(this, viewGroup2);
        mAddConditionsInfoViewControl = myCommonListViewControl;
        // The right title icon is shown and opens customer service.
        View image = getIv_common_title_right_service();
        if (image != null) {
            ViewExtensionKt.visible(image);
        }
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    UIHelper.showCustomerService(SellOrderDetailActivity.this);
                }
            });
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_FinProgress);
        if (linearLayout != null) {
            ViewExtensionKt.gone(linearLayout);
        }
    }

    @Override
    public void initListener() {
        TextView commit = (TextView) findViewById(R.id.tv_commit);
        if (commit != null) {
            // Tapping submit runs commit, which validates the lock pictures before anything is
            // sent.
            MixExtensionKt.clicksOne(commit, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SellOrderDetailActivity.this.commit();
                    return Unit.INSTANCE;
                }
            });
        }
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public final void onRefresh(RefreshLayout it) {
                    // The keyboard is closed before reloading, so a refresh does not leave it over
                    // the updated fields.
                    SellOrderDetailActivity.this.hideSoftKeyboard(SellOrderDetailActivity.this.getCurrentFocus());
                    SellOrderDetailActivity.this.requestNet();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Any order-status change event reloads the detail, and observation is bound to this
        // activity's lifecycle.
        LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this, o -> requestNet());
    }

    /**
     * Compares the count of uploaded lock pictures with the order's car count. For example, num
     * "3" with 2 pictures shows the toast, while 3 pictures go on to lockCar. A null or
     * non-numeric num makes parseInt throw NumberFormatException.
     */
    public final void commit() {
        FinOrderDetailBean detailBean = this.finOrderDetailBean;
        if (detailBean != null) {
            String str = detailBean.financeOrder.num;
            int num = Integer.parseInt(str);
            List<FinOrderDetailBean.CarSourcePicWrapper> carLockPictureList = detailBean.carLockPictureList;
            // every car of the order needs a lock picture before submitting
            if (carLockPictureList == null || carLockPictureList.size() < num) {
                UIHelper.showToastAtCenterLong("请上传全部锁车图片");
            } else {
                lockCar();
            }
        }
    }

    /**
     * Joins the VINs of all lock-picture entries, shows a loading view and posts orderNo, id and
     * vin; on success the activity finishes.
     */
    public final void lockCar() {
        // comma-separated VINs of the locked cars
        String vin = "";
        FinOrderDetailBean finOrderDetailBean = this.finOrderDetailBean;
        if (finOrderDetailBean != null) {
            List<FinOrderDetailBean.CarSourcePicWrapper> carLockPictureList = finOrderDetailBean.carLockPictureList;
            if (carLockPictureList != null) {
                vin = "";
                // VINs are joined with commas in list order, for example A1, B2 and C3 become
                // "A1,B2,C3". An empty list leaves vin as "".
                for (FinOrderDetailBean.CarSourcePicWrapper wrapper : carLockPictureList) {
                    if ("".equals(vin)) {
                        vin = wrapper.vin;
                    } else {
                        vin = vin + "," + wrapper.vin;
                    }
                }
            }
        }
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        // orderNo stays null when the bean or its financeOrder is missing, and it is still put
        // into the request.
        Map<String, String> req = new LinkedHashMap<>();
        FinOrderDetailBean finOrderDetailBean2 = this.finOrderDetailBean;
        String orderNo = null;
        if (finOrderDetailBean2 != null && finOrderDetailBean2.financeOrder != null) {
            orderNo = finOrderDetailBean2.financeOrder.orderNo;
        }
        req.put("orderNo", orderNo);
        req.put("id", id_2);
        req.put("vin", vin);
        // Finishing here also triggers onDestroy, which tells the order list to refresh.
        TradeApi.Companion.get().trade2SellerLock(req).observe(this, new BaseObserver<EmptyData>() {
            @Override
            public void sucess(EmptyData data) {
                SellOrderDetailActivity.this.finish();
            }

            @Override
            public void dimissLoad() {
                super.dimissLoad();
                SellOrderDetailActivity.this.showStateView(RequestState.STATE_FINISH);
            }
        });
    }

    @Override
    protected void initLoadView() {
        // Built only once; the retry action on the error views reloads the detail through
        // requestNet.
        if (this.mStateView == null) {
            this.mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(android.R.id.content), view -> requestNet());
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first display, so coming back from another screen
        // shows current data.
        super.onResume();
        requestNet();
    }

    public final MyCommonListViewControl getMCarInfoViewControl() {
        return this.mCarInfoViewControl;
    }

    public final void setMCarInfoViewControl(MyCommonListViewControl myCommonListViewControl) {
        this.mCarInfoViewControl = myCommonListViewControl;
    }

    public final boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    public final void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * Requests the detail for id_2 and mOrderNo; the callbacks below drive the state view and the
     * refresh header.
     */
    private final void requestNet() {
        TradeApi.Companion.get().trade2OrderDetail(new GetOrderDetail(id_2, this.mOrderNo)).observe(this, new BaseObserver<FinOrderDetailBean>() {
            @Override
            public void sucess(FinOrderDetailBean t) {
                // Stores the response first, because every section setter reads the field rather
                // than the callback argument.
                SellOrderDetailActivity.this.finOrderDetailBean = t;
                FinOrderDetailBean detailBean = SellOrderDetailActivity.this.finOrderDetailBean;
                if (detailBean != null) {
                    // The stored bean goes through Trade2ExtesionKt.makeNewToOlderData before any
                    // section reads it.
                    Trade2ExtesionKt.makeNewToOlderData(detailBean);
                }
                // Sections are filled before the loading view is cleared; the action view and the
                // first-load flag are updated last.
                SellOrderDetailActivity.this.setCarSource();
                SellOrderDetailActivity.this.setDelivery();
                SellOrderDetailActivity.this.setAddConditionsInfo();
                SellOrderDetailActivity.this.setLockCarView();
                SellOrderDetailActivity.this.showStateView(RequestState.STATE_FINISH);
                SellOrderDetailActivity.this.setActionView();
                SellOrderDetailActivity.this.setFirstLoad(false);
            }

            @Override
            public void showLoad() {
                super.showLoad();
                // Before the first success a load covers the screen; later loads keep the current
                // content and rely on the refresh header.
                if (SellOrderDetailActivity.this.isFirstLoad()) {
                    SellOrderDetailActivity sellOrderDetailActivity = SellOrderDetailActivity.this;
                    RequestState requestState = sellOrderDetailActivity.finOrderDetailBean == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING;
                    sellOrderDetailActivity.showStateView(requestState);
                }
            }

            @Override
            public void errorOnlyNot200(BaseData<FinOrderDetailBean> bean) {
                super.errorOnlyNot200(bean);
                String msg = null;
                if (bean != null) {
                    BaseData.Info info = bean.getInfo();
                    if (info != null) {
                        msg = info.msg;
                    }
                }
                UIHelper.showToastAtCenterLong(msg);
            }

            @Override
            public void error(String error) {
                super.error(error);
                SellOrderDetailActivity.this.showStateView(RequestState.STATE_NO_NET);
            }

            @Override
            public void dimissLoad() {
                super.dimissLoad();
                // Stops the pull-to-refresh animation every time loading is dismissed, including
                // on loads that did not start from a pull.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) SellOrderDetailActivity.this.findViewById(R.id.smartRefreshLayout);
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Writes the upper contact name and phone into the read-only fields through
     * MixExtensionKt.takeIfNoEmpty. A null value skips the call and leaves the earlier text in
     * place.
     */
    private final void setDelivery() {
        FinOrderDetailBean detailBean = this.finOrderDetailBean;
        if (detailBean != null) {
            FinOrderDetailBean.FinanceOrderBean financeOrder = detailBean.financeOrder;
            if (financeOrder != null) {
                String upperContacts = financeOrder.upperContacts;
                if (upperContacts != null) {
                    MixExtensionKt.takeIfNoEmpty(upperContacts, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String it) {
                            EditText editText = (EditText) SellOrderDetailActivity.this.findViewById(R.id.et_name);
                            if (editText != null) {
                                editText.setText(it);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                String upperPhone = financeOrder.upperPhone;
                if (upperPhone != null) {
                    MixExtensionKt.takeIfNoEmpty(upperPhone, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String it) {
                            EditText editText = (EditText) SellOrderDetailActivity.this.findViewById(R.id.et_tel);
                            if (editText != null) {
                                editText.setText(it);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        }
    }

    public final MyCommonListViewControl getMAddConditionsInfoViewControl() {
        return this.mAddConditionsInfoViewControl;
    }

    public final void setMAddConditionsInfoViewControl(MyCommonListViewControl myCommonListViewControl) {
        this.mAddConditionsInfoViewControl = myCommonListViewControl;
    }

    /**
     * Builds the car rows with Trade2ExtesionKt.makeDataForCarInfoShow (flag false) and replaces
     * the rows of the car list control.
     */
    private final void setCarSource() {
        FinOrderDetailBean detailBean = this.finOrderDetailBean;
        if (detailBean != null) {
            FinOrderDetailBean.FinanceOrderBean financeOrder = detailBean.financeOrder;
            if (financeOrder != null) {
                List list = Trade2ExtesionKt.makeDataForCarInfoShow(financeOrder, false);
                MyCommonListViewControl myCommonListViewControl = getMCarInfoViewControl();
                if (myCommonListViewControl != null) {
                    myCommonListViewControl.setMList(list);
                }
            }
        }
    }

    /**
     * Replaces the extra-conditions rows and shows their section only when there are rows. For
     * example, 0 rows hide it and 2 rows show it.
     */
    private final void setAddConditionsInfo() {
        FinOrderDetailBean detailBean = this.finOrderDetailBean;
        if (detailBean != null) {
            FinOrderDetailBean.FinanceOrderBean financeOrder = detailBean.financeOrder;
            if (financeOrder != null) {
                List<CommonDetailItemBean> data = Trade2ExtesionKt.makeDataForAddConditionsInfoShow(financeOrder);
                MyCommonListViewControl myCommonListViewControl = getMAddConditionsInfoViewControl();
                if (myCommonListViewControl != null) {
                    myCommonListViewControl.setMList(data);
                }
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_add_contion_root);
                if (linearLayout != null) {
                    // Hiding first means a reload that returns no rows does not leave an earlier
                    // non-empty section visible.
                    ViewExtensionKt.gone(linearLayout);
                }
                if (data != null && data.size() > 0) {
                    LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_add_contion_root);
                    if (linearLayout2 != null) {
                        ViewExtensionKt.visible(linearLayout2);
                    }
                }
            }
        }
    }

    /**
     * Hides the bottom bar and submit button (8 is View.GONE), then in waiting mode shows them
     * again (0 is View.VISIBLE) with the submit label.
     */
    private final void setActionView() {
        ((LinearLayout) findViewById(R.id.ll_Bottom)).setVisibility(8);
        ((TextView) findViewById(R.id.tv_commit)).setVisibility(8);
        TextView tv_commit = (TextView) findViewById(R.id.tv_commit);
        if (tv_commit != null) {
            tv_commit.setBackground(getResources().getDrawable(R.drawable.lib_22_007ff3_bg));
        }
        if (isWaittingHanle) {
            ((TextView) findViewById(R.id.tv_commit)).setVisibility(0);
            LinearLayout ll_Bottom = (LinearLayout) findViewById(R.id.ll_Bottom);
            if (ll_Bottom != null) {
                ViewExtensionKt.visible(ll_Bottom);
            }
            ((TextView) findViewById(R.id.tv_commit)).setText("确认提交");
        }
    }

    /**
     * Creates and attaches the lock-car fragment only on the first call. Every call then marks it
     * as the sell side, sets editing from the waiting flag and hands it the current detail bean.
     */
    private final void setLockCarView() {
        if (this.mLockCarListFragment == null) {
            this.mLockCarListFragment = new LockCarListFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.replace(R.id.fl_lock_car, (Fragment) this.mLockCarListFragment);
                beginTransaction.commit();
            }
        }
        LockCarListFragment lockCarListFragment = this.mLockCarListFragment;
        if (lockCarListFragment != null) {
            lockCarListFragment.setSell(true);
        }
        LockCarListFragment lockCarListFragment2 = this.mLockCarListFragment;
        if (lockCarListFragment2 != null) {
            lockCarListFragment2.setCanEdit(isWaittingHanle);
        }
        LockCarListFragment lockCarListFragment3 = this.mLockCarListFragment;
        if (lockCarListFragment3 != null) {
            lockCarListFragment3.setData(this.finOrderDetailBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Broadcasts a list refresh on every destroy, whether or not a lock was submitted.
        super.onDestroy();
        EventExtensionKt.send("EVENT_REFRESH_ORDER_LIST", null);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
