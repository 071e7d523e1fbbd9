/*
 * Declares an empty MVP contract whose presenter is typed to this contract's own view and model
 * interfaces; none of the three adds methods yet.
 */
package cn.com.belvotra.library.global.login.Fast;

import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;

public interface FastLoginContract {

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }

    interface View extends BaseView {
    }
}
