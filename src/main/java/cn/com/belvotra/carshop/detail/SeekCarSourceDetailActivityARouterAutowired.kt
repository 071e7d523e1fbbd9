/*
 * Copies the launch intent extras into the activity's fields: the seek ID, the car source ID and
 * the user type become null when their extra is absent.
 */
package cn.com.belvotra.carshop.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SeekCarSourceDetailActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SeekCarSourceDetailActivity
        substitute.let {
            it.mSeekid = it.getIntent().getStringExtra("寻车_寻车信息的ID")
            it.id_2 = it.getIntent().getStringExtra("车辆详情ID")
            it.curSeekCarUser = it.getIntent().getStringExtra("寻车_用户类型")
            // The current curNum, initially 1, serves as the default, so a missing extra leaves it
            // unchanged.
            it.curNum = it.getIntent().getIntExtra("车辆详情购车数量", it.curNum)
        }
    }
}
