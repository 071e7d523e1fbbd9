/*
 * Shows one trade order's detail screen: it loads the order by ID and number, fills a car-source
 * header and a car-order section, and lets the user cancel, pay for the car, start a payment check
 * or begin verification. Each action goes through a wrapper (order detail, status update,
 * current-status query, authentication) that calls back here with a Pre hook and then a result. In
 * each result a RetrofitThrowable's requestState or the response's info code picks the branch. The
 * loaded TradeOrderDetailBean is the shared state that the view setters and the click guards read.
 * The screen registers itself in TradeManager under its route path in initView and removes itself
 * on finish, so a successful status change can close it by that path.
 */
package com.android.trade.step3_detail.wait;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticWrapper;
import cn.com.belvotra.library.global.authentic.RealName.AuthenticityWrapperStatusBean;
import cn.com.belvotra.library.global.order.curOrderStatus.CurOrderStatusBean;
import cn.com.belvotra.library.global.order.curOrderStatus.CurOrderStatusWrapper;
import cn.com.belvotra.library.global.order.detail.OrderDetailWrapper;
import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;
import cn.com.belvotra.library.global.order.upOrderStatus.UpOrderStatusWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.manager.trade.TradeManager;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * This route path string is also the TradeManager key and the return-source value handed to the
 * authentication flow.
 */
@Route(path = "/trade/step3_detail/wait/TradeOrderDetailActivity")
public class TradeOrderDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, AuthenticWrapper.AuthenticListener, OrderDetailWrapper.OrderDetailListener, UpOrderStatusWrapper.UpdateStatusListener, CurOrderStatusWrapper.CurOrderStatusWrapperListener {
    private ImageView iv_back;
    private TextView tv_right;
    private TextView tv_title;
    /**
     * Filled by the companion injector from the Intent extra of the same name. It is the "id"
     * parameter of the detail and status requests and the order id of the current-status query.
     */
    @Autowired(name = "贸易订单详情_订单号ID")
    String orderID;
    @Autowired(name = "贸易订单详情_订单编号")
    String orderNo;
    private OrderDetailWrapper orderDetailWrapper;
    private UpOrderStatusWrapper upOrderStatusWrapper;
    private AuthenticWrapper authenticWrapper;
    private LinearLayout ll_orderDetailLoading;
    private LinearLayout ll_OrderDetail;
    private FrameLayout fl_content;
    private SmartRefreshLayout smartRefreshLayout;
    private TagFlowLayout tagFlowLayout;
    private TextView tv_carName;
    private TextView tv_guidancePrice;
    private TextView tv_floating;
    private TextView tv_Color;
    private TextView tv_targetCity;
    private LinearLayout ll_pay;
    private TextView tv_carOrderDataPrice;
    private TextView tv_carOrderDataPosition;
    private TextView tv_carOrderDataLogistics, tv_carOrderDataSpecification, tv_carOrderDataIsAvailable, tv_carOrderDataColor;
    private TextView tv_carOrderDataProcedures;
    private TextView tv_carOrderDataProductTime;
    private TextView tv_carOrderDataInvoices;
    private TextView tv_carOrderDataRemake;
    private TextView tv_payCheck;
    private TextView tv_PayCar;
    private RelativeLayout rl_Authentic;
    private TextView tv_Authentication;
    private CurOrderStatusWrapper curOrderStatusWrapper;
    /**
     * Set once the user confirms the payment-check dialog and never cleared in this class, so
     * later taps on the payment-check button query the current status without asking again.
     */
    private boolean popPayCheck;

    /**
     * Reused by every requestNet call; the same four keys are overwritten each time, so a refresh
     * sends the current token rather than the one from the first load.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Null until the first successful detail response; the click guards, onOrderDetailResult's
     * choice of page state and the view setters all depend on whether it is set.
     */
    private TradeOrderDetailBean tradeOrderDetailBean;

    @Override
    public int getContentView() {
        return R.layout.trade_step3_detail_activity;
    }

    @Override
    public void onOrderDetailPre() {

    }

    @Override
    public void initView() {
        // initFindViewID must run first, because initTitle, initSmart and initBG dereference the
        // views it looks up.
        initFindViewID();
        initTitle();
        initSmart();
        initBG();
        initAuthentic();
        // Registering under the route path lets onUpdateStatus close this screen with
        // TradeManager.finish using the same path.
        TradeManager.getInstance().put("/trade/step3_detail/wait/TradeOrderDetailActivity", this);
        // requestNet and the click handlers use these wrappers, so neither may run before this
        // point.
        orderDetailWrapper = new OrderDetailWrapper(this);
        upOrderStatusWrapper = new UpOrderStatusWrapper(this);
        curOrderStatusWrapper = new CurOrderStatusWrapper(this);
    }

    @Override
    public void finish() {
        super.finish();
        TradeManager.getInstance().remove("/trade/step3_detail/wait/TradeOrderDetailActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation also drops the TradeManager entry.
        TradeManager.getInstance().remove("/trade/step3_detail/wait/TradeOrderDetailActivity");
    }

    private void initAuthentic() {
        authenticWrapper = new AuthenticWrapper(this);
    }

    private void initSmart() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setNestedScrollingEnabled(true);
    }

    private void initBG() {
        // Gives the authentication, payment-check and car-payment buttons rounded backgrounds with
        // radius 22, each in its own color.
        BgUtils.setRadiusShape(tv_Authentication, 22f, R.color.lib_00A0E9);
        BgUtils.setRadiusShape(tv_payCheck, 22f, R.color.lib_62C778);
        BgUtils.setRadiusShape(tv_PayCar, 22f, R.color.lib_00A0E9);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The right title text is the cancel-order action that onClick handles with status 9.
        tv_right.setText("取消订单");
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tv_carName = findViewById(R.id.tv_carName);
        tv_guidancePrice = findViewById(R.id.tv_guidancePrice);
        tv_floating = findViewById(R.id.tv_floating);
        tv_Color = findViewById(R.id.tv_Color);
        tv_targetCity = findViewById(R.id.tv_targetCity);
        fl_content = findViewById(R.id.fl_Content);
        ll_OrderDetail = findViewById(R.id.ll_OrderDetail);
        tv_carOrderDataPrice = findViewById(R.id.tv_CarOrderDataPrice);
        tv_carOrderDataPosition = findViewById(R.id.tv_CarOrderDataPosition);
        tv_carOrderDataLogistics = findViewById(R.id.tv_CarOrderDataLogistics);
        tv_carOrderDataSpecification = findViewById(R.id.tv_CarOrderDataSpecification);
        tv_carOrderDataIsAvailable = findViewById(R.id.tv_CarOrderDataIsAvailable);
        tv_carOrderDataColor = findViewById(R.id.tv_CarOrderDataColor);
        tv_carOrderDataProcedures = findViewById(R.id.tv_CarOrderDataProcedures);
        tv_carOrderDataProductTime = findViewById(R.id.tv_CarOrderDataProductTime);
        tv_carOrderDataInvoices = findViewById(R.id.tv_CarOrderDataInvoices);
        tv_carOrderDataRemake = findViewById(R.id.tv_CarOrderDataRemake);
        tagFlowLayout = findViewById(R.id.tagFlowLayout);
        ll_orderDetailLoading = findViewById(R.id.ll_OrderDetailLoading);
        rl_Authentic = findViewById(R.id.rl_Authentic);
        tv_Authentication = findViewById(R.id.tv_Authentication);
        ll_pay = findViewById(R.id.ll_Pay);
        tv_payCheck = findViewById(R.id.tv_PayCheck);
        tv_PayCar = findViewById(R.id.tv_PayCar);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_payCheck.setOnClickListener(this);
        tv_PayCar.setOnClickListener(this);
        tv_Authentication.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the full-page loading state before the first detail request; onOrderDetailResult
        // later replaces it with the request's own state.
        showStateView(RequestState.STATE_LOADING);
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // The StateView is built only once, with the simple-loading, loading, error and empty
        // layouts placed in ll_StateWrapper. Its retry callback repeats the first load by showing
        // loading and resending the detail request.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_StateWrapper), view -> {
                showStateView(RequestState.STATE_LOADING);
                requestNet();
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back check is a separate if, not part of the else-if chain; because view ids differ,
        // only one branch runs per click.
        if (id == R.id.iv_common_title_back) {
            finish();
        }
        if (id == R.id.tv_common_title_right) {
            AlertDialogUtils.showDialog(this, null, getString(R.string.trade_order_cancel_msg), "确认", ((dialog, which) -> {
                // Confirming requests status 9; onUpdateStatus then picks the next screen from
                // that value.
                updateOrderStatus(9);
            }), "取消", null);
        } else if (id == R.id.tv_PayCheck) {
            // A payment check needs carOrderData, so taps before a car order exists only show a
            // toast.
            if (tradeOrderDetailBean == null || tradeOrderDetailBean.carOrderData == null) {
                ToastUtils.showShort("请耐心等待车源信息返回！！！");
                return;
            }
            // Only the first tap asks for confirmation; confirming sets popPayCheck so later taps
            // go straight to the status query.
            if (!popPayCheck) {
                AlertDialogUtils.showDialog(this, null, getString(R.string.trade_pay_check_msg), "确认", ((dialog, which) -> {
                    popPayCheck = true;
                    getCurOrderStatus();
                }), "取消", null);
            } else {
                getCurOrderStatus();
            }
        } else if (id == R.id.tv_PayCar) {
            if (tradeOrderDetailBean == null || tradeOrderDetailBean.carOrderData == null) {
                ToastUtils.showShort("请耐心等待车源信息返回！！！");
                return;
            }
            AlertDialogUtils.showDialog(this, null, getString(R.string.trade_pay_car_msg), "确认", ((dialog, which) -> {
                // Confirming requests status 4. On success this opens the invoice screen and
                // closes both this screen and the payment-check screen.
                updateOrderStatus(4);
            }), "取消", null);
        } else if (id == R.id.tv_Authentication) {
            // The answer arrives in onGetAuthenticResult.
            authenticWrapper.getAuthenticityStatus();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reuses requestNet; onOrderDetailResult ends the refresh animation whatever the
        // outcome.
        requestNet();
    }

    private void requestNet() {
        map.put("id", orderID);
        map.put("orderNo", orderNo);
        map.put("token", TokenUtils.getInstance().getToken());
        // type is always sent as "1" for this screen.
        map.put("type", "1");
        orderDetailWrapper.getOrderDetail(map);
    }

    private void updateOrderStatus(int status) {
        // Uses its own map, so the shared detail-request map is left unchanged. The status goes as
        // a string (4 becomes "4"), and the int is also passed on so onUpdateStatus knows which
        // action it is answering.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderID);
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("status", "" + status);
        upOrderStatusWrapper.updateStatus(ToolUtils.generateRequestBody(map), status);
    }

    private void getCurOrderStatus() {
        HashMap<String, String> map = new HashMap<>();
        // The order ID travels under the key lianlianOrderId; the reply goes to onCurOrderStatus.
        map.put("lianlianOrderId", orderID);
        curOrderStatusWrapper.getCurOrderStatus(ToolUtils.generateRequestBody(map));
    }

    private void setAuthentic() {
        //User的status  未认证:0  信息审核中:1 已认证:2 审核未通过:3
        switch (tradeOrderDetailBean.userStatus) {
            case 0:
            case 1:
            case 3:
                //未认证  审核中  审核未通过
                rl_Authentic.setVisibility(View.VISIBLE);
                ll_pay.setVisibility(View.GONE);
                break;
            case 2:
                rl_Authentic.setVisibility(View.GONE);
                ll_pay.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    private void setCarOrder() {
        TradeOrderDetailBean.CarOrderData carOrderData = tradeOrderDetailBean.carOrderData;
        // With carOrderData present, the order section is filled and revealed and the loading
        // placeholder is hidden. Without it only the title changes, so the placeholder stays
        // visible.
        if (carOrderData != null) {
            tv_title.setText("等待确认");
            // The unit suffix is appended to the raw price; for example, price 30 shows as 30
            // followed by the unit.
            tv_carOrderDataPrice.setText(carOrderData.price + "万");
            tv_carOrderDataPosition.setText(carOrderData.mile);
            // The logistics price is colored through HTML, then four spaces and the start and end
            // addresses joined by an arrow.
            tv_carOrderDataLogistics.setText(Html.fromHtml("<font color='#F22F41'>" + carOrderData.logisticsPrice + "</font>" + "    " + carOrderData.startAddress + "→" + carOrderData.endAddress));
            tv_carOrderDataSpecification.setText(carOrderData.specification);
            tv_carOrderDataIsAvailable.setText(carOrderData.isAvailable);
            tv_carOrderDataColor.setText(carOrderData.outColor + "/" + carOrderData.inColor);
            tv_carOrderDataProcedures.setText(carOrderData.procedures);
            tv_carOrderDataProductTime.setText(carOrderData.productTime);
            tv_carOrderDataInvoices.setText(carOrderData.Invoices);
            tv_carOrderDataRemake.setText(carOrderData.remark);
            // Clearing first means each refresh builds the tags from otherConditionList alone, not
            // on top of the earlier tags.
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setAdapter(new TagAdapter<String>(tradeOrderDetailBean.otherConditionList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag inflates its own TextView from the tag layout without attaching it;
                    // the flow layout adds the returned view itself.
                    TextView tv_tag = (TextView) mInflater.inflate(R.layout.trade_step3_detail_tag, parent, false);
                    tv_tag.setText(s);
                    return tv_tag;
                }
            });
            ll_OrderDetail.setVisibility(View.VISIBLE);
            ll_orderDetailLoading.setVisibility(View.GONE);
        } else {
            tv_title.setText("等待车源");
        }
    }

    private void setCarDes() {
        // Returns early when no car source came back, which leaves any texts from an earlier load
        // in place.
        if (tradeOrderDetailBean == null || tradeOrderDetailBean.carSourceData == null) {
            return;
        }
        TradeOrderDetailBean.CarSourceData carSourceData = tradeOrderDetailBean.carSourceData;
        tv_carName.setText(carSourceData.model);
        String guidancePrice = "";
        Spanned adjustPrice = null;
        // A guidance price of 0 leaves the text empty; 25.8 gives the label, then 25.8, then the
        // unit and a trailing space.
        if (carSourceData.guidancePrice != 0) {
            guidancePrice = "指导价：" + carSourceData.guidancePrice + "万 ";
        }
        String lifting = carSourceData.lifting;
        // Only the two direction values produce a colored adjustment. Any other non-empty value,
        // or an empty one, leaves adjustPrice null, which shows as empty text.
        if (!TextUtils.isEmpty(lifting)) {
            switch (lifting) {
                case "上":
                    adjustPrice = Html.fromHtml("<font color='#F15F22'>" + "上" + carSourceData.discount + "</font>");
                    break;
                case "下":
                    adjustPrice = Html.fromHtml("<font color='#0091A4'>" + "下" + carSourceData.discount + "</font>");
                    break;
            }
        }
        String outColor = carSourceData.outColor;
        String inColor = carSourceData.inColor;
        // Both colors give "outer/inner", e.g. white and black become "white/black". If only one
        // is set, that one is used alone, and if neither is set the result is whichever empty
        // value inColor holds.
        if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor)) {
            outColor = carSourceData.outColor + "/" + carSourceData.inColor;
        } else {
            outColor = TextUtils.isEmpty(carSourceData.outColor) ? carSourceData.inColor : carSourceData.outColor;
        }
        tv_guidancePrice.setText(guidancePrice);
        tv_floating.setText(adjustPrice == null ? "" : adjustPrice);
        // Once a car order exists its own section shows the color, so the header's color and city
        // are blanked. Before that, the header shows the car source's color and city.
        if (tradeOrderDetailBean.carOrderData != null) {
            tv_Color.setText("");
            tv_targetCity.setText("");
        } else {
            tv_Color.setText(outColor);
            tv_targetCity.setText("卖" + carSourceData.city);
        }
    }

    @Override
    public void onGetAuthenticPre() {
        // Uses the lighter loading overlay while the check runs; onGetAuthenticResult clears it.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onGetAuthenticResult(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        // Only STATE_SUCCESS acts; every other state just removes the overlay.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // A success without authInfo does nothing more.
                if (baseData.data.authInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The bundle names this route as the source to return to after authentication.
                bundle.putString("跳转到指定来源", "/trade/step3_detail/wait/TradeOrderDetailActivity");
                switch (baseData.data.authInfo.status) {
                    case 0:
                        ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle);
                        break;
                    case 1:
                        if (baseData.getInfo() != null) {
                            ToastUtils.showShort(baseData.getInfo().msg);
                        }
                        break;
                    case 2:
                        // The cached user is updated only when it is not already at status 2: the
                        // identity fields are copied from authInfo and saved back.
                        if (UserManagerUtils.getInstance().getUserInfo().status != 2) {
                            UserInfo user = UserManagerUtils.getInstance().getUserInfo();
                            AuthenticityWrapperStatusBean.AuthenticityAuthInfo authInfo = baseData.data.authInfo;
                            user.status = 2;
                            user.realName = authInfo.realName;
                            user.partyName = authInfo.name;
                            user.isCar = authInfo.isCar;
                            user.cardNum = authInfo.cardNum;
                            user.cardUrl = authInfo.cardUrl;
                            user.cardBackUrl = authInfo.cardBackUrl;
                            user.businessCardUrl = authInfo.businessCardUrl;
                            user.isBlack = authInfo.isBlack;
                            user.isWhite = authInfo.isWhite;
                            UserManagerUtils.getInstance().setUserInfo(user);
                        }
                        // Whether or not the cache changed, the screen swaps the authentication
                        // row for the payment row.
                        rl_Authentic.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rl_Authentic.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.GONE);
                        // The first time this is seen (flag false), a dialog shows the server
                        // remark and the flag is set. Once the flag is set, later taps go straight
                        // to the enterprise query screen.
                        if (!AuthenticStatusUtils.getInstance().getStatus()) {
                            AuthenticStatusUtils.getInstance().putStatus(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(TradeOrderDetailActivity.this);
                            builder.setTitle("审核未通过");
                            builder.setMessage(baseData.data.authInfo.remark);
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("重新认证", (dialog, which) -> {
                                ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle);
                            });
                            builder.show();
                        } else {
                            ARouterUtils.navigation("/authenticity/enterpriseQuery/EnterpriseQueryActivity", bundle);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderDetailResult(BaseData<TradeOrderDetailBean> baseData, RetrofitThrowable throwable) {
        // Before any detail has loaded, the page state follows the request state, so a failed
        // first load shows the error view with retry. After that, refresh results only clear the
        // overlay, and a failure keeps the old content.
        if (tradeOrderDetailBean == null) {
            showStateView(throwable.requestState);
        } else {
            showStateView(RequestState.STATE_FINISH);
        }
        // Stops the pull-to-refresh animation whether or not the request succeeded.
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                tradeOrderDetailBean = baseData.data;
                // setCarDes runs before setCarOrder and both read the new bean; setCarDes checks
                // carOrderData to decide whether to blank the color and city.
                setCarDes();
                setCarOrder();
                setAuthentic();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpdateStatus(BaseData baseData, RetrofitThrowable throwable, int oldStatus) {
        showStateView(RequestState.STATE_FINISH);
        // A missing body or info shows only a retry toast.
        if (baseData != null && baseData.getInfo() != null) {
            BaseData.Info info = baseData.getInfo();
            Bundle bundle = new Bundle();
            bundle.putString("贸易订单详情_订单号ID", orderID);
            // The next screen gets the order ID and the ownership value "1".
            bundle.putString("贸易订单详情_订单归属", "1");
            switch (info.code) {
                case 200:
                    // For code 200, status 3 opens the payment-check screen and leaves this one
                    // open. Status 4 opens invoicing and 9 opens the finished-order screen; both
                    // then close the payment-check screen and this one through TradeManager.
                    switch (oldStatus) {
                        case 3:
                            ARouterUtils.navigation("/trade/step3_detail/check/PayCheckCarActivity", bundle);
                            break;
                        case 4:
                            //跳转到开票界面
                            ARouterUtils.navigation("/trade/step4_invoice/InvoiceActivity", bundle);
                            TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity", "/trade/step3_detail/wait/TradeOrderDetailActivity");
                            break;
                        case 9:
                            //跳转到订单结束界面
                            ARouterUtils.navigation("/trade/step3_detail/finish/TradeOrderDetail_FinishActivity", bundle);
                            TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity", "/trade/step3_detail/wait/TradeOrderDetailActivity");
                            break;
                    }
                    // Every 200 reply posts the order-list refresh event, whatever status was
                    // requested.
                    LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                    break;
                case 801:
                    // For code 801 only a cancel request (9) closes the screens and refreshes the
                    // list; other requests get no message.
                    if (oldStatus == 9) {
                        TradeManager.getInstance().finish("/trade/step3_detail/check/PayCheckCarActivity", "/trade/step3_detail/wait/TradeOrderDetailActivity");
                        LiveEventBus.get("EVENT_REFRESH_ORDER_LIST").post(null);
                    }
                    break;
                default:
                    // Any other code shows the server's message.
                    ToastUtils.showShort(info.msg);
            }
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    @Override
    public void getCurOrderStatusPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onCurOrderStatus(BaseData<CurOrderStatusBean> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        // Only a successful reply acts; other states just remove the overlay.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // If the order is not yet at status 3, it is moved there first, and onUpdateStatus
                // opens the payment-check screen after a 200 reply. If it is already 3, the screen
                // opens directly with only the order ID and without the ownership extra the update
                // path adds.
                if (baseData.data.status != 3) {
                    updateOrderStatus(3);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("贸易订单详情_订单号ID", orderID);
                    ARouterUtils.navigation("/trade/step3_detail/check/PayCheckCarActivity", bundle);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter; this activity drives its wrappers itself.
        return null;
    }

}
