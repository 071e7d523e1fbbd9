/*
 * Shows the inspection screen for one finance order, and lets the user confirm pickup or call
 * customer service. initData calls requestNet, which asks FinOrderDetailWrapper for the order
 * detail using the token, id_2 and type. The onFinOrderDetail callback stores the result in data,
 * fills in the car fields and builds one picture row per vehicle. The agree button opens a confirm
 * dialog, then sends ValidateCarWrapper a request with the stored order id. On success it posts an
 * order-status event and closes. The service button asks for CALL_PHONE through EasyPermissions
 * under request code 1 and dials once that is granted.
 */
package com.android.financial.ValidateCar;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailWrapper;
import cn.com.belvotra.library.global.Financial.ValidateCar.ValidateCarWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.financial.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/Fin/ValidateCar/ValidateCarActivity")
public class ValidateCarActivity extends BaseActivity implements FinOrderDetailWrapper.FinOrderDetailListener, View.OnClickListener, OnRefreshListener, EasyPermissions.PermissionCallbacks, ValidateCarWrapper.ValidateCarListener {
    /**
     * Filled from intent extras by the ARouter injector before initData runs, and passed unchanged
     * as the id and type parameters of every detail request.
     */
    String id_2;
    String type;
    private FinOrderDetailWrapper finOrderDetailWrapper;
    private ValidateCarWrapper validateCarWrapper;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_carSourceModel;
    private YLJustifyTextView tv_guidancePrice;
    private YLJustifyTextView tv_float;
    private YLJustifyTextView tv_emissionStandard;
    private YLJustifyTextView tv_BuyNum;
    private YLJustifyTextView tv_color;
    private YLJustifyTextView tv_city;
    private LinearLayout ll_picMain;
    private TextView tv_service;
    private TextView tv_refused;
    private TextView tv_agree;
    /*
     * 联系客服需要的权限
     * */
    String[] phoneParams = {
            Manifest.permission.CALL_PHONE
    };
    //整体数据
    private FinOrderDetailBean data;


    @Override
    public int getContentView() {
        return R.layout.fin_validate_car_activity;
    }

    @Override
    public void initView() {
        // Views must be looked up before initBG, because initBG styles tv_service, tv_refused and
        // tv_agree.
        initFindViewID();
        initBG();
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        tv_carSourceModel = (TextView) findViewById(R.id.tv_CarSourceModel);
        tv_guidancePrice = (YLJustifyTextView) findViewById(R.id.tv_GuidancePrice);
        tv_float = (YLJustifyTextView) findViewById(R.id.tv_Float);
        tv_emissionStandard = (YLJustifyTextView) findViewById(R.id.tv_EmissionStandard);
        tv_BuyNum = (YLJustifyTextView) findViewById(R.id.tv_BuyNum);
        tv_color = (YLJustifyTextView) findViewById(R.id.tv_Color);
        tv_city = (YLJustifyTextView) findViewById(R.id.tv_City);
        ll_picMain = (LinearLayout) findViewById(R.id.ll_PicMain);
        tv_service = (TextView) findViewById(R.id.tv_Service);
        tv_refused = (TextView) findViewById(R.id.tv_Refused);
        tv_agree = (TextView) findViewById(R.id.tv_Agree);
        // Both wrappers get this activity as their listener, so their results come back through
        // finOrderDetailPre/onFinOrderDetail and validateCarPre/onValidateCar.
        finOrderDetailWrapper = new FinOrderDetailWrapper(this);
        validateCarWrapper = new ValidateCarWrapper(this);
    }

    private void initBG() {
        BgUtils.setRadiusShape(tv_service, 15f, .5f, R.color.lib_999);
        BgUtils.setRadiusShape(tv_refused, 15f, .5f, R.color.lib_999);
        BgUtils.setRadiusShape(tv_agree, 15f, .5f, R.color.lib_FF663A);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_refused.setOnClickListener(this);
        tv_agree.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("验车");
        requestNet();
    }

    /**
     * Shared by the first load and pull-to-refresh, so both send the same token, id and type
     * parameters.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("id", id_2);
        map.put("type", type);
        finOrderDetailWrapper.finOrderDetail(map);
    }

    @Override
    protected void initLoadView() {
        // The state view wraps ll_main and is built only once, so repeated calls keep the first
        // instance.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), null);
        }
    }

    @Override
    public void finOrderDetailPre() {
        // While data is still null (the first load) the full loading layout replaces the content;
        // later refreshes use the lighter simple-loading overlay so the last result stays visible.
        showStateView(data == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinOrderDetail(BaseData<FinOrderDetailBean> data, RetrofitThrowable throwable) {
        // The refresh spinner is stopped on every outcome, including errors, so a failed
        // pull-to-refresh does not hang.
        smartRefreshLayout.finishRefresh();
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // data must be assigned before setPic runs, because setPic reads num and vin from
                // this.data.financeOrder rather than from its argument. Non-success states keep
                // whatever was shown before.
                this.data = data.data;
                setCarSource(this.data.financeOrder);
                setPic(this.data.carSourcePictureList);
                break;
            default:
                break;
        }
    }

    /**
     * A null order leaves every car field as it was. Prices are shown with the unit suffix 万
     * appended.
     */
    private void setCarSource(FinOrderDetailBean.FinanceOrderBean financeOrderBean) {
        if (financeOrderBean != null) {
            tv_carSourceModel.setText(financeOrderBean.carModel);
            tv_guidancePrice.setRightText(financeOrderBean.guidancePrice + "万");
            // Type 1 shows a green discount label and type 2 a red premium label; any other value
            // leaves tv_float untouched.
            switch (financeOrderBean.priceFloatingType) {
                case 1:
                    tv_float.setLeftText("优惠");
                    tv_float.setRightText(financeOrderBean.priceFloatingValue + "万");
                    tv_float.setRightTextColor(mResources.getColor(R.color.lib_2DAF31));
                    break;
                case 2:
                    tv_float.setLeftText("溢价");
                    tv_float.setRightText(financeOrderBean.priceFloatingValue + "万");
                    tv_float.setRightTextColor(mResources.getColor(R.color.lib_FF5B33));
                    break;
            }
            tv_emissionStandard.setRightText(financeOrderBean.emissionStandard);
            tv_color.setRightText(financeOrderBean.outColor + "/" + financeOrderBean.inColor);
            tv_BuyNum.setRightText(financeOrderBean.num + "台");
            tv_city.setRightText(financeOrderBean.cardCityCode);
        }
    }

    private void setPic(List<FinOrderDetailBean.CarSourcePicWrapper> carSourcePicWrappers) {
        // Rows from an earlier load are cleared so a refresh rebuilds the list instead of
        // appending to it.
        ll_picMain.removeAllViews();
        // The row count comes from the order's num string, for example "3" gives three rows; a
        // null order or null num gives zero rows. A non-numeric string makes Integer.decode throw
        // NumberFormatException.
        int num = data.financeOrder == null || data.financeOrder.num == null ? 0 : Integer.decode(data.financeOrder.num);
        String vinString = data.financeOrder == null ? null : data.financeOrder.vin;
        String vin[] = null;
        // VINs arrive as one comma-separated string. With "A,B" and num 3, rows 0 and 1 get A and
        // B and row 2 keeps the layout's default text.
        if (!TextUtils.isEmpty(vinString)) {
            vin = vinString.split(",");
        }
        for (int i = 0; i < num; i++) {
            View v = mInflater.inflate(R.layout.fin_validate_car_list_item, ll_picMain, false);
            TextView tv_VIN = v.findViewById(R.id.tv_VIN);
            if (vin != null && i < vin.length) {
                tv_VIN.setText(vin[i]);
            }
            // This click only shows a toast; rows that have picture data get this listener
            // replaced in the loop below.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("等待完整数据");
                }
            });
            ll_picMain.addView(v);
        }

        // Agree is shown only when there is exactly one picture entry per vehicle. For example, 2
        // entries for num 3 hides it, and a null list always hides it.
        if (carSourcePicWrappers != null && carSourcePicWrappers.size() == num) {
            tv_agree.setVisibility(View.VISIBLE);
        } else {
            tv_agree.setVisibility(View.GONE);
        }
        if (carSourcePicWrappers != null) {
            FinOrderDetailBean.CarSourcePicWrapper wrapper;
            // Bounded by the smaller of the picture count and the row count, so extra picture
            // entries are ignored and rows beyond the list stay placeholders.
            for (int i = 0, size = Math.min(carSourcePicWrappers.size(), ll_picMain.getChildCount()); i < size; i++) {
                wrapper = carSourcePicWrappers.get(i);
                View v = ll_picMain.getChildAt(i);
                TextView tv_VIN = v.findViewById(R.id.tv_VIN);
                ImageView iv_ItemIcon = v.findViewById(R.id.iv_ItemIcon);
                LinearLayout ll_ItemIcon = v.findViewById(R.id.ll_ItemIcon);
                ll_ItemIcon.setVisibility(View.GONE);
                // The picture entry's own VIN overwrites the one taken from the comma-separated
                // order string.
                tv_VIN.setText(wrapper.vin);
                Glide.with(this).load(wrapper.outPicturePath).into(iv_ItemIcon);
                final FinOrderDetailBean.CarSourcePicWrapper carSourcePicWrapper = wrapper;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // This key must match the one ValidateCarDetailActivity's injector reads,
                        // otherwise the detail screen receives null and shows nothing.
                        bundle.putSerializable("验车图片详细数据", carSourcePicWrapper);
                        ARouterUtils.navigation("/Fin/ValidateCar/ValidateCarDetailActivity", bundle);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_Service) {
            // Code 1 is the only request code that onPermissionsGranted and onPermissionsDenied
            // react to.
            requestPermissions(1);
        } else if (id == R.id.tv_Refused) {
            // 拒绝暂不处理
        } else if (id == R.id.tv_Agree) {
            // The positive button sends the order id from data.financeOrder, taken from the last
            // successful detail response; cancelling does nothing.
            AlertDialogUtils.showDialog(this, null, "您是否确认提车", "确认", (dialog, which) -> {
                Map<String, String> map = new HashMap<>();
                map.put("token", TokenUtils.getInstance().getToken());
                map.put("id", data.financeOrder.id);
                validateCarWrapper.validateCar(map);
            }, "取消", null);
        }
    }

    /*
     * 加载
     * */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh repeats the detail request with the same parameters as the first load.
        requestNet();
    }

    /*
     * 请求权限
     * */
    private void requestPermissions(int type) {
        // Only type 1 is handled; it uses request code 1 for the CALL_PHONE permission.
        if (type == 1) {
            EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, phoneParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
        }
    }

    /*
     * 打电话
     * */
    public void call() {
        // The number dialled comes from the lib_service_phone string resource.
        DialogUtils.callPhone(this, phoneParams, mResources.getString(R.string.lib_service_phone));
    }

    @Override
    public void validateCarPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onValidateCar(BaseData data, RetrofitThrowable throwable) {
        // The loading overlay is cleared before the response is checked, so it ends on failure
        // too.
        showStateView(RequestState.STATE_FINISH);
        // A null response or a null info object closes nothing and shows no message.
        if (data != null && data.getInfo() != null) {
            // A code other than 200 shows the server's msg and keeps the screen open. On 200 an
            // EVENT_FIN_ORDER_STATUS_CHANGE event is posted with a null payload, then the screen
            // closes.
            if (data.getInfo().code != 200) {
                ToastUtils.showShort(data.getInfo().msg);
            } else {
                LiveEventBus.get("EVENT_FIN_ORDER_STATUS_CHANGE").post(null);
                finish();
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; all network calls go through the two wrappers instead.
        return null;
    }
}
