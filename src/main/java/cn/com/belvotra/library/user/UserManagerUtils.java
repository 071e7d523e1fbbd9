/*
 * Holds the signed-in session as a process-wide singleton: an AppInfo for the main account, plus a
 * VFSUserInfo and a map of OkHttp cookies for the VFS side. Each is mirrored as JSON in its own
 * SharedPreferences file. The AppInfo is loaded lazily from storage on first read, while the VFS
 * values are restored only by init. Login goes through setAppInfo, which stores the token, saves
 * the user and notifies listeners with true. clear undoes this and notifies with false. The
 * analytics, push-alias and chat SDKs are told about each sign-in and sign-out.
 */
package cn.com.belvotra.library.user;

import android.text.TextUtils;

import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.bean.inventory.VFSUserInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.application.MyApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;

public class UserManagerUtils {

    /**
     * Serves as both the preferences file name and the key inside it for the JSON cookie map.
     */
    public static final String VFS_SESSION = "VFS_SESSION";

    public static final String APP_INFO_SP = "AppInfoSP";
    public static final String APP_INFO_STRING = "AppInfoString";

    public static final String VFS_APP_INFO_SP = "VFSAppInfoSP";
    public static final String VFS_APP_INFO_STRING = "VFSAppInfoString";

    private static volatile UserManagerUtils mInstance = null;

    private AppInfo appInfo;

    private VFSUserInfo vfsUserInfo;

    ConcurrentHashMap<String, List<Cookie>> cookieStore;

    /**
     * Copy-on-write, so a listener may add or remove listeners during notifyUserStateChanged
     * without breaking the loop in progress.
     */
    private final List<UserStateChangeListener> userStateChangeListeners = new CopyOnWriteArrayList<>();

    public interface UserStateChangeListener {
        void onUserStateChanged(boolean isLogin);
    }

    public void addOnUserStateChangeListener(UserStateChangeListener listener) {
        userStateChangeListeners.add(listener);
    }

    public void removeOnUserStateChangeListener(UserStateChangeListener listener) {
        userStateChangeListeners.remove(listener);
    }

    private void notifyUserStateChanged(boolean isLogin) {
        for (UserStateChangeListener listener : userStateChangeListeners) {
            listener.onUserStateChanged(isLogin);
        }
    }

    /**
     * Call at startup, before getVFSUserInfo or getVfsCookie. Unlike the AppInfo, these values are
     * never restored lazily, so without init they stay null after a restart until set again.
     */
    public void init(){
        recoverVFSAppInfoFromSP();
        recoverVFSessionFromSP();
    }


    private UserManagerUtils() {
    }

    public static UserManagerUtils getInstance() {
        if (mInstance == null) {
            synchronized (UserManagerUtils.class) {
                mInstance = new UserManagerUtils();
            }
        }
        return mInstance;
    }


    /**
     * A null argument is ignored and no one is notified. userData must be non-null, since its
     * mobile is read first. The field is set before setUserInfo runs, so that call's recovery step
     * does nothing and the JSON it writes includes the token.
     */
    public void setAppInfo(AppInfo appInfo ) {
        if (appInfo == null) {
            return;
        }
        this.appInfo = appInfo;
        MobclickAgent.onProfileSignIn(appInfo.userData.mobile);
        setToken(appInfo.token);
        setUserInfo(appInfo.userData);
        notifyUserStateChanged(true);
    }


    /**
     * 保存VFS session
     */
    public void setVfsSession(ConcurrentHashMap<String, List<Cookie>> cookieStore ) {
        if (cookieStore == null) {
            return;
        }
        this.cookieStore = cookieStore;
        // Stored as JSON and committed synchronously. recoverVFSessionFromSP reads it back with a
        // TypeToken for the generic map type.
        SPUtils.getInstance(VFS_SESSION).put(VFS_SESSION, GsonUtils.toJson(cookieStore),true);
    }

    public void setVFSUserInfo(VFSUserInfo vfsUserInfo) {
        if (vfsUserInfo == null) {
            return;
        }
        this.vfsUserInfo = vfsUserInfo;
        setVFSAppInfoToSP();
    }

    public VFSUserInfo getVFSUserInfo(){
        return vfsUserInfo;
    }

    public ConcurrentHashMap<String, List<Cookie>> getVfsCookie() {
        return cookieStore;
    }

    public void setToken(String token) {
        TokenUtils.getInstance().putToken(token);
    }

    /**
     * Needs an AppInfo in memory or in storage, because appInfo is dereferenced right after the
     * recovery attempt. The user id becomes the push alias. Then the whole AppInfo is rewritten to
     * storage, and a null-payload event tells observers to reload.
     */
    public void setUserInfo(UserInfo userData) {
        recoverAppInfoFromSP();
        appInfo.userData = userData;
        PushAgent.getInstance(LibApplication.getInstance()).addAlias(userData.id, "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        setAppInfoToSP();
        LiveEventBus.get("EVENT_USE_DATA_REFRSHED").post(null);
    }

    public UserInfo getUserInfo() {
        return getAppInfo() == null ? null : getAppInfo().userData;
    }

    public AppInfo getAppInfo() {
        recoverAppInfoFromSP();
        return appInfo;
    }


    /**
     * Reads the token from the AppInfo JSON, not from TokenUtils' own file. setToken writes only
     * to that file.
     */
    public String getToken() {
        return getAppInfo() == null ? null : getAppInfo().token;
    }


    /**
     * Loads at most once while the field is null. Once appInfo is set, later changes to the
     * preferences are not reread. A missing or empty string leaves appInfo null.
     */
    private void recoverAppInfoFromSP() {
        if (appInfo == null) {
            String appInfoStr = SPUtils.getInstance(APP_INFO_SP).getString(APP_INFO_STRING);
            if (!TextUtils.isEmpty(appInfoStr)) {
                appInfo = GsonUtils.fromJson(appInfoStr, AppInfo.class);
            }
        }
    }

    private void recoverVFSAppInfoFromSP() {
        if (vfsUserInfo == null) {
            String vfsAppInfoStr = SPUtils.getInstance(VFS_APP_INFO_SP).getString(VFS_APP_INFO_STRING);
            if (!TextUtils.isEmpty(vfsAppInfoStr)) {
                vfsUserInfo = GsonUtils.fromJson(vfsAppInfoStr, VFSUserInfo.class);
            }
        }
    }

    private void recoverVFSessionFromSP() {
        if (cookieStore == null) {
            String vfsAppInfoStr = SPUtils.getInstance(VFS_SESSION).getString(VFS_SESSION);
            if (!TextUtils.isEmpty(vfsAppInfoStr)) {
                cookieStore = GsonUtils.fromJson(vfsAppInfoStr,
                        new TypeToken<ConcurrentHashMap<String, List<Cookie>>>() {}.getType());
            }
        }
    }

    public void setVFSAppInfoToSP() {
        SPUtils.getInstance(VFS_APP_INFO_SP).put(VFS_APP_INFO_STRING, GsonUtils.toJson(vfsUserInfo),true);
    }

    public void clearVFSAppInfoToSP() {
        SPUtils.getInstance(VFS_APP_INFO_SP).remove(VFS_APP_INFO_STRING,true);
    }

    /**
     * Writes whatever appInfo holds, including null, which Gson writes as the JSON null literal.
     */
    public void setAppInfoToSP() {
        SPUtils.getInstance(APP_INFO_SP).put(APP_INFO_STRING, GsonUtils.toJson(appInfo),true);
    }

    public void clearAppInfoToSP() {
        SPUtils.getInstance(APP_INFO_SP).remove(APP_INFO_STRING,true);
    }

    /**
     * Exceptions are swallowed; a failure in the chat or push logout does not skip clearing the
     * local session. VFS cookies and the in-memory VFS user info are not touched here.
     */
    public void clear() {
        try {
            ZCSobotApi.outCurrentUserZCLibInfo(MyApplication.getInstance());
            recoverAppInfoFromSP();
            PushAgent mPushAgent = PushAgent.getInstance(LibApplication.getInstance());
            if (appInfo == null) {
                appInfo = getAppInfo();
            }
            if (appInfo != null && appInfo.userData != null) {
                mPushAgent.deleteAlias(appInfo.userData.id, "userId", (isSuccess, message) -> {
                });
            }
        } catch (Exception e) {

        }
        try {
            TokenUtils.getInstance().removeToken();
            // appInfo is nulled before its stored JSON is removed. The next recovery then finds an
            // empty string, so getAppInfo returns null and isLogin false until setAppInfo runs
            // again.
            appInfo = null;
            clearAppInfoToSP();
            clearVFSAppInfoToSP();
            MobclickAgent.onProfileSignOff();
            notifyUserStateChanged(false);
        } catch (Exception e) {

        }
    }

    /**
     * A stored AppInfo without userData counts as logged out.
     */
    public boolean isLogin() {
        recoverAppInfoFromSP();
        return appInfo != null && appInfo.userData != null;
    }
}
