/*
 * Collects a personal invoice for a trade order: name, phone and images of both sides of an ID
 * card, prefilled from the saved invoice when one was passed in. Tapping a card image records the
 * side in curSelect, asks for camera and storage permissions through EasyPermissions, and on grant
 * opens a single-image picker. The picked image is uploaded with UpLoadImgWrapper, and the
 * returned URL is stored for that side. Next validates the four values and submits them with
 * UpLoadInvoiceWrapper; a response code of 200 moves on to the contract step with the order ID.
 */
package com.android.trade.step4_invoice.invoice_private;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapper;
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean;
import cn.com.belvotra.library.global.upInvoice.UpLoadInvoiceWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.manager.trade.TradeManager;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This path is the same string the type-choice screen navigates to and the key used for
 * TradeManager registration below.
 */
@Route(path = "/trade/step4_invoice/invoice_private/InvoicePrivateActivity")
public class InvoicePrivateActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, UpLoadImgWrapper.OnUpLoadImgListener, UpLoadInvoiceWrapper.OnUpLoadInvoiceListener {
    private PictureSelector pictureSelector;
    private PictureSelectionModel pictureSelectionModel;
    @Autowired(name = "贸易订单详情_订单号ID")
    String orderID;
    @Autowired(name = "贸易订单详情_发票信息")
    TradeOrderDetailBean.CarInvoice carInvoice;
    private UpLoadImgWrapper upLoadImgWrapper;
    private UpLoadInvoiceWrapper upLoadInvoiceWrapper;
    /**
     * All three are requested together when a card image is tapped, but only CAMERA being granted
     * decides whether the picker opens.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checked in onDestroy so the picker's image cache is cleared only when storage access is
     * held.
     */
    String[] sdPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private ScrollView scrollView;
    private EditText et_name;
    private EditText et_phone;
    private ImageView iv_personalCardPros;
    private ImageView iv_personalCardCons;
    private TextView tv_next;

    /**
     * prosUrl and consUrl hold server URLs, either prefilled from carInvoice or returned by an
     * image upload; Next refuses to submit while either is empty. curSelect stays -1 until a card
     * image is tapped.
     */
    private String prosUrl;
    private String consUrl;
    //    1 - 正面 ，2 - 反面
    private int curSelect = -1;


    @Override
    public int getContentView() {
        return R.layout.trade_step4_invoice_private;
    }

    @Override
    public void initView() {
        initFindViewID();
        initTitle();

        upLoadImgWrapper = new UpLoadImgWrapper(this);
        upLoadInvoiceWrapper = new UpLoadInvoiceWrapper(this);

        TradeManager.getInstance().put("/trade/step4_invoice/invoice_private/InvoicePrivateActivity",this);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("私户发票");
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView = findViewById(R.id.scrollView);
        et_name = findViewById(R.id.et_Name);
        et_phone = findViewById(R.id.et_Phone);
        iv_personalCardPros = findViewById(R.id.iv_personalCardPros);
        iv_personalCardCons = findViewById(R.id.iv_personalCardCons);
        tv_next = findViewById(R.id.tv_Next);
        BgUtils.setRadiusShape(tv_next, 22f, R.color.lib_66BBF4);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_personalCardPros.setOnClickListener(this);
        iv_personalCardCons.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Without a saved invoice the fields stay empty and the card views keep their layout
        // images; with one, Glide shows the placeholder until each stored URL loads.
        if (carInvoice != null) {
            prosUrl = carInvoice.cardFront;
            consUrl = carInvoice.cardBack;
            et_name.setText(carInvoice.userName);
            et_phone.setText(carInvoice.phone);
            Glide.with(this)
                    .load(carInvoice.cardFront)
                    .apply(new RequestOptions().placeholder(mResources.getDrawable(R.mipmap.authentic_personal_card_pros)))
                    .into(iv_personalCardPros);
            Glide.with(this)
                    .load(carInvoice.cardBack)
                    .apply(new RequestOptions().placeholder(mResources.getDrawable(R.mipmap.authentic_personal_card_cons)))
                    .into(iv_personalCardCons);
        }
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // No retry listener is given here, so the state views cover scrollView without a retry
            // callback.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, scrollView, null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.iv_personalCardPros) {
            // curSelect must be set before the permission request, because the upload result reads
            // it later to decide which side the returned URL belongs to.
            curSelect = 1;
            requestPermissions(4);
        } else if (id == R.id.iv_personalCardCons) {
            curSelect = 2;
            requestPermissions(4);
        } else if (id == R.id.tv_Next) {
            // Checks run in the order name, phone, front, back, and only the first empty value is
            // reported before returning.
            String userName = et_name.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("姓名不可为空");
                return;
            }
            String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("手机号不可为空");
                return;
            }
            if (TextUtils.isEmpty(prosUrl)) {
                ToastUtils.showShort("身份证正面不可为空");
                return;
            }
            if (TextUtils.isEmpty(consUrl)) {
                ToastUtils.showShort("身份证反面不可为空");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The saved invoice's id is sent only when one was passed in; otherwise the map has no
            // id key.
            if (carInvoice != null) {
                map.put("id", carInvoice.id);
            }
            map.put("orderId", orderID);
            map.put("token", TokenUtils.getInstance().getToken());
            // Type "0" is the same code the type-choice screen treats as the personal option.
            map.put("type", "0");
            map.put("userName", userName);
            map.put("phone", phone);
            map.put("cardFront", prosUrl);
            map.put("cardBack", consUrl);
            // The string map is converted into request bodies before being handed to the upload
            // wrapper.
            Map<String, RequestBody> requestBody = ToolUtils.generateRequestBody(map);
            upLoadInvoiceWrapper.upLoadInvoice(requestBody);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker's cached image files only when storage permissions are held.
        if (EasyPermissions.hasPermissions(this, sdPermissions)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        TradeManager.getInstance().remove("/trade/step4_invoice/invoice_private/InvoicePrivateActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TradeManager.getInstance().remove("/trade/step4_invoice/invoice_private/InvoicePrivateActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 matches the request code passed to forResult in openCamera, so results from
            // other requests are ignored.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                requestUpLoadImg(selectList);
            }
        }
    }

    private void requestUpLoadImg(List<LocalMedia> selectList) {
        // A cancelled or empty selection leaves both URLs and curSelect unchanged.
        if ((selectList == null) || (selectList.size() == 0)) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        // Only the first item is used; openCamera is always called with a maximum of one image
        // here.
        LocalMedia localMedia = selectList.get(0);
        String curPath;
        // The compressed file is preferred because the picker is configured with compress(true);
        // otherwise the real path is used.
        if (localMedia.isCompressed()) {
            curPath = localMedia.getCompressPath();
        } else {
            curPath = localMedia.getRealPath();
        }
        File file = new File(curPath);
        // The part name carries the encoded file name after the field name, so the multipart
        // header names the field img and a filename for the file body.
        map.put("img\";filename=\"" + ToolUtils.enCode(file.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        map.put("folderName", ToolUtils.getRequestBody("invoicepic"));
        // The order ID is sent as the upload key, together with a fixed folder name.
        map.put("key", ToolUtils.getRequestBody(orderID));
        upLoadImgWrapper.upLoadImg(map);
    }

    public void openCamera(int maxSelect) {
        // The selection model is configured and launched in full only on the first call; later
        // calls reuse every setting and change only the maximum count before launching again with
        // code 188.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
            pictureSelectionModel
                    .maxSelectNum(maxSelect)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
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
                    .forResult(188);
        } else {
            pictureSelectionModel.maxSelectNum(maxSelect).forResult(188);
        }
    }

    /**
     * Only code 4 is handled; any other code requests nothing.
     */
    private void requestPermissions(int code) {
        switch (code) {
            case 4:
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied with the matching subset.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 4:
                // The picker opens only when CAMERA is among the granted permissions, whatever
                // happened to the storage permissions.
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
                if (perms.contains(Manifest.permission.CAMERA)) {
                    ToastUtils.showShort("未赋予获取相机权限，该功能不可用");
                }
                break;
        }
    }

    @Override
    public void upLoadImgPre() {
        // Refresh and load-more stay disabled during the upload; onUpLoadImg turns them back on
        // whatever the outcome.
        showStateView(RequestState.STATE_SIMPLE_LOADING);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onUpLoadImg(BaseData<UpLoadImgWrapperBean> data, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                String url = data.data.url;
                // With curSelect still -1, neither case matches and the returned URL is dropped.
                switch (curSelect) {
                    case 1:
                        prosUrl = url;
                        Glide.with(this).load(url).into(iv_personalCardPros);
                        break;
                    case 2:
                        consUrl = url;
                        Glide.with(this).load(url).into(iv_personalCardCons);
                        break;
                }
                break;
        }
        // The server message is shown after success or failure whenever the response carries info.
        if (data != null && data.getInfo() != null) {
            ToastUtils.showShort(data.getInfo().msg);
        }
        showStateView(RequestState.STATE_FINISH);
        // These run on every outcome, so a failed upload does not leave the layout locked.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onUpLoadInvoicePre() {
        showStateView(RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onUpLoadInvoice(BaseData baseData, RetrofitThrowable throwable) {
        // Any response with info shows its message, but only code 200 opens the contract step with
        // the order ID; this screen is not finished here.
        if (baseData != null && baseData.getInfo() != null) {
            int code = baseData.getInfo().code;
            ToastUtils.showShort(baseData.getInfo().msg);
            if (code == 200) {
                Bundle bundle = new Bundle();
                bundle.putString("贸易订单详情_订单号ID", orderID);
                ARouterUtils.navigation("/trade/step5_cont/ContActivity", bundle);
            }
        }
        // The loading view is dismissed whether or not a response body arrived.
        showStateView(RequestState.STATE_FINISH);
    }
}
