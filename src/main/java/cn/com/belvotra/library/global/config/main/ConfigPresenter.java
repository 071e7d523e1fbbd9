/*
 * Bridges ConfigModel and the attached view: getConfigInfo asks the model for the configuration
 * and forwards each response or error to the view's onConfigInfo.
 */
package cn.com.belvotra.library.global.config.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class ConfigPresenter extends ConfigManagerContract.Presenter {
    public ConfigPresenter() {
        mModel = new ConfigModel();
    }

    @Override
    void getConfigInfo() {
        mModel.getConfigInfo(new RetrofitCallBack<BaseData<ConfigBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data with the throwable, so it must decide from the
                // throwable alone.
                mView.get().onConfigInfo(null, throwable);
            }

            @Override
            public void next(BaseData<ConfigBean> config, RetrofitThrowable throwable) {
                mView.get().onConfigInfo(config, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
