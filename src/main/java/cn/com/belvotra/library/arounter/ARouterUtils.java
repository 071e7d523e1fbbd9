/*
 * Wraps the ARouter singleton in static helpers that inject autowired fields and start routes. The
 * routes can take optional extras, transitions, explicit groups, callbacks or request codes, and
 * routed dialog fragments can be shown. Most helpers return quietly when given a null path, Uri or
 * target instead of calling ARouter. The coupon helper builds a Bundle and passes it to the dialog
 * helper; these two are the only helpers that return a value. ARouter must be initialised before
 * getInstance is called here.
 */
package cn.com.belvotra.library.arounter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.belvotra.library.coupon.bean.CouponBean;
import cn.com.belvotra.library.util.DataUtils;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class ARouterUtils {

    /**
     * Fills the activity's autowired fields from its intent extras; a null activity is skipped.
     */
    public static void injectActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        ARouter.getInstance().inject(activity);
    }

    /**
     * Fills the fragment's autowired fields from its arguments; a null fragment is skipped.
     */
    public static void injectFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        ARouter.getInstance().inject(fragment);
    }

    //销毁路由
    public static void destroy() {
        // After destroy, later getInstance calls need ARouter to be initialised again.
        LogUtils.i("销毁路由资源");
        ARouter.getInstance().destroy();
    }


    public static void navigation(String path) {
        if (path == null) {
            return;
        }

        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 弹出dialog 路由
     */
    public static DialogFragment navigationDialogFragment(FragmentManager manager, String path, Bundle bundle) {
        if (path == null) {
            return null;
        }

        // If the path names an activity, navigation() starts it and returns null, so this method
        // opens that screen and still returns null.
        Object navigation = ARouter.getInstance().build(path).with(bundle).navigation();
        if (navigation instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) navigation;
            // ARouter 1.5.2 hands the extras only to android.app and support-library fragments;
            // without Jetifier an androidx fragment gets none, so they are set here.
            dialogFragment.setArguments(bundle);
            // The path doubles as the fragment tag, so findFragmentByTag(path) locates the shown
            // dialog.
            dialogFragment.show(manager, path);
            return dialogFragment;
        }
        return null;
    }

    /**
     * 弹出优惠券用卷路由
     */
    public static DialogFragment navigationCoupon(AppCompatActivity activity, ArrayList<CouponBean> list) {
        Bundle bundle = new Bundle();
        // When DataUtils.isEmpty reports the list empty, the bundle stays without the key and the
        // dialog gets no list.
        if (!DataUtils.isEmpty(list)) bundle.putSerializable(ARouterConstant.FRAGMENT_COUPON, list);
        // activity must not be null, or getSupportFragmentManager throws.
        return navigationDialogFragment(activity.getSupportFragmentManager(), ARouterConstant.FRAGMENT_COUPON, bundle);
    }

    /**
     * This overload and navigationGroup have identical bodies; both use the given group instead of
     * the path's first segment.
     */
    public static void navigation(String path, String group) {
        if (path == null) {
            return;
        }

        ARouter.getInstance().build(path, group).navigation();
    }

    public static void navigationGroup(String path, String group) {
        if (path == null) {
            return;
        }

        ARouter.getInstance().build(path, group).navigation();
    }

    public static void navigation(String path, Context context, NavigationCallback callback) {
        if (path == null) {
            return;
        }

        // The callback reports found, lost, arrival or interrupt for this navigation.
        ARouter.getInstance().build(path).navigation(context, callback);
    }

    public static void navigation(Uri uri) {
        if (uri == null) {
            return;
        }
        ARouter.getInstance().build(uri).navigation();
    }


    public static void navigation(String path, Bundle bundle, int enterAnim, int exitAnim) {
        if (path == null) {
            return;
        }
        if (bundle == null) {
            ARouter.getInstance().build(path).withTransition(enterAnim, exitAnim).navigation();
        } else {
            ARouter.getInstance().build(path).with(bundle).withTransition(enterAnim, exitAnim).navigation();
        }
    }

    public static void navigation(String path, Bundle bundle) {
        // Unlike the transition and request-code overloads, a null bundle here cancels the
        // navigation instead of navigating without extras.
        if (path == null || bundle == null) {
            return;
        }

        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        if (path == null) {
            return;
        }
        if (bundle == null) {
            // Started for a result on this activity, so requestCode comes back to its
            // onActivityResult.
            ARouter.getInstance().build(path).navigation(activity, requestCode);
        } else {
            ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
        }
    }

    public static void navigation(String path, boolean greenChannel) {
        if (path == null) {
            return;
        }

        if (greenChannel) {
            // The green channel skips all registered interceptors.
            ARouter.getInstance().build(path).greenChannel().navigation();
        } else {
            ARouter.getInstance().build(path).navigation();
        }
    }
}
