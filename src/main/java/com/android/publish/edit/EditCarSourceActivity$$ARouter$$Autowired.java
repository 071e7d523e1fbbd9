/*
 * Copies the launch Intent's extras into the target activity's fields when ARouter calls inject,
 * one string, serializable or double extra per field. Each key is the same string as the name in
 * the matching @Autowired annotation on the activity.
 */
package com.android.publish.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.publish.bean.EditSelectCarByID;

public class EditCarSourceActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditCarSourceActivity substitute = (EditCarSourceActivity)target;
        // getStringExtra returns null for an absent key, so each string field here is overwritten
        // rather than keeping its declared initializer.
        substitute.carSourceJump = substitute.getIntent().getStringExtra("车源页面类型");
        substitute.editSelectCarByID = (EditSelectCarByID)substitute.getIntent().getSerializableExtra("发布车源_编辑车源数据");
        substitute.brandName = substitute.getIntent().getStringExtra("发布车源车_品牌名称");
        substitute.seriesName = substitute.getIntent().getStringExtra("发布车源_车系名称");
        substitute.typeId = substitute.getIntent().getStringExtra("发布车源_车型ID");
        substitute.typeName = substitute.getIntent().getStringExtra("发布车源_车型Name");
        substitute.spec = substitute.getIntent().getStringExtra("发布车源_车型规格");
        // Passing the field's current value as the default means a missing extra leaves
        // guidancePrice unchanged, which is 0.0 on a new activity.
        substitute.guidancePrice = substitute.getIntent().getDoubleExtra("发布车源_指导价", substitute.guidancePrice);
        substitute.curProvince = substitute.getIntent().getStringExtra("发布车源_车源所在地_省");
        substitute.curCity = substitute.getIntent().getStringExtra("发布车源_车源所在地_市");
    }
}
