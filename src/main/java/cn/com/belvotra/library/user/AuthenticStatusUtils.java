/*
 * Stores one boolean per user in the AuthenticStatusUtils preferences file, under the base key
 * joined with the current user's mobile.
 */
package cn.com.belvotra.library.user;

import com.blankj.utilcode.util.SPUtils;

public class AuthenticStatusUtils {
    private final static String FILE_NAME = "AuthenticStatusUtils";
    private static String KEY = "AuthenticStatusKey";


    private static volatile AuthenticStatusUtils mInstance = null;

    private AuthenticStatusUtils() {}


    public static AuthenticStatusUtils getInstance() {
        if (mInstance == null) {
            synchronized (AuthenticStatusUtils.class) {
                mInstance = new AuthenticStatusUtils();
            }
        }

        return mInstance;
    }


    /**
     * Only this method rebinds the shared static KEY. putStatus and removeStatus therefore act on
     * the key left by the last getStatus call, or on the bare base key before any call. With no
     * user the previous key stays, and a missing entry reads false.
     */
    public boolean getStatus() {
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            KEY = "AuthenticStatusKey" + userInfo.mobile;
        }
        return SPUtils.getInstance(FILE_NAME).getBoolean(KEY);
    }

    public void putStatus(boolean token){
        SPUtils.getInstance(FILE_NAME).put(KEY, token);
    }

    public void removeStatus(){
        SPUtils.getInstance(FILE_NAME).remove(KEY);
    }
}
