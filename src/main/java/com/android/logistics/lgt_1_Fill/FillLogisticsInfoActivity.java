/*
 * Lets the user complete a shipment order: it shows the route from the injected TransportInfo and
 * collects a start date, sender and receiver contacts, optional pickup and delivery addresses, an
 * invoice choice and a list of cars, then submits the filled TransportInfo through
 * LgtPlaceOrderWrapper. Cars arrive from the car editor screen through onNewIntent, each as an
 * inflated row in ll_cars whose view tag holds its TransportCarInfo and whose position field
 * mirrors its index. On commit those tags become the car list. initData registers the activity
 * with LgtActivityManager under its route path, and a successful order opens the success screen
 * and closes this screen and the place-order screen.
 */
package com.android.logistics.lgt_1_Fill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Logistics.LgtActivityManager;
import cn.com.belvotra.library.global.Logistics.LgtPlaceOrder.LgtPlaceOrderBean;
import cn.com.belvotra.library.global.Logistics.LgtPlaceOrder.LgtPlaceOrderWrapper;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.logistics.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/* 填写物流发货信息*/
@Route(path = "/logistics/lgt_1_Fill/FillLogisticsInfoActivity")
public class FillLogisticsInfoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LgtPlaceOrderWrapper.LgtOrderListener {

    /**
     * Package-private so the generated ARouter injector can assign it; onClick writes the order
     * details into this same object before sending it.
     */
    TransportInfo transportInfo;
    /**
     * Start date text: initData sets it unpadded from the cached date fields, and a picker
     * confirmation replaces it with zero-padded yyyy-MM-dd text, so either format can reach the
     * order.
     */
    String startTime;

    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ll_lgtInfo, ll_carsInfo, ll_upStream, ll_downStream, ll_invoiceAndInsure;
    private View line_address_up, line_address_down;
    private LinearLayout ll_address_up, ll_address_down;
    private TextView tv_startCity, tv_endCity, tv_carH2, tv_commit;
    private YLJustifyTextView tv_startTime;
    private LinearLayout ll_cars;
    private SwitchButton switchButton_up, switchButton_down, switchButton_invoice, switchButton_insure;
    private EditText et_name_up, et_phone_up, et_address_up;
    private EditText et_name_down, et_phone_down, et_address_down;
    /**
     * Today's date as read in initTimePicker; month is the zero-based Calendar.MONTH value.
     */
    private int year, month, day;
    private TimePickerView timePickerView;

    /**
     * Created in initView with this activity as listener; its lgtOrder call starts the submission.
     */
    private LgtPlaceOrderWrapper lgtOrderWrapper;

    @Override
    public int getContentView() {
        return R.layout.lgt_1_activity_fill;
    }

    @Override
    public void initView() {
        // Views are bound first because initBg styles them and the picker's callbacks use them.
        initFindViewID();
        initBg();
        initTimePicker();

        lgtOrderWrapper = new LgtPlaceOrderWrapper(this);
    }

    private void initTimePicker() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(TimeUtils.getNowDate());

        year = startCalendar.get(Calendar.YEAR);
        month = startCalendar.get(Calendar.MONTH);
        day = startCalendar.get(Calendar.DATE);

        // The selectable range runs from today to the same day one year later; set() changes only
        // year, month and day, so both keep the current time of day. Calendar is lenient by
        // default, so a 29 February start maps the end to 1 March of the next year.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(year, month, day);
        end.set(year + 1, month, day);

        // Refresh is switched off when the picker opens and switched back on when a date is
        // confirmed or the picker is dismissed.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {

            // The picked date is zero-padded, e.g. the fifth of March gives month part 03 and day
            // part 05.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            startTime = simpleDateFormat.format(date);
            tv_startTime.setRightText(startTime);
            smartRefreshLayout.setEnableRefresh(true);
        })

                .setRangDate(start, end)
                .setDecorView((ViewGroup) findViewById(R.id.fl_main))
                .setTitleText("日期选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        timePickerView.setOnDismissListener(o -> smartRefreshLayout.setEnableRefresh(true));
    }

    //初始化View ID
    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ll_lgtInfo = findViewById(R.id.ll_lgtInfo);
        tv_startCity = findViewById(R.id.tv_startCity);
        tv_endCity = findViewById(R.id.tv_endCity);
        tv_startTime = findViewById(R.id.tv_startTime);
        ll_carsInfo = findViewById(R.id.ll_carsInfo);
        tv_carH2 = findViewById(R.id.tv_carH2);
        ll_cars = findViewById(R.id.ll_cars);
        ll_upStream = findViewById(R.id.ll_upStream);
        switchButton_up = findViewById(R.id.switchButton_UP);
        et_name_up = findViewById(R.id.et_Name_UP);
        et_phone_up = findViewById(R.id.et_Phone_UP);
        et_address_up = findViewById(R.id.et_Address_UP);
        line_address_up = findViewById(R.id.line_Address_UP);
        ll_address_up = findViewById(R.id.ll_Address_UP);
        ll_downStream = findViewById(R.id.ll_downStream);
        switchButton_down = findViewById(R.id.switchButton_DOWN);
        et_name_down = findViewById(R.id.et_Name_DOWN);
        et_phone_down = findViewById(R.id.et_Phone_DOWN);
        et_address_down = findViewById(R.id.et_Address_DOWN);
        line_address_down = findViewById(R.id.line_Address_DOWN);
        ll_address_down = findViewById(R.id.ll_Address_DOWN);
        ll_invoiceAndInsure = findViewById(R.id.ll_InvoiceAndInsure);
        switchButton_invoice = findViewById(R.id.switchButton_INVOICE);
        switchButton_insure = findViewById(R.id.switchButton_INSURE);
        tv_commit = findViewById(R.id.tv_commit);
    }

    //修改View 背景色
    private void initBg() {
        BgUtils.setRadiusShape(ll_lgtInfo, 5f, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_carsInfo, 5f, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_upStream, 5f, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_downStream, 5f, R.color.lib_FFF);
        BgUtils.setRadiusShape(ll_invoiceAndInsure, 5f, R.color.lib_FFF);
        BgUtils.setRadiusShape(tv_commit, 22f, R.color.lib_007FF2);
    }

    //点击事件
    @Override
    public void initListener() {
        // Only these views and the two address switches get listeners; the invoice switch is
        // simply read at commit.
        iv_back.setOnClickListener(this);
        tv_startTime.setOnClickListener(this);
        tv_carH2.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        switchButton_up.setOnCheckedChangeListener(this);
        switchButton_down.setOnCheckedChangeListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; the order request goes through lgtOrderWrapper instead.
        return null;
    }

    //加载数据
    @Override
    public void initData() {
        tv_title.setText("填写物流信息");

        // Route text is province, city and area joined by dashes; transportInfo must already be
        // injected here, or these reads throw a NullPointerException.
        tv_startCity.setText(transportInfo.beginProvince + "-" + transportInfo.beginCity + "-" + transportInfo.beginArea);
        tv_endCity.setText(transportInfo.endProvince + "-" + transportInfo.endCity + "-" + transportInfo.endArea);

        // The default start date is today, unpadded: because Calendar months start at 0, month
        // field 2 and day 5 give a value ending in -3-5.
        startTime = year + "-" + (month + 1) + "-" + day;
        tv_startTime.setRightText(startTime);

        // Registering under the route path lets onLgtOrder close this screen through the manager;
        // finish and onBackPressed remove the same key.
        LgtActivityManager.getInstance().put("/logistics/lgt_1_Fill/FillLogisticsInfoActivity", this);
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the focused view still exists, before the window goes away.
        hideSoftKeyboard(getCurrentFocus());
        LgtActivityManager.getInstance().remove("/logistics/lgt_1_Fill/FillLogisticsInfoActivity");
        super.finish();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(getCurrentFocus());
        LgtActivityManager.getInstance().remove("/logistics/lgt_1_Fill/FillLogisticsInfoActivity");
        super.onBackPressed();
    }

    @Override
    protected void initLoadView() {
        // The state view is built only once, over nestedScrollView; lgtOrderPre and onLgtOrder
        // switch it between loading and finished.
        if (mStateView == null) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.nestedScrollView), null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_startTime) {
            smartRefreshLayout.setEnableRefresh(false);
            timePickerView.show();
        } else if (id == R.id.tv_carH2) {
            // Navigates without a bundle, unlike the row click set up in onNewIntent, which passes
            // the car to edit.
            ARouterUtils.navigation("/logistics/lgt_1_Fill/AddCarInfoActivity");
        } else if (id == R.id.tv_commit) {
            // At least one car row is required; validation stops at the first failure with a
            // toast.
            if (ll_cars.getChildCount() == 0) {
                ToastUtils.showShort("请添加托运车辆信息");
                return;
            }

            String toStartName = et_name_up.getText().toString().trim();
            String toStartPhone = et_phone_up.getText().toString().trim();
            String toStartAddress = et_address_up.getText().toString().trim();

            String receiveName = et_name_down.getText().toString().trim();
            String receivePhone = et_phone_down.getText().toString().trim();
            String receiveAddress = et_address_down.getText().toString().trim();

            // Trimmed input counts, so a field holding only spaces fails this check as empty.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(toStartName) || TextUtils.isEmpty(toStartPhone)
                    || TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receivePhone)) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }

            // An address is required only when its switch is on, matching onCheckedChanged, which
            // hides the address row otherwise.
            if(switchButton_up.isChecked()){//需要上门取货
                if(TextUtils.isEmpty(toStartAddress)){
                    ToastUtils.showShort("必填项不可为空");
                    return;
                }
            }
            if(switchButton_down.isChecked()){//需要送货上门
                if(TextUtils.isEmpty(receiveAddress)){
                    ToastUtils.showShort("必填项不可为空");
                    return;
                }
            }

            // From here on the shared transportInfo is changed in place, so values from a failed
            // submission stay set until the next commit overwrites them.
            transportInfo.beginDate = startTime;

            TransportInfo.PersonAddress toStartPersonAddress = new TransportInfo.PersonAddress();
            // The sender entry uses dataType 2 and the receiver entry below uses dataType 1.
            toStartPersonAddress.dataType = 2;
            toStartPersonAddress.userName = toStartName;
            toStartPersonAddress.userPhone = toStartPhone;

            // When the switch is off, address stays unset, and needTake is set to 0.
            if(switchButton_up.isChecked()) {
                toStartPersonAddress.address = toStartAddress;
                transportInfo.needTake = 1;
            } else {
                transportInfo.needTake = 0;
            }

            transportInfo.sendPersonAddress = toStartPersonAddress;

            TransportInfo.PersonAddress toReceivePersonAddress = new TransportInfo.PersonAddress();
            toReceivePersonAddress.dataType = 1;
            toReceivePersonAddress.userName = receiveName;
            toReceivePersonAddress.userPhone = receivePhone;

            // Mirrors the sender block: the receiver address and needGive follow the delivery
            // switch.
            if(switchButton_down.isChecked()) {
                toReceivePersonAddress.address = receiveAddress;
                transportInfo.needGive = 1;
            } else {
                transportInfo.needGive = 0;
            }

            transportInfo.receivePersonAddress = toReceivePersonAddress;

            // Like needTake and needGive, the invoice flag is written on every commit, either 1
            // or 0.
            transportInfo.needInvoice = switchButton_invoice.isChecked() ? 1 : 0;

            // Cars come from each row's view tag, in row order; the list is rebuilt on every
            // commit, so removed rows drop out.
            ArrayList<TransportInfo.TransportCarInfo> carList = new ArrayList<>();
            for (int i = 0; i < ll_cars.getChildCount(); i++) {
                View item = ll_cars.getChildAt(i);
                TransportInfo.TransportCarInfo carInfo = (TransportInfo.TransportCarInfo) item.getTag();

                carList.add(carInfo);
            }
            transportInfo.transportOrderCarList = carList;

            // These copy the person addresses, so with a switch off the matching field gets
            // whatever a new PersonAddress starts with.
            transportInfo.startingAddress = transportInfo.sendPersonAddress.address;
            transportInfo.targetAddress = transportInfo.receivePersonAddress.address;

            lgtOrderWrapper.lgtOrder(transportInfo);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switchButton_UP) {
            // The divider and address row are shown or hidden together.
            line_address_up.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            ll_address_up.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else if (id == R.id.switchButton_DOWN) {
            line_address_down.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            ll_address_down.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Car editor results arrive as a new intent; intents without the car extra are ignored.
        Serializable carInfoSerializable = intent.getSerializableExtra("物流_托运汽车信息");
        if (carInfoSerializable != null) {
            TransportInfo.TransportCarInfo carInfo = (TransportInfo.TransportCarInfo) carInfoSerializable;

            View item;
            // Position -1 marks a new car: the row is appended and given the index it lands at,
            // e.g. with two rows it gets 2. Any other value reuses the existing row at that index
            // for an edit.
            if (carInfo.position == -1) {
                item = mInflater.inflate(R.layout.lgt_1_activity_car_info_item, ll_cars, false);
                carInfo.position = ll_cars.getChildCount();
                ll_cars.addView(item);
            } else {
                item = ll_cars.getChildAt(carInfo.position);
            }

            // Views are looked up and listeners set on each call, replacing those from an earlier
            // pass over the same row.
            LinearLayout ll_car = item.findViewById(R.id.ll_car);
            ImageView iv_brand = item.findViewById(R.id.iv_brand_icon);
            TextView tv_brand_name = item.findViewById(R.id.tv_brand_name);
            TextView tv_cars = item.findViewById(R.id.tv_cars);
            ImageView iv_close = item.findViewById(R.id.iv_close);

            Glide.with(this).load(carInfo.brandUrl).apply(new RequestOptions().placeholder(R.mipmap.lib_ic_logo)).into(iv_brand);

            tv_brand_name.setText(carInfo.carBrand + " " + carInfo.carSeries);
            tv_cars.setText(carInfo.carSizeName + " X" + carInfo.carCount + "辆");

            // After confirmation the row is removed and each remaining tag's position is
            // renumbered to its index, e.g. removing index 1 of three rows turns positions 0 and 2
            // into 0 and 1.
            iv_close.setOnClickListener(v -> AlertDialogUtils.showDialog(FillLogisticsInfoActivity.this, null, "是否取消该托运车辆信息", "确定", (dialog, which) -> {
                Glide.with(this).clear(v);
                ll_cars.removeView(item);
                for (int i = 0; i < ll_cars.getChildCount(); i++) {
                    ((TransportInfo.TransportCarInfo) ll_cars.getChildAt(i).getTag()).position = i;
                }
            }, "取消", null));

            // This captures the same carInfo object stored as the tag below, so renumbering after
            // a removal also changes the position sent to the editor.
            View.OnClickListener onClickListener = v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("物流_修改车辆信息", carInfo);
                ARouterUtils.navigation("/logistics/lgt_1_Fill/AddCarInfoActivity", bundle);
            };

            ll_car.setOnClickListener(onClickListener);
            iv_brand.setOnClickListener(onClickListener);
            tv_brand_name.setOnClickListener(onClickListener);
            tv_cars.setOnClickListener(onClickListener);

            // The tag is set last; commit and the removal renumbering both read it as a
            // TransportCarInfo.
            item.setTag(carInfo);
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public void lgtOrderPre() {
        // Shows the simple loading state while the order is sent.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onLgtOrder(BaseData<LgtPlaceOrderBean> data, RetrofitThrowable throwable) {
        // Loading is cleared for every outcome; only success acts further, and other states leave
        // the form as it is.
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:

                Bundle bundle = new Bundle();
                bundle.putString("物流_订单号", data.data.orderId);

                ARouterUtils.navigation("/logistics/lgt_2_Success/LgtOrderSuccessActivity", bundle);

                // Both the place-order screen and this one are closed through the manager by their
                // route keys, leaving the success screen open.
                LgtActivityManager.getInstance().finish("/logistics/lgt_0_place/PlaceOrderActivity",
                        "/logistics/lgt_1_Fill/FillLogisticsInfoActivity");
                break;

            default:
                break;
        }
    }
}
