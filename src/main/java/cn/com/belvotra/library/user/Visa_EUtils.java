package cn.com.belvotra.library.user;

import com.blankj.utilcode.util.SPUtils;

public class Visa_EUtils {
    private final static String FILE_NAME = "Visa_EUtils";
    private static String KEY = "Visa_EUtilsKey";


    private static volatile Visa_EUtils mInstance = null;

    private Visa_EUtils() {}


    public static Visa_EUtils getInstance() {
        if (mInstance == null) {
            synchronized (AuthenticStatusUtils.class) {
                mInstance = new Visa_EUtils();
            }
        }

        return mInstance;
    }


    /**
     * Rebinds KEY to the current user's mobile, or to the base key when no user is logged
     * in. putStatus and removeStatus rebind KEY the same way; missing entries read false.
     */
    public boolean getStatus() {
        bindKey();
        return SPUtils.getInstance(FILE_NAME).getBoolean(KEY);
    }

    public void putStatus(boolean token){
        bindKey();
        SPUtils.getInstance(FILE_NAME).put(KEY, token);
    }

    public void removeStatus(){
        bindKey();
        SPUtils.getInstance(FILE_NAME).remove(KEY);
    }

    private static void bindKey() {
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        KEY = userInfo != null ? "Visa_EUtilsKey" + userInfo.mobile : "Visa_EUtilsKey";
    }
}
