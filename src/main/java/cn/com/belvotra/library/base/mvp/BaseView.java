package cn.com.belvotra.library.base.mvp;

/**
 * @Description 视图基础接口
 */
public interface BaseView {
}
