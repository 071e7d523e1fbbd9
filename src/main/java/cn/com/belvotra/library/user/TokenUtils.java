/*
 * Token access point. getToken goes through UserManagerUtils' AppInfo, while the put, remove and
 * getTokenFromSP calls work on a separate TokenUtils preferences file.
 */
package cn.com.belvotra.library.user;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public class TokenUtils {
    private final static String FILE_NAME = "TokenUtils";
    private final static String KEY = "tokenKey";


    private static volatile TokenUtils mInstance = null;

    private TokenUtils() {
    }


    public static TokenUtils getInstance() {
        if (mInstance == null) {
            synchronized (ToastUtils.class) {
                mInstance = new TokenUtils();
            }
        }

        return mInstance;
    }


    /**
     * Returns the token saved inside the AppInfo JSON. This can differ from getTokenFromSP if only
     * one of the two stores was written.
     */
    public String getToken(){
        return UserManagerUtils.getInstance().getToken();
    }

    public String getTokenFromSP() {
        return SPUtils.getInstance(FILE_NAME).getString(KEY);
    }

    public void putToken(String token){
        // The true flag commits the write synchronously instead of applying it in the background.
        SPUtils.getInstance(FILE_NAME).put(KEY, token,true);
    }

    public void removeToken(){
        SPUtils.getInstance(FILE_NAME).remove(KEY,true);
    }
}
