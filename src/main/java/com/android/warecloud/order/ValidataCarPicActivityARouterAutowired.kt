/*
 * Fills a ValidataCarPicActivity from its launching Intent during ARouter injection: a serialized
 * FinanceOrderBean and a JSON string of the order detail.
 */
package com.android.warecloud.order

import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ValidataCarPicActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ValidataCarPicActivity
        // A missing extra leaves the field null. A Serializable of another type makes this cast
        // throw.
        substitute.financeOrder = substitute.getIntent().getSerializableExtra("云仓订单详情") as FinOrderDetailBean.FinanceOrderBean?
        substitute.mStr = substitute.getIntent().getStringExtra("云仓验车照片列表")
    }
}
