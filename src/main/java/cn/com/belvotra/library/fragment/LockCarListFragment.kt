package cn.com.belvotra.library.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.adapter.CarValidateImgAdapter
import cn.com.belvotra.library.extension.isShouldShowLockCarPic
import cn.com.belvotra.library.extension.makeCarPicFroCarLock
import cn.com.belvotra.library.extension.navigationLockPicUplod
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.blankj.utilcode.util.SizeUtils

/**
 * Lock-car photos of an order, one row per car (VIN, or "暂无" while the VIN is unknown). A tap
 * opens the lock-car photo screen for that car; the seller may upload there only while the order
 * waits for him (isSell and canEdit). The list shows once the order reaches its lock-car node,
 * and at once for a seller who can edit. The views are built in code.
 */
class LockCarListFragment : Fragment() {

    /** Set by the seller's order screen; the buyer's screens leave it false. */
    var isSell = false

    /** Whether the seller may upload photos now. */
    var canEdit = false

    private val liveData = MutableLiveData<FinOrderDetailBean?>()
    private var mFinOrderDetailBean: FinOrderDetailBean? = null
    private var rv: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val padding = SizeUtils.dp2px(12f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        root.addView(TextView(context).apply {
            text = "锁车照片"
            textSize = 15f
            setTextColor(Color.parseColor("#333333"))
            setTypeface(typeface, Typeface.BOLD)
        })
        rv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
        root.addView(
            rv, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = SizeUtils.dp2px(8f) })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        liveData.observe(viewLifecycleOwner, Observer { bean ->
            mFinOrderDetailBean = bean
            val canShow = bean != null && ((isSell && canEdit) || bean.isShouldShowLockCarPic())
            if (!canShow) {
                view.visibility = View.GONE
                return@Observer
            }
            view.visibility = View.VISIBLE
            rv?.adapter = CarValidateImgAdapter(bean!!.makeCarPicFroCarLock()).apply {
                mNavCallback = { position, item ->
                    // "暂无" marks a car whose VIN is not known yet.
                    val vin = item.vin?.takeIf { it != "暂无" }
                    navigationLockPicUplod(isSell && canEdit, mFinOrderDetailBean, vin, position)
                }
            }
        })
    }

    /**
     * Shows the given order; a value set before the view exists is kept until it is created.
     * Must be called on the main thread.
     */
    fun setData(finOrderDetailBean: FinOrderDetailBean?) {
        liveData.value = finOrderDetailBean
    }
}
