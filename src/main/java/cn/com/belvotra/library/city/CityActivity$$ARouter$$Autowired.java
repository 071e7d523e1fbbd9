/*
 * Fills CityActivity's fields from its launching Intent: the serializable "DATA2" extra goes into
 * mLocalCityBean and the "DATA" string extra goes into data.
 */
package cn.com.belvotra.library.city;

import cn.com.belvotra.library.bean.LocalCityBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // inject must receive a CityActivity; any other target fails this cast.
        CityActivity substitute = (CityActivity) target;
        substitute.mLocalCityBean = (LocalCityBean) substitute.getIntent().getSerializableExtra("DATA2");
        substitute.data = substitute.getIntent().getStringExtra("DATA");
    }
}
