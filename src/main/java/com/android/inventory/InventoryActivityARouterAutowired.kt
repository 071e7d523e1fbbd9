/*
 * Copies five string extras from the launching intent into InventoryActivity's @JvmField fields:
 * shop name, shop id, task id, the misFromPl flag and the warehouse address. The target must be an
 * InventoryActivity, since the cast throws otherwise. An extra that is absent leaves its field
 * null.
 */
package com.android.inventory

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InventoryActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
                var substitute = target as InventoryActivity;
                substitute.ptlShopName = substitute.intent.getStringExtra("INVENTORY_SHOP_NAME");
                substitute.mPtlShopID = substitute.intent.getStringExtra("INVENTORY_SHOP_ID");
        substitute.mTaskID = substitute.intent.getStringExtra("INVENTORY_TASK_ID");
        substitute.misFromPl = substitute.intent.getStringExtra("INVENTORY_IS_FROM_Protocol_Library");
        substitute.warehAddr = substitute.intent.getStringExtra("INVENTORY_WARE_ADDR");
    }
}
