/*
 * Supplies a BaseListener that BasePresenter.attach uses as lifecycle owner.
 */
package cn.com.belvotra.library.base.mvp;

public abstract class BaseWrapper {
    public abstract BaseListener  getBaseListener();
}
