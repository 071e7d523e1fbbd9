/*
 * Collects one car's transport details and hands them to the fill-in screen. Brand and series come
 * back from the brand picker through onNewIntent, and the size comes from a wheel picker. The
 * count comes from plus and minus buttons or a number dialog, alongside a price and a drivable
 * switch. When transportOrderCarBean was injected, initData prefills every field from it so an
 * existing entry can be edited, and its position travels back with the result. Commit checks the
 * price and the required fields, then builds a new TransportCarInfo and navigates to
 * FillLogisticsInfoActivity with it under "物流_托运汽车信息".
 */
package com.android.logistics.lgt_1_Fill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.CAR_SIZE;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.logistics.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AddCarInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_carSeries;//车系
    private YLJustifyTextView tv_carModel;//车型
    private ImageView iv_add;
    private TextView tv_Num;//车辆数量
    private ImageView iv_subtract;
    private EditText et_price;//车辆价格
    private SwitchButton switchButton;
    private TextView tv_commit;


    /**
     * Inflated once in initFindViewID and reused as the content of the lazily built count dialog,
     * so its buttons get listeners before the dialog exists.
     */
    private View dialogView;
    private AlertDialog alertDialog;
    private EditText et_Num;//编辑车辆数量的弹框

    private TextView tv_Cancel;
    private TextView tv_Affirm;


    /**
     * Set either from the edited bean in initData or from the brand picker's extras in
     * onNewIntent.
     */
    private String brandName;
    private String brandUrl;
    private String seriesName;
    private String modelName;
    private String modelID;
    private String carSeriesId;

    private OptionsPickerView pvOptions;

    /**
     * Index-aligned with carSizeNames: the picker's row index selects from both, so the two lists
     * must keep the same order.
     */
    private List<CAR_SIZE> carSizes;
    private List<String> carSizeNames;

    private String carSizeName;
    private CAR_SIZE carSize;
    /**
     * Never drops below 1: subtract stops at 1, and the dialog rejects zero or negative input.
     */
    private int curNum = 1;
    private String valuation;
    /**
     * Stays -1 unless copied from the edited bean, and is passed back unchanged in the commit
     * result.
     */
    private int position = -1;

    TransportInfo.TransportCarInfo transportOrderCarBean;

    @Override
    public int getContentView() {
        return R.layout.lgt_1_activity_add_car_info;
    }


    @Override
    public void initView() {
        initFindViewID();
        initCarSizePicker();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_carSeries = findViewById(R.id.tv_CarSeries);
        tv_carModel = findViewById(R.id.tv_CarModel);
        iv_add = findViewById(R.id.iv_Add);
        tv_Num = findViewById(R.id.tv_Num);
        iv_subtract = findViewById(R.id.iv_Subtract);
        et_price = findViewById(R.id.et_Price);
        switchButton = findViewById(R.id.switchButton);
        tv_commit = findViewById(R.id.tv_commit);

        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);

        BgUtils.setRadiusShape(tv_commit, 22.f, R.color.lib_007FF2);
        BgUtils.setRadiusShape(findViewById(R.id.ll_main), 5.f, R.color.lib_FFF);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_carSeries.setOnClickListener(this);
        tv_carModel.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        // Tapping empty space on the root hides the keyboard and drops focus from the price field.
        mRootView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("添加托运车辆信息");
        // Only when editing: every form field is refilled from the bean, and a canDrive of 1 turns
        // the switch on.
        if (transportOrderCarBean != null) {

            brandName = transportOrderCarBean.carBrand;
            brandUrl = transportOrderCarBean.brandUrl;
            seriesName = transportOrderCarBean.carSeries;
            carSeriesId = transportOrderCarBean.carSeriesId;
            valuation = transportOrderCarBean.valuation;
            curNum = transportOrderCarBean.carCount;
            position = transportOrderCarBean.position;

            carSizeName = transportOrderCarBean.carSizeName;
            carSize = transportOrderCarBean.carSize;

            tv_carSeries.setText(brandName + "/" + seriesName);
            tv_carModel.setRightText(carSizeName);
            tv_Num.setText("" + curNum);
            et_price.setText(valuation);
            switchButton.setChecked(transportOrderCarBean.canDrive == 1);
        }
        // Moves the count dialog's cursor to the end of whatever text it holds.
        et_Num.setSelection(et_Num.getText().length());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_CarSeries) {
            Bundle bundle = new Bundle();
            bundle.putString("跳转来源", "/logistics/lgt_1_Fill/AddCarInfoActivity");
            // Opens the brand picker and names this route as the source; the choice comes back
            // through onNewIntent.
            ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle);

        } else if (v.getId() == R.id.tv_CarModel) {
            pvOptions.show();
        } else if (v.getId() == R.id.iv_Add) {
            curNum++;
            tv_Num.setText("" + curNum);
        } else if (v.getId() == R.id.iv_Subtract) {
            // Subtracting at 1 does nothing, so at least one car is kept.
            if (curNum > 1) {
                curNum--;
                tv_Num.setText("" + curNum);
            }

        } else if (v.getId() == R.id.tv_commit) {
            // An empty price skips parsing and is caught by the required-field check below.
            // Otherwise "0" or "0.00" parses to zero and is rejected, and text such as "12a"
            // throws NumberFormatException and is rejected.
            valuation = et_price.getText().toString();
            if (!TextUtils.isEmpty(valuation)) {
                try {
                    double doubleValuation = Double.parseDouble(valuation);
                    if (doubleValuation == 0) {
                        ToastUtils.showShort("价格不可为0");
                        return;
                    }

                } catch (NumberFormatException e) {
                    ToastUtils.showShort("价格只可以写数字");
                    return;
                }

            }
            // carSize is set only by the size picker or the edited bean, so a new entry needs a
            // picker choice before commit.
            if (TextUtils.isEmpty(brandName)
                    || TextUtils.isEmpty(seriesName)
                    || carSize == null
                    || TextUtils.isEmpty(valuation)) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            // A fresh object on every commit, so the injected bean is left as it was.
            TransportInfo.TransportCarInfo transportCarInfo = new TransportInfo.TransportCarInfo();
            transportCarInfo.carBrand = brandName;
            transportCarInfo.canDrive = switchButton.isChecked() ? 1 : 0;
            transportCarInfo.brandUrl = brandUrl;
            transportCarInfo.carCount = curNum;
            transportCarInfo.carSeries = seriesName;
            transportCarInfo.carSizeName = carSizeName;
            transportCarInfo.carSize = carSize;
            transportCarInfo.valuation = valuation;
            transportCarInfo.position = position;
            transportCarInfo.carSeriesId = carSeriesId;
            Bundle bundle = new Bundle();
            bundle.putSerializable("物流_托运汽车信息", transportCarInfo);
            ARouterUtils.navigation("/logistics/lgt_1_Fill/FillLogisticsInfoActivity", bundle);


        } else if (v.getId() == R.id.tv_Num) {
            // Built on first use and kept. Its dismiss listener runs after Cancel and after a
            // valid count alike, and it moves focus to the price field and opens the keyboard.
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                alertDialog = builder.create();
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        et_price.requestFocus();
                        showSoftKeyboard(et_price);
                    }
                });
            }
            // Prefills the current count with the cursor after it; for a count of 3 the field
            // shows "3" with the cursor at index 1.
            String numStr = "" + curNum;
            et_Num.setText(numStr);
            et_Num.setSelection(numStr.length());
            alertDialog.show();
        } else if (v.getId() == R.id.tv_Cancel) {
            // alertDialog exists here because these buttons live in dialogView, which is only on
            // screen once the tv_Num branch has built the dialog.
            alertDialog.dismiss();
        } else if (v.getId() == R.id.tv_Affirm) {
            String numStr = et_Num.getText().toString().trim();
            if (TextUtils.isEmpty(numStr)) {
                ToastUtils.showShort("请输入车辆数量！");
            } else {
                try {

                    // Non-numeric text, or a value beyond int range such as "99999999999", throws
                    // and lands in the catch, and zero or negative input is rejected; in both
                    // cases the dialog stays open.
                    int numInt = Integer.parseInt(numStr);
                    if (numInt <= 0) {
                        ToastUtils.showShort("请输入正确的车辆数量");
                    } else {
                        curNum = numInt;
                        tv_Num.setText("" + curNum);
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                }
            }

        } else if (v == mRootView) {
            hideSoftKeyboard(getCurrentFocus());
            et_price.clearFocus();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each extra is read unconditionally, so an intent missing one clears the earlier value;
        // the label is redrawn only when brand, series and model names are all present.
        brandName = intent.getStringExtra("Lib_品牌_名称");
        brandUrl = intent.getStringExtra("Lib_品牌_图片地址");
        seriesName = intent.getStringExtra("Lib_车系_名称");
        modelName = intent.getStringExtra("Lib_车型_名称");
        modelID = intent.getStringExtra("Lib_车型_ID");
        carSeriesId = intent.getStringExtra("Lib_车系_ID");

        if (!TextUtils.isEmpty(brandName)
                && !TextUtils.isEmpty(seriesName)
                && !TextUtils.isEmpty(modelName)) {
            tv_carSeries.setText(brandName + "/" + seriesName + "/" + modelName);

        }

    }

    private void initCarSizePicker() {
        carSizes = new ArrayList<>();
        carSizes.add(CAR_SIZE.MIN);
        carSizes.add(CAR_SIZE.MIDDLE);
        carSizes.add(CAR_SIZE.BIG);
        carSizes.add(CAR_SIZE.OTHER);
        carSizeNames = new ArrayList<>();
        carSizeNames.add("小型车");
        carSizeNames.add("中型车");
        carSizeNames.add("大型车");
        carSizeNames.add("其他车");
        // options1 is the chosen row; for example, row 1 gives CAR_SIZE.MIDDLE and "中型车", and the
        // label then shows that name.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            carSize = carSizes.get(options1);
            carSizeName = carSizeNames.get(options1);
            tv_carModel.setRightText(carSizeName);
        })
                .setTitleText("车型选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.rl_main));
        pvOptions = optionsPickerBuilder.build();

        // A single column of options, so only options1 carries the choice.
        pvOptions.setPicker(carSizeNames);
    }
}
