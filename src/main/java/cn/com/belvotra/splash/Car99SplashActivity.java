/*
 * Sends the user on from the splash screen once the base splash class reports the app-info result.
 * Success opens the map screen and finishes. Failure opens the guide pages when the stored version
 * code differs from the installed one, and login otherwise. On Android 9 and later the window is
 * also allowed to draw into the display cutout.
 */
package cn.com.belvotra.splash;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.splash.LibSplashActivity;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.VersionCodeUtils;

import com.blankj.utilcode.util.AppUtils;

public class Car99SplashActivity extends LibSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //适配刘海屏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
    }
    

    @Override
    public boolean noCanShowDialog(){
        return true;
    }

    @Override
    public void onSuccess(BaseData<AppInfo> response, RetrofitThrowable throwable) {
        ARouterUtils.navigation("/map/MapActivity");
        finish();
    }

    @Override
    public void onError(BaseData<AppInfo> response, RetrofitThrowable throwable) {
        // WelcomeActivity stores the installed version code when its last page is tapped, so the
        // guide pages show until they are completed once for each installed version.
        if(AppUtils.getAppVersionCode() != VersionCodeUtils.getInstance().getVersionCode()){
            ARouterUtils.navigation("/belvotra/welCome/WelcomeActivity");
        }else {
            ARouterUtils.navigation("/lib/login/LibLoginActivity");
        }
        // Finishing on both paths removes the splash screen from the back stack.
        finish();
    }
}
