/*
 * RxJava observer base for Retrofit calls that turns each outcome into a RetrofitThrowable state.
 * It forwards that state to next or error only while the presenter is alive. onSubscribe cancels
 * at once when there is no network, onError maps any throwable to an error state, and onNext
 * classifies the result by its data and info.code. Subclasses implement next, error and
 * onComplete.
 */
package cn.com.belvotra.library.http;

import androidx.lifecycle.LifecycleOwner;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.util.ToolUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class RetrofitCallBack<T extends BaseData> implements Observer<T> {
    /**
     * Held weakly so a pending request does not keep a finished presenter alive; once it is
     * cleared, no callback reaches the subclass.
     */
    private WeakReference<BasePresenter> presenter;
    /**
     * When false, info.code is ignored and only a null result or null data marks the result empty.
     */
    private boolean allowIntercept;

    public RetrofitCallBack(BasePresenter presenter) {
        this(presenter,true);
    }
    public LifecycleOwner getOwner(){
        if (presenter!=null&&presenter.get()!=null) {
            return presenter.get().getOwner();
        }else {
            return null;
        }
    }
    public RetrofitCallBack(BasePresenter presenter, boolean allowIntercept) {
        this.presenter = new WeakReference<>(presenter);
        this.allowIntercept = allowIntercept;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a network, the no-network message is shown, error is called and the request is
        // disposed.
        if (!NetworkUtils.isConnected()) {
            RetrofitThrowable throwable = new RetrofitThrowable();
            throwable.requestState = RequestState.STATE_NO_NET;
            ToastUtils.showLong(throwable.getMessage());
            if (!isNull()) {
                error(throwable);
            }
            d.dispose();
        }
        if (isNull()){
            d.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        RetrofitThrowable throwable = new RetrofitThrowable();
        throwable.requestState = RequestState.STATE_ERROR;
        throwable.msg = e.getMessage();
        if (!isNull()) {
            error(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        RetrofitThrowable throwable = new RetrofitThrowable();
        throwable.requestState = RequestState.STATE_SUCCESS;
        // Classification before info.code is read: a null result or null data is empty, anything
        // else is success.
        if (t == null || t.data == null) {
            throwable.requestState = RequestState.STATE_EMPTY;
        }
        if (t != null && t.getInfo() != null&&allowIntercept) {
            switch (t.getInfo().code)
            {
                case 200:
                    // An empty Collection counts as no data, so a 200 with data [] gives
                    // STATE_EMPTY.
                    if (t.data==null||(t.data instanceof Collection&& ((Collection) t.data).size()==0)) {
                        throwable.requestState = RequestState.STATE_EMPTY;
                    }
                    break;
                case 301:
                    throwable.requestState = RequestState.STATE_EMPTY;
                    break;
                // This is the same code MainInterceptor writes into rewritten 207 responses, and
                // it is treated as an expired login.
                case 207:
                    throwable.msg = "请重新登录";
                    throwable.requestState = RequestState.STATE_ERROR;
                    if (allowIntercept) {
                        ToolUtils.startLogin();
                    }
                    break;
                // Any other code, 404 and 601 included, is an error with no msg, so getMessage
                // supplies the busy-server text.
                default:
                    throwable.requestState = RequestState.STATE_ERROR;
            }
        }
        if (!isNull()) {
            next(t, throwable);
        }
    }

    private boolean isNull() {
        return presenter.get() == null || presenter.get().isNull();
    }


    public abstract void next(T t, RetrofitThrowable throwable);

    public abstract void error(RetrofitThrowable throwable);
}
