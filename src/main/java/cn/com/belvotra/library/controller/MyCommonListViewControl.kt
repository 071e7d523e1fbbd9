/*
 * Shows a list of label/value detail rows in a RecyclerView, with a different row layout for each
 * item type, and can collapse the list to its first MIN_COUNT rows. Assigning mList drives
 * everything: it rebuilds the collapsed subset and resets the toggle button and mask, then calls
 * setViews to build the adapter, and finally applies setClose or setOpen according to isClose.
 * setViews must run before setOpen or setClose, because both use the lateinit mSmartAdapter. The
 * toggle button's click reads its own label to choose which of the two to call.
 */
package cn.com.belvotra.library.controller

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.copyText
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.preview.PreviewPagerActivity
import cn.com.belvotra.library.widget.YLJustifyTextView
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.SmartDiffCallback
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawLeft
import com.lorvelix.bigbang.common.extension.drawRight

class MyCommonListViewControl(var owner: AppCompatActivity, viewGroup: ViewGroup) : BaseViewController(viewGroup) {
    /**
     * Assigned only in setViews, and replaced by a new adapter on every call.
     */
    lateinit var mSmartAdapter: SmartAdapter<CommonDetailItemBean>
    /**
     * Number of rows kept while collapsed; a change takes effect only on the next mList
     * assignment.
     */
    var MIN_COUNT = 3
    /**
     * Holds the first MIN_COUNT rows of mList, rebuilt on each mList assignment, and stays empty
     * when mList has MIN_COUNT rows or fewer.
     */
    var mListClose: MutableList<CommonDetailItemBean> = mutableListOf()
    var mList: MutableList<CommonDetailItemBean> = mutableListOf()
        set(value) {
            // Takes a snapshot first, because if the caller passes the same list instance,
            // mList.clear() would also empty value before its rows are copied.
            val items = value.toList()
            mListClose.clear()
            mList.clear()
            mList.addAll(items)
            // Hides the toggle and mask left over from an earlier list; setShowMore turns them
            // back on only when there are more rows than MIN_COUNT.
            setNoShowMore()
            // Example: with 5 rows and MIN_COUNT 3, mListClose gets rows 0 to 2, the toggle is
            // shown, and since isClose starts true only 3 rows appear; with 2 rows, both are shown
            // and there is no toggle.
            if (mList.size > MIN_COUNT)
            {
                for (i in 0 until MIN_COUNT)
                {
                    mListClose.add(mList[i])
                }
                setShowMore()
                setViews()
                // Keeps whichever state the user last chose, so a refreshed list does not
                // re-expand or re-collapse on its own.
                if (isClose)
                {
                    setClose()
                }
                else
                {
                    setOpen()
                }
            }
            else
            {
                setViews()
                setOpen()
            }

            if (mList.size == 0)
            {
                // setViews has just made this container visible, so an empty list hides it again
                // here.
                rootView?.findViewById<ConstraintLayout>(R.id.cl)?.gone()
            }

        }
    /**
     * Starts true, so a list longer than MIN_COUNT first appears collapsed; setOpen and setClose
     * keep it in step.
     */
    var isClose = true
    override fun onCreateLayoutId(): Int? {
        return R.layout.lib_common_detail_control
    }

    override fun setViews() {
        rootView?.findViewById<ConstraintLayout>(R.id.cl)?.visible()
        // Each SmartContainer pairs a view type with the binder for that row layout, and setType
        // picks the container from the item's type.
        mSmartAdapter = owner.smart {
            setMultiItemViewOf(
                listOf(
                    SmartContainer(Type.Common.type, Type.Common.type) { itemView, item, _ ->
                        itemView.findViewById<TextView>(R.id.tv_label).text = item.label
                        itemView.findViewById<TextView>(R.id.tv_value).text = item.value
                        val drawLeft = item.drawLeft
                        if (drawLeft != null)
                        {
                            itemView.findViewById<TextView>(R.id.tv_label).drawLeft(
                                drawLeft,
                                5
                            )
                        }
                        // Rows are recycled, so a row without an icon has to clear any icon left
                        // from a previous binding.
                        if (drawLeft == null)
                        {
                            itemView.findViewById<TextView>(R.id.tv_label).drawLeft(
                                null,
                                0
                            )
                        }
                    },
                    SmartContainer(Type.Remark.type, Type.Remark.type) { itemView, item, _ ->
                        itemView.findViewById<TextView>(R.id.tv_label).text = item.label
                        itemView.findViewById<TextView>(R.id.tv_value).text = item.value
                    },
                    SmartContainer(Type.CommonHasDisCount.type, Type.CommonHasDisCount.type) { itemView, item, _ ->
                        itemView.findViewById<YLJustifyTextView>(R.id.tv_GuidancePrice).leftText = item.label
                        itemView.findViewById<YLJustifyTextView>(R.id.tv_GuidancePrice).rightText = item.value
                        // The discount is shown after a fixed text prefix; a layout without
                        // tv_discount is skipped by the safe call.
                        itemView.findViewById<TextView>(R.id.tv_discount)?.text = "优惠- ${item.disCount}"
                    },
                    SmartContainer(Type.Tip.type, Type.Tip.type) { itemView, item, _ ->
                        itemView.findViewById<TextView>(R.id.tv_value).text = item.value
                    },
                    SmartContainer(Type.ImgOne.type, Type.ImgOne.type) { itemView, item, _ ->
                        itemView.findViewById<TextView>(R.id.tv_label).text = item.label
                        itemView.findViewById<ImageView>(R.id.iv_value).setUrl(item.value)
                        // Opens the preview screen with a one-entry list, using the URL (or an
                        // empty string if it is null) and the label, starting at position 0, and
                        // passes the tapped image view.
                        itemView.findViewById<ImageView>(R.id.iv_value)?.clicksOne {
                            val imgs = arrayListOf<String>()
                            imgs.add(item.value ?: "")
                            val labels = arrayListOf<String>()
                            labels.add(item.label)
                            PreviewPagerActivity.startPreview(
                                imgs,
                                labels,
                                0,
                                owner,
                                itemView.findViewById(R.id.iv_value)
                            )
                        }
                    },
                    SmartContainer(Type.Copy.type, Type.Copy.type) { itemView, item, _ ->
                        itemView.findViewById<TextView>(R.id.tv_label).text = item.label
                        itemView.findViewById<TextView>(R.id.tv_value).text = item.value
                        itemView.findViewById<TextView>(R.id.tv_copy)?.clicksOne {
                            // A null value copies an empty string.
                            owner?.copyText(item.value ?: "")
                        }
                    }
                )
            )
            setItems(mList)
            setType { it.type.type }
            diff(SmartDiffCallback())
        }

        rootView?.run {
            findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(owner)
            findViewById<RecyclerView>(R.id.rv).adapter = mSmartAdapter
            findViewById<TextView>(R.id.tv_pack_up)?.setOnClickListener {
                // Toggle between collapsed and expanded according to the current label
                findViewById<TextView>(R.id.tv_pack_up)?.text?.let { text ->
                    text.takeIf { "收起" == it }?.let { setClose() } ?: setOpen()
                }
            }
        }
    }

    /**
     * Shows every row and undoes setClose's changes: it hides the mask, resets the button offset
     * to 0 and switches the arrow to the up icon.
     */
    fun setOpen() {
        isClose = false
        mSmartAdapter.list.clear()
        mSmartAdapter.list.addAll(mList)
        mSmartAdapter.notifyDataSetChanged()

        rootView?.run {
            findViewById<TextView>(R.id.tv_pack_up)?.text = "收起"
            findViewById<ImageView>(R.id.iv_mask)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_pack_up)?.translationY = 0f

            findViewById<TextView>(R.id.tv_pack_up)?.drawRight(
                R.mipmap.lib_ic_pro_up,
                SizeUtils.dp2px(6f)
            )
        }
    }
    /**
     * Called by the mList setter before it knows whether the list needs collapsing.
     */
    fun setNoShowMore() {
        rootView?.run {
            findViewById<TextView>(R.id.tv_pack_up)?.gone()
            findViewById<ImageView>(R.id.iv_mask)?.gone()
        }
    }

    fun setShowMore() {
        rootView?.run {
            findViewById<TextView>(R.id.tv_pack_up)?.visible()
            findViewById<ImageView>(R.id.iv_mask)?.visible()
        }
    }

    /**
     * Replaces the adapter's rows with mListClose and lifts the toggle button by 20dp converted to
     * pixels; setOpen resets this offset.
     */
    fun setClose() {
        isClose=true
        mSmartAdapter.list.clear()
        mSmartAdapter.addAll(mListClose)
        mSmartAdapter.notifyDataSetChanged()

        rootView?.run {
            findViewById<TextView>(R.id.tv_pack_up)?.text = "展开"
            findViewById<TextView>(R.id.tv_pack_up)?.let {

                it.translationY = SizeUtils.dp2px(-20f).toFloat()
            }
            findViewById<TextView>(R.id.tv_pack_up)?.drawRight(
                R.mipmap.lib_ic_pro_down,
                SizeUtils.dp2px(6f)
            )

            findViewById<ImageView>(R.id.iv_mask)?.visibility = View.VISIBLE
        }
    }

}
