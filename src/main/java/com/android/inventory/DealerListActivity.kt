/*
 * Lists the stock-check tasks of the user's warehouse, in regular mode ("1") or temporary mode
 * ("6"), chosen by the "flag" extra. Regular mode first shows a time-window dialog: a reminder
 * before 15:30, or a continue-or-leave choice after it. getTaskList fetches the tasks grouped by
 * shop. If a regular list comes back empty, the screen asks the server to create tasks once and
 * then fetches again. Error code 1001 sends the user to the login screen.
 */
package com.android.inventory

import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.common.IAlertDialogClickListener
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.UIHelper

import com.android.inventory.adapter.DealerAdapter
import com.android.inventory.bean.Dealer
import com.android.inventory.bean.Task
import com.android.inventory.net.InventoryNet

import java.util.Calendar

/**
 * 经销商列表
 */
class DealerListActivity : Base2Activity() {
    var mDealer: Dealer? = null
    /**
     * Stays "1" when the Intent has no flag extra, and is sent to the server as the list filter.
     */
    var flag: String = "1"
    var unitWarehId: String? = null
    /**
     * Keeps the create-then-refetch cycle from repeating if the list is still empty after
     * creation.
     */
    private var taskGenerated = false
    override fun getContentView(): Int {
        return R.layout.activity_dealer_list
    }

    override fun initView() {
        val intent = getIntent().getStringExtra("flag")
        if (intent!=null){

            flag=intent

        }

        ARouterUtils.injectActivity(this)
        setTitle("经销商")

        if ("1"==flag){
            // Both buttons of this dialog do nothing, and because it cannot be cancelled the user
            // must tap one of them to go on.
            if (isJudgeCheckLibCurrentTime()) {

               var dialog=UIHelper.showCommon(
                    this, null, "请在15:30之前完成盘库任务！", null, "确认", cn.com.belvotra.library.R.color.lib_909090, object :
                        IAlertDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {


                        }
                    }, -1
                )
                dialog?.setCancelable(false)



            } else {
                var dialog=UIHelper.showCommon(this, "当前不在有效盘库时间段内，盘库结果可能不能正常提交，是否继续？", "否", "是", object : IAlertDialogClickListener {
                    override fun onCancel() {
                        // Answering "no" closes the screen, while "yes" keeps it open with the
                        // list loading.
                        finish()

                    }

                    override fun onOk() {


                    }
                })
                dialog?.setCancelable(false)

            }
        }
        if ("6"==flag){
            setTitle("临时任务")
        }

        getTaskList()
    }

    /**
     * Uses the device's local clock. For example, 14:59 and 15:29 give true, while 15:30 and 16:05
     * give false.
     */
    private fun isJudgeCheckLibCurrentTime(): Boolean {

        val calendar: Calendar = Calendar.getInstance()
        val beginHour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)

        // Valid when the current time is before 15:30
        return if (beginHour < 15) {
            true
        } else beginHour == 15 && minute < 30

    }
/**
 * Sends the same officeAddress as the list request. Success triggers a second getTaskList, and a
 * failure leaves the screen as it is.
 */
fun generateTask(){
    val parm: MutableMap<String, String?> = LinkedHashMap()
    parm["unitWarehId"] = UserManagerUtils.getInstance()?.vfsUserInfo?.officeAddress
    InventoryNet.inventoryNet.createTaskLogin(parm).httpResult(owner = this, sucess = {
        getTaskList()
    })
}

    fun getTaskList() {
        val parm: MutableMap<String, String?> = LinkedHashMap()
        unitWarehId= UserManagerUtils.getInstance().vfsUserInfo?.officeAddress
        parm["unitWarehId"] = unitWarehId
        parm["flag"]=flag
        InventoryNet.inventoryNet.vfsCountsTaskList(parm).httpResult(owner = this, sucess = {
        if (it!=null&&!it.isEmpty()){
            mDealer = Dealer()

            mDealer?.mShop = ArrayList()
            for (map in it) {
                (map.value[0] as Task).mTask = map.value
                mDealer?.mShop?.add(map.value[0])
            }

            // rv and rv2 refer to the same view; the adapter and layout manager are set again on
            // every successful load.
            val rv: RecyclerView? = findViewById(R.id.rv)
            rv?.setAdapter(DealerAdapter(this, mDealer))
            val rv2: RecyclerView? =
                findViewById(R.id.rv)

            rv2?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        }else{
            // An empty regular list triggers task creation once, which calls getTaskList again. An
            // empty temporary list, or a regular list still empty after creation, shows the empty view instead.
            if ("1"==flag && !taskGenerated){
                taskGenerated = true
                generateTask()
            }else{
                val rl_empty: RelativeLayout? = findViewById<RelativeLayout>(R.id.rl_empty)
                rl_empty?.visible()
                findViewById<RecyclerView>(R.id.rv)?.gone()
                    }



        }
        },
        error2 = {
        if (1001 == it) {

            // Only code 1001 is handled here; other error codes leave the screen unchanged.
            UIHelper.showToastAtCenterLong("请重新登录")
            ARouterUtils.navigation("/inventory/LoginActivity")
            finish()
        }
    })
    }
}
