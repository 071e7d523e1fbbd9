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
     * Rebinds KEY to the current user's mobile, or keeps the previous one when no user is logged
     * in. putStatus and removeStatus write the KEY last set here; missing entries read false.
     */
    public boolean getStatus() {
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            KEY = "Visa_EUtilsKey" + userInfo.mobile;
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
