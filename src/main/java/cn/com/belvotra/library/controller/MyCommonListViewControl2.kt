/*
 * Shows detail items in a RecyclerView with three row kinds: label and value, a titled grid of
 * sub-items, and a padded remark, each chosen by the item's type. Assigning mList copies the
 * items, fills mListClose with the first MIN_COUNT items when the list is longer, rebuilds the
 * adapter through setViews, and then shows the short or the full list. setOpen and setClose swap
 * the adapter's contents between mList and mListClose. Each title row gets its own nested adapter
 * from setSubAdapter, built over that item's subList.
 */
package cn.com.belvotra.library.controller

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.extension.getDp

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.SmartDiffCallback
import com.ayvytr.adapter.smart
import com.luck.picture.lib.PictureSelectionModel

class MyCommonListViewControl2(
    var owner: AppCompatActivity, viewGroup: ViewGroup,
) : BaseViewController(viewGroup) {


    lateinit var mSmartAdapter: SmartAdapter<CommonDetailItemBean>
    var mCurEditItemBean: CommonDetailItemBean? = null
    private var pictureSelectionModel: PictureSelectionModel? = null

    /**
     * Lists with MIN_COUNT items or fewer are always shown in full. Only longer ones get a
     * shortened copy.
     */
    var MIN_COUNT = 30000

    var mListClose = mutableListOf<CommonDetailItemBean>()

    var mList = mutableListOf<CommonDetailItemBean>()
        set(value) {
            // The snapshot is taken before field is cleared, so assigning the same list back
            // (mList = mList) does not end up empty.
            val items = value.toList()
            mListClose.clear()
            field.clear()
            field.addAll(items)

            setNoShowMore()
            // For example, 30001 items put indices 0 to 29999 into mListClose, and while isClose
            // is true only those 30000 are shown.
            if (field.size > MIN_COUNT) {
                for (i in 0 until MIN_COUNT) {
                    mListClose.add(field[i])
                }
                setShowMore()

                setViews()
                if (isClose) {
                    setClose()
                } else {
                    setOpen()
                }
            } else {
                // setOpen sets isClose to false here, so a longer list assigned later opens in
                // full instead of shortened.
                setViews()
                setOpen()
            }

            if (field.size == 0) {
                rootView
            }

        }

    /**
     * Starts true, so the first long list is shown shortened.
     */
    var isClose = true

    fun setNoShowMore() {

    }



    fun setShowMore() {


    }

    /**
     * Each call builds a new adapter over mList and attaches it to rv. A row's type.type value
     * selects the SmartContainer registered with the same value.
     */
    override fun setViews() {

        mSmartAdapter = smart(owner) {
            setMultiItemViewOf(
                listOf(
                    SmartContainer<CommonDetailItemBean>(Type.Common.type, Type.Common.type) { data, position ->

                        findViewById<TextView>(R.id.tv_label).text = data.label
                        findViewById<TextView>(R.id.tv_value).text = data.value

                    },
                    SmartContainer<CommonDetailItemBean>(Type.Title.type, Type.Title.type) { data, position ->

                        findViewById<TextView>(R.id.tv_title).text = data.label

                        // A new nested adapter is created every time a title row is bound.
                        findViewById<RecyclerView>(R.id.rv_sub_item).adapter =
                            setSubAdapter(data)

                        // columnCount is the span count, and GridLayoutManager throws if it is
                        // below 1.
                        findViewById<RecyclerView>(R.id.rv_sub_item).layoutManager =
                            GridLayoutManager(owner, data.columnCount)

                    },
                    SmartContainer<CommonDetailItemBean>(Type.Remark.type, Type.Remark.type) { data, position ->

                        findViewById<TextView>(R.id.tv_label).text = data.label
                        findViewById<TextView>(R.id.tv_value).text = data.value


                        // Remark rows get getDp(20) padding on the left and right and none on top
                        // and bottom.
                        findViewById<LinearLayout>(R.id.root_remark).setPadding(getDp(20),0,getDp(20),0)
                    }
                )
            )

            setItems(this@MyCommonListViewControl2.mList)

            setType {
                it.type.type
            }

            diff(SmartDiffCallback())
        }



        rootView?.let {
            it.findViewById<RecyclerView>(R.id.rv).layoutManager =
                LinearLayoutManager(owner)

            it.findViewById<RecyclerView>(R.id.rv).adapter = mSmartAdapter
        }


    }

    fun getRecyclerView(): RecyclerView {
        val viewGroup = rootView
        // Throws if rootView is null or has no rv.
        return viewGroup?.findViewById<RecyclerView>(R.id.rv)!!
    }

    fun setOpen() {
        isClose = false

        // The list is refilled in place and fully redrawn, so the diff callback plays no part
        // here.
        mSmartAdapter.list.clear()
        mSmartAdapter.list.addAll(mList)

        mSmartAdapter.notifyDataSetChanged()


    }

    fun setClose() {
        isClose = true

        mSmartAdapter.list.clear()
        mSmartAdapter.addAll(mListClose)

        mSmartAdapter.notifyDataSetChanged()

        rootView

    }


    /**
     * Throws if parent.subList is null.
     */
    fun setSubAdapter(parent: CommonDetailItemBean): SmartAdapter<CommonDetailItemBean> {

        var SubAdapter = smart<CommonDetailItemBean>(owner) {
            setMultiItemViewOf(
                listOf(
                    SmartContainer<CommonDetailItemBean>(Type.Common2.type, Type.Common2.type) { data, position ->

                        findViewById<TextView>(R.id.tv_label2).text = data.label
                        findViewById<TextView>(R.id.tv_value2).text = data.value

                        // A non-empty textColor is parsed with Color.parseColor, which throws on a
                        // format it cannot read. A null or empty value falls back to dark grey.
                        data.textColor
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let {
                                findViewById<TextView>(R.id.tv_value2).setTextColor(Color.parseColor(data.textColor))
                            }
                            ?: findViewById<TextView>(R.id.tv_value2).setTextColor(Color.parseColor("#FF333333"))

                    }
                )
            )

            setItems(parent.subList!!)

            setType {
                it.type.type
            }

            diff(SmartDiffCallback())
        }
        return SubAdapter
    }



    /**
     * setViews looks up R.id.rv in this layout.
     */
    override fun onCreateLayoutId(): Int? {
        return R.layout.lib_common_detail_control2
    }


}
