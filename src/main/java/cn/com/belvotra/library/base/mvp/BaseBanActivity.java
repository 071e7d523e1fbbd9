/*
 * BaseActivity variant whose onResume skips the stored H5 jump handling.
 */
package cn.com.belvotra.library.base.mvp;

public abstract class BaseBanActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    public boolean h5OpenApp() {
        return false;
    }
}
