/*
 * Shows the certificate recipients returned by the trade API and hands the one the user taps back
 * to the calling screen. initData starts the request, and on success a SmartAdapter is built and
 * attached to the RecyclerView. Each row shows name, phone number and the joined address. A tap
 * packs the item into the result Intent, sets RESULT_OK and closes the screen.
 */
package cn.com.belvotra.library.view

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.global.Financial.FinOrderDetail.OrderCertificate
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.http.TradeRealApi
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_linkman_list.*

class LinkmanListActivity : Base2Activity() {

    // Assigned only inside the success callback, so reading it before a non-null response arrives
    // throws.
    lateinit var mSmartAdapter: SmartAdapter<OrderCertificate>

    var orderCertificateList = mutableListOf<OrderCertificate>()

    override fun getContentView(): Int = R.layout.activity_linkman_list;

    override fun initView() {
        setTitle("合格证收件人")
        // The layout manager is set here because the adapter only exists after the network reply.
        rv.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        super.initData()
        getOrderCertificateValidList()
    }

    /**
     * 获取合格证收件人列表
     */
    fun getOrderCertificateValidList() {
        (TradeApi.get() as TradeRealApi).getOrderCertificateValidList().httpResult(
            this,
            sucess = { it?.let {
                // A null response skips this block, so the list stays empty.
                mSmartAdapter= smart(
                    this, it,
                    R.layout.lib_item_link_man, { item, position ->
                        findViewById<TextView>(R.id.tv_name)?.apply {
                            text = item.name
                        }
                        findViewById<TextView>(R.id.tv_tel)?.apply {
                            text = item.mobile
                        }
                        findViewById<TextView>(R.id.tv_address)?.apply {
                            text = item.province +item.city +item.area+item.address
                        }
                    }, {
                        setItemClick { any, position ->

                            var intent=Intent()
                            // The calling activity reads the chosen recipient from this extra key.
                            intent.putExtra("OrderCertificate", any as Serializable)
                            setResult(Activity.RESULT_OK,intent);
                            finish()
                        }
                    })
                rv.adapter = mSmartAdapter
            }
            })
    }

}
