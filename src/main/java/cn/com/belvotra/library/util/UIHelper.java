/*
 * Static UI helpers that build and show the app's dialogs, toasts, loading spinners, image pickers
 * and web pages, and send fire-and-forget "mark as read" requests. Most dialogs go through
 * createMyDialog, which inflates a layout into a transparent-framed dialog sized to a share of the
 * screen width, and the showCommon overloads then bind the OK and cancel buttons to an
 * IAlertDialogClickListener. showGoPay and showWeb pair a dialog with an asynchronous request or
 * an embedded page whose result arrives after the dialog is already on screen. Switching the
 * server address stores a key in shared preferences and then calls restartApp, which schedules a
 * relaunch and kills the process.
 */
package cn.com.belvotra.library.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.data.EmptyData;
import cn.com.belvotra.library.bean.common.MyClipBoardBean;
import cn.com.belvotra.library.common.IAlertDialogClickListener;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean;
import cn.com.belvotra.library.http.BaseObserver;
import cn.com.belvotra.library.http.NoReadApi;
import cn.com.belvotra.library.http.SeekApi;
import cn.com.belvotra.library.http.TestConStant;
import cn.com.belvotra.library.util.sobot.SobotUtils;
import cn.com.belvotra.library.web.X5WebView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class UIHelper {

    /**
     * Marks a car order as read by posting its id with isRead set to "1". Both callbacks are
     * empty, so a failure is silent and nothing in the UI changes. The response is observed
     * against the given lifecycle owner.
     */
    public static void readCarOrderIsRead(LifecycleOwner lifecycleOwner,String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("isRead","1");
        NoReadApi.Companion.get().updateCarOrderIsRead(params).observe(lifecycleOwner,new BaseObserver<EmptyData>() {
            @Override
            public void sucess(EmptyData emptyData) {
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Same request shape as readCarOrderIsRead, sent to the search-record endpoint. Only the
     * success callback is overridden, so an error is left to BaseObserver's own handling.
     */
    public static void readUpdateCarSearchIsRead(LifecycleOwner lifecycleOwner,String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("isRead","1");
        NoReadApi.Companion.get().updateCarSearchIsRead(params).observe(lifecycleOwner,new BaseObserver<EmptyData>() {
            @Override
            public void sucess(EmptyData emptyData) {

            }
        });
    }

    /**
     * Shows the "new" badge on the left of the text view for any isRead value other than 1. A
     * value of 1 clears all four compound drawables, so any other drawable already set on the view
     * is removed as well.
     */
    public static void setNewNoRead(Context context, int isRead, TextView textview) {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.lib_new);
        if (isRead == 1){
            textview.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else {
            textview.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
    }

    public static void showTodo() {
        showToastAtCenterLong("该功能暂未开放，敬请期待！");
    }

    /**
     * A null or empty message shows nothing. The colors and center gravity are set on the toast
     * before each show.
     */
    public static void showToastAtCenterLong(String warnMessage) {
        // Guards against both null and the empty string, so callers can pass unchecked server
        // messages.
        if (TextUtils.isEmpty(warnMessage)) {
            return;
        }

        // The view is inflated from the application context, so this works without an activity.
        // Center gravity with a y offset of 10 places the toast just off the screen's middle.
        ToastUtils toast = ToastUtils.make().setBgColor(Color.BLACK).setTextColor(Color.WHITE)
                .setGravity(Gravity.CENTER, 0, 10).setDurationIsLong(true);
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.lib_toast, null);
        TextView message = toastView.findViewById(R.id.message);
        message.setText(warnMessage);
        toast.show(toastView);
    }

    /**
     * Reads the clipboard and, when its text matches the pattern that MixExtensionKt checks, shows
     * a pay-or-go-to-order dialog for the parsed order. Returns null when the clipboard is empty
     * or does not parse. The caller should pass back the dialog returned by the last call as
     * oldDialog, so that only one such dialog is showing at a time.
     */
    public static Dialog showGoPay(AppCompatActivity activity, Dialog oldDialog) {
        String clipboardContent = MixExtensionKt.getClipboardContentStr(activity);
        if(TextUtils.isEmpty(clipboardContent)) return null;
        MyClipBoardBean clipBoardBean = null;
        if(MixExtensionKt.isMatchCLIPBOARD(clipboardContent)){
            clipBoardBean = MixExtensionKt.parseCLIPBOARD(clipboardContent);
        }
        // The old dialog is dismissed before the parse result is checked. Non-matching clipboard
        // text therefore still closes a previous dialog, while an empty clipboard returns early
        // and leaves it open.
        if(oldDialog!=null && oldDialog.isShowing()){
            oldDialog.dismiss();
        }
        if(clipBoardBean == null ) return null;
        // This bean is captured by both the OK handler and the detail request below. It holds only
        // the order id until the request succeeds and fills in orderInfo and searchInfo.
        ConfirmServiceBean confirmServiceBean = new ConfirmServiceBean();
        confirmServiceBean.orderId = clipBoardBean.orderId;
        Dialog dialog = showCommon(
                activity,
                clipBoardBean.name,"",
                null,
                "前往订单",
                R.color.lib_909090,
                new IAlertDialogClickListener() {
            @Override
            public void onOk() {
                // orderInfo stays null until getSeekCommonDetail succeeds, so a tap that comes
                // before the response only shows a wait toast. The dialog has already been
                // dismissed by showCommon before this runs.
                if (confirmServiceBean.orderInfo == null) {
                    showToastAtCenterLong("请稍后");
                    return;
                }
                // The clipboard is cleared on both OK and cancel, so the same copied text does not
                // raise this dialog again.
                MixExtensionKt.clearClipBoard();
                // Routing depends on the search status: "104" opens the service-charge
                // confirmation, "105" opens payment, and any other status opens the order detail
                // page.
                if ("104".equals(confirmServiceBean.searchInfo.status)) {
                    NavigationExtensionKt.navConfirmServiceCharge("","",confirmServiceBean, null);
                } else if ("105".equals(confirmServiceBean.searchInfo.status)) {
                    NavigationExtensionKt.navPaying(activity,confirmServiceBean.orderId);
                } else {
                    NavigationExtensionKt.navToSeakCarOrderDetail(confirmServiceBean.orderId);
                }
            }

            @Override
            public void onCancel() {
                MixExtensionKt.clearClipBoard();
            }
        },R.layout.dialog_go_pay);
        HashMap<String,String> map = new HashMap<>();
        map.put("orderId",clipBoardBean.orderId);
        // These views must exist in dialog_go_pay because they are used in the success callback
        // without a null check.
        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView warning_tv = dialog.findViewById(R.id.warning_tv);
        SeekApi.Companion.getSeekApi().getSeekCommonDetail(map).observe(activity, new BaseObserver<ConfirmServiceBean>() {
            @Override
            public void sucess(ConfirmServiceBean confirmServiceBean1) {
                // The fetched orderId replaces the clipboard one only when it is non-empty.
                // command, orderInfo and searchInfo are always overwritten.
                confirmServiceBean.command = confirmServiceBean1.command;
                if (!TextUtils.isEmpty(confirmServiceBean1.orderId)) {
                    confirmServiceBean.orderId = confirmServiceBean1.orderId;
                }
                confirmServiceBean.orderInfo = confirmServiceBean1.orderInfo;
                confirmServiceBean.searchInfo = confirmServiceBean1.searchInfo;

                tv_price.setText(MixExtensionKt.toPriceForShow(confirmServiceBean.orderInfo.payableAmount));

                warning_tv.setText("单台报价："+MixExtensionKt.toPriceForShow(confirmServiceBean.searchInfo.singlePrice));
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                // When the detail cannot be loaded, the dialog is closed so the user is not left
                // with an OK button that would only show a wait toast.
                dialog.dismiss();
            }
        });
        // Back presses cannot close the dialog, so it ends only through its own buttons or the
        // error path above. Tapping outside still can, because createMyDialog enabled that.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog showPaymentCertificate(
            AppCompatActivity activity,
            IAlertDialogClickListener iAlertDialogClickListener
    ) {
        // Passes a null cancel text, so the eight-argument showCommon hides the cancel row. The
        // dialog is already showing when it is returned.
        Dialog dialog = showCommon(
                activity,
                "代付款证明","点击查看代付款证明文件",
                null,
                "点击查看",
                R.color.lib_909090,
                iAlertDialogClickListener,R.layout.dialog_look_payment_certificate);
        return dialog;
    }

    /**
     * Uses dialog_common without null checks, so ok_tv, warning_tv and cancel_dialog must all be
     * present in that layout. Each button first dismisses the dialog and then calls the listener,
     * which may be null.
     */
    public static Dialog showCommon(
            AppCompatActivity activity,
            String content,
            String cancelContent,
            String okContent,
            IAlertDialogClickListener iAlertDialogClickListener
    ) {
        Dialog dialog = createMyDialog(activity, R.layout.dialog_common);
        TextView ok_tv = dialog.findViewById(R.id.ok_tv);
        ok_tv.setText(okContent);

        TextView warning_tv = dialog.findViewById(R.id.warning_tv);
        warning_tv.setText(content);

        TextView cancel_dialog = dialog.findViewById(R.id.cancel_dialog);
        cancel_dialog.setText(cancelContent);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (iAlertDialogClickListener != null) {
                    iAlertDialogClickListener.onOk();
                }
            }
        });

        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (iAlertDialogClickListener != null) {
                    iAlertDialogClickListener.onCancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showCommon(
            AppCompatActivity activity,
            String title,
            String content,
            String cancelContent,
            String okContent,
            int cancelContentColor,
            IAlertDialogClickListener iAlertDialogClickListener,
            int dialogRemoteLayout
    ) {
        // A layout id of -1 or 0 falls back to dialog_common, so callers can ask for the default
        // with either value.
        Dialog dialog = createMyDialog(activity, (dialogRemoteLayout==-1 || dialogRemoteLayout==0)?R.layout.dialog_common:dialogRemoteLayout);
        TextView ok_tv = dialog.findViewById(R.id.ok_tv);
        ok_tv.setText(okContent);

        // The close icon, content text, cancel row and divider are optional. Each is looked up and
        // null-checked, so custom layouts can leave them out. ok_tv has no check and must always
        // be present.
        View iv_close = dialog.findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (iAlertDialogClickListener != null) {
                        iAlertDialogClickListener.onCancel();
                    }
                }
            });
        }

        TextView tv_title_dailog = dialog.findViewById(R.id.tv_title_dailog);
        // The title view is touched only for a non-empty title. Its default visibility therefore
        // comes from the layout, and a layout used with a title must contain tv_title_dailog.
        if (!TextUtils.isEmpty(title)){
            tv_title_dailog.setVisibility(View.VISIBLE);
            tv_title_dailog.setText(title);
        }

        TextView warning_tv = dialog.findViewById(R.id.warning_tv);
        if (warning_tv != null) {
            warning_tv.setText(content);
        }

        TextView cancel_dialog = dialog.findViewById(R.id.cancel_dialog);
        View ll_cancel = dialog.findViewById(R.id.ll_cancel);
        View line_midle = dialog.findViewById(R.id.line_midle);
        // An empty or null cancel text hides the whole cancel container and the middle divider,
        // which leaves a single-button dialog.
        if (TextUtils.isEmpty(cancelContent)) {
            if (ll_cancel != null) {
                ll_cancel.setVisibility(View.GONE);
            }
            if (line_midle != null) {
                line_midle.setVisibility(View.GONE);
            }
        } else {
            if (cancel_dialog != null) {
                cancel_dialog.setText(cancelContent);
            }
        }

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (iAlertDialogClickListener != null) {
                    iAlertDialogClickListener.onOk();
                }
            }
        });

        if (cancel_dialog != null) {
        // cancelContentColor is a color resource id resolved here, not an ARGB value. Passing a
        // raw color such as Color.GRAY would fail the resource lookup.
        cancel_dialog.setTextColor(activity.getResources().getColor(cancelContentColor));
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (iAlertDialogClickListener != null) {
                    iAlertDialogClickListener.onCancel();
                }
            }
        });
        }
        dialog.show();
        return dialog;
    }


    /**
     * 客服方式选择：在线客服或电话客服
     */
    public static void showCustomerService(AppCompatActivity activity) {
        // All of tv_online, tv_call and iv_close are required in dialog_select_cs_type, because
        // click listeners are set on them without null checks.
        Dialog dialog = createMyDialog(activity, R.layout.dialog_select_cs_type);
        TextView tv_online = dialog.findViewById(R.id.tv_online);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        View iv_close = dialog.findViewById(R.id.iv_close);
        tv_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Each option dismisses the dialog before it starts the next screen or the call
                // flow.
                SobotUtils.startSobot(activity, "1");
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The call goes through DialogUtils with the CALL_PHONE permission and the number
                // from the lib_service_phone string resource.
                DialogUtils.callPhone(activity,new String[]{Manifest.permission.CALL_PHONE},activity.getString(R.string.lib_service_phone));
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 切换服务地址，保存后重启应用
     */
    public static void showUrlList(AppCompatActivity activity) {
        // Lists server choices and shows the current base URL from TestConStant. Every option
        // follows the same sequence: dismiss the dialog, store its key under "TestConStant" in the
        // common shared preferences, then restart the app.
        Dialog dialog = createMyDialog(activity, R.layout.dialog_select_url);
        TextView tv_cur = dialog.findViewById(R.id.tv_cur);
        TextView tv_online = dialog.findViewById(R.id.tv_online);
        TextView tv_online_ready = dialog.findViewById(R.id.tv_online_ready);
        TextView tv_dev = dialog.findViewById(R.id.tv_dev);
        tv_cur.setText("当前服务"+TestConStant.URL);
        View tv_test = dialog.findViewById(R.id.tv_test);
        View tv_z = dialog.findViewById(R.id.tv_z);
        View tv_w = dialog.findViewById(R.id.tv_w);
        View tv_h = dialog.findViewById(R.id.tv_h);
        View tv_l = dialog.findViewById(R.id.tv_l);
        // The key must be stored before restartApp, because the process is killed a few seconds
        // later and a value written after that call could be lost.
        tv_z.setOnClickListener(v->{
            dialog.dismiss();
            MixExtensionKt.getCommonSP().put("TestConStant","z");
            restartApp(activity);
        });

        tv_online_ready.setOnClickListener(v->{
            dialog.dismiss();
            MixExtensionKt.getCommonSP().put("TestConStant","online_ready");
            restartApp(activity);
        });

        tv_w.setOnClickListener(v->{
            dialog.dismiss();
            MixExtensionKt.getCommonSP().put("TestConStant","w");
            restartApp(activity);
        });

        tv_h.setOnClickListener(v->{
            dialog.dismiss();
            MixExtensionKt.getCommonSP().put("TestConStant","h");
            restartApp(activity);
        });

        tv_l.setOnClickListener(v->{
            dialog.dismiss();
            MixExtensionKt.getCommonSP().put("TestConStant","l");
            restartApp(activity);
        });

        tv_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MixExtensionKt.getCommonSP().put("TestConStant","online");
                restartApp(activity);
            }
        });
        tv_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MixExtensionKt.getCommonSP().put("TestConStant","dev");
                restartApp(activity);
            }
        });
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MixExtensionKt.getCommonSP().put("TestConStant","test");
                restartApp(activity);
            }
        });
        dialog.show();
    }

    /**
     * On the first call, pass a null model: a multi-select image gallery with camera, cropping
     * with a circular dimmed layer, and compression is built and launched. The caller must keep
     * the returned model and pass it back. Later calls then relaunch that same configuration with
     * only maxSelectNum updated.
     */
    public static PictureSelectionModel openCamera(Fragment fragment, PictureSelectionModel model, int maxSelectNum){
        if (model == null) {
            // Results come back through the fragment's onActivityResult with request code
            // PictureConfig.CHOOSE_REQUEST.
            model = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
            model.imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .isGif(false)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .freeStyleCropEnabled(true)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(true)
                    .minimumCompressSize(300)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }else {
            // Reuse keeps every earlier option, so only the selection limit can change between
            // launches.
            model.maxSelectNum(maxSelectNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return model;
    }
    /**
     * Activity variant of openCamera with the same reuse rule. Cropping here is fixed at a 16:9
     * aspect ratio with a rectangular dimmed layer and a visible grid, and frame dragging is off.
     */
    public static PictureSelectionModel openCamera(Activity activity, PictureSelectionModel model, int maxSelectNum){
        if (model == null) {
            model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
            model.imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .withAspectRatio(16,9)
                    .hideBottomControls(true)
                    .isGif(false)
                    .enableCrop(true)
                    .circleDimmedLayer(false)
                    .freeStyleCropEnabled(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .previewEggs(true)
                    .minimumCompressSize(300)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(false)
                    .forResult( PictureConfig.CHOOSE_REQUEST);

        }else {
            model.maxSelectNum(maxSelectNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return model;
    }

    /**
     * Opens the camera directly instead of the gallery, with compression only. The reuse branch
     * sets maxSelectNum just as the gallery variants do.
     */
    public static PictureSelectionModel openCameraOnly(Activity activity, PictureSelectionModel model, int maxSelectNum){
        if (model == null) {
            model = PictureSelector.create(activity).openCamera(PictureMimeType.ofImage());
            // The 300 passed to minimumCompressSize is the size threshold below which the picker
            // library skips compression.
            model.compress(true)
                    .minimumCompressSize(300)
                    .forResult( PictureConfig.CHOOSE_REQUEST);

        }else {
            model.maxSelectNum(maxSelectNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return model;
    }

    /**
     * Content taps are blocked while a refresh or a load-more is running, so the list cannot be
     * changed in the middle of an update.
     */
    public static void initRefreshView(Context context, SmartRefreshLayout smartRefreshLayout) {

        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(context));
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    public static Dialog createMyDialog(
            AppCompatActivity activity,
            int layoutId
    ) {
        // The default width share is 0.8. For example, on a display 1080 pixels wide the dialog
        // becomes 864 pixels wide.
        return createMyDialog(activity,layoutId,0.8);
    }

    /**
     * Returns the dialog without showing it, so callers can look up views and bind them before
     * calling show. v is the share of the display width given to the window, truncated to whole
     * pixels.
     */
    public static Dialog createMyDialog(
            AppCompatActivity activity,
            int layoutId,
            double v
    ) {
        View dialogView = activity.getLayoutInflater().inflate(layoutId, null);
        Dialog dialog = new Dialog(activity, R.style.lib_transparentFrameWindowStyle);
        dialog.setContentView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // The window resizes for the soft keyboard and starts with the keyboard hidden, so input
        // fields in the dialog do not steal focus on open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * v);
        // Applies the edited attributes back to the window. Without this the width and height set
        // above would not take effect.
        dialog.onWindowAttributesChanged(lp);
        // Tapping outside closes the dialog through the cancel path. Button listeners are not
        // called in that case.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Same as createMyDialog except that the window wraps its content in both directions instead
     * of taking a share of the screen width.
     */
    public static Dialog createMyDialog2(
            AppCompatActivity activity,
            int layoutId
    ) {
        View dialogView = activity.getLayoutInflater().inflate(layoutId, null);
        Dialog dialog = new Dialog(activity, R.style.lib_transparentFrameWindowStyle);
        dialog.setContentView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Each loading variant pairs its own layout with a GIF from the assets folder, which Glide
     * loads into spinnerImageView. The dialog is returned already showing, so the caller must keep
     * it to dismiss it later.
     */
    public static Dialog showCommonLoading2(AppCompatActivity activity) {
        Dialog dialog = createMyDialog(activity,R.layout.lib_my_loading2);
        Window window = dialog.getWindow();
        ImageView mImageView = dialog.findViewById(R.id.spinnerImageView);
        Glide.with(activity).load("file:///android_asset/loading2.gif").into(mImageView);
        dialog.show();
        return dialog;
    }

    public static Dialog showCommonLoading1(AppCompatActivity activity) {
        Dialog dialog = createMyDialog(activity,R.layout.lib_my_loading1);
        Window window = dialog.getWindow();
        ImageView mImageView = dialog.findViewById(R.id.spinnerImageView);
        Glide.with(activity).load("file:///android_asset/loading1.gif").into(mImageView);
        dialog.show();
        return dialog;
    }

    /**
     * Dim amount 0 leaves the screen behind the spinner undimmed.
     */
    public static Dialog showCommonLoading(AppCompatActivity activity) {
        Dialog dialog = createMyDialog(activity,R.layout.lib_my_loading);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        ImageView mImageView = dialog.findViewById(R.id.spinnerImageView);
        Glide.with(activity).load("file:///android_asset/lib_loading.gif").into(mImageView);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the wrap-content dialog so the box fits the spinner and the given message, which is
     * made visible in the message view.
     */
    public static Dialog showCommonLoading(AppCompatActivity activity,String content) {
        Dialog dialog = createMyDialog2(activity,R.layout.lib_my_loading_inventory);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        ImageView mImageView = dialog.findViewById(R.id.spinnerImageView);
        Glide.with(activity).load("file:///android_asset/lib_loading.gif").into(mImageView);
        TextView tv_title_dailog = dialog.findViewById(R.id.message);
        tv_title_dailog.setVisibility(View.VISIBLE);
        tv_title_dailog.setText(content);
        dialog.show();
        return dialog;
    }

    public static Dialog showCommonLoading(FragmentActivity activity) {
        // Returns null for a FragmentActivity that is not an AppCompatActivity, so callers must
        // check for null before dismissing.
        if(!(activity instanceof AppCompatActivity)){
            return null;
        }
        Dialog dialog = createMyDialog((AppCompatActivity) activity,R.layout.lib_my_loading);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        ImageView mImageView = dialog.findViewById(R.id.spinnerImageView);
        Glide.with(activity).load("file:///android_asset/lib_loading.gif").into(mImageView);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a notice, waits 2000 ms, then sets an alarm to relaunch the app's launch activity 2000
     * ms later and kills the current process. The relaunch therefore comes about four seconds
     * after the call. The Handler binds to the calling thread's looper, so this must run on a
     * thread that has one, such as the main thread.
     */
    public static void restartApp(Context context) {
        UIHelper.showToastAtCenterLong("应用重启中..如失败可手动重启");
        // 延迟两秒后重启应用
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 创建启动应用的意图
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

                // 获取AlarmManager实例并设置重启操作
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // An RTC alarm does not wake the device, so a relaunch that falls due while the
                // device is asleep waits until it wakes.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent);

                // 退出当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        },2000);
    }

    /**
     * Shows the agreement page for an order in a bottom dialog. The page reports back through a
     * JavaScript object named "$App": conformCarSearchAgreement maps to onOk and close maps to
     * onCancel. The dialog is dismissed in both cases. The close icon also maps to onCancel, but
     * it dismisses the dialog first.
     */
    public static Dialog showWeb(AppCompatActivity activity, String orderId, IAlertDialogClickListener iAlertDialogClickListener) {
        Dialog dialog = AlertDialogUtils.bottomDialog(activity, activity.getLayoutInflater().inflate(R.layout.dialog_look_notice, null));
        View iv_close =dialog.findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close. setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (iAlertDialogClickListener != null) {
                        iAlertDialogClickListener.onCancel();
                    }
                }
            });
        }
        X5WebView webView = dialog.findViewById(R.id.wv_web);

        // Both clients share the same progress bar: the chrome client updates its value and the
        // view client shows or hides it.
        webView.setWebChromeClient(initWebChromeClient(dialog.findViewById(R.id.pb_loading)));
        webView.setWebViewClient(initWebViewClient(dialog.findViewById(R.id.pb_loading)));
        // The URL carries the current user id, the order id and type=1 in the hash route's query
        // string.
        webView.loadUrl(TestConStant.URL_H5+"/#/carSeekingServiceAgreement?userId="+ RxUtils.getUserId()+"&orderId="+orderId+"&type=1");
        webView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void conformCarSearchAgreement() {
                // JavaScript bridge calls arrive on a WebView background thread. They are moved to
                // the UI thread because dismissing the dialog and the listener's work touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iAlertDialogClickListener != null) {
                            iAlertDialogClickListener.onOk();
                        }
                        dialog.dismiss();
                    }
                });
            }

            @JavascriptInterface
            public void close() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iAlertDialogClickListener != null) {
                            iAlertDialogClickListener.onCancel();
                        }
                        dialog.dismiss();
                    }
                });
            }
        },"$App");
        dialog.show();
        return dialog;
    }

    /**
     * Shows the bar when a page starts and hides it on an error or once the page reports 100%
     * progress.
     */
    public static WebViewClient initWebViewClient(ProgressBar pbLoading) {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                pbLoading.setVisibility(View.VISIBLE); // 开始时显示
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The bar is hidden only at full progress, so a finish callback that comes at
                // lower progress leaves the bar visible until a later callback.
                if (webView.getProgress() == 100) {
                    pbLoading.setVisibility(View.INVISIBLE);
                    // Making both the view and its background transparent lets the dialog's own
                    // background show behind the page.
                    webView.setBackgroundColor(0); // 0 means transparent
                    webView.getBackground().setAlpha(0); // 0 means transparent.
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        };
        return webViewClient;
    }

    /**
     * Mirrors page progress into the shared progress bar and handles title and console events.
     */
    public static WebChromeClient initWebChromeClient(ProgressBar pbLoading) {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbLoading.setProgress(newProgress);
                view.setAlpha((int) (255 - (newProgress * 2.5)));
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null) {
                    String webUrl = webView.getUrl();
                    webUrl.contains(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to Logcat under the "webview" tag, with the line
                // number and source, for debugging the embedded pages.
                Log.d("webview", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        };
        return webChromeClient;
    }
}
