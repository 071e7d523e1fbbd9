package com.android.inventory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.Base2Activity;
import cn.com.belvotra.library.util.UIHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.inventory.utlis.VINUtilsKt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * VIN scan of the stock check (InventoryActivity opens it for request 103): the user photographs
 * and films the VIN plate and enters the VIN read from it (any text holding the VIN will do; the
 * VIN is taken out of it and checked by its check digit). On confirm it returns, with RESULT_OK,
 * the VIN as "scanResult", the photo as "OCR_IMGE_PATH" and the video as "OCR_VIDEO_PATH"; the
 * caller uploads both files and records the vehicle as scanned.
 */
@Route(path = "/inventory/CameraActivity")
public class CameraActivity extends Base2Activity {

    public static final String SCAN_RESULT = "scanResult";
    public static final String OCR_IMGE_PATH = "OCR_IMGE_PATH";
    public static final String OCR_VIDEO_PATH = "OCR_VIDEO_PATH";

    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;

    /**
     * Longest clip the camera records, in seconds.
     */
    private static final int VIDEO_SECONDS = 10;

    private EditText et_vin;
    private TextView tv_image_state;
    private TextView tv_video_state;

    private String mImagePath;
    private String mVideoPath;

    /**
     * No layout resource: the screen is built in initView.
     */
    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initView() {
        int padding = dp(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = text("扫描车架号", 18);
        title.setGravity(Gravity.CENTER);
        content.addView(title, matchWrap());

        TextView hint = text("请拍摄车架号照片并录制车架号视频，再填写照片上的车架号", 14);
        hint.setTextColor(Color.parseColor("#909090"));
        content.addView(hint, withTop(matchWrap(), dp(12)));

        et_vin = new EditText(this);
        et_vin.setHint("车架号（17位）");
        et_vin.setSingleLine(true);
        et_vin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_vin.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        content.addView(et_vin, withTop(matchWrap(), dp(12)));

        Button btn_image = button("拍摄车架号照片");
        btn_image.setOnClickListener(v -> PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(REQUEST_IMAGE));
        content.addView(btn_image, withTop(matchWrap(), dp(16)));
        tv_image_state = text("", 13);
        content.addView(tv_image_state, matchWrap());

        Button btn_video = button("录制车架号视频");
        btn_video.setOnClickListener(v -> PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(VIDEO_SECONDS)
                .forResult(REQUEST_VIDEO));
        content.addView(btn_video, withTop(matchWrap(), dp(12)));
        tv_video_state = text("", 13);
        content.addView(tv_video_state, matchWrap());

        Button btn_confirm = button("确定");
        btn_confirm.setOnClickListener(v -> confirm());
        content.addView(btn_confirm, withTop(matchWrap(), dp(24)));

        Button btn_cancel = button("取消");
        btn_cancel.setOnClickListener(v -> finish());
        content.addView(btn_cancel, withTop(matchWrap(), dp(8)));

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.addView(content, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        showFileStates();
    }

    private void confirm() {
        String text = et_vin.getText() == null ? "" : et_vin.getText().toString().trim();
        String vin = TextUtils.isEmpty(text) ? null : VINUtilsKt.getMatchVinStr(text);
        if (vin == null) {
            UIHelper.showToastAtCenterLong("请填写正确的车架号");
            return;
        }
        if (TextUtils.isEmpty(mImagePath)) {
            UIHelper.showToastAtCenterLong("请拍摄车架号照片");
            return;
        }
        if (TextUtils.isEmpty(mVideoPath)) {
            UIHelper.showToastAtCenterLong("请录制车架号视频");
            return;
        }
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, vin);
        data.putExtra(OCR_IMGE_PATH, mImagePath);
        data.putExtra(OCR_VIDEO_PATH, mVideoPath);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = firstPath(PictureSelector.obtainMultipleResult(data));
        if (TextUtils.isEmpty(path)) {
            UIHelper.showToastAtCenterLong("暂时不支持此类文件");
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            mImagePath = path;
        } else if (requestCode == REQUEST_VIDEO) {
            mVideoPath = path;
        }
        showFileStates();
    }

    /**
     * The file of the first result: the compressed copy if there is one, else the real path.
     */
    private static String firstPath(List<LocalMedia> media) {
        if (media == null || media.isEmpty()) {
            return null;
        }
        LocalMedia item = media.get(0);
        if (item.isCompressed() && !TextUtils.isEmpty(item.getCompressPath())) {
            return item.getCompressPath();
        }
        return TextUtils.isEmpty(item.getRealPath()) ? item.getPath() : item.getRealPath();
    }

    private void showFileStates() {
        tv_image_state.setText(TextUtils.isEmpty(mImagePath) ? "照片：未拍摄" : "照片：已拍摄");
        tv_video_state.setText(TextUtils.isEmpty(mVideoPath) ? "视频：未录制" : "视频：已录制");
    }

    private TextView text(String value, int sp) {
        TextView textView = new TextView(this);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    private Button button(String value) {
        Button button = new Button(this);
        button.setText(value);
        button.setAllCaps(false);
        return button;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams withTop(LinearLayout.LayoutParams params, int top) {
        params.topMargin = top;
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
