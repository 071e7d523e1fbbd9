/*
 * Edits the bank account of a regulatory store record passed in by Intent, then saves it through
 * RegulatoryEditPresenter. The bank, the city and the branch are chosen on other screens opened by
 * ARouter route, and each choice comes back through onNewIntent, where it is stored in a field and
 * shown. Saving checks the form, copies the record ids and the chosen items into one map, shows a
 * loading view and hands the map to the presenter. onRegulatoryEditUpdate then hides the loading
 * view, shows the server message, and on code 200 posts a refresh event and closes.
 */
package cn.com.belvotra.map.Regulatory.Edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchBean;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

public class RegulatoryEditActivity extends BaseActivity<RegulatoryEditPresenter> implements RegulatoryEditContract.View, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private YLJustifyTextView tv_partyName;
    private EditText et_bankNumber;
    private YLJustifyTextView tv_bankName;
    private YLJustifyTextView tv_bankCity;
    private TextView tv_bankBranch;

    /**
     * One map is reused for every save; each save puts the same twelve keys, so old values are
     * overwritten rather than kept.
     */
    private HashMap<String,String> map = new HashMap<>();
    /**
     * Package-private so the ARouter injector in this package can assign it; it holds the record
     * being edited and supplies accountName, enterpriseId and bankAccountId.
     */
    RegulatoryBean item;

    /**
     * bankItem, bankBranchItem and cityItem are set only in onNewIntent, and bankBranchItem is
     * cleared there whenever the bank or the city changes.
     */
    private BanksBean.BanksType.BankItem bankItem;//选择的银行
    private BankBranchBean.BankBranchItem bankBranchItem;//选择的开户行
    private CitysBean.Region.RegionEntity cityItem;

    @Override
    public int getContentView() {
        return R.layout.map_activity_regulatory_edit;
    }

    @Override
    public RegulatoryEditPresenter getPresenter() {
        return new RegulatoryEditPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID(){
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        tv_partyName = findViewById(R.id.tv_PartyName);
        et_bankNumber = findViewById(R.id.et_BankNumber);
        tv_bankName = findViewById(R.id.tv_BankName);
        tv_bankCity = findViewById(R.id.tv_BankCity);
        tv_bankBranch = findViewById(R.id.tv_BankBranch);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_bankName.setOnClickListener(this);
        tv_bankCity.setOnClickListener(this);
        tv_bankBranch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("编辑监管店信息");
        tv_right.setText("保存");
        // item must already be set here, because a null item makes this line throw.
        tv_partyName.setRightText(item.accountName);
    }

    @Override
    public void onRegulatoryEditUpdate(BaseData data, RetrofitThrowable throwable) {
        // This ends the loading view that the save click showed, on both the success path and the
        // failure path.
        showStateView(RequestState.STATE_FINISH);
        if (data != null && data.getInfo() != null) {
            ToastUtils.showShort(data.getInfo().msg);
            // Any other code still shows the server message, but the screen stays open so the user
            // can fix the input and save again.
            if (data.getInfo().code == 200) {
                // The event carries null, so listeners on this key can only react to the event
                // itself.
                LiveEventBus.get("刷新监管员列表").post(null);
                finish();
            }
        } else {
            // This covers the presenter's error path, which passes null data, and any reply whose
            // info is missing.
            ToastUtils.showShort("请重试");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every navigation from this screen sends the same source route in the bundle, under the
        // same key.
        Bundle bundle = new Bundle();
        bundle.putString("跳转来源", "/map/Regulatory/RegulatoryEditActivity");
        if (id == R.id.iv_common_title_back) {
            finish();
        }else if (id == R.id.tv_BankName){
            ARouterUtils.navigation("/library/base/Bank/Banks/BanksActivity",bundle);
        } else if (id == R.id.tv_BankCity) {
            ARouterUtils.navigation("/library/base/Bank/Citys/CitysActivity",bundle);
        } else if (id == R.id.tv_BankBranch) {
            // The branch picker is given the chosen bank and city, so both must be chosen before
            // it can open.
            if (bankItem == null || cityItem == null){
                ToastUtils.showShort("请先选择银行和开户地");
                return;
            }
            // These keys match the ones onNewIntent reads, so the picked items go out and come
            // back under the same names.
            bundle.putSerializable("选择的银行",bankItem);
            bundle.putSerializable("选择的城市",cityItem);
            ARouterUtils.navigation("/library/base/Bank/BankBranch/BankBranchActivity",bundle);
        } else if (id == R.id.tv_common_title_right) {
            String bankNumber = et_bankNumber.getText().toString();
            //校验提交信息
            if (TextUtils.isEmpty(bankNumber)){
                ToastUtils.showShort("请输入开户号");
                return;
            }
            // bankBranchItem is null until a branch is picked, and is reset when the bank or the
            // city changes, so a branch picked for an old bank or city is never sent.
            if (bankBranchItem == null){
                ToastUtils.showShort("请正确选择开户信息");
                return;
            }
            // The user id comes from the logged-in user, while the enterprise and account ids come
            // from the record being edited.
            map.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
            map.put("enterpriseId",item.enterpriseId);
            map.put("bankAccountId",item.bankAccountId);
            map.put("bankNumber",bankNumber);
            map.put("bankName",bankItem.bank_name);
            map.put("bankCode",bankItem.bank_code);
            map.put("brBankNo",bankBranchItem.cnaps_code);
            map.put("branchName",bankBranchItem.brabank_name);
            map.put("bankCityName",cityItem.region);
            map.put("bankCityCode",cityItem.code);
            map.put("bankProvinceCode",cityItem.provinceCode);
            map.put("bankProvinceName",cityItem.provinceName);

            showStateView(RequestState.STATE_SIMPLE_LOADING);
            mPresenter.regulatoryEditUpdate(map);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each of the three extras is checked on its own, so a single Intent may update any mix of
        // bank, city and branch.
        if (intent.getSerializableExtra("选择的银行") != null){
            bankItem = (BanksBean.BanksType.BankItem) intent.getSerializableExtra("选择的银行");
            tv_bankName.setRightText(bankItem.bank_name);
            //银行有变动，开户行清空
            if (bankBranchItem != null){
                bankBranchItem = null;
                // The label goes back to its placeholder text, so the screen no longer shows a
                // branch that has been cleared.
                tv_bankBranch.setText("选择开户支行");
            }
        }
        if (intent.getSerializableExtra("选择的城市") != null){
            cityItem = (CitysBean.Region.RegionEntity) intent.getSerializableExtra("选择的城市");
            tv_bankCity.setRightText(cityItem.region);
            //城市有变动，开户行清空
            if (bankBranchItem != null){
                bankBranchItem = null;
                tv_bankBranch.setText("选择开户支行");
            }
        }
        if (intent.getSerializableExtra("选择的开户行") != null){
            bankBranchItem = (BankBranchBean.BankBranchItem) intent.getSerializableExtra("选择的开户行");
            tv_bankBranch.setText(bankBranchItem.brabank_name);
        }
    }

    @Override
    protected void initLoadView() {
        // The state view is created only once and wraps the view with id fl_Main; it provides
        // simple-loading, loading, error and empty layouts.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.fl_Main), null);
        }
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }
}
