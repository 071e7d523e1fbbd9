package cn.com.belvotra.library.util;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;

import io.reactivex.Observable;

/**
 * Helpers for the Rx request stack: reshaping a response into the bean a screen reads, and the
 * signed-in user's id.
 */
public class RxUtils {

    /**
     * Turns a response whose data is an older shape O into one of the new shape N: the new
     * envelope keeps the old one's info, and the callback fills its data from the old data.
     */
    public interface OlderDataCallBack<N, O> {
        void makeOlderDataToNew(BaseData<N> newData, O datas);
    }

    public static <N, O> Observable<BaseData<N>> flatMap(Observable<BaseData<O>> observable, OlderDataCallBack<N, O> callBack) {
        return observable.flatMap(data -> {
            BaseData<N> newData = new BaseData<>();
            setInfo(newData, data);
            callBack.makeOlderDataToNew(newData, data.data);
            return createData(newData);
        });
    }

    public static <T> Observable<T> createData(T data) {
        return Observable.just(data);
    }

    public static void setInfo(BaseData<?> newData, BaseData<?> oldData) {
        newData.info = oldData.info;
    }

    /**
     * The signed-in user's id, or "" when nobody is signed in.
     */
    public static String getUserId() {
        UserInfo userInfo = UserManagerUtils.getInstance().getUserInfo();
        return userInfo == null || userInfo.id == null ? "" : userInfo.id;
    }
}
