/*
 * Drives the electronic-signature certification form for a legal representative (visaSign 1) or an
 * agent (visaSign 2), either in add mode or in locked edit mode (visaStatus 1). On start it loads
 * the existing record through the legal or agent info wrapper, and setData copies that bean into
 * the form. Tapping an image slot stores a slot code in curPosition, requests camera and storage
 * permissions, opens the picker and uploads the chosen file. ID card sides go through OCR, which
 * also fills the name, number and validity. applyVisa_E checks the collected fields and uploaded
 * URLs, submits them, and moves on when the server answers code 200.
 */
package com.android.authenticity.visa;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.UPLOADFile;
import cn.com.belvotra.library.global.OCR.IDCard.OCR_IDCardBean;
import cn.com.belvotra.library.global.OCR.IDCard.OCR_IDCardWrapper;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Agent.Visa_E_Agent_InfoBean;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Agent.Visa_E_Agent_InfoWrapper;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Legal.Visa_E_Legal_InfoBean;
import cn.com.belvotra.library.global.authentic.Visa.Consult.Legal.Visa_E_Legal_InfoWrapper;
import cn.com.belvotra.library.global.authentic.Visa.apply.Visa_EApplyWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.authenticity.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/***
 * 电子签名认证界面
 */
@Route(path = "/authenticity/visa/Visa_EActivity")
public class Visa_EActivity extends BaseActivity implements View.OnClickListener
        , Visa_E_Agent_InfoWrapper.Visa_E_AgentInfoListener
        , Visa_E_Legal_InfoWrapper.Visa_E_Legal_InfoListener
        , Visa_EApplyWrapper.Visa_EApplyListener
        , EasyPermissions.PermissionCallbacks
        , UpLoadImgWrapper.OnUpLoadImgListener
        , OCR_IDCardWrapper.OCRListener {
    /**
     * View references stay null until initFindViewID runs, so every listener, visibility change
     * and setText below depends on that lookup having happened first.
     */
    private ImageView iv_back;
    private TextView tv_left_cancel;
    private TextView tv_right_verify;
    private TextView tv_title;
    private TextView tv_visaH2;
    private YLJustifyTextView tv_charter;
    private EditText et_LegalName;
    private EditText et_LegalIdCardNumber;
    private EditText et_LegalPhone;
    private ImageView iv_personalCardPros;
    private ImageView iv_personalCardCons;
    private RelativeLayout rl_agentName;
    private EditText et_agentName;
    private RelativeLayout rl_agentCardNumber;
    private EditText et_agentCardNumber;
    private RelativeLayout rl_agentPhone;
    private EditText et_agentPhone;
    private ConstraintLayout cl_authorization;
    private TextView tv_AuthorizationTemplate;
    private ImageView iv_authorization;
    private FrameLayout fl_bottom;
    private LinearLayout ll_bottom;
    private TextView tv_bottomEdit;
    private TextView tv_bottomChange;
    private TextView tv_commit;
    private TextView tv_bc_visa;
    private LinearLayout ll_bc;
    /**
     * Stays null until onVisa_E_Legal_Info succeeds; setData falls back to it only when no agent
     * record is set.
     */
    private Visa_E_Legal_InfoBean visa_e_legal_infoBean;
    private Visa_E_Legal_InfoWrapper visa_e_legal_infoWrapper;
    /**
     * Also supplies templateUrl, which is read when the authorization template link is tapped.
     */
    private Visa_E_Agent_InfoBean visa_e_agent_infoBean;
    private Visa_E_Agent_InfoWrapper visa_e_agent_infoWrapper;
    /**
     * Each wrapper reports back through the listener methods this activity implements: a ...Pre
     * call before the request, then a result call with the data and its request state.
     */
    private Visa_EApplyWrapper visa_eApplyWrapper;
    private UpLoadImgWrapper upLoadImgWrapper;
    @Autowired(name = "电子签认证_人员身份")
    int visaSign;//签名人：1、法人；2、代理人
    @Autowired(name = "电子签认证_状态")
    int visaStatus;//状态（0：添加；1：编辑）
    private PictureSelector pictureSelector;
    private PictureSelectionModel pictureSelectionModel;
    /**
     * Requested together under request code 4 before the picker opens; only CAMERA appearing in
     * the granted list actually opens it.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checked in onDestroy, where the picker cache is cleared only while both storage permissions
     * are held.
     */
    String[] sdPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stays -1 until an image slot is tapped; the permission, picker, upload and OCR callbacks all
     * read it later to choose the target slot, so it has to be set before requestPermissions and
     * left unchanged until the upload result arrives.
     */
    private int curPosition = -1;//当前选择的图片（6、授权书；11、身份证正面；12、身份证反面）
    /**
     * 法人身份证正面url
     */
    private String legalCardUrl;
    /**
     * 法人身份证反面url
     */
    private String legalBackCardUrl;
    /**
     * 身份证有效期
     */
    private String idcardValidity;
    /**
     * 授权书url
     */
    private String authorizationUrl;
    /**
     * Used for both ID card sides; unlike upLoadImgWrapper, its result also carries recognized
     * card fields.
     */
    private OCR_IDCardWrapper ocr_idCardWrapper;

    @Override
    public int getContentView() {
        return R.layout.authentic_activity_visa_e;
    }

    @Override
    public void initView() {
        initFindViewID();
        initWrapper();
        initBg();
    }

    private void initBg() {
        BgUtils.setRadiusShape(tv_commit, 22f, R.color.lib_007FF3);
        BgUtils.setRadiusShape(tv_bottomEdit, 15f, 0.5f, R.color.lib_007FF3);
        BgUtils.setRadiusShape(tv_bottomChange, 15f, 0.5f, R.color.lib_007FF3);
    }

    private void initWrapper() {
        ocr_idCardWrapper = new OCR_IDCardWrapper(this);
        visa_e_agent_infoWrapper = new Visa_E_Agent_InfoWrapper(this);
        visa_e_legal_infoWrapper = new Visa_E_Legal_InfoWrapper(this);
        visa_eApplyWrapper = new Visa_EApplyWrapper(this);
        upLoadImgWrapper = new UpLoadImgWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_left_cancel = findViewById(R.id.tv_common_title_cancel);
        tv_right_verify = findViewById(R.id.tv_common_title_right);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_visaH2 = findViewById(R.id.tv_visaH2);
        tv_charter = findViewById(R.id.tv_Charter);
        et_LegalName = findViewById(R.id.et_LegalName);
        et_LegalIdCardNumber = findViewById(R.id.et_LegalIdCardNumber);
        et_LegalPhone = findViewById(R.id.et_LegalPhone);
        iv_personalCardPros = findViewById(R.id.iv_personalCardPros);
        iv_personalCardCons = findViewById(R.id.iv_personalCardCons);
        rl_agentName = findViewById(R.id.rl_AgentName);
        et_agentName = findViewById(R.id.et_AgentName);
        rl_agentCardNumber = findViewById(R.id.rl_AgentCardNumber);
        et_agentCardNumber = findViewById(R.id.et_AgentCardNumber);
        rl_agentPhone = findViewById(R.id.rl_AgentPhone);
        et_agentPhone = findViewById(R.id.et_AgentPhone);
        cl_authorization = findViewById(R.id.cl_Authorization);
        tv_AuthorizationTemplate = findViewById(R.id.tv_AuthorizationTemplate);
        iv_authorization = findViewById(R.id.iv_Authorization);
        fl_bottom = findViewById(R.id.fl_bottom);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_bottomEdit = findViewById(R.id.tv_BottomEdit);
        tv_bottomChange = findViewById(R.id.tv_BottomChange);
        tv_commit = findViewById(R.id.tv_commit);
        ll_bc = findViewById(R.id.ll_BC);
        tv_bc_visa = findViewById(R.id.tv_BC_VISA);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_left_cancel.setOnClickListener(this);
        tv_right_verify.setOnClickListener(this);
        tv_AuthorizationTemplate.setOnClickListener(this);
        // In edit mode the three image slots start without listeners; the Edit button attaches
        // these same listeners and the title-bar cancel removes them again.
        if (visaStatus != 1) {
            iv_personalCardPros.setOnClickListener(this);
            iv_personalCardCons.setOnClickListener(this);
            iv_authorization.setOnClickListener(this);
        }
        tv_commit.setOnClickListener(this);
        tv_bottomEdit.setOnClickListener(this);
        tv_bottomChange.setOnClickListener(this);
        tv_bc_visa.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Cancel and finish texts are set here, but their visibility is switched only by the Edit
        // and cancel actions in onClick.
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("电子签章认证");
        tv_left_cancel.setText("取消");
        tv_right_verify.setText("完成");
        // Add mode shows the single commit button; edit mode locks every text field and shows the
        // bottom Edit/Change bar instead.
        if (visaStatus != 1) {
            ll_bc.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
        } else {
            setEditTextFocus(false, et_LegalName, et_LegalIdCardNumber, et_LegalPhone, et_agentName, et_agentCardNumber, et_agentPhone);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.GONE);
            ll_bc.setVisibility(View.VISIBLE);
        }
        // Legal signers (1) have no agent rows or authorization letter, so those blocks are
        // hidden; this matches applyVisa_E, which checks agent fields only for visaSign 2. Agents
        // (2) only get a different heading, and any other value leaves the full layout.
        switch (visaSign) {
            case 1:
                rl_agentName.setVisibility(View.GONE);
                rl_agentCardNumber.setVisibility(View.GONE);
                rl_agentPhone.setVisibility(View.GONE);
                cl_authorization.setVisibility(View.GONE);
                break;
            case 2:
                tv_visaH2.setText("代理人身份");
                break;
            default:
                break;
        }
        // Loads the existing record for the current signer type; its result callback fills the
        // form through setData.
        requestNet();
        ll_bc.setVisibility(View.GONE);
    }

    /**
     * 设置所有EditText的状态
     */
    private void setEditTextFocus(boolean focus, EditText... editText) {
        // All three flags are switched together for each view, so a field ends either fully
        // editable or fully locked; an empty argument list does nothing.
        for (EditText item : editText) {
            item.setEnabled(focus);
            item.setFocusable(focus);
            item.setFocusableInTouchMode(focus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's image cache is deleted only when both storage permissions are currently
        // held; otherwise it is left in place.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            //删除刚才拍照产生的缓存
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }

    private void requestNet() {
        // signatoryType carries visaSign as text, so 2 becomes "2" and the agent endpoint is
        // chosen. A value other than 1 or 2 sends no request at all.
        Map<String, String> map = new HashMap<>();
        map.put("signatoryType", String.valueOf(visaSign));
        switch (visaSign) {
            case 1:
                visa_e_legal_infoWrapper.getVisa_E_Legal_Info(map);
                break;
            case 2:
                visa_e_agent_infoWrapper.getVisa_E_AgentInfo(map);
                break;
            default:
        }
    }

    @Override
    protected void initLoadView() {
        // Built once and reused; the last argument reruns requestNet, so a failed load can be
        // requested again from the state view.
        if (null == mStateView) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById(R.id.nestedScrollView),
                    view -> requestNet());
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        String url;
        // Dispatches on view id; the commit button and the title-bar right text both end in
        // applyVisa_E.
        int i = v.getId();
        if (i == R.id.iv_common_title_back) {
            finish();
        } else if (i == R.id.tv_commit) {
            //完成
            applyVisa_E();
        } else if (i == R.id.iv_personalCardPros) {
            //法人身份证正面
            curPosition = 11;
            // The slot code is stored before asking for permissions because the upload and OCR
            // results arrive much later and use it to pick which URL field and image view to
            // update.
            requestPermissions(4);
        } else if (i == R.id.iv_personalCardCons) {
            //法人身份证反面
            curPosition = 12;
            requestPermissions(4);
        } else if (i == R.id.iv_Authorization) {
            //授权书
            curPosition = 6;
            requestPermissions(4);

        } else if (i == R.id.tv_BottomEdit) {
            //编辑
            iv_back.setVisibility(View.GONE);
            // Entering edit swaps the back arrow for the cancel and finish actions, hides the
            // bottom bar, re-attaches the image listeners and unlocks the text fields; the cancel
            // branch below reverses each step.
            tv_left_cancel.setVisibility(View.VISIBLE);
            tv_right_verify.setVisibility(View.VISIBLE);
            fl_bottom.setVisibility(View.GONE);
            iv_personalCardPros.setOnClickListener(this);
            iv_personalCardCons.setOnClickListener(this);
            iv_authorization.setOnClickListener(this);
            setEditTextFocus(true, et_LegalName, et_LegalIdCardNumber, et_LegalPhone, et_agentName, et_agentCardNumber, et_agentPhone);
            et_LegalName.requestFocus();
        } else if (i == R.id.tv_BottomChange) {
            //变更签约人
            AlertDialogUtils.showDialog(this, null, "变更签约将重新提交认证材料进行审核，是否确认", "确认", (dialog, which) -> {
                        // On confirm the signer type flips: 1 becomes 2, while 2 or any other
                        // value becomes 1. This route is then reopened in add mode (status 0), and
                        // the current screen is finished so only the new form remains.
                        int toPerson;
                        if (visaSign == 1) {
                            toPerson = 2;
                        } else {
                            toPerson = 1;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("电子签认证_人员身份", toPerson);
                        bundle1.putInt("电子签认证_状态", 0);
                        ARouterUtils.navigation("/authenticity/visa/Visa_EActivity", bundle1);
                        finish();
                    }, "取消",
                    null);
        } else if (i == R.id.tv_common_title_cancel) {
            iv_back.setVisibility(View.VISIBLE);
            tv_left_cancel.setVisibility(View.GONE);
            tv_right_verify.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.VISIBLE);
            iv_personalCardPros.setOnClickListener(null);
            iv_personalCardCons.setOnClickListener(null);
            iv_authorization.setOnClickListener(null);
            hideSoftKeyboard(getCurrentFocus());
            setEditTextFocus(false, et_LegalName, et_LegalIdCardNumber, et_LegalPhone, et_agentName, et_agentCardNumber, et_agentPhone);
            // Refills the fields, URLs and images from the loaded bean, discarding typed changes
            // and newly uploaded images; this works because the Edit button only exists in edit
            // mode, where setData copies values.
            setData();//恢复原数据
        } else if (i == R.id.tv_common_title_right) {
            //完成
            applyVisa_E();
        } else if (i == R.id.tv_AuthorizationTemplate) {
            //授权模板
            bundle = new Bundle();
            // Shows the agent record's templateUrl in the single-image viewer; the link sits
            // inside the authorization block, which is hidden for legal signers.
            bundle.putString("图片名称", "授权模板");
            bundle.putString("图片网路地址", visa_e_agent_infoBean.templateUrl);
            ARouterUtils.navigation("/singleimg/SingleImgActivity", bundle);
        } else if (i == R.id.tv_BC_VISA) {
            //去办理CA证书
            String partyId = UserManagerUtils.getInstance().getUserInfo().partyId;
            bundle = new Bundle();
            url = "https://www.certificate.example:9082/#/witnessTheCertificate?userID=" + partyId + "&event=4";
            bundle.putString("网页网址", url);
            bundle.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle);
        }
    }

    /**
     * The legal block is always required, including both ID card image URLs and idcardValidity.
     * Those are filled only by OCR results or by setData in edit mode, so in add mode the back
     * side must have been recognized before submitting. A legal signer sends 8 entries and an
     * agent sends 12. Any empty required value shows a toast and sends nothing.
     */
    private void applyVisa_E() {
        String legalName = et_LegalName.getText().toString().trim();
        String legalCardNumber = et_LegalIdCardNumber.getText().toString().trim();
        String legalPhone = et_LegalPhone.getText().toString().trim();
        if (TextUtils.isEmpty(legalName) || TextUtils.isEmpty(legalCardNumber) || TextUtils.isEmpty(legalPhone) || TextUtils.isEmpty(legalCardUrl) || TextUtils.isEmpty(legalBackCardUrl)|| TextUtils.isEmpty(idcardValidity)) {
            ToastUtils.showShort("必填项不可为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        map.put("signatoryType", String.valueOf(visaSign));//签约人身份类型(1、法人（默认）；2、代理人)
        map.put("representativeName", legalName);//法人姓名
        map.put("representativeIdcardNo", legalCardNumber);//法人身份证号码
        map.put("representativeMobile", legalPhone);//法人手机
        map.put("representativeIdcardFrontImage", legalCardUrl);//身份证正面照
        map.put("representativeIdcardBackImage", legalBackCardUrl);//身份证反面照
        map.put("representativeIdcardValidity", idcardValidity);//证件有效期
        if (visaSign == 2) {
            String agentName = et_agentName.getText().toString().trim();
            String agentCardNumber = et_agentCardNumber.getText().toString().trim();
            String agentPhone = et_agentPhone.getText().toString().trim();
            if (TextUtils.isEmpty(agentName) || TextUtils.isEmpty(agentCardNumber) || TextUtils.isEmpty(agentPhone) || TextUtils.isEmpty(authorizationUrl)) {
                ToastUtils.showShort("必填项不可为空");
                return;
            }
            map.put("agentName", agentName);//代理人姓名
            map.put("agentIdcardNo", agentCardNumber);//代理人身份证号码
            map.put("agentMobile", agentPhone);//代理人手机
            map.put("agentAuthorization", authorizationUrl);//代理人授权书
        }
        // visaSign is passed separately as well, alongside the signatoryType entry already in the
        // map.
        visa_eApplyWrapper.visa_EApply(map, visaSign);
    }

    @Override
    public void getVisa_E_AgentInfoPre() {
        // Both info loads show the full loading layout, while uploads, OCR and submit use the
        // lighter simple-loading one.
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onVisa_E_AgentInfo(BaseData<Visa_E_Agent_InfoBean> data, RetrofitThrowable retrofitThrowable) {
        // On success the bean is kept and the form refreshed; any other state shows the server
        // message when one is present. Either way the state view is then switched to the returned
        // state, replacing the loading layout.
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                visa_e_agent_infoBean = data.data;
                setData();
                break;
            default:
                if (null != data && null != data.getInfo()) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
        showStateView(retrofitThrowable.requestState);
    }

    /**
     * The agent record wins when both are set. The business licence text is always shown, but form
     * fields, image URLs and idcardValidity are copied only in edit mode, so add mode starts from
     * empty fields. The legal branch has no agent or authorization values.
     */
    private void setData() {
        if (null != visa_e_agent_infoBean) {
            tv_charter.setRightText(visa_e_agent_infoBean.businessLicense);
            if (visaStatus == 1) {
                et_LegalName.setText(visa_e_agent_infoBean.legalName);
                et_LegalIdCardNumber.setText(visa_e_agent_infoBean.legalCardNumber);
                et_LegalPhone.setText(visa_e_agent_infoBean.legalPhone);
                et_agentName.setText(visa_e_agent_infoBean.agentName);
                et_agentCardNumber.setText(visa_e_agent_infoBean.agentCardNumber);
                et_agentPhone.setText(visa_e_agent_infoBean.agentPhone);
                idcardValidity = visa_e_agent_infoBean.representativeIdcardValidity;
                legalCardUrl = visa_e_agent_infoBean.legalCardUrl;
                // These loads use Glide's default caching, unlike the upload and OCR callbacks.
                Glide.with(this).load(legalCardUrl).into(iv_personalCardPros);
                legalBackCardUrl = visa_e_agent_infoBean.legalBackCardUrl;
                Glide.with(this).load(legalBackCardUrl).into(iv_personalCardCons);
                authorizationUrl = visa_e_agent_infoBean.agentAuthorizationUrl;
                Glide.with(this).load(authorizationUrl).into(iv_authorization);
            }
        } else {
            if (null != visa_e_legal_infoBean) {
                tv_charter.setRightText(visa_e_legal_infoBean.businessLicense);
                if (visaStatus == 1) {
                    et_LegalName.setText(visa_e_legal_infoBean.legalName);
                    et_LegalIdCardNumber.setText(visa_e_legal_infoBean.legalCardNumber);
                    et_LegalPhone.setText(visa_e_legal_infoBean.legalPhone);
                    legalCardUrl = visa_e_legal_infoBean.legalCardUrl;
                    Glide.with(this).load(legalCardUrl).into(iv_personalCardPros);
                    legalBackCardUrl = visa_e_legal_infoBean.legalBackCardUrl;
                    Glide.with(this).load(legalBackCardUrl).into(iv_personalCardCons);
                    idcardValidity = visa_e_legal_infoBean.representativeIdcardValidity;
                }
            }
        }
    }

    @Override
    public void getVisa_E_Legal_InfoPre() {
        showStateView(RequestState.STATE_LOADING);
    }

    @Override
    public void onVisa_E_Legal_Info(BaseData<Visa_E_Legal_InfoBean> data, RetrofitThrowable retrofitThrowable) {
        // Same flow as onVisa_E_AgentInfo, but for the legal record.
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                visa_e_legal_infoBean = data.data;
                setData();
                break;
            default:
                if (null != data && null != data.getInfo()) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
        showStateView(retrofitThrowable.requestState);
    }

    @Override
    public void Visa_EApplyPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onVisa_EApply(BaseData baseData, RetrofitThrowable retrofitThrowable) {
        // The simple spinner is cleared first, whatever the outcome.
        showStateView(RequestState.STATE_FINISH);
        if (null != baseData && null != baseData.getInfo()) {
            ToastUtils.showShort(baseData.getInfo().msg);
            // Only code 200 moves on to the BQP screen, and this activity is left open; other
            // codes only show their message.
            if (baseData.getInfo().code == 200) {
                ARouterUtils.navigation("/map/BQP/BQPActivity");
            }
        } else {
            // Covers a missing body or missing info block, where there is no server message to
            // show.
            ToastUtils.showShort("服务器错误，请重新提交");
        }
    }

    @Override
    public void upLoadImgPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpLoadImg(BaseData<UpLoadImgWrapperBean> data, RetrofitThrowable retrofitThrowable) {
        // Normally only the authorization letter reaches this callback, since requestUpLoadImg
        // sends ID card sides through OCR; the 11 and 12 cases still update the matching slot if
        // they arrive here.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                String url = data.data.url;
                // Disk and memory caching are turned off, so Glide fetches the freshly uploaded
                // image from its URL instead of reusing a cached copy.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                switch (curPosition) {
                    case 6:
                        authorizationUrl = url;
                        drawableRequestBuilder.into(iv_authorization);
                        break;
                    case 11:
                        legalCardUrl = url;
                        drawableRequestBuilder.into(iv_personalCardPros);
                        break;
                    case 12:
                        legalBackCardUrl = url;
                        drawableRequestBuilder.into(iv_personalCardCons);
                        break;
                }
                break;
            default:
                // On failure the previous URL and image of the slot stay as they were.
                ToastUtils.showShort("上传失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled; a cancelled pick leaves the slot
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    requestUpLoadImg(selectList);
                    break;
                default:
            }
        }
    }

    private void requestUpLoadImg(List<LocalMedia> selectList) {
        // Only the first selected item is uploaded; a null or empty list shows an error toast
        // instead.
        if (null != selectList && selectList.size() > 0) {
            LocalMedia item = selectList.get(0);
            Map<String, RequestBody> params = new LinkedHashMap<>();
            // openCamera turns compression on, so the compressed copy is preferred when one was
            // made.
            String path = item.isCompressed() ? item.getCompressPath() : item.getRealPath();
            File file = new File(path);
            // fileFolderType defaults to the authorization-letter folder and is replaced in the ID
            // card cases below; because the map is a LinkedHashMap, the replaced entry keeps its
            // first position.
            params.put("fileFolderType", ToolUtils.getRequestBody(String.valueOf(UPLOADFile.ESIGNATURE_AGENT_AUTHORIZATION.getFileFolderType())));
            // The key closes the part name's quote and appends a filename attribute holding the
            // encoded file name, so the file part goes out with a name.
            params.put("file\";filename=\"" + ToolUtils.enCode(file.getName()),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            // Code 6 and any other value, including -1, go to the plain uploader. 11 and 12 add
            // idCardSide 1 or 2 and go to OCR; for example, tapping the back side sends idCardSide
            // 2 with the back-side folder type.
            switch (curPosition) {
                case 6:
                default:
                    //授权书
                    upLoadImgWrapper.upLoadImg(params);
                    break;
                case 11:
                    //身份证正面
                    params.put("idCardSide", RequestBody.create(MediaType.parse("multipart/form-data"), "1"));
                    params.put("fileFolderType", RequestBody.create(MediaType.parse("multipart/form-data"), "" + UPLOADFile.CERTIFIED_ID_CARD_FRONT.getFileFolderType()));
                    ocr_idCardWrapper.upOCR_IDCard(params);
                    break;
                case 12:
                    //身份证反面
                    params.put("idCardSide", RequestBody.create(MediaType.parse("multipart/form-data"), "2"));
                    params.put("fileFolderType", RequestBody.create(MediaType.parse("multipart/form-data"), "" + UPLOADFile.CERTIFIED_ID_CARD_BACK.getFileFolderType()));
                    ocr_idCardWrapper.upOCR_IDCard(params);
                    break;
            }
        } else {
            ToastUtils.showShort("图片选择出错，请确认只选择了一张图片");
        }
    }

    /**
     * The selector and its model are built once and cached; later calls only change maxSelectNum
     * and relaunch, so every other option from the first call stays in force. Results return
     * through onActivityResult under CHOOSE_REQUEST.
     */
    public void openCamera(int chooseNum) {
        if (null == pictureSelector) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
            pictureSelectionModel
                    .maxSelectNum(chooseNum)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4) // 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)
                    .compress(true)// 是否压缩
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropGrid(true)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(true)
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            pictureSelectionModel.maxSelectNum(chooseNum).forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Only request code 4 is handled; any other code requests nothing.
     */
    private void requestPermissions(int i) {
        switch (i) {
            case 4:
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 4:
                // The picker opens only if CAMERA is among the granted permissions, and it is
                // limited to one image, matching requestUpLoadImg, which uploads just the first
                // item.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    openCamera(1);
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 4:
                // Denying only the storage permissions shows no message.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    ToastUtils.showShort("未赋予获取相机权限，该功能不可用");
                }
                break;
        }
    }

    @Override
    public void upOCR_IDCardPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onOCR_IDCard(BaseData<OCR_IDCardBean> data, RetrofitThrowable retrofitThrowable) {
        // The simple spinner is cleared before handling, as in onUpLoadImg.
        showStateView(RequestState.STATE_FINISH);
        switch (retrofitThrowable.requestState) {
            case STATE_SUCCESS:
                String url = data.data.fileUrl;
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                // When ocrInfo is null, the image URL is still stored and shown, but no recognized
                // values are copied.
                OCR_IDCardBean.IDCard ocrInfo = data.data.idCard;
                switch (curPosition) {
                    case 11:
                        //身份证正面
                        legalCardUrl = url;
                        drawableRequestBuilder.into(iv_personalCardPros);
                        // The front side fills the legal name and ID number from OCR, overwriting
                        // anything already typed.
                        if (null != ocrInfo) {
                            idcardNo = ocrInfo.idcardNo;
                            idcardName = ocrInfo.name;
                            et_LegalName.setText(idcardName);
                            et_LegalIdCardNumber.setText(idcardNo);
                        }
                        break;
                    case 12:
                        //身份证反面
                        legalBackCardUrl = url;
                        if (null != ocrInfo) {
                            // The back side supplies idcardValidity, a value applyVisa_E requires
                            // and that no text field can provide.
                            idcardValidity = ocrInfo.idcardValidity;
                        }
                        drawableRequestBuilder.into(iv_personalCardCons);
                        break;
                    default:
                }
                break;
            default:
                // On failure the server message is shown when present, and the slot's URL and
                // image stay unchanged.
                if (null != data && null != data.getInfo()) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
    }

    /**
     * Last values recognized from the front side; written only in onOCR_IDCard, which also copies
     * them into the text fields.
     */
    private String idcardNo, idcardName;

    /**
     * No presenter is supplied; all network work goes through the wrappers built in initWrapper.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
