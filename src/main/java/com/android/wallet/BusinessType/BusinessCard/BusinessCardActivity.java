/*
 * Collects three enterprise document images and uploads them together. Tapping an image slot
 * records its index in curItem and requests camera and storage permissions under code 4. Once they
 * are granted, the picker opens with request code 188, and onActivityResult hands the pick to
 * setPicUrl, which stores the path for that slot and shows a preview. Commit needs all three
 * paths; it Base64-encodes the images into a map and sends it through UploadPhotoWrapper. A reply
 * with code 200 forwards the routed account data and status to the corporate account screen.
 */
package com.android.wallet.BusinessType.BusinessCard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean;
import cn.com.belvotra.library.global.Wallet.Business.UploadPhoto.UploadPhotoWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ImageConvertUtils;
import cn.com.belvotra.library.util.ToolUtils;

import com.android.wallet.R;
import com.android.wallet.WalletAccountStatus;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class BusinessCardActivity extends BaseActivity implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks, UploadPhotoWrapper.UploadPhotoListener {
    /**
     * 通用模块
     */
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * 业务模块
     */
    private ImageView iv_legalFrontCard;
    private ImageView iv_legalBackCard;
    private ImageView iv_uscCard;
    private TextView tv_commit;
    /**
     * 一些全局属性
     */
    private UploadPhotoWrapper uploadPhotoWrapper;
    /**
     * 路由携带参数
     */
    AccountListBean.AccountData accountData;
    /**
     * Injected from the Intent and otherwise only passed on to the next screen after a successful
     * upload.
     */
    WalletAccountStatus walletAccountStatus;
    /**
     * 图片相关参数区域
     */
    private PictureSelector pictureSelector;
    /**
     * Created on the first openCamera call and then reused, so the full option chain is applied
     * only that first time.
     */
    private PictureSelectionModel pictureSelectionModel;

    /**
     * Requested together under code 4 before the picker is allowed to open.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Storage-only subset, checked in onDestroy before the picker's image cache is cleared.
     */
    String[] sdPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each path stays null until its slot receives a picture, and commit is refused while any of
     * the three is empty.
     */
    private String legalFrontPath;
    private String legalBackPath;
    private String uscCardPath;
    /**
     * Slot that the next picker result fills: 0 front, 1 back, 2 the usc card. It is set on click,
     * before permissions are requested, and read back in setPicUrl after the whole round trip.
     */
    private int curItem;
    @Override
    public int getContentView() {
        return R.layout.wallet_activity_business_card;
    }

    @Override
    public void initView() {
        initFindViewID();
        // The wrapper reports back through uploadPhotoPre and onUploadPhoto on this activity.
        uploadPhotoWrapper = new UploadPhotoWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        iv_legalFrontCard = findViewById(R.id.iv_LegalFrontCard);
        iv_legalBackCard = findViewById(R.id.iv_LegalBackCard);
        iv_uscCard = findViewById(R.id.iv_USCCard);
        tv_commit = findViewById(R.id.tv_Commit);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_legalFrontCard.setOnClickListener(this);
        iv_legalBackCard.setOnClickListener(this);
        iv_uscCard.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }


    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("企业证件照信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cache touches external storage, so it only runs while storage permission is
        // held.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.iv_LegalFrontCard) {
            curItem = 0;
            // All three slots share permission code 4, so curItem alone tells them apart when the
            // result returns.
            requestPermissions(4);
        } else if (id == R.id.iv_LegalBackCard) {
            curItem = 1;
            requestPermissions(4);
        } else if (id == R.id.iv_USCCard) {
            curItem = 2;
            requestPermissions(4);
        } else if (id == R.id.tv_Commit) {
            // TextUtils.isEmpty treats null and an empty string alike, so an untouched slot fails
            // this check.
            if (TextUtils.isEmpty(legalFrontPath) || TextUtils.isEmpty(legalBackPath) || TextUtils.isEmpty(uscCardPath)) {
                ToastUtils.showShort("请正确选择图片");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("userId", accountData.userId);
            map.put("idPortrait", ImageConvertUtils.imageToBase64(legalFrontPath));
            map.put("idEmblem", ImageConvertUtils.imageToBase64(legalBackPath));
            map.put("unifiedCode", ImageConvertUtils.imageToBase64(uscCardPath));
            // idFiletype is derived from the front image's type only; unifiedCodeFiletype comes
            // from the usc card image.
            map.put("idFiletype", ImageUtils.getImageType(legalFrontPath).getValue());
            map.put("unifiedCodeFiletype", ImageUtils.getImageType(uscCardPath).getValue());
            // The map becomes a request body, and the result arrives later in onUploadPhoto.
            uploadPhotoWrapper.uploadPhoto(ToolUtils.generateRequestBody(map));
        }
    }

    /**
     * Only code 4 triggers a request; any other code does nothing.
     */
    private void requestPermissions(int code) {
        switch (code) {
            case 4:
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Forwarding to EasyPermissions turns the system result into onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(code, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        if (code == 4) {
            // A count of 1 allows one image per slot, which matches setPicUrl reading only the
            // first item.
            openCamera(1);
        }
    }

    @Override
    public void onPermissionsDenied(int code, List<String> perms) {
        if (code == 4) {
            // Shows a short notice, and the picker is not opened from here.
            ToastUtils.showShort("相册或拍照权限获取失败");
        }
    }

    public void openCamera(int count) {
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
            pictureSelectionModel
                    .maxSelectNum(count)//最大相册选择个数
                    .minSelectNum(1)
                    .imageSpanCount(4)//4列
                    .selectionMode(2)//多选
                    .previewImage(true)//预览图片
                    .isCamera(true)//展示拍照
                    .imageFormat(".jpeg")
                    .isZoomAnim(true)//图片列表点击 缩放动画
                    .sizeMultiplier(0.5f)//列表加载图片大小倍数
                    .compress(true) //压缩图片
                    .hideBottomControls(true)//是否隐藏底部
                    .isGif(false)//是否显示gif
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .showCropGrid(true)//是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(true)
                    .minimumCompressSize(500)// 小于500kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(188);
        } else {
            // Reuse path: only the selection count is refreshed, and every option set at creation
            // stays in effect.
            pictureSelectionModel.maxSelectNum(count).forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the stored path and the preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    setPicUrl(selectList);
                    break;
            }
        }
    }


    private void setPicUrl(List<LocalMedia> selectList) {
        String uploadPath;
        // Only the first selection is used; with maxSelectNum(1) the list normally holds one item.
        LocalMedia localMedia = selectList.get(0);
        // Prefers the compressed copy and falls back to the original path when no compressed copy
        // was made.
        if (localMedia.isCompressed()) {
            uploadPath = localMedia.getCompressPath();
        } else {
            uploadPath = localMedia.getRealPath();
        }

        // curItem was set by the tap that started this round trip; any value other than 0, 1 or 2
        // stores nothing.
        switch (curItem) {
            case 0:
                legalFrontPath = uploadPath;
                Glide.with(this).load(uploadPath).into(iv_legalFrontCard);
                break;
            case 1:
                legalBackPath = uploadPath;
                Glide.with(this).load(uploadPath).into(iv_legalBackCard);
                break;
            case 2:
                uscCardPath = uploadPath;
                Glide.with(this).load(uploadPath).into(iv_uscCard);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadPhotoPre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUploadPhoto(BaseData data, RetrofitThrowable retrofitThrowable) {
        showStateView(RequestState.STATE_FINISH);
        // A failed request yields null data or null info; only a generic notice is shown, and the
        // user stays here to retry.
        if (data == null || data.getInfo() == null) {
            ToastUtils.showShort("网络请求错误");
            return;
        }
        BaseData.Info info = data.getInfo();
        // The server message is shown whatever the code, success or not.
        ToastUtils.showShort(info.msg);
        // Only code 200 moves on. It forwards the account data and status under the same keys this
        // screen was opened with, so the next screen's injector can read them.
        if (info.code == 200) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("钱包_当前账户信息",accountData);
            bundle.putSerializable("钱包账户状态",walletAccountStatus);
            ARouterUtils.navigation("/Wallet/BusinessType/BusinessCorporateAccountActivity",bundle);
        }
    }
}
