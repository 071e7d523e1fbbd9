/*
 * Builds the VIN scan screen in code and uses PictureSelector's camera once for a photo and once
 * for a clip. Each capture comes back through onActivityResult, which stores the file path and
 * refreshes the two status labels. confirm() returns the result only after the VIN, photo and
 * video are all present. The view fields are lateinit and filled in initView, so showFileStates
 * must not run before it.
 */
package com.android.inventory

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.util.UIHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.inventory.utlis.getMatchVinStr
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * Top-level so the caller can start this screen and match the result without naming the class.
 */
const val REQUEST_CODE_SCAN_VIN = 103

/**
 * VIN scan of the stock check (InventoryActivity opens it for request 103): the user photographs
 * and films the VIN plate and enters the VIN read from it (any text holding the VIN will do; the
 * VIN is taken out of it and checked by its check digit). On confirm it returns, with RESULT_OK,
 * the VIN as "scanResult", the photo as "OCR_IMGE_PATH" and the video as "OCR_VIDEO_PATH"; the
 * caller uploads both files and records the vehicle as scanned.
 */
@Route(path = "/inventory/CameraActivity")
class CameraActivity : Base2Activity() {

    companion object {
        /**
         * Extra keys of the result Intent; the caller must read them with these exact strings.
         */
        const val SCAN_RESULT = "scanResult"
        const val OCR_IMGE_PATH = "OCR_IMGE_PATH"
        const val OCR_VIDEO_PATH = "OCR_VIDEO_PATH"

        /**
         * Private request codes that tell the photo capture from the video capture when the result
         * comes back.
         */
        private const val REQUEST_IMAGE = 1
        private const val REQUEST_VIDEO = 2

        /**
         * Longest clip the camera records, in seconds.
         */
        private const val VIDEO_SECONDS = 10
    }

    /**
     * Assigned only in initView; the file-state labels are rewritten after each capture.
     */
    private lateinit var et_vin: EditText
    private lateinit var tv_image_state: TextView
    private lateinit var tv_video_state: TextView

    /**
     * Null until a capture returns a usable path; taking a new photo or clip replaces the earlier
     * path.
     */
    private var mImagePath: String? = null
    private var mVideoPath: String? = null

    /**
     * No layout resource: the screen is built in initView.
     */
    override fun getContentView(): Int = 0

    /**
     * Builds a vertical LinearLayout inside a ScrollView, so the form still scrolls on short
     * screens or with the keyboard open.
     */
    override fun initView() {
        val padding = dp(16f)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.setBackgroundColor(Color.WHITE)

        val title = text("扫描车架号", 18)
        title.gravity = Gravity.CENTER
        content.addView(title, matchWrap())

        val hint = text("请拍摄车架号照片并录制车架号视频，再填写照片上的车架号", 14)
        hint.setTextColor(Color.parseColor("#909090"))
        content.addView(hint, withTop(matchWrap(), dp(12f)))

        et_vin = EditText(this)
        et_vin.hint = "车架号（17位）"
        et_vin.isSingleLine = true
        // The caps flag only asks the keyboard for capitals; the AllCaps filter also uppercases
        // pasted or lowercase input before getMatchVinStr sees it.
        et_vin.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        et_vin.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        content.addView(et_vin, withTop(matchWrap(), dp(12f)))

        val btn_image = button("拍摄车架号照片")
        btn_image.setOnClickListener {
            // forResult sends the capture back to onActivityResult tagged with REQUEST_IMAGE.
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(REQUEST_IMAGE)
        }
        content.addView(btn_image, withTop(matchWrap(), dp(16f)))
        tv_image_state = text("", 13)
        content.addView(tv_image_state, matchWrap())

        val btn_video = button("录制车架号视频")
        btn_video.setOnClickListener {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(VIDEO_SECONDS)
                .forResult(REQUEST_VIDEO)
        }
        content.addView(btn_video, withTop(matchWrap(), dp(12f)))
        tv_video_state = text("", 13)
        content.addView(tv_video_state, matchWrap())

        val btn_confirm = button("确定")
        btn_confirm.setOnClickListener { confirm() }
        content.addView(btn_confirm, withTop(matchWrap(), dp(24f)))

        val btn_cancel = button("取消")
        btn_cancel.setOnClickListener { finish() }
        content.addView(btn_cancel, withTop(matchWrap(), dp(8f)))

        val scrollView = ScrollView(this)
        // Stretches the content to the full screen height when it is shorter than the viewport.
        scrollView.isFillViewport = true
        scrollView.addView(content, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(scrollView)
        // Sets the initial "not taken / not recorded" labels, since both paths start as null.
        showFileStates()
    }

    /**
     * Checks run in order: VIN, then photo, then video. The first one that fails shows a toast and
     * returns, so at most one message appears per tap.
     */
    private fun confirm() {
        val text = et_vin.text?.toString()?.trim() ?: ""
        // Blank input skips matching; a null from either branch counts as an invalid VIN.
        val vin = if (TextUtils.isEmpty(text)) null else getMatchVinStr(text)
        if (vin == null) {
            UIHelper.showToastAtCenterLong("请填写正确的车架号")
            return
        }
        if (TextUtils.isEmpty(mImagePath)) {
            UIHelper.showToastAtCenterLong("请拍摄车架号照片")
            return
        }
        if (TextUtils.isEmpty(mVideoPath)) {
            UIHelper.showToastAtCenterLong("请录制车架号视频")
            return
        }
        val data = Intent()
        data.putExtra(SCAN_RESULT, vin)
        data.putExtra(OCR_IMGE_PATH, mImagePath)
        data.putExtra(OCR_VIDEO_PATH, mVideoPath)
        // RESULT_OK is set only here; Cancel or Back finishes without a result, so the caller gets
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture keeps any path already stored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Only the first selected item is used.
        val path = firstPath(PictureSelector.obtainMultipleResult(data))
        if (TextUtils.isEmpty(path)) {
            UIHelper.showToastAtCenterLong("暂时不支持此类文件")
            return
        }
        // Any other request code still passes the path check but stores nothing.
        if (requestCode == REQUEST_IMAGE) {
            mImagePath = path
        } else if (requestCode == REQUEST_VIDEO) {
            mVideoPath = path
        }
        showFileStates()
    }

    /**
     * The file of the first result: the compressed copy if there is one, else the real path.
     */
    private fun firstPath(media: List<LocalMedia>?): String? {
        // A null or empty list yields null, which the caller reports as an unsupported file.
        val item = media?.firstOrNull() ?: return null
        if (item.isCompressed && !TextUtils.isEmpty(item.compressPath)) {
            return item.compressPath
        }
        // Example: compressed but with an empty compressPath, and realPath also empty, returns
        // item.path.
        return if (TextUtils.isEmpty(item.realPath)) item.path else item.realPath
    }

    private fun showFileStates() {
        tv_image_state.text = if (TextUtils.isEmpty(mImagePath)) "照片：未拍摄" else "照片：已拍摄"
        tv_video_state.text = if (TextUtils.isEmpty(mVideoPath)) "视频：未录制" else "视频：已录制"
    }

    /**
     * Size is in sp, so the text follows the user's font-scale setting.
     */
    private fun text(value: String, sp: Int): TextView {
        val textView = TextView(this)
        textView.text = value
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
        textView.setTextColor(Color.parseColor("#333333"))
        return textView
    }

    private fun button(value: String): Button {
        val button = Button(this)
        button.text = value
        button.isAllCaps = false
        return button
    }

    /**
     * A new LayoutParams is returned on every call, so withTop can change the margin without
     * affecting other views.
     */
    private fun matchWrap() =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun withTop(params: LinearLayout.LayoutParams, top: Int): LinearLayout.LayoutParams {
        params.topMargin = top
        return params
    }

    /**
     * toInt truncates. For example, 16dp at density 2.75 gives 44.0, so 44px; 12dp gives 33px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
