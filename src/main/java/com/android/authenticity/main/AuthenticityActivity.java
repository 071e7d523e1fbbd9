/*
 * Runs a real-name verification screen that collects a person's name, mobile, ID number, both ID
 * card photos and a business card photo, then submits them through the presenter; it also collects
 * a company name and license photo when no party ID was passed. Tapping an image stores a slot
 * code in curPosition, asks for camera and storage permissions, and opens the picture selector. In
 * onActivityResult the chosen file goes to an OCR or upload wrapper picked by that code. Each
 * wrapper calls back into this class, which keeps the result bean that commit later checks and
 * copies into the request. With status 2 the screen instead shows injected data read-only, and the
 * activity registers itself in AuthenManager under its route path until finish or back removes it.
 */
package com.android.authenticity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.extension.UPLOADFile;
import cn.com.belvotra.library.global.OCR.BusinessCard.OCR_BusinessCardBean;
import cn.com.belvotra.library.global.OCR.BusinessCard.OCR_BusinessCardWrapper;
import cn.com.belvotra.library.global.OCR.IDCard.OCR_IDCardBean;
import cn.com.belvotra.library.global.OCR.IDCard.OCR_IDCardWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean;
import cn.com.belvotra.library.http.RequestDataWrapper.AuthenticityDataWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AuthenticStatusUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ToolUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.authenticity.R;
import com.android.authenticity.guide.AuthenticGuideEvent;
import com.android.authenticity.manager.AuthenManager;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for every wrapper and permission callback it implements; curPosition is the
 * only link between a tapped image and the callback that later receives its upload result.
 */
@Route(path = "/authenticity/main/AuthenticityActivity")
public class AuthenticityActivity extends BaseActivity<AuthenticityPresenter> implements AuthenticityContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks, OCR_IDCardWrapper.OCRListener, OCR_BusinessCardWrapper.OCRListener, UpLoadImgWrapper.OnUpLoadImgListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_tips;//请选择以下对应信息完成实名认证：
    private LinearLayout ll_party;//要认证的代理商名称

    private TextView tv_partyName;


    /**
     * When empty, commit also requires a company name and license OCR and sends enterprise
     * details; when set, only this ID is sent as distributorEnterpriseId and the license section
     * is hidden.
     */
    @Autowired(name = "企业ID")
    String partyID;

    @Autowired(name = "企业名称")
    String partyName;

    //0：新认证，2：已认证
    @Autowired(name = "认证状态")
    int status;


    private View v_partyLine;

    private EditText et_personName;
    private EditText et_personMobile;
    private EditText et_personalCard;


    private View v_legalLine;
    private LinearLayout ll_legal;//法人营业执照


    private EditText et_corporateName;//企业名称

    private ImageView iv_personalCardPros;//个人身份证正面
    private ImageView iv_personalCardCons;//个人身份证背面
    private ImageView iv_personalCardBusiness;//个人名片
    private ImageView iv_corporateLicense;//营业执照


    private TextView tv_imgTips;//注：上传身份证照片时，需将照片与身份证放在同一平面内
    private TextView tv_commit;//提交

    private TextView tv_authenticSuccessTips;//认证态


    private LinearLayout ll_bc;
    private TextView tv_bc_p;//个人认证准证书查看按钮
    private TextView tv_bc_b;//企业认证准证书查看按钮




    @Autowired(name = "跳转到指定来源")
    String from;

    /**
     * Clears the picture selector's cached images, but only while both storage permissions are
     * held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }


    @Override
    public int getContentView() {
        return R.layout.authentic_activity;
    }

    @Override
    public AuthenticityPresenter getPresenter() {
        return new AuthenticityPresenter();
    }

    /**
     * Views must be bound before initBg and initShow touch them; the three wrappers are created
     * with this activity as listener, so their results arrive in the callbacks below.
     */
    @Override
    public void initView() {
        initFindViewID();
        initBg();
        initLoadView();
        initShow();

        // Runs after initShow, so the certificate row ends hidden here even when status 2 made it
        // visible.
        ll_bc.setVisibility(View.GONE);

        ocr_idCardWrapper = new OCR_IDCardWrapper(this);
        upLoadImgWrapper = new UpLoadImgWrapper(this);
        ocr_businessCardWrapper = new OCR_BusinessCardWrapper(this);
    }


    /**
     * For status 0 without a party ID, the party row is hidden and partyName prefills the editable
     * company field; with a party ID, the name is shown as text and the company and license
     * section is hidden. Status 2 also hides that section, fills and locks the personal fields and
     * loads the three stored images.
     */
    private void initShow() {
        switch (status) {
            case 0:
                if (TextUtils.isEmpty(partyID)) {//没有传代理商ID
                    tv_tips.setVisibility(View.GONE);
                    ll_party.setVisibility(View.GONE);
                    v_partyLine.setVisibility(View.GONE);

                    et_corporateName.setText(partyName);
                } else {//传代理商ID
                    tv_partyName.setText(partyName);
                    v_legalLine.setVisibility(View.GONE);
                    ll_legal.setVisibility(View.GONE);
                }

                ll_bc.setVisibility(View.GONE);
                break;
            case 2:
                tv_partyName.setText(partyName);
                v_legalLine.setVisibility(View.GONE);
                ll_legal.setVisibility(View.GONE);

                et_personName.setText(personalName);
                et_personMobile.setText(personMobile);
                et_personalCard.setText(personalCard);

                Glide.with(this).load(personCardUrlPros).into(iv_personalCardPros);
                Glide.with(this).load(personCardUrlCons).into(iv_personalCardCons);
                Glide.with(this).load(personBusinessCardUrl).into(iv_personalCardBusiness);

                // Disables both editing and focus so the shown values can't be changed; the image
                // views also stay inert because initListener binds them only for status 0.
                setEditTextFocusDisable(et_personName, et_personMobile, et_personalCard);

                tv_imgTips.setVisibility(View.GONE);
                tv_commit.setVisibility(View.GONE);
                tv_authenticSuccessTips.setVisibility(View.VISIBLE);

                ll_bc.setVisibility(View.VISIBLE);

                break;
        }
    }

    private void setEditTextFocusDisable(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    private void initBg() {
        BgUtils.setRadiusShape(tv_commit, 22, R.color.lib_66BBF4);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        tv_tips = findViewById(R.id.tv_Tips);
        ll_party = findViewById(R.id.ll_Party);

        tv_partyName = findViewById(R.id.tv_PartyName);
        v_partyLine = findViewById(R.id.v_PartyLine);

        et_personName = findViewById(R.id.et_personName);
        et_personMobile = findViewById(R.id.et_personMobile);
        et_personalCard = findViewById(R.id.et_personalCard);

        v_legalLine = findViewById(R.id.v_LegalLine);
        ll_legal = findViewById(R.id.ll_Legal);

        et_corporateName = findViewById(R.id.et_corporateName);

        iv_personalCardPros = findViewById(R.id.iv_personalCardPros);
        iv_personalCardCons = findViewById(R.id.iv_personalCardCons);
        iv_personalCardBusiness = findViewById(R.id.iv_personalCardBusiness);
        iv_corporateLicense = findViewById(R.id.iv_corporateLicense);

        tv_imgTips = findViewById(R.id.tv_imgTips);
        tv_commit = findViewById(R.id.tv_commit);

        tv_authenticSuccessTips = findViewById(R.id.tv_authenticSuccessTips);

        ll_bc = findViewById(R.id.ll_BC);
        tv_bc_p = findViewById(R.id.tv_BC_P);
        tv_bc_b = findViewById(R.id.tv_BC_B);
    }

    /**
     * Back, submit and both certificate buttons are always bound; the four image views react only
     * for status 0.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        tv_bc_p.setOnClickListener(this);
        tv_bc_b.setOnClickListener(this);

        switch (status) {
            case 0:
                iv_personalCardPros.setOnClickListener(this);
                iv_personalCardCons.setOnClickListener(this);
                iv_personalCardBusiness.setOnClickListener(this);
                iv_corporateLicense.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("实名认证");

        // The mobile always comes from the logged-in user and cannot be typed, yet commit still
        // checks it for emptiness and a length of 11 characters.
        et_personMobile.setFocusable(false);
        et_personMobile.setFocusableInTouchMode(false);
        et_personMobile.setText(UserManagerUtils.getInstance().getUserInfo().mobile);

        // Lets AuthenManager close this screen after a successful submit; finish and onBackPressed
        // remove the entry again.
        AuthenManager.getInstance().put("/authenticity/main/AuthenticityActivity", this);

    }

    @Override
    public void finish() {
        // Removing the entry here means AuthenManager no longer reaches this activity once it is
        // closed.
        super.finish();
        AuthenManager.getInstance().remove("/authenticity/main/AuthenticityActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AuthenManager.getInstance().remove("/authenticity/main/AuthenticityActivity");
    }

    /**
     * Each image tap records its slot code (11 ID front, 12 ID back, 5 business card, 3 license)
     * and then asks for permissions with request code 4, which onPermissionsGranted matches.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            commit();
        } else if (id == R.id.iv_personalCardPros) {
            curPosition = 11;
            requestPermissions(4);
        } else if (id == R.id.iv_personalCardCons) {
            curPosition = 12;
            requestPermissions(4);
        } else if (id == R.id.iv_personalCardBusiness) {
            curPosition = 5;
            requestPermissions(4);
        } else if (id == R.id.iv_corporateLicense) {
            curPosition = 3;
            requestPermissions(4);
        } else if (id == R.id.tv_BC_P) {//个人
            // The personal and enterprise buttons open the same web page route with identical
            // styling and differ only in the ID sent: the user id here, the user's partyId below.
            String userid = UserManagerUtils.getInstance().getUserInfo().id;
            Bundle bundle_p = new Bundle();
            bundle_p.putString("网页网址", "https://www.certs.example:9082/#/witnessTheCertificate?userID=" + userid + "&event=" + "2");
            bundle_p.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle_p.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle_p);
        } else if (id == R.id.tv_BC_B) {//企业
            String userIDInfo = UserManagerUtils.getInstance().getUserInfo().partyId;
            Bundle bundle_b = new Bundle();
            bundle_b.putString("网页网址", "https://www.certs.example:9082/#/witnessTheCertificate?userID=" + userIDInfo + "&event=" + "2");
            bundle_b.putInt("网页背景颜色", R.color.lib_242E4A);
            bundle_b.putInt("网页标题头是否展示", View.GONE);
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle_b);
        }
    }


    /**
     * Set by commit and read by setAuthenticityDataWrapper, so the request uses exactly the text
     * that was validated.
     */
    String corporateName;

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so only one
     * problem is reported per tap. For example, a 10-digit mobile passes the empty check but fails
     * the length check. The company name and license checks apply only when partyID is empty,
     * matching the branch in setAuthenticityDataWrapper.
     */
    private void commit() {

        personalName = et_personName.getText().toString();
        if (TextUtils.isEmpty(personalName)) {
            ToastUtils.showShort("真实姓名不能为空");
            return;
        }

        personMobile = et_personMobile.getText().toString();
        if (TextUtils.isEmpty(personMobile)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }
        if (personMobile.length() != 11) {
            ToastUtils.showShort("请正确输入手机号码");
            return;
        }

        personalCard = et_personalCard.getText().toString();
        if (TextUtils.isEmpty(personalCard)) {
            ToastUtils.showShort("身份证号不能为空");
            return;
        }

        // These photo checks guarantee non-null beans, which setAuthenticityDataWrapper
        // dereferences without checking.
        if (ocr_idCardBean_front == null) {
            ToastUtils.showShort("身份证正面照片不能为空");
            return;
        }
        if (ocr_idCardBean_back == null) {
            ToastUtils.showShort("身份证反面照片不能为空");
            return;
        }

        if (upLoadImgWrapperBean == null) {
            ToastUtils.showShort("个人名片照片不能为空");
            return;
        }

        corporateName = et_corporateName.getText().toString();
        if (TextUtils.isEmpty(partyID) && TextUtils.isEmpty(corporateName)) {
            ToastUtils.showShort("公司名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(partyID) && ocr_businessCardBean == null) {
            ToastUtils.showShort("营业执照照片不能为空");
            return;
        }


        AuthenticityDataWrapper authenticityDataWrapper = setAuthenticityDataWrapper();
        // The loading view stays up until onAuthenticityCommit calls finishView, which it does on
        // every outcome.
        mStateView.showSimpleLoading();
        mPresenter.authenticityCommit(authenticityDataWrapper);
    }


    /**
     * Builds the request from OCR beans and field text. Birthday comes from the front OCR and
     * validity from the back OCR, while name and ID number come from the edit fields, so user
     * edits override the OCR values for those two.
     */
    private AuthenticityDataWrapper setAuthenticityDataWrapper() {
        AuthenticityDataWrapper data = new AuthenticityDataWrapper();

        data.personnel = new AuthenticityDataWrapper.Personnel();
        data.enterprise = new AuthenticityDataWrapper.Enterprise();

        data.personnel.birthday = ocr_idCardBean_front.idCard.birthday;
        data.personnel.certificateType = "1";
        // OCR gender text maps to codes 1 and 2; any other value leaves gender unset.
        switch (ocr_idCardBean_front.idCard.gender) {
            case "男":
                data.personnel.gender = "1";
                break;
            case "女":
                data.personnel.gender = "2";
                break;
            default:
                break;
        }
        data.personnel.idcardNo = personalCard;
        data.personnel.idcardValidity = ocr_idCardBean_back.idCard.idcardValidity;
        data.personnel.name = personalName;
        data.personnel.idcardFrontImage = ocr_idCardBean_front.fileUrl;
        data.personnel.idcardBackImage = ocr_idCardBean_back.fileUrl;
        data.personnel.businessCardPhoto = upLoadImgWrapperBean.url;//个人名片

        // Without a party ID, all enterprise details except the name come from the license OCR;
        // with one, enterprise stays an empty object and only the ID is sent.
        if (TextUtils.isEmpty(partyID)) {
            data.enterprise.businessLicenseNo = ocr_businessCardBean.businessLicense.businessLicenseNo;
            data.enterprise.businessLicenseValidity = ocr_businessCardBean.businessLicense.businessLicenseValidity;
            data.enterprise.name = corporateName;
            data.enterprise.officeAddress = ocr_businessCardBean.businessLicense.registrationAddress;
            data.enterprise.registeredCapital = ocr_businessCardBean.businessLicense.registeredCapital;
            data.enterprise.organizationCode = ocr_businessCardBean.businessLicense.organizationCode;
            data.enterprise.registrationDate = ocr_businessCardBean.businessLicense.companyCreateDate;
            data.enterprise.representativeName = ocr_businessCardBean.businessLicense.representativeName;
            data.enterprise.businessLicenseImage = ocr_businessCardBean.fileUrl;
        } else {
            data.distributorEnterpriseId = partyID;
        }

        return data;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful picker results are handled; a cancel leaves curPosition and the stored
        // beans unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    requestUpLoadImg(PictureSelector.obtainMultipleResult(data));
                    break;
            }
    }


    /**
     * Only the first selected item is used, which matches openCamera(1) and its minSelectNum(1); a
     * null list sends nothing.
     */
    private void requestUpLoadImg(List<LocalMedia> medias) {
        if (medias != null) {
            LocalMedia localMedia = medias.get(0);
            Map<String, RequestBody> params = new LinkedHashMap<>();

            String path;
            // The compressed copy is preferred because the selector is configured with
            // compress(true); uncompressed items fall back to the original path.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getRealPath();
            }
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key carries a quoted filename clause after the field name file, so when it
            // becomes the part's name the multipart header also names the encoded file.
            params.put("file\";filename=\"" + ToolUtils.enCode(file.getName()), requestFile);

            String fileFolderName = UserManagerUtils.getInstance().getUserInfo().id;//文件路径加上用户ID
            RequestBody fileFolderNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileFolderName);
            params.put("fileFolderName", fileFolderNameBody);


            // curPosition picks the folder type and the endpoint: 3 goes to license OCR, 5 to
            // plain upload, and 11 and 12 to ID card OCR with idCardSide 1 or 2. Any other value,
            // such as the initial -1, sends nothing.
            switch (curPosition) {


                case 3://营业执照
                    String fileFolderType = "" + UPLOADFile.CERTIFIED_BUSINESS_LICENSE.getFileFolderType();
                    RequestBody fileFolderTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileFolderType);
                    params.put("fileFolderType", fileFolderTypeBody);

                    ocr_businessCardWrapper.upOCR_BusinessCard(params);
                    break;
                case 5://个人名片
                    String fileFolderType2 = "" + UPLOADFile.CERTIFIED_PERSONAL_BUSINESS_CARD.getFileFolderType();
                    RequestBody fileFolderTypeBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), fileFolderType2);
                    params.put("fileFolderType", fileFolderTypeBody2);

                    upLoadImgWrapper.upLoadImg(params);
                    break;
                case 11://个人身份证正面
                    String idCardSide11 = "1";
                    RequestBody idCardSideBody11 = RequestBody.create(MediaType.parse("multipart/form-data"), idCardSide11);
                    params.put("idCardSide", idCardSideBody11);

                    String fileFolderType11 = "" + UPLOADFile.CERTIFIED_ID_CARD_FRONT.getFileFolderType();
                    RequestBody fileFolderTypeBody11 = RequestBody.create(MediaType.parse("multipart/form-data"), fileFolderType11);
                    params.put("fileFolderType", fileFolderTypeBody11);

                    ocr_idCardWrapper.upOCR_IDCard(params);
                    break;
                case 12://个人身份证反面
                    String idCardSide = "2";
                    RequestBody idCardSideBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardSide);
                    params.put("idCardSide", idCardSideBody);

                    String fileFolderType12 = "" + UPLOADFile.CERTIFIED_ID_CARD_BACK.getFileFolderType();
                    RequestBody fileFolderTypeBody12 = RequestBody.create(MediaType.parse("multipart/form-data"), fileFolderType12);
                    params.put("fileFolderType", fileFolderTypeBody12);

                    ocr_idCardWrapper.upOCR_IDCard(params);
                    break;
            }
        }
    }

    /**
     * Only code 200 counts as success: it stores false via AuthenticStatusUtils, posts
     * AuthenticGuideEvent and asks AuthenManager to finish the enterprise query screen and this
     * one. Other codes show the server message, and a null result or info shows a generic failure.
     */
    @Override
    public void onAuthenticityCommit(BaseData data, RetrofitThrowable throwable) {
        if (data != null && data.getInfo() != null) {
            if (data.getInfo().code == 200) {
                AuthenticStatusUtils.getInstance().putStatus(false);
                mStateView.finishView();
                ToastUtils.showShort("提交成功");

                EventBus.getDefault().post(new AuthenticGuideEvent());
                AuthenManager.getInstance().finish("/authenticity/enterpriseQuery/EnterpriseQueryActivity", "/authenticity/main/AuthenticityActivity");
            } else {
                mStateView.finishView();
                ToastUtils.showShort(data.getInfo().msg);
            }
        } else {
            mStateView.finishView();
            ToastUtils.showShort("提交失败，请重新提交");
        }
    }


    private PictureSelector pictureSelector;
    private PictureSelectionModel pictureSelectionModel;

    //打開相機
    public void openCamera(int maxSelectNum) {
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .compress(true)// 是否压缩 true or false
                    .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false

                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false

                    .freeStyleCropEnabled(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .minimumCompressSize(300)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)

                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            pictureSelectionModel.maxSelectNum(maxSelectNum).forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    /**
     * Starts at -1, which no upload branch handles, until an image is tapped.
     */
    private int curPosition = -1;
    /**
     * The full set is requested before picking; sdPermissions is checked on its own in onDestroy.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] sdPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Only type 4 is handled, and it doubles as the EasyPermissions request code checked in both
     * permission callbacks.
     */
    private void requestPermissions(int type) {
        switch (type) {
            case 4://相机
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 4:
                // The picker opens whenever camera is among the granted permissions, even if
                // storage was refused.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    openCamera(1);
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 4:
                // Only a refused camera permission shows a toast; refusals of storage alone pass
                // silently.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    ToastUtils.showShort("未赋予获取相机权限，该功能不可用");
                }
                break;
        }
    }


    private OCR_BusinessCardWrapper ocr_businessCardWrapper;
    /**
     * Null until a license OCR succeeds, and reset to null on failure; commit requires it when
     * partyID is empty.
     */
    private OCR_BusinessCardBean ocr_businessCardBean;

    @Override
    public void upOCR_BusinessCardPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onOCR_BusinessCard(BaseData<OCR_BusinessCardBean> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        // Any request state other than STATE_SUCCESS clears the bean, the company field and the
        // image, so a failed retry discards an earlier good result.
        switch (throwable.requestState) {
            case STATE_SUCCESS:


                // Disk and memory caches are skipped so the view shows what the returned URL
                // serves now rather than an earlier cached image.
                RequestBuilder<Drawable> apply = Glide.with(this).load(baseData.data.fileUrl).
                        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                apply.into(iv_corporateLicense);
                ocr_businessCardBean = baseData.data;
                // The OCR company name prefills the editable field; commit sends whatever text the
                // field holds at submit time.
                et_corporateName.setText(ocr_businessCardBean.businessLicense.name);
                break;
            default:
                ocr_businessCardBean = null;
                et_corporateName.setText(null);
                iv_corporateLicense.setImageResource(R.mipmap.authentic_corporate_license);
                ToastUtils.showShort("图片有误，重新上传");
                break;
        }
    }


    private OCR_IDCardWrapper ocr_idCardWrapper;
    /**
     * Front and back results are kept apart; commit needs both, and onOCR_IDCard picks the slot
     * from curPosition.
     */
    private OCR_IDCardBean ocr_idCardBean_front;
    private OCR_IDCardBean ocr_idCardBean_back;

    @Override
    public void upOCR_IDCardPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }


    @Override
    public void onOCR_IDCard(BaseData<OCR_IDCardBean> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                RequestBuilder<Drawable> apply = Glide.with(this).load(baseData.data.fileUrl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                // curPosition must still hold the tapped slot when this callback arrives, since it
                // alone decides whether the result is the front or the back.
                switch (curPosition) {
                    case 11:
                        ocr_idCardBean_front = baseData.data;
                        // A successful front scan fills name and ID number, and a failed front
                        // scan clears them again below.
                        et_personName.setText(ocr_idCardBean_front.idCard.name);
                        et_personalCard.setText(ocr_idCardBean_front.idCard.idcardNo);
                        apply.into(iv_personalCardPros);
                        break;
                    case 12:
                        ocr_idCardBean_back = baseData.data;
                        apply.into(iv_personalCardCons);
                        break;


                }
                break;
            default:
                switch (curPosition) {
                    case 11:
                        ocr_idCardBean_front = null;
                        et_personName.setText(null);
                        et_personalCard.setText(null);

                        iv_personalCardPros.setImageResource(R.mipmap.authentic_personal_card_pros);
                        break;
                    case 12:
                        ocr_idCardBean_back = null;
                        iv_personalCardCons.setImageResource(R.mipmap.authentic_personal_card_cons);
                        break;
                }
                ToastUtils.showShort("图片有误，重新上传");
                break;
        }
    }


    private UpLoadImgWrapper upLoadImgWrapper;

    /**
     * Holds the uploaded business card; commit requires it and sends its url as businessCardPhoto.
     */
    private UpLoadImgWrapperBean upLoadImgWrapperBean;


    @Override
    public void upLoadImgPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpLoadImg(BaseData<UpLoadImgWrapperBean> baseData, RetrofitThrowable throwable) {
        showStateView(RequestState.STATE_FINISH);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                RequestBuilder<Drawable> apply = Glide.with(this).load(baseData.data.url).
                        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                apply.into(iv_personalCardBusiness);
                upLoadImgWrapperBean = baseData.data;
                break;
            default:
                // Any failure clears the stored card and restores the placeholder, so commit
                // blocks until a later upload succeeds.
                upLoadImgWrapperBean = null;
                iv_personalCardBusiness.setImageResource(R.mipmap.authentic_personal_card_business);
                ToastUtils.showShort("个人名片上传失败，重新上传");
                break;
        }
    }


    /**
     * Injected values fill the read-only display for status 2; commit overwrites personalName,
     * personMobile and personalCard with the field text.
     */
    @Autowired(name = "个人姓名")
    String personalName;

    @Autowired(name = "个人手机号")
    String personMobile;

    @Autowired(name = "个人身份证号")
    String personalCard;

    /**
     * Image URLs that Glide loads in initShow, for status 2 only.
     */
    @Autowired(name = "个人身份证正面")
    String personCardUrlPros;

    @Autowired(name = "个人身份证反面")
    String personCardUrlCons;

    @Autowired(name = "个人名片正面")
    String personBusinessCardUrl;

    String corporateLicenseUrl;
}
