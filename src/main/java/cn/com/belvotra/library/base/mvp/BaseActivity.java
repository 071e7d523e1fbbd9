/*
 * Base activity for the app's MVP screens. onCreate runs a fixed sequence: route injection, helper
 * setup, layout inflation, portrait lock, presenter attach, then the subclass hooks initView,
 * initListener and initData, followed by a network check, status bar setup and push start-up.
 * Subclasses supply the layout and presenter, and can override hooks for the H5 jump, the status
 * bar color, the retry listener and the go-pay dialog. Loading, error and empty layouts are shown
 * through a lazily built StateView, and the presenter is detached in onDestroy.
 */
package cn.com.belvotra.library.base.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.myiprovider.TitleRightService;
import cn.com.belvotra.library.extension.NavigationExtensionKt;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

/**
 * @Description 基础Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * 视图管理对象
     */
    public BaseExtenstion mBaseExtenstion;
    // 弹框
    public Dialog mClipboardDialog;
    // 视图
    protected StateView mStateView;
    // 总资源文件
    protected Resources mResources;
    // mInflater profile
    protected LayoutInflater mInflater;
    // 按需持有Presenter
    protected P mPresenter;
    // 首个视图
    public View mRootView;

    /**
     * 是否需要H5体验跳转app
     */
    public boolean h5OpenApp() {
        // When true, onResume reads and clears the H5OpenApp preferences and may navigate;
        // BaseBanActivity returns false to skip that.
        return true;
    }

    // 初始化view
    public abstract void initView();

    // 事件监听
    public abstract void initListener();

    // 加载数据
    public abstract void initData();

    // 获取布局id
    public abstract int getContentView();

    // 获取presenter
    public abstract P getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouterUtils.injectActivity(this);

        mBaseExtenstion = new BaseExtenstion(this, null);
        mResources = getResources();
        // 设置inflate
        mInflater = LayoutInflater.from(this);
        // 设置layout
        if (getContentView() != 0) {
            // A layout id of 0 skips inflation and leaves mRootView null.
            View rootView = mInflater.inflate(getContentView(), null);
            setContentView(mRootView = rootView);
        }
        // 设置为竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The presenter is attached before initView, so the init hooks can already use it; it is
        // attached only when the activity also implements BaseView, otherwise mPresenter is held
        // but never attached.
        mPresenter = getPresenter();
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attach((BaseView) this);
        }

        initView();

        initListener();

        initData();

        // Only warns about a missing connection; the init hooks above have already run.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请检查网络是否连接");
        }

        // 改变状态栏颜色，和隐藏键盘
        initStateBar();

        // 推送
        PushAgent.getInstance(this).onAppStart();
    }

    /* 判断显示标题右侧客服 */
    protected void setTitleRightCS(boolean isShowCS, TitleRightService mTitleRightService) {

        // The service is stored only on the first call; later calls keep the first one and only
        // change whether it is shown.
        if (mBaseExtenstion.getMTitleRightService() == null)
            mBaseExtenstion.setMTitleRightService(mTitleRightService);

        mBaseExtenstion.setTitleRightCS(isShowCS);
    }

    protected void initLoadView() {
        // Built on first use over the window's content view, so the state layouts cover the whole
        // screen.
        if (mStateView == null) {
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty,
                            this.findViewById(android.R.id.content), initLoadViewRetryListener());
        }
    }

    protected StateView.OnRetryClickListener initLoadViewRetryListener() {
        // Default has no retry handler; subclasses override this to supply one.
        return null;
    }

    public void showStateView(RequestState state) {
        initLoadView();
        // No-network shows the same error view as a failed request, and success and finish both
        // call finishView.
        switch (state) {
            case STATE_SUCCESS:// 显示正常视图
                mStateView.finishView();
                break;
            case STATE_ERROR:
                mStateView.showError();
                break;
            case STATE_EMPTY:
                mStateView.showEmpty();
                break;
            case STATE_NO_NET:
                mStateView.showError();
                break;
            case STATE_LOADING:
                mStateView.showLoading();
                break;
            case STATE_SIMPLE_LOADING:
                mStateView.showSimpleLoading();
                break;
            case STATE_FINISH:
                mStateView.finishView();
                break;
        }
    }

    /**
     * 处理状态栏以及虚拟键
     */
    public void initStateBar() {
        // Uses initStateBarColor for the color and enables keyboard handling with the library's
        // default mode; the overloads below take the color and mode directly.
        ImmersionBar.with(this)
                .statusBarColor(initStateBarColor())
                .navigationBarEnable(false)//不可改变虚拟键
                .autoDarkModeEnable(true)//自动改变颜色
                .statusBarDarkFont(true, 0.2f)//状态栏字色
                .fitsSystemWindows(true)//布局内容相对于状态栏和底部导航栏的位置
                .keyboardEnable(true).init();
    }

    public int initStateBarColor() {
        // Default status bar color resource; override to change it for one screen.
        return R.color.lib_FFF;
    }

    public void initStateBar(int stateBarColor) {
        // Default mode keeps the soft keyboard hidden on entry and resizes the window when it
        // shows.
        initStateBar(stateBarColor, true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void initStateBar(int stateBarColor, boolean isKeyboard) {
        initStateBar(stateBarColor, isKeyboard, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void initStateBar(int stateBarColor, boolean isKeyboard, int mode) {
        ImmersionBar.with(this)
                .statusBarColor(stateBarColor)
                .navigationBarEnable(false)//不可改变虚拟键
                .autoDarkModeEnable(true)//自动改变颜色，此方法以上代码写
                .statusBarDarkFont(true, 0.2f)//状态栏字色
                .fitsSystemWindows(true)//布局内容相对于状态栏和底部导航栏的位置
                .keyboardEnable(isKeyboard, mode).init();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered again on every start with a new listener bound to this activity.
        LibApplication.getInstance().setOnVisibilityChangeListener(createVisibilityListener(this));
    }

    private static LibApplication.ValueChangeListener createVisibilityListener(BaseActivity<?> activity) {
        // The listener holds the activity only through a weak reference, so handing it to the
        // application-wide instance does not keep a destroyed activity in memory.
        final WeakReference<BaseActivity<?>> activityRef = new WeakReference<BaseActivity<?>>(activity);
        return new LibApplication.ValueChangeListener() {
            @Override
            public void onChanged(Boolean isVisibility) {
                final BaseActivity<?> target = activityRef.get();
                // Skips activities that were collected, are finishing or are destroyed;
                // isDestroyed needs JELLY_BEAN_MR1 or later, hence the version check.
                if (target == null || target.isFinishing()
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && target.isDestroyed())) {
                    return;
                }
                // Only a true value, on screens that do not return true from noCanShowDialog,
                // leads to the dialog.
                if (isVisibility && !target.noCanShowDialog()) {
                    // Posting to the decor view defers the dialog until the view's message queue
                    // runs it, and the returned dialog is kept so the next call can pass it back
                    // in.
                    target.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            target.mClipboardDialog = UIHelper.showGoPay(target, target.mClipboardDialog);
                        }
                    });
                }
            }
        };
    }

    public boolean noCanShowDialog() {
        // Override to return true on screens that must not show the go-pay dialog.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (h5OpenApp()) {
            // Reads the pending feature and id, then clears the whole store before acting, so each
            // stored request is handled at most once, even when the user is not logged in.
            SPUtils H5OpenApp = SPUtils.getInstance("H5OpenApp");
            String feature = H5OpenApp.getString("feature");
            String id = H5OpenApp.getString("id");
            H5OpenApp.clear(true);
            if (!TextUtils.isEmpty(feature)) {
                switch (feature) {
                    case "carDetail":
                        // Each feature opens its screen only for a logged-in user; carDetail also
                        // needs a non-empty id, passed in the bundle.
                        if (!TextUtils.isEmpty(id) && UserManagerUtils.getInstance().isLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("车辆详情ID", id);
                            ARouterUtils.navigation("/carshop/CarDetailActivity",bundle);
                            H5OpenApp.clear();
                        }
                        break;
                    case "BQP":
                        if (UserManagerUtils.getInstance().isLogin()) {
                            ARouterUtils.navigation("/map/BQP/BQPActivity");
                        }
                        break;
                    case "publishSeekCar":
                        if (UserManagerUtils.getInstance().isLogin()) {
                            //求购
                            NavigationExtensionKt.publishSeekCar(this);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Detaching drops the presenter's weak view reference once the activity is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    public boolean showCheckPermissions() {
        // True on Android M and later, where runtime permission checks apply.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the share SDK so its callbacks are delivered; subclasses
        // overriding this must call super to keep that.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {

        // The keyboard is hidden before super.finish, while the focused view and its window token
        // are still available.
        hideSoftKeyboard(getCurrentFocus());

        super.finish();
    }

    @Override
    public void onBackPressed() {

        hideSoftKeyboard(getCurrentFocus());

        super.onBackPressed();
    }

    protected void showSoftKeyboard(EditText mEditText) {
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showSoftInput(mEditText, 0);
        }
    }

    public void hideSoftKeyboard(View mCurrentFocus) {

        // Nothing is focused, so there is no window token to hide the keyboard from.
        if (mCurrentFocus == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mCurrentFocus.getWindowToken(), 0);
        }
    }
}
