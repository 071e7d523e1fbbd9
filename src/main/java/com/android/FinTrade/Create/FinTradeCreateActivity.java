/*
 * Runs the form that creates or re-edits an order, keeping one FinTradeCreateData object in step
 * with the on-screen fields. Pages opened through ARouter return their selections through
 * onNewIntent, and contact and image picks return through onActivityResult. Plain text fields
 * reach the model only through saveCurDataToCreateData, which runs before validation and before
 * the save-draft prompt. initData shows an optional entry dialog, then either fills the form from
 * an injected model or offers a draft stored with SPUtils under RxUtils.getUserId(). Submitting
 * validates every required field, marks failures with a red asterisk and scrolls to the first one,
 * or else sends the model through FinTradeCreateWrapper.
 */
package com.android.FinTrade.Create;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.myiprovider.TitleRightService;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;
import cn.com.belvotra.library.extension.EMISSION_STANDARD;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.extension.UPLOADFile;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean;
import cn.com.belvotra.library.handler.SafeHandler;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.FinTrade.Net.FinTradeCreate.FinTradeCreateBean;
import com.android.FinTrade.Net.FinTradeCreate.FinTradeCreateWrapper;
import com.android.FinTrade.R;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This route is the same string that onClick puts under "跳转来源" in every bundle it sends to other
 * pages.
 */
@Route(path = "/FinTrade/Create/FinTradeCreateActivity")
public class FinTradeCreateActivity extends BaseActivity implements View.OnClickListener, UpLoadImgWrapper.OnUpLoadImgListener, FinTradeCreateWrapper.FinTradeCreateListener {
    /**
     * Tells onActivityResult which side's contact fields a picked contact fills. The value must
     * differ from CONTACTS_REQUEST_CODE_DOWN and from the image request code 188.
     */
    private static final int CONTACTS_REQUEST_CODE_UP = 1;
    private static final int CONTACTS_REQUEST_CODE_DOWN = 2;
    /**
     * Used only as the message "what" for the entry-dialog countdown; handleMessage ignores any
     * other message.
     */
    private static int COUNT_DOWN = -1;
    private ImageView iv_back;//顶部返回按钮
    private TextView tv_title;//顶部标题
    private TextView tv_title_tip;//顶部标题提示
    private ScrollView scrollView;//整个页面的父布局
    private LinearLayout ll_scrollRoot;//滚动内容的根布局

    private YLJustifyTextView tv_Model;//车型-必填
    private YLJustifyTextView tv_GuidancePrice;//指导价-非必填
    private TextView tv_earnestPriceTip;//意向金-必填
    private EditText et_earnestPrice;//意向金
    private TextView tv_numTip;//车辆数量-必填
    private ImageView iv_add;//加
    private TextView tv_Num;//数量
    private ImageView iv_subtract;//减
    private TextView tv_pfTip;//排放-必填
    private RadioGroup rg_pf;//排放-父布局
    private RadioButton rb_pf0;//排放1
    private RadioButton rb_pf1;//排放2
    private YLJustifyTextView tv_color;//颜色-必填
    private TextView tv_productTimeTip;//生产周期-必填
    private RadioGroup rg_productTime;//生产周期-父布局
    private RadioButton rb_productTime0;//生产周期1
    private RadioButton rb_productTime1;//生产周期2
    private RadioButton rb_productTime2;//生产周期3
    private TextView tv_addPicTip;//添加图片-必填
    private ImageView iv_addPic;//添加图片
    private Dialog historyDialog;//历史数据填充dialog
    private View historyDialogView;//历史数据填充dialogView
    private Dialog entryDialog;//页面入口提示dialog
    private View entryDialogView;//页面入口提示dialogView
    private Dialog saveDialog;//是否保存数据dialog
    private View saveDialogView;//是否保存数据dialogView
    private CheckBox cb_Dialog_Tip;//不在显示提示
    private TextView tv_Dialog_BTN;//提示按钮
    private View dialogView;//数量dialogView
    private AlertDialog alertDialog;//数量dialog
    private EditText et_Num;//数量dialog
    private TextView tv_Cancel;//数量dialog
    private TextView tv_Affirm;//数量dialog
    private TextView tv_upperHistory;//上游历史数据
    private TextView tv_upperBankAccountTip;//上游开户名-必填
    private EditText et_upperBankAccount;//上游开户名
    private YLJustifyTextView tv_upperOpenBank;//上游开户行-必填
    private TextView tv_upperBankNoTip;//上游银行卡号-必填
    private EditText et_upperBankNo;//上游银行卡号
    private TextView tv_upperContactsTip;//上游联系人-必填
    private EditText et_upperContacts;//上游联系人
    private ImageView iv_upperContacts;//上游联系人
    private TextView tv_upperPhoneTip;//上游联系电话-必填
    private EditText et_upperPhone;//上游联系电话
    private YLJustifyTextView tv_carSourceCity;//车源城市-必填
    private TextView tv_pickUpAddressTip;//取车地址-必填
    private EditText et_pickUpAddress;//取车地址
    private TextView tv_downHistory;//下游历史数据
    private TextView tv_downContactsTip;//下游联系人-必填
    private EditText et_downContacts;//下游联系人
    private ImageView iv_downContacts;//下游联系人
    private TextView tv_downPhoneTip;//下游联系电话-必填
    private EditText et_downPhone;//下游联系电话
    private TextView tv_downCardTip;//下游身份证号-必填
    private EditText et_downCard;//下游身份证号
    private YLJustifyTextView tv_storage;//选择仓库-必填
    private TextView tv_commit;//发起订单宝-提交

    private UpLoadImgWrapper upLoadImgWrapper;
    private FinTradeCreateWrapper finTradeCreateWrapper;
    /**
     * The image picker is opened only when all three of these are granted. sdPermissions is
     * checked in onDestroy before the picker's cache is cleared.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] sdPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] contactsPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
    /**
     * Built once in openCamera and reused, so later picks keep the first configuration and only
     * the max count is reset.
     */
    private PictureSelectionModel pictureSelectionModel;
    private PictureSelector pictureSelector;

    /**
     * The three lists are parallel and indexed by picker position: proOptions2Items.get(p) holds
     * the cities of province p, and proOptions3Items.get(p).get(c) holds the districts of that
     * city.
     */
    private OptionsPickerView proPickerView;//省市区选择器
    private List<JsonBean> proOptions1Items;//省
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;//市
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;//区

    /**
     * Stays null until checkColors finds the config loaded; the color page receives these lists
     * together with the current choices.
     */
    private ArrayList<String> outColors;//订单宝—发布车源—外饰颜色集合
    private ArrayList<String> inColors;//订单宝—发布车源—内饰颜色集合

    /**
     * The single model behind the form. ARouter injection sets it when the caller passes one,
     * restore replaces it, and processExData creates an empty one otherwise. Most handlers
     * dereference it, so they assume it is already set.
     */
    FinTradeCreateData createData;

    /**
     * Set by setChangeView to the first failing view in verifyDataFile's check order, and reset to
     * null at the start of each validation.
     */
    private View needScrollToView;//如果校验集合非空-需要滚动到的View
    /**
     * Kept within 1..9999 by the plus/minus buttons and the four-character limit on the count
     * dialog.
     */
    private int curNum = 1;//车辆数量

    /**
     * Countdown seconds for the entry-dialog button; performCountdown resets it to 4 before each
     * run.
     */
    private int time = 5;
    private SafeHandler handler = new SafeHandler<FinTradeCreateActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current value and then decrements it. From time = 4 the button
            // reads 4S, 3S, 2S, 1S, and on the fifth tick, about five seconds in, it becomes
            // clickable with the "我知道了" label and an active background.
            if (msg.what == COUNT_DOWN) {
                if (time > 0) {
                    tv_Dialog_BTN.setText(time-- + "S");
                    handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                } else {
                    tv_Dialog_BTN.setClickable(true);
                    tv_Dialog_BTN.setText("我知道了");
                    BgUtils.setRadiusShape(tv_Dialog_BTN, 17, R.color.lib_007FF3);
                }
            }
        }
    };
    /**
     * A non-empty value marks re-editing an existing order. In that case back closes the page
     * without offering to save a draft, and the value is sent as createData.id on submit.
     */
    String mId;//重新编辑订单
    /**
     * Injected by ARouter from the "/base/title/service" route; initData passes it to
     * setTitleRightCS.
     */
    TitleRightService mTitleRightService;

    @Override
    public int getContentView() {
        return R.layout.fintrade_activity_create;
    }

    @Override
    public void initView() {
        // Views must be bound before initPickerView, which needs fl_Main as its decor view. Both
        // wrappers report their results back through this activity's listener methods.
        initFindViewID();
        initPickerView();
        upLoadImgWrapper = new UpLoadImgWrapper(this);
        finTradeCreateWrapper = new FinTradeCreateWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_title_tip = findViewById(R.id.tv_title_tip);
        scrollView = findViewById(R.id.scrollView);
        ll_scrollRoot = findViewById(R.id.ll_ScrollRoot);
        tv_Model = findViewById(R.id.tv_Model);
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_earnestPriceTip = findViewById(R.id.tv_EarnestPriceTip);
        et_earnestPrice = findViewById(R.id.et_EarnestPrice);
        tv_numTip = findViewById(R.id.tv_NumTip);
        iv_add = findViewById(R.id.iv_Add);
        tv_Num = findViewById(R.id.tv_Num);
        iv_subtract = findViewById(R.id.iv_Subtract);
        tv_pfTip = findViewById(R.id.tv_PFTip);
        rg_pf = findViewById(R.id.rg_PF);
        rb_pf0 = findViewById(R.id.rb_PF0);
        rb_pf1 = findViewById(R.id.rb_PF1);
        tv_color = findViewById(R.id.tv_Color);
        tv_productTimeTip = findViewById(R.id.tv_productTimeTip);
        rg_productTime = findViewById(R.id.rg_productTime);
        rb_productTime0 = findViewById(R.id.rb_productTime0);
        rb_productTime1 = findViewById(R.id.rb_productTime1);
        rb_productTime2 = findViewById(R.id.rb_productTime2);
        tv_addPicTip = findViewById(R.id.tv_AddPicTip);
        iv_addPic = findViewById(R.id.iv_AddPic);
        // The count dialog's view is inflated once here; the AlertDialog around it is built on the
        // first tap of tv_Num and reused after that.
        dialogView = mInflater.inflate(R.layout.lib_num_dialog, null);
        et_Num = dialogView.findViewById(R.id.et_Num);
        // Four characters allow at most 9999, the same ceiling the plus button enforces.
        et_Num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4){}});
        tv_Cancel = dialogView.findViewById(R.id.tv_Cancel);
        tv_Affirm = dialogView.findViewById(R.id.tv_Affirm);
        tv_upperHistory = findViewById(R.id.tv_upperHistory);
        tv_upperBankAccountTip = findViewById(R.id.tv_upperBankAccountTip);
        et_upperBankAccount = findViewById(R.id.et_upperBankAccount);
        tv_upperOpenBank = findViewById(R.id.tv_upperOpenBank);
        tv_upperBankNoTip = findViewById(R.id.tv_upperBankNoTip);
        et_upperBankNo = findViewById(R.id.et_upperBankNo);
        tv_upperContactsTip = findViewById(R.id.tv_upperContactsTip);
        et_upperContacts = findViewById(R.id.et_upperContacts);
        iv_upperContacts = findViewById(R.id.iv_upperContacts);
        tv_upperPhoneTip = findViewById(R.id.tv_upperPhoneTip);
        et_upperPhone = findViewById(R.id.et_upperPhone);
        tv_carSourceCity = findViewById(R.id.tv_carSourceCity);
        tv_pickUpAddressTip = findViewById(R.id.tv_pickUpAddressTip);
        et_pickUpAddress = findViewById(R.id.et_pickUpAddress);
        tv_downHistory = findViewById(R.id.tv_downHistory);
        tv_downContactsTip = findViewById(R.id.tv_downContactsTip);
        et_downContacts = findViewById(R.id.et_downContacts);
        iv_downContacts = findViewById(R.id.iv_downContacts);
        tv_downPhoneTip = findViewById(R.id.tv_downPhoneTip);
        et_downPhone = findViewById(R.id.et_downPhone);
        tv_downCardTip = findViewById(R.id.tv_downCardTip);
        et_downCard = findViewById(R.id.et_downCard);
        tv_storage = findViewById(R.id.tv_storage);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the model is saved. Text fields hold their latest values only after
        // saveCurDataToCreateData has copied them in.
        outState.putSerializable("createData", createData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored model replaces any current one, and recoverData then repaints the form from
        // it.
        createData = (FinTradeCreateData) savedInstanceState.getSerializable("createData");
        recoverData();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_Model.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_Num.setOnClickListener(this);
        iv_subtract.setOnClickListener(this);
        tv_Cancel.setOnClickListener(this);
        tv_Affirm.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        iv_addPic.setOnClickListener(this);
        tv_upperHistory.setOnClickListener(this);
        tv_upperOpenBank.setOnClickListener(this);
        iv_upperContacts.setOnClickListener(this);
        tv_carSourceCity.setOnClickListener(this);
        tv_downHistory.setOnClickListener(this);
        iv_downContacts.setOnClickListener(this);
        tv_storage.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单宝");
        // Called here only to start config loading early, so the color and city pickers are
        // usually ready by the time the user taps them; the return values are ignored.
        checkColors();
        checkProvinces();
        // The rest of the setup runs from here: processExData is called either at once or when the
        // entry dialog is dismissed.
        showEntryDialog();
        setTitleRightCS(false, mTitleRightService);
    }

    private void showDragInData() {
        recoverData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every navigation from this page carries this page's route as the source.
        Bundle bundle = new Bundle();
        bundle.putString("跳转来源", "/FinTrade/Create/FinTradeCreateActivity");
        if (id == R.id.iv_common_title_back) {//返回
            // For a new order, the form is copied into the model first so that showSaveDataDialog
            // judges and saves the current input.
            if (TextUtils.isEmpty(mId)) {
                saveCurDataToCreateData();
                showSaveDataDialog();
            } else {
                finish();
            }
        } else if (id == R.id.tv_Model) {//车型
            ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle);
        } else if (id == R.id.iv_Add) {//增加数量
            // The plus button stops at 9999; the minus button below stops silently at 1.
            if (curNum >= 9999) {
                ToastUtils.showShort("已超过最大值");
            } else {
                tv_Num.setText("" + (++curNum));
            }
        } else if (id == R.id.iv_Subtract) {//减少数量
            if (curNum > 1) {
                tv_Num.setText("" + (--curNum));
            }
        } else if (id == R.id.tv_Num) {//修改数量
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                alertDialog = builder.create();
            }
            // Opens the dialog prefilled with the current count and the cursor at its end, so the
            // user can edit it directly.
            String num = "" + curNum;
            et_Num.setText(num);
            et_Num.setSelection(num.length());
            alertDialog.show();
        } else if (id == R.id.tv_Cancel) {//取消修改数量
            hideSoftKeyboard(et_Num);
            alertDialog.dismiss();
        } else if (id == R.id.tv_Affirm) {//确定修改数量
            hideSoftKeyboard(et_Num);
            String et_input = et_Num.getText().toString().trim();
            // Empty input, zero or negative numbers, and non-numeric text each show a toast and
            // leave the dialog open. For example, "0" is rejected, while "12" sets curNum to 12
            // and closes the dialog.
            if (TextUtils.isEmpty(et_input)) {
                ToastUtils.showShort("请输入车辆数量！");
            } else {
                try {
                    int input = Integer.parseInt(et_input);
                    if (input <= 0) {
                        ToastUtils.showShort("请输入正确的车辆数量");
                    } else {
                        curNum = input;
                        tv_Num.setText("" + curNum);
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的车辆数量");
                }
            }
        } else if (id == R.id.tv_Color) {//颜色
            // If the color lists are not loaded yet, checkColors has just started loading the
            // config, and the user is asked to retry.
            if (checkColors()) {
                bundle.putString("跳转来源", "/FinTrade/Create/FinTradeCreateActivity");
                // Passes the current interior and exterior colors along with the full lists to the
                // color page. Its answer comes back in onNewIntent.
                bundle.putString("内饰颜色", createData.inColor);
                bundle.putString("外饰颜色", createData.outColor);
                ArrayList<String> inColorString = inColors;
                ArrayList<String> outColorString = outColors;
                bundle.putStringArrayList("发布车源_内饰颜色集合", inColorString);
                bundle.putStringArrayList("发布车源_外饰颜色集合", outColorString);
                ARouterUtils.navigation("/outColor/OutColorActivity", bundle);
            } else {
                ToastUtils.showShort("加载数据请稍后");
            }
        } else if (id == R.id.iv_AddPic) {//添加图片
            // The picker opens only when every requested permission is granted. On a partial or
            // full denial the user sees PermissionX's explain or settings dialogs, and nothing
            // else happens.
            PermissionX.init(this)
                    .permissions(new ArrayList<>(Arrays.asList(cameraPermissions)))
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                            scope.showRequestReasonDialog(deniedList, "需上传图片的权限", "确认", "取消");
                        }
                    }).onExplainRequestReason(new ExplainReasonCallback() {
                @Override
                public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                }
            }).onForwardToSettings(new ForwardToSettingsCallback() {
                @Override
                public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启上传图片的权限", "确认", "取消");
                }
            }).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (allGranted) {
                        openCamera(1);
                    }
                }
            });
        } else if (id == R.id.tv_upperHistory) {//上游历史数据
            ARouterUtils.navigation("/FinTrade/Create/FinTradeUpperHistoryActivity", bundle);
        } else if (id == R.id.tv_upperOpenBank) {//上游开户行
            // Asks the bank page to cover bank, city and branch in one pass. onNewIntent then
            // reads both "选择的银行" and "选择的开户行".
            bundle.putBoolean("选择银行-城市-开户行，三个业务一次选择完成", true);
            ARouterUtils.navigation("/library/base/Bank/Banks/BanksActivity", bundle);
        } else if (id == R.id.iv_upperContacts) {//上游联系人
            requestContacts(CONTACTS_REQUEST_CODE_UP);
        } else if (id == R.id.tv_carSourceCity) {//车源城市
            // checkProvinces also hands the data to the picker the first time it succeeds, so the
            // picker is never shown empty.
            if (checkProvinces()) {
                proPickerView.show();
            } else {
                ToastUtils.showShort("请稍后省市区数据");
            }
        } else if (id == R.id.tv_downHistory) {//下游历史数据
            ARouterUtils.navigation("/FinTrade/Create/FinTradeDownHistoryActivity", bundle);
        } else if (id == R.id.iv_downContacts) {//下游联系人
            requestContacts(CONTACTS_REQUEST_CODE_DOWN);
        } else if (id == R.id.tv_storage) {//选择仓库
            ARouterUtils.navigation("/library/base/WareHouse/Province/WareHouseProvinceActivity", bundle);
        } else if (id == R.id.tv_commit) {//发起订单宝-提交
            // The form is copied into the model before validation, because text fields are not
            // written to createData as they change.
            saveCurDataToCreateData();
            if (!verifyDataFile()) {
                ToastUtils.showShort("您的信息有误，请完善后提交");
                // Adds the getTop() of the failing view and of each ancestor until it reaches a
                // direct child of ll_scrollRoot, whose top is included as well. The sum is the
                // view's offset inside the scroll content. For example, a label at top 40 inside a
                // row at top 300 scrolls to 340.
                View childAtView = needScrollToView;
                int height = 0;
                while (true) {
                    height = height + childAtView.getTop();
                    childAtView = (View) childAtView.getParent();
                    int childCount = ll_scrollRoot.getChildCount();
                    boolean continueFind = true;
                    for (int i = 0; i < childCount; i++) {
                        if (childAtView == ll_scrollRoot.getChildAt(i)) {
                            height = height + childAtView.getTop();
                            scrollView.smoothScrollTo(0, height);
                            continueFind = false;
                            break;
                        }
                    }
                    if (!continueFind) {
                        break;
                    }
                }
                // Nothing is submitted while any check fails.
                return;
            }
            // mId is null for a new order and the existing ID when re-editing; the wrapper's
            // callbacks are finTradeCreatePre and onFinTradeCreate.
            createData.id = mId;
            finTradeCreateWrapper.finTradeCreate(createData);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each block below applies only when its own extras are present, so one returning page
        // updates only its own part of the model and leaves the rest untouched.
        Bundle extras = intent.getExtras();
        String inColor = extras.getString("内饰颜色");//内饰颜色
        String outColor = extras.getString("外饰颜色");//外饰颜色
        // Colors are accepted only as a pair and shown as "exterior/interior".
        if (!TextUtils.isEmpty(inColor) && !TextUtils.isEmpty(outColor)) {
            createData.inColor = inColor;
            createData.outColor = outColor;
            tv_color.setRightText(outColor + "/" + inColor);
        }

        String brandName = intent.getStringExtra("Lib_品牌_名称");//品牌
        String serieName = intent.getStringExtra("Lib_车系_名称");//车系
        String typeName = intent.getStringExtra("Lib_车型_名称");//车型
        String modelID = intent.getStringExtra("Lib_车型_ID");//车型ID
        // With no price extra the guidance price becomes "0.0". For example, 12.5 is stored as
        // "12.5" and shown as "12.5万".
        double price = intent.getDoubleExtra("Lib_车型_指导价", 0);//车型指导价
        if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(serieName) && !TextUtils.isEmpty(typeName)) {
            createData.brand = brandName;
            createData.model = typeName;
            createData.modelId = modelID;
            createData.guidancePrice = "" + price;
            tv_Model.setRightText(typeName);
            tv_GuidancePrice.setRightText(price + "万");
        }

        // The bank's name and code are stored without changing the screen; the branch block below
        // sets the visible bank text.
        if (intent.getSerializableExtra("选择的银行") != null) {//上游银行
            BanksBean.BanksType.BankItem bankItem = (BanksBean.BanksType.BankItem) intent.getSerializableExtra("选择的银行");
            createData.upperBankName = bankItem.bank_name;//银行名称
            createData.upperBankCode = bankItem.bank_code;//银行编码
        }

        if (intent.getSerializableExtra("选择的开户行") != null) {//上游开户行
            BankBranchBean.BankBranchItem bankBranchItem = (BankBranchBean.BankBranchItem) intent.getSerializableExtra("选择的开户行");
            createData.upperOpenBank = bankBranchItem.brabank_name;//开户行名称
            createData.upperCnapsCode = bankBranchItem.cnaps_code;//开户行联行号
            tv_upperOpenBank.setRightText(bankBranchItem.brabank_name);
        }

        // A warehouse pick sets both the storage ID and the address that validation checks.
        Serializable warehouseItem = extras.getSerializable("仓库信息对象");//下游库位地址
        if (warehouseItem != null) {
            WareHouseBean.WareHouseItem item = (WareHouseBean.WareHouseItem) warehouseItem;
            createData.storageId = item.id;
            createData.storageAddress = item.address;
            tv_storage.setRightText(item.address);
        }

        // An upstream history record overwrites all bank, contact, car-source and pickup fields at
        // once, including extendedInfoId, and repaints those widgets.
        Serializable upperHistoryItem = extras.getSerializable("创建订单宝--上游数据对象");//上游历史信息
        if (upperHistoryItem != null) {
            FinTradeUpperHistoryBean.FinTradeUpperHistoryItem item = (FinTradeUpperHistoryBean.FinTradeUpperHistoryItem) upperHistoryItem;
            createData.extendedInfoId=item.extendedInfoId;//上游历史信息扩展ID
            createData.upperBankAccount = item.upperBankAccount;//上游开户名
            createData.upperBankName = item.upperBankName;//上游银行名称
            createData.upperBankCode = item.upperBankCode;//上游银行编码
            createData.upperOpenBank = item.upperOpenBank;//上游开户行名称
            createData.upperCnapsCode = item.upperCnapsCode;//上游开户行联行号
            createData.upperBankNo = item.upperBankNo;//上游银行卡号
            createData.upperContacts = item.upperContacts;//上游联系人
            createData.upperPhone = item.upperPhone;//上游联系人电话
            createData.carProvince=item.carProvince;//车源省
            createData.carLocation=item.carLocation;//车源市
            createData.carArea=item.carArea;//车源区
            createData.upperAddress=item.upperAddress;//提车地址
            createData.carProvinceName=item.carProvinceName;//车源省
            createData.carCity=item.carCity;//车源市
            createData.carDistrict=item.carDistrict;//车源区

            et_upperBankAccount.setText(createData.upperBankAccount);
            tv_upperOpenBank.setRightText(createData.upperOpenBank);
            et_upperBankNo.setText(createData.upperBankNo);
            et_upperContacts.setText(createData.upperContacts);
            // Spaces are removed from the phone number so it can pass the exact-11-character check
            // in verifyDataFile.
            et_upperPhone.setText(createData.upperPhone.replaceAll(" ", ""));
            // The city is shown as "city-district", the same format the province picker writes.
            tv_carSourceCity.setRightText(createData.carLocation+"-"+createData.carArea);
            et_pickUpAddress.setText(createData.upperAddress);
        }

        // A downstream history record also replaces the storage and logistics IDs, so it overrides
        // an earlier warehouse pick.
        Serializable downHistoryItem = intent.getSerializableExtra("创建订单宝--下游数据对象");//下游历史信息
        if (downHistoryItem != null) {
            FinTradeDownHistoryBean.FinTradeDownHistoryItem item = (FinTradeDownHistoryBean.FinTradeDownHistoryItem) downHistoryItem;
            createData.downContacts = item.name;//下游联系人
            createData.downPhone = item.mobile;//下游联系人电话
            createData.downCard = item.cardNo;//下游联系人身份证号
            createData.storageId = item.storageId;//下游库位ID
            createData.storageAddress = item.address;//下游库位地址
            createData.logisticsHandlerId = item.logisticsHandlerId;//物流承办人ID

            et_downContacts.setText(createData.downContacts);
            et_downCard.setText(createData.downCard);
            et_downPhone.setText(createData.downPhone.replaceAll(" ", ""));
            tv_storage.setRightText(createData.storageAddress);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network work goes through the two wrapper objects.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor;
            switch (requestCode) {
                // Image results arrive under this code. It must stay equal to
                // PictureConfig.CHOOSE_REQUEST, which openCamera passes to forResult, or uploads
                // never start.
                case 188://图片获取的回调
                    List<LocalMedia> selectImags = PictureSelector.obtainMultipleResult(data);
                    requestUpLoadImg(selectImags);
                    break;
                case CONTACTS_REQUEST_CODE_UP://联系人权限回调-上游
                    // The picked phone row is queried for its display name and number. If the URI
                    // is null, no cursor is made and the fields stay unchanged.
                    cursor = uri != null ? contentResolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null) : null;
                    if (cursor != null) {
                        // If several rows come back, the last one wins.
                        while (cursor.moveToNext()) {
                            createData.upperContacts = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            createData.upperPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        cursor.close();
                        et_upperContacts.setText(createData.upperContacts.trim());
                        // The number is stored raw in the model; only the text field gets the
                        // spaces removed, and saveCurDataToCreateData later copies that stripped
                        // text back.
                        et_upperPhone.setText(createData.upperPhone.replaceAll(" ", ""));
                    }
                    break;
                case CONTACTS_REQUEST_CODE_DOWN://联系人权限回调-下游
                    cursor = uri != null ? contentResolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null) : null;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            createData.downContacts = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            // This side trims the number in the model as well, unlike the upstream
                            // branch.
                            createData.downPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim();
                        }
                        cursor.close();
                        et_downContacts.setText(createData.downContacts.trim());
                        et_downPhone.setText(createData.downPhone.replaceAll(" ", ""));
                    }
                    break;
            }
        }
    }

    private void requestUpLoadImg(List<LocalMedia> selectImags) {
        // Only the first picked image is uploaded; an empty or null list only shows a toast.
        if (selectImags != null && selectImags.size() > 0) {
            LocalMedia localMedia = selectImags.get(0);
            Map<String, RequestBody> params = new LinkedHashMap<>();
            String path;
            // Prefers the compressed file that the picker produces when compression is on, and
            // falls back to the real path.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getRealPath();
            }
            File file = new File(path);
            // Sends the upload folder type as a plain form part next to the file.
            params.put("fileFolderType", ToolUtils.getRequestBody(String.valueOf(UPLOADFile.FINANCE_ORDER_CERTIFICATE_PRICE.getFileFolderType())));
            // The map key embeds the encoded file name into the part header, so the file part is
            // sent with its file name.
            params.put("file\";filename=\"" + ToolUtils.enCode(file.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            upLoadImgWrapper.upLoadImg(params);
        } else {
            ToastUtils.showShort("图片选择出错，请确认只选择了一张图片");
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    private void saveCurDataToCreateData() {
        // The deposit is copied as raw text; an empty field leaves an empty price, which
        // validation then flags.
        createData.price = et_earnestPrice.getText().toString();
        createData.num = curNum;
        // With no emission radio checked, emissionStandard keeps its previous value.
        String pf = null;
        if (rb_pf0.isChecked()) {
            pf = rb_pf0.getText().toString();
            // The first radio maps to EMISSION_STANDARD.V and the second to VI. recoverData later
            // compares getPfbz() (the standard's text) with the button text to re-check the radio.
            createData.emissionStandard = EMISSION_STANDARD.V;
        } else if (rb_pf1.isChecked()) {
            pf = rb_pf1.getText().toString();
            createData.emissionStandard = EMISSION_STANDARD.VI;
        }
        // If no production-time radio is checked, productTime is set to null, which verifyDataFile
        // treats as missing.
        String productTime = null;
        if (rb_productTime0.isChecked()) {
            productTime = rb_productTime0.getText().toString();
        } else if (rb_productTime1.isChecked()) {
            productTime = rb_productTime1.getText().toString();
        } else if (rb_productTime2.isChecked()) {
            productTime = rb_productTime2.getText().toString();
        }

        // Fields filled by pickers, such as model, colors, bank, city, storage and picture, are
        // not touched here; their handlers already wrote them.
        createData.productTime = productTime;
        createData.upperBankAccount = et_upperBankAccount.getText().toString();
        createData.upperBankNo = et_upperBankNo.getText().toString();
        createData.upperContacts = et_upperContacts.getText().toString();
        createData.upperPhone = et_upperPhone.getText().toString();
        createData.upperAddress = et_pickUpAddress.getText().toString();
        createData.downContacts = et_downContacts.getText().toString();
        createData.downPhone = et_downPhone.getText().toString();
        createData.downCard = et_downCard.getText().toString();
    }

    private void showSaveDataDialog() {
        // When ToolUtils.isDefaultObject reports the model as default, the page simply closes
        // without asking.
        if (!ToolUtils.isDefaultObject(createData)) {
            if (saveDialogView == null) {
                saveDialogView = mInflater.inflate(R.layout.fintrade_activity_create_save_diaglog, null);
                TextView tv_Dialog_No_Save = saveDialogView.findViewById(R.id.tv_Dialog_No_Save);
                TextView tv_Dialog_Save = saveDialogView.findViewById(R.id.tv_Dialog_Save);
                BgUtils.setRadiusShape(tv_Dialog_No_Save, 14, 1, R.color.lib_CCC);
                BgUtils.setRadiusShape(tv_Dialog_Save, 14, R.color.lib_007FF3);

                saveDialog = AlertDialogUtils.centerDialog(this, saveDialogView, 20, false);

                // The JSON is captured once, when the dialog is first built; later shows reuse
                // these listeners and this same string.
                String saveData = GsonUtils.toJson(createData).trim();
                tv_Dialog_No_Save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without saving leaves any earlier stored draft in place.
                        finish();
                    }
                });
                tv_Dialog_Save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The draft is committed synchronously to the store keyed by
                        // RxUtils.getUserId(); showHistoryData reads it on the next visit.
                        SPUtils.getInstance(RxUtils.getUserId()).put("showHistoryData", saveData, true);
                        finish();
                    }
                });
            }
            saveDialog.show();
        } else {
            finish();
        }
    }

    private void showEntryDialog() {
        // A stored true means the user chose not to see this dialog again; a missing value reads
        // as false, so the dialog shows.
        boolean isShowEntryDialog = SPUtils.getInstance(RxUtils.getUserId()).getBoolean("showEntryDialog");
        if (!isShowEntryDialog) {//true就不显示
            if (entryDialogView == null) {
                entryDialogView = mInflater.inflate(R.layout.fintrade_activity_create_entry_diaglog, null);
                cb_Dialog_Tip = entryDialogView.findViewById(R.id.cb_Dialog_Tip);
                tv_Dialog_BTN = entryDialogView.findViewById(R.id.tv_Dialog_BTN);
                // The button starts grey and unclickable; performCountdown enables it and turns it
                // blue.
                BgUtils.setRadiusShape(tv_Dialog_BTN, 17, R.color.lib_DADADA);//不可点击状态
                entryDialog = AlertDialogUtils.centerDialog(this, entryDialogView, 20, false);
                tv_Dialog_BTN.setOnClickListener(new View.OnClickListener() {//消失
                    @Override
                    public void onClick(View v) {
                        // Saves the "don't show again" choice before the page continues with
                        // processExData.
                        SPUtils.getInstance(RxUtils.getUserId()).put("showEntryDialog", cb_Dialog_Tip.isChecked(), true);//设置页面入口dialog是否显示
                        entryDialog.dismiss();
                        processExData();
                    }
                });
            }
            entryDialog.show();
            // Starts the countdown on every show, because time and clickability are reset inside
            // performCountdown.
            performCountdown();
        } else {
            // With the dialog suppressed, setup continues at once.
            processExData();
        }
    }

    private void processExData() {
        // A null model means nothing was passed in, so an empty one is created and any saved draft
        // is offered.
        if (createData == null) {
            createData = new FinTradeCreateData();
            showHistoryData();
        } else {
            // A model that was passed in shows the title hint and is painted onto the form.
            tv_title_tip.setVisibility(View.VISIBLE);
            showDragInData();
        }
    }

    private void showHistoryData() {
        // An empty or missing draft shows nothing. A draft that parses to a default object is also
        // skipped, without clearing it.
        String historyData = SPUtils.getInstance(RxUtils.getUserId()).getString("showHistoryData");
        if (!TextUtils.isEmpty(historyData)) {
            FinTradeCreateData historyCreateData = GsonUtils.fromJson(historyData, FinTradeCreateData.class);
            if (ToolUtils.isDefaultObject(historyCreateData)) {
                return;
            }

            if (historyDialogView == null) {
                historyDialogView = mInflater.inflate(R.layout.fintrade_activity_create_history_diaglog, null);
                TextView tv_Dialog_Cancel = historyDialogView.findViewById(R.id.tv_Dialog_Cancel);
                TextView tv_Dialog_USE = historyDialogView.findViewById(R.id.tv_Dialog_USE);
                BgUtils.setRadiusShape(tv_Dialog_Cancel, 14, 1, R.color.lib_CCC);
                BgUtils.setRadiusShape(tv_Dialog_USE, 14, R.color.lib_007FF3);

                historyDialog = AlertDialogUtils.centerDialog(this, historyDialogView, 20, false);

                tv_Dialog_Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Either choice clears the stored draft, so it is offered only once.
                        SPUtils.getInstance(RxUtils.getUserId()).put("showHistoryData", "", true);//历史数据回显
                        historyDialog.dismiss();
                    }
                });
                tv_Dialog_USE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.getInstance(RxUtils.getUserId()).put("showHistoryData", "", true);//历史数据回显
                        // The parsed draft replaces the empty model before the form is repainted
                        // from it.
                        createData = historyCreateData;
                        recoverData();
                        historyDialog.dismiss();
                    }
                });
            }
            historyDialog.show();
        }
    }

    private void recoverData() {
        // Walks the fields that ToolUtils.isDefaultObject2 returns and updates only the widgets
        // the switch names; any other field name is skipped.
        List<Field> fieldArray = ToolUtils.isDefaultObject2(createData);
        for (int i = 0; i < fieldArray.size(); i++) {//有默认数据才填写
            Field field = fieldArray.get(i);
            String name = field.getName();
            switch (name) {
                case "model":
                    tv_Model.setRightText(createData.model);
                    break;
                case "guidancePrice":
                    tv_GuidancePrice.setRightText(createData.guidancePrice + "万");
                    break;
                case "price":
                    et_earnestPrice.setText(createData.price);
                    break;
                case "num":
                    // curNum must follow the model too, or the plus/minus buttons would start from
                    // the old count.
                    curNum = createData.num;
                    tv_Num.setText("" + createData.num);
                    break;
                // Both field names compare getPfbz() with the radio labels; a value matching
                // neither leaves both radios unchecked.
                case "emissionStandard":
                case "pfbz":
                    if (createData.getPfbz().equals(rb_pf0.getText().toString())) {
                        rb_pf0.setChecked(true);
                    } else if (createData.getPfbz().equals(rb_pf1.getText().toString())) {
                        rb_pf1.setChecked(true);
                    }
                    break;
                // One field fills the combined "exterior/interior" text, so the interior color is
                // never matched on its own.
                case "outColor":
                    tv_color.setRightText(createData.outColor + "/" + createData.inColor);
                    break;
                case "productTime":
                    // The production time is matched against the three radio labels; text matching
                    // none leaves all of them unchecked.
                    if (createData.productTime.equals(rb_productTime0.getText().toString())) {
                        rb_productTime0.setChecked(true);
                    } else if (createData.productTime.equals(rb_productTime1.getText().toString())) {
                        rb_productTime1.setChecked(true);
                    } else if (createData.productTime.equals(rb_productTime2.getText().toString())) {
                        rb_productTime2.setChecked(true);
                    }
                    break;
                case "picturePath":
                    // Caching is turned off in memory and on disk, so the image at this URL is
                    // loaded fresh each time.
                    Glide.with(this)
                            .load(createData.picturePath)
                            .apply(new RequestOptions().
                                    diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                            .into(iv_addPic);
                    break;
                case "upperBankAccount":
                    et_upperBankAccount.setText(createData.upperBankAccount);
                    break;
                case "upperOpenBank":
                    tv_upperOpenBank.setRightText(createData.upperOpenBank);
                    break;
                case "upperBankNo":
                    et_upperBankNo.setText(createData.upperBankNo);
                    break;
                case "upperContacts":
                    et_upperContacts.setText(createData.upperContacts);
                    break;
                case "upperPhone":
                    et_upperPhone.setText(createData.upperPhone);
                    break;
                case "upperAddress":
                    et_pickUpAddress.setText(createData.upperAddress);
                    break;
                // District and city are shown together in the picker's "city-district" format.
                case "carArea":
                    tv_carSourceCity.setRightText(createData.carLocation+"-"+createData.carArea);//城市-区
                    break;
                case "downContacts":
                    et_downContacts.setText(createData.downContacts);
                    break;
                case "downPhone":
                    et_downPhone.setText(createData.downPhone);
                    break;
                case "downCard":
                    et_downCard.setText(createData.downCard);
                    break;
                case "storageAddress":
                    tv_storage.setRightText(createData.storageAddress);
                    break;
            }
        }
    }

    private boolean verifyDataFile() {
        // Every check runs, even after a failure, so all invalid fields are marked in one pass and
        // stale marks are cleared from fields now fixed.
        needScrollToView = null;
        // The model needs both its ID and its name; picking a model in onNewIntent sets both.
        verifyFileIsEmpty(tv_Model, createData.modelId, createData.model);//车型
        verifyFileIsEmpty(tv_GuidancePrice, createData.guidancePrice);//指导价
        verifyFileIsEmpty(tv_earnestPriceTip, createData.price);//意向金
        verifyFileIsEmpty(tv_pfTip, createData.getPfbz());//排放
        verifyFileIsEmpty(tv_color, createData.inColor, createData.outColor);//颜色
        verifyFileIsEmpty(tv_productTimeTip, createData.productTime);//生产周期
        verifyFileIsEmpty(tv_addPicTip, createData.picturePath);//添加图片
        verifyFileIsEmpty(tv_upperBankAccountTip, createData.upperBankAccount);//上游开户名
        verifyFileIsEmpty(tv_upperOpenBank, createData.upperOpenBank);//上游开户行
        verifyFileIsEmpty(tv_upperBankNoTip, createData.upperBankNo);//上游银行卡号
        verifyFileIsEmpty(tv_upperContactsTip, createData.upperContacts);//上游联系人
        // The phone number must be exactly 11 characters. onNewIntent and the contact picker
        // remove spaces from the text fields, and saveCurDataToCreateData copies that text into
        // the model.
        verifyFileCustom(tv_upperPhoneTip, () -> {
            return TextUtils.isEmpty(createData.upperPhone) || createData.upperPhone.length() != 11;//上游联系人电话
        });
        // The car-source label fails if the city, area or district is empty.
        verifyFileIsEmpty(tv_carSourceCity, createData.carLocation,createData.carArea,createData.carDistrict);//车源城市
        verifyFileIsEmpty(tv_pickUpAddressTip, createData.upperAddress);//提车地址
        verifyFileIsEmpty(tv_downContactsTip, createData.downContacts);//下游联系人
        verifyFileCustom(tv_downPhoneTip, () -> {
            return TextUtils.isEmpty(createData.downPhone) || createData.downPhone.length() != 11;//下游联系人电话
        });
        verifyFileIsEmpty(tv_downCardTip, createData.downCard);//下游联系人身份证
        // The second check on the same label decides its final mark. The ID number must be 15 or
        // 18 characters; for example, 17 characters fails.
        verifyFileCustom(tv_downCardTip, () -> {
            return TextUtils.isEmpty(createData.downCard) || (createData.downCard.length() != 15 && createData.downCard.length() != 18);//下游联系人身份证
        });
        verifyFileIsEmpty(tv_storage, createData.storageAddress);//下游库位地址

        // A null value means no check called setChangeView with true.
        if (needScrollToView == null) {
            return true;
        }
        return false;
    }

    /**
     * 验证内容是否为空
     */
    private void verifyFileIsEmpty(View view, String... args) {
        // The first empty or null argument marks the view and stops; the view is unmarked only
        // when every argument has text.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (TextUtils.isEmpty(arg)) {
                setChangeView(view, true);
                return;
            }
        }
        setChangeView(view, false);
    }

    /**
     * 验证内容自定义-比如联系人电话的位数
     */
    private void verifyFileCustom(View view, IVerifyFileCustom verifyFileCustom) {
        // The callback returns true for invalid, matching the isEmpty meaning of setChangeView.
        setChangeView(view, verifyFileCustom.custom());
    }

    private interface IVerifyFileCustom {
        boolean custom();
    }

    /**
     * Justify views get the asterisk and color on their left label, and plain TextViews on their
     * own text. Adding checks for an existing "*", so repeated failures keep a single one, for
     * example "车型" becomes "*车型". Clearing strips one leading "*" and restores grey.
     */
    private void setChangeView(View view, boolean isEmpty) {//内容为空进行设置和取消设置必填项
        if (isEmpty) {
            if (view instanceof YLJustifyTextView) {
                YLJustifyTextView justifyView = (YLJustifyTextView) view;
                String leftText = justifyView.getLeftText();
                if (!TextUtils.isEmpty(leftText)) {
                    if (!leftText.startsWith("*")) {
                        leftText = "*" + leftText;
                    }
                } else {
                    leftText = "*";
                }
                justifyView.setLeftText(leftText);
                justifyView.setLeftColor(mResources.getColor(R.color.lib_F92510));
            } else {
                TextView tv = (TextView) view;
                String textStr = tv.getText().toString();
                if (!TextUtils.isEmpty(textStr)) {
                    if (!textStr.startsWith("*")) {
                        textStr = "*" + textStr;
                    }
                } else {
                    textStr = "*";
                }
                tv.setText(textStr);
                tv.setTextColor(mResources.getColor(R.color.lib_F92510));
            }
            // Keeps the first failing view and ignores later ones, so the scroll goes to the
            // topmost failure in check order.
            needScrollToView = needScrollToView == null ? view : needScrollToView;
        } else {//移除内容 - 设置常规字体颜色
            if (view instanceof YLJustifyTextView) {
                YLJustifyTextView justifyView = (YLJustifyTextView) view;
                String leftText = justifyView.getLeftText();
                if (!TextUtils.isEmpty(leftText)) {
                    if (leftText.startsWith("*")) {
                        leftText = leftText.substring(1);
                    }
                } else {
                    leftText = "";
                }
                justifyView.setLeftText(leftText);
                justifyView.setLeftColor(mResources.getColor(R.color.lib_666));
            } else {
                TextView tv = (TextView) view;
                String textStr = tv.getText().toString();
                if (!TextUtils.isEmpty(textStr)) {
                    if (textStr.startsWith("*")) {
                        textStr = textStr.substring(1);
                    }
                } else {
                    textStr = "";
                }
                tv.setText(textStr);
                tv.setTextColor(mResources.getColor(R.color.lib_666));
            }
        }
    }

    private void performCountdown() {
        // Starting at 4 rather than the field's initial 5 gives four visible ticks, 4S to 1S,
        // before the button is enabled.
        time = 4;
        tv_Dialog_BTN.setClickable(false);
        // The first tick comes after one second, so the button keeps its layout text until then.
        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    private boolean checkColors() {//校验外饰颜色集合和内饰颜色集合
        // Lists already loaded are reused. Otherwise they are taken from ColorManager once the
        // config is ready, and if it is not ready, loading is started and false is returned.
        if (outColors != null && outColors.size() != 0 && inColors != null && inColors.size() != 0) {
            return true;
        } else {
            if (ConfigManager.getInstance().isConfig()) {
                outColors = ColorManager.getInstance().getOutColorString();
                inColors = ColorManager.getInstance().getInColorString();
                return true;
            } else {
                ConfigManager.getInstance().initData();
            }
        }
        return false;
    }

    @Override
    public void upLoadImgPre() {
        // Shows a loading state that onUpLoadImg clears whatever the outcome.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpLoadImg(BaseData<UpLoadImgWrapperBean> data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        // Only STATE_SUCCESS stores the URL; every other state shows a failure toast and keeps the
        // previous picture.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                UpLoadImgWrapperBean upLoadImgWrapperBean = data.data;
                // Storing the returned URL is what satisfies the picture check in verifyDataFile.
                createData.picturePath = upLoadImgWrapperBean.url;
                Glide.with(this)
                        .load(createData.picturePath)
                        .apply(new RequestOptions().
                                diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(iv_addPic);
                break;
            default:
                ToastUtils.showShort("上传失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's image cache is cleared only when storage permission is held.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }

    private void openContacts(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Picks from phone-number rows, so the returned URI points at a row that has both name and
        // number columns.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, requestCode);
    }

    public void openCamera(int allCount) {
        // The first call configures single-gallery images with camera, compression and crop
        // options. Later calls reuse that model and reset only the max count.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
            pictureSelectionModel
                    .maxSelectNum(allCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .previewEggs(true)
                    .minimumCompressSize(300)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Reopens with the stored configuration; allCount is 1 from onClick, so one image is
            // picked.
            pictureSelectionModel
                    .maxSelectNum(allCount)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    private void initPickerView() {
        proPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String carProvinceName = proOptions1Items.size() > 0 ? proOptions1Items.get(options1).getPickerViewText() : "";
                // Empty lists yield empty strings instead of index errors. The indexes come from
                // the same lists that checkProvinces gave the picker.
                String carProvince = proOptions1Items.size() > 0 ? proOptions1Items.get(options1).cityCode : "";
                String carLocation = proOptions2Items.size() > 0
                        && proOptions2Items.get(options1).size() > 0 ? proOptions2Items.get(options1).get(options2).cityName : "";
                String carCity = proOptions2Items.size() > 0
                        && proOptions2Items.get(options1).size() > 0 ? proOptions2Items.get(options1).get(options2).cityCode : "";
                // When the chosen city has no districts, both the area and the district fall back
                // to the city's name. Such a city shows as "city-city".
                String carArea = proOptions3Items.size() > 0
                        && proOptions3Items.get(options1).size() > 0
                        && proOptions3Items.get(options1).get(options2).size() > 0 ? proOptions3Items.get(options1).get(options2).get(options3).cityName : carLocation;
                String carDistrict = proOptions3Items.size() > 0
                        && proOptions3Items.get(options1).size() > 0
                        && proOptions3Items.get(options1).get(options2).size() > 0 ? proOptions3Items.get(options1).get(options2).get(options3).cityCode : carLocation;
                // All six location fields are overwritten together, replacing any values a history
                // record filled in.
                createData.carProvinceName = carProvinceName;
                createData.carLocation = carLocation;
                createData.carArea = carArea;
                createData.carProvince = carProvince;
                createData.carCity = carCity;
                createData.carDistrict = carDistrict;
                tv_carSourceCity.setRightText(carLocation+"-"+carArea);
            }
        }).setTitleText("城市选择")
                .setDividerColor(mResources.getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) findViewById(R.id.fl_Main))
                .build();
    }

    private boolean checkProvinces() {//校验省市集合
        // The first call with loaded config copies the three lists from ProvincesManager and gives
        // them to the picker. When the config is not ready, it starts loading and returns false.
        if (proOptions1Items != null && proOptions1Items.size() != 0) {
            return true;
        } else {
            if (ConfigManager.getInstance().isConfig()) {
                proOptions1Items = ProvincesManager.getInstance().getOptions1Items();
                proOptions2Items = ProvincesManager.getInstance().getOptions2Items();
                proOptions3Items = ProvincesManager.getInstance().getOptions3Items();
                proPickerView.setPicker(proOptions1Items, proOptions2Items, proOptions3Items);//设置数据
                return true;
            } else {
                ConfigManager.getInstance().initData();
            }
        }
        return false;
    }

    @Override
    public void finTradeCreatePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onFinTradeCreate(BaseData<FinTradeCreateBean> data, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        // A missing body or info shows a network error. A non-200 code shows the server's own
        // message.
        if (data == null || data.getInfo() == null) {
            ToastUtils.showShort("网络错误");
            return;
        }
        if (data.getInfo().code != 200) {
            ToastUtils.showShort(data.getInfo().msg);
            return;
        }
        // Success needs an order ID. The result page receives the ID and the order number, and
        // this page then closes.
        if (data.data != null && !TextUtils.isEmpty(data.data.orderId)) {
            NavigationExtensionKt.navOperationResulView("提交成功，等待审核", R.mipmap.lib_ic_wait_audit, data.data.orderId, data.data.orderNo);
            finish();
        } else {
            ToastUtils.showShort("服务器未给订单号");
        }
    }

    /**
     * The contact picker opens only when every contacts and phone-state permission is granted;
     * requestCode picks the side that gets filled.
     */
    private void requestContacts(int requestCode) {
        PermissionX.init(this)
                .permissions(contactsPermissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "需获取通讯录的权限", "确认", "取消");
                    }
                }).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启需获取通讯录的权限", "确认", "取消");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    openContacts(requestCode);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While re-editing, keys behave normally and back closes the page without offering a
        // draft.
        if (!TextUtils.isEmpty(mId)) return super.onKeyDown(keyCode, event);

        switch (keyCode) {
            // For a new order, back is consumed: the form is copied into the model and the save
            // prompt decides whether to close.
            case KeyEvent.KEYCODE_BACK://返回键
                saveCurDataToCreateData();
                showSaveDataDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
