/*
 * Handler base that keeps its target only weakly; wr.get() returns null once the target is
 * collected.
 */
package cn.com.belvotra.library.handler;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class SafeHandler<T> extends Handler {
    protected WeakReference<T> wr;

    public SafeHandler(T t) {
        super();
        wr = new WeakReference<T>(t);
    }
}
