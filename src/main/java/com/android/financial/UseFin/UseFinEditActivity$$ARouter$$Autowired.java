/*
 * Copies the intent extras of a UseFinEditActivity into its fields, reading each field from the
 * key named in its annotation, whenever inject is called with that activity.
 */
package com.android.financial.UseFin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UseFinEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a UseFinEditActivity, because any other object fails this cast, and
        // all reads below go through its own intent.
        UseFinEditActivity substitute = (UseFinEditActivity)target;
        // String extras come back null when their key is absent, so a missing key overwrites
        // whatever the field held before with null.
        substitute.brandName = substitute.getIntent().getStringExtra("Lib_品牌_名称");
        substitute.brandId = substitute.getIntent().getStringExtra("Lib_品牌_ID");
        substitute.seriseName = substitute.getIntent().getStringExtra("Lib_车系_名称");
        substitute.seriseId = substitute.getIntent().getStringExtra("Lib_车系_ID");
        substitute.modelName = substitute.getIntent().getStringExtra("Lib_车型_名称");
        substitute.modelId = substitute.getIntent().getStringExtra("Lib_车型_ID");
        // Numeric extras pass the field's current value as the default, so a missing key leaves
        // the field unchanged; for example, num stays 0 when no purchase count was sent.
        substitute.guidancePrice = substitute.getIntent().getDoubleExtra("Lib_车型_指导价", substitute.guidancePrice);
        substitute.type = substitute.getIntent().getIntExtra("金融_订单入口", substitute.type);
        substitute.carType = substitute.getIntent().getIntExtra("金融_车辆类型", substitute.carType);
        substitute.price = substitute.getIntent().getStringExtra("金融_订单成交价");
        substitute.orderId = substitute.getIntent().getStringExtra("金融_车辆订单ID");
        substitute.num = substitute.getIntent().getIntExtra("金融_购车数量", substitute.num);
        substitute.emissionStandard = substitute.getIntent().getStringExtra("金融_订单_排放标准");
        substitute.vin = substitute.getIntent().getStringExtra("金融_订单_VIN码");
        substitute.isFours = substitute.getIntent().getStringExtra("金融_订单_4s店");
        substitute.province = substitute.getIntent().getStringExtra("金融_订单上牌地区_省");
        substitute.city = substitute.getIntent().getStringExtra("金融_订单上牌地区_市");
        substitute.inColor = substitute.getIntent().getStringExtra("金融_内饰");
        substitute.outColor = substitute.getIntent().getStringExtra("金融_外饰");
    }
}
