/*
 * Fetches the shared configuration once through ConfigPresenter and keeps it on success. On
 * success it also seeds the emission-standard, province and color managers with it. initData
 * starts a request only when no data is stored and no request is pending. onConfigInfo, called
 * back by the presenter, clears the pending state and keeps the first successful result.
 */
package cn.com.belvotra.library.global.config.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.config.EmissionStandard.EmissionStandardManager;
import cn.com.belvotra.library.global.config.color.ColorManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;
import cn.com.belvotra.library.http.RetrofitThrowable;

/**
 * 首页/配置/权限（公共）管理类
 */
public class ConfigManager implements ConfigManagerContract.View {

    /**
     * Created eagerly; the constructor attaches the presenter, so callbacks reach this single
     * instance.
     */
    private static final ConfigManager instance = new ConfigManager();
    private final ConfigPresenter presenter = new ConfigPresenter();

    private static final int REQUEST = 0;   //请求接口
    private static final int END = 1;       //请求完成

    private int curState = END;
    private ConfigBean configBean;

    @Override
    public synchronized void onConfigInfo(BaseData<ConfigBean> config, RetrofitThrowable throwable) {
        // Reset before the checks, so after a failed request a later initData call can try again.
        curState = END;
        // Keeps the first stored result; later responses are ignored.
        if (configBean != null) return;
        switch (throwable.requestState){
            case STATE_SUCCESS:    //成功
                configBean = config.data;
                EmissionStandardManager.getInstance().initData(configBean);
                ProvincesManager.getInstance().initJsonData(configBean.province_list);
                ColorManager.getInstance().initData(configBean);

                break;
            default:
                break;
        }
    }

    private ConfigManager() {
        presenter.attach(this);
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * 判断配置数据是否拉倒
     */
    public boolean isConfig() {
        return configBean != null;
    }

    public ConfigBean getConfigBean(){
        return configBean;
    }

    /**
     * 保证队列中只有一个未完成的请求
     */
    public synchronized void initData() {
        if (configBean != null) return;
        if (curState != END) return;
        curState = REQUEST;
        presenter.getConfigInfo();
    }
}
