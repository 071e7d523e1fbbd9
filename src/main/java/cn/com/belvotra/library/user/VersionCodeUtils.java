/*
 * Keeps a single integer version code in its own preferences file, behind a lazily created
 * singleton.
 */
package cn.com.belvotra.library.user;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public class VersionCodeUtils {
    private final static String FILE_NAME = "VersionCodeUtils";
    private final static String KEY = "VersionCode";


    private static volatile VersionCodeUtils mInstance = null;

    private VersionCodeUtils() {
    }


    public static VersionCodeUtils getInstance() {
        if (mInstance == null) {
            synchronized (ToastUtils.class) {
                mInstance = new VersionCodeUtils();
            }
        }

        return mInstance;
    }


    /**
     * An absent entry reads as -1, the SPUtils default. putVersionCode and removeVersionCode apply
     * asynchronously, unlike the committing writes in TokenUtils.
     */
    public int getVersionCode() {
        return SPUtils.getInstance(FILE_NAME).getInt(KEY);
    }

    public void putVersionCode(int code){
        SPUtils.getInstance(FILE_NAME).put(KEY, code);
    }

    public void removeVersionCode(){
        SPUtils.getInstance(FILE_NAME).remove(KEY);
    }
}
