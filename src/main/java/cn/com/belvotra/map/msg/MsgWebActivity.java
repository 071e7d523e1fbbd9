/*
 * Shows a web page in the inherited WebView, loading the url taken from the launch extra, and
 * wires the page's progress bar, title, file uploads, location prompts and new-window requests. A
 * page's file request opens a chooser, and onActivityResult hands the chosen file to the pending
 * callback, which is then cleared so each callback is answered once. Permission requests go
 * through EasyPermissions, whose callbacks either start the phone call or picture picker or show a
 * toast. Fields such as wv_web, pb_loading, tv_title and iv_back come from BaseWebActivity2.
 */
package cn.com.belvotra.map.msg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.util.DialogUtils;
import cn.com.belvotra.library.util.GlideEngine;
import cn.com.belvotra.library.web.BaseWebActivity2;
import cn.com.belvotra.map.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/map/msg/MsgWebActivity")
public class MsgWebActivity extends BaseWebActivity2 implements EasyPermissions.PermissionCallbacks{


    /**
     * Filled from the 网页网址 extra by the matching injector; initData loads it, so it must be set
     * before then.
     */
    @Autowired(name = "网页网址")
    String url;


    //选择图片相机相册
    private PictureSelector pictureSelector;
    /**
     * Built on the first openCamera call and reused afterwards.
     */
    private PictureSelectionModel pictureSelectionModel;
    //权限列表
    String[] phoneParams = {Manifest.permission.CALL_PHONE};
    /**
     * Camera plus storage, requested together under code 4 for the picture picker; phoneParams
     * holds the phone permission for code 1 and is also passed to the dialer helper.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] sdPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 网页选择文件的回调
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * uploadMessage answers onShowFileChooser under REQUEST_SELECT_FILE, and mUploadMessage
     * answers openFileChooser under FILECHOOSER_RESULTCODE; each holds at most one pending request
     * and is cleared once answered.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    @Override
    protected void initWebView() {
        // The chrome client handles progress, title, files, location and windows; the view client
        // shows and hides the progress bar.
        wv_web.setWebChromeClient(initWebChromeClient());
        wv_web.setWebViewClient(initWebViewClient());
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }


    @Override
    public void initData() {
        wv_web.loadUrl(url);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    private WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shown at each page start; onProgressChanged then advances it.
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Hidden only once progress reports 100; at any lower value the bar stays visible.
                if (webView.getProgress() == 100) {
                    pb_loading.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @SuppressLint("Override")
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Receives progress on a 0 to 100 scale, the same one onPageFinished checks.
                pb_loading.setProgress(i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's own title replaces the screen title.
                tv_title.setText(s);
            }


            // Older-style hook with an accept type; it ignores acceptType and always asks for
            // images, keeping the callback in mUploadMessage for onActivityResult.
            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A still-pending earlier request is answered with null first, so the page is not
                // left waiting, before the new callback takes its place.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's own chooser parameters, such as the accepted
                // types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;

            }



            // Single-argument variant using the same image-only intent and result code as the
            // two-argument one.
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // Every outcome answers the callback: allow grants, while deny and cancel refuse;
                // s is the requesting origin, and the last false asks the WebView not to keep the
                // choice.
                new AlertDialog.Builder(MsgWebActivity.this)
                        .setMessage(s + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                geolocationPermissionsCallback.invoke(s, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                geolocationPermissionsCallback.invoke(s, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geolocationPermissionsCallback.invoke(s, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                // The same webView is handed back, so a request for a new window opens in the
                // current view; sending the message completes the hand-off and true marks it
                // handled.
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) message.obj;

                webViewTransport.setWebView(webView);
                message.sendToTarget();
                return true;
            }
        };
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On this path only REQUEST_SELECT_FILE is handled, and on older devices only
        // FILECHOOSER_RESULTCODE, matching the chooser hook each uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {    //上传图片的
                // Returns early when no page request is pending.
                if (uploadMessage == null) {
                    return;
                }
                // parseResult turns the result code and intent into the Uri array the page
                // expects; clearing the field afterwards means the callback is answered once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {    //上传图片的
                if (null == mUploadMessage) {
                    return;
                }
                // A cancelled pick or a missing intent yields null, which still answers the page;
                // e.g. RESULT_CANCELED gives null even when the intent carries data.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                // On this branch any other request code shows a failure toast.
                Toast.makeText(getBaseContext(), "选择图片失败", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * 以下为权限的获取，判断，以及回调结果
     **/
    private void requestPermissions(int requestCode) {
        // Code 1 asks for the phone permission and code 4 for camera and storage; the same codes
        // pick the action in onPermissionsGranted and the toast in onPermissionsDenied.
        switch (requestCode) {
            case 1:
                EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, phoneParams);
                break;
            case 4:
                EasyPermissions.requestPermissions(this, "该功能需要访问相机的权限！", 4, permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将权限结果交给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Granted code 1 places the call; granted code 4 opens the picker for a single image.
        switch (requestCode) {
            case 1:
                call();
                break;
            case 4:
                openCamera(1);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Code 2 has its own location message; codes with no case show nothing.
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            case 2:
                ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
                break;
            case 4:
                ToastUtils.showShort("相册或拍照权限获取失败");
                break;
        }
    }

    /**
     * 以下为权限的获取，回调之后的方法的实现
     **/
    public void call() {
        // The phone number comes from the lib_service_phone string resource.
        DialogUtils.callPhone(MsgWebActivity.this, phoneParams, mResources.getString(R.string.lib_service_phone));
    }

    /**
     * 选择相册拍照单个或多个 maxSelectNum  =1  单张 else 多张图片
     */
    public void openCamera(int maxSelectNum) {
        // The first call configures everything, including maxSelectNum; later calls reuse that
        // model and only reset the maximum before launching again, e.g. openCamera(1) then
        // openCamera(3) keeps all other settings but allows three images.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(MsgWebActivity.this);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
            // With maxSelectNum 1 and minSelectNum 1, the MULTIPLE mode still limits the pick to
            // one image.
            pictureSelectionModel
                    //最大图片选择数量
                    .maxSelectNum(maxSelectNum)
                    //最小选择数量
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    //多选 or 单选
                    .selectionMode(PictureConfig.MULTIPLE)
                    //是否可预览图片
                    .previewImage(true)
                    //是否可调用相机拍照
                    .isCamera(true)
                    //图片拍照存储格式
                    .imageFormat(PictureMimeType.PNG)
                    //是否开启缩放动画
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
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // The result arrives under PictureConfig.CHOOSE_REQUEST, as on the first launch.
            pictureSelectionModel
                    .maxSelectNum(maxSelectNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }
}
