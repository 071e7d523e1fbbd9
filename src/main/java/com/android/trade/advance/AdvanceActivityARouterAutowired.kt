/*
 * Copies AdvanceActivity's route fields from its launching Intent extras and fetches the coupon
 * list service by route path.
 */
package com.android.trade.advance

import cn.com.belvotra.library.coupon.bean.CouponService
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AdvanceActivity$$ARouter$$Autowired` : ISyringe {private var serializationService: SerializationService? = null
/**
 * The argument must be an AdvanceActivity; any other object fails the cast with
 * ClassCastException.
 */
override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as AdvanceActivity
    substitute.mStr = substitute.getIntent().getStringExtra("体系内订单json")
    substitute.couponService = ARouter.getInstance().build("/coupon/listservice").navigation() as CouponService?
    substitute.orderID = substitute.getIntent().getStringExtra("贸易订单详情_订单号ID")
    // A missing extra leaves financeOrderBean null, which turns off the activity's price and
    // car-info setup.
    substitute.financeOrderBean = substitute.getIntent().getSerializableExtra("云仓订单数据") as FinOrderDetailBean.FinanceOrderBean?
}
}
