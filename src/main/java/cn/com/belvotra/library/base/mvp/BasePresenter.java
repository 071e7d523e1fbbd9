/*
 * Base presenter holding its view and lifecycle owner only through weak references, so it does not
 * keep either alive. attach sets both, detachView drops the view and the model, and isNull tells
 * callers whether a view is still reachable.
 */
package cn.com.belvotra.library.base.mvp;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * @Description MVP 基础presenter
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected M mModel;

    protected WeakReference<V> mView;

    protected WeakReference<LifecycleOwner> owner;

    public void attach(V view) {

        this.mView = new WeakReference<>(view);

        // The owner comes from the view itself when it is a LifecycleOwner, otherwise from a
        // BaseWrapper's listener; if neither applies, the previous owner value is kept.
        if (view instanceof LifecycleOwner) {
            this.owner = new WeakReference<>((LifecycleOwner) view);
        } else if (view instanceof BaseWrapper) {
            BaseListener baseListener = ((BaseWrapper) view).getBaseListener();
            if (baseListener != null)
                this.owner = new WeakReference<>(baseListener);
        }
    }

    public LifecycleOwner getOwner() {

        if (owner != null)
            return owner.get();

        return null;
    }

    public void detachView() {

        // A reference whose view was already collected is left in place; isNull still reports true
        // for it.
        if (mView != null && mView.get() != null) {
            mView.clear();
            mView = null;
        }

        if (mModel != null)
            mModel = null;
    }

    public boolean isNull() {
        return mView == null || mView.get() == null;
    }
}
