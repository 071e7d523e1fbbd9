/*
 * Builds an option picker for a date and time slot. The year is switched by arrow buttons, and the
 * three wheels show that year's months, days per month and slots per day. The year index lives in
 * proPosition[0], an array shared with the caller, so arrow taps move it in place and the caller
 * sees the last year viewed. Confirming routes the wheel positions through the builder lambda to
 * callBack.
 */
package cn.com.belvotra.library.extension

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.mvp.BaseActivity
import cn.com.belvotra.library.global.config.date.WarehouseDateManager
import cn.com.belvotra.library.global.config.date.YearBean
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * 弹出可进行年月日时选择的选择器dialog
 *
 * @param proPosition 当前选中年份的位置
 * @param callBack 回调方法
 *
 * @return 选取器
 */
fun BaseActivity<*>.initPickerViewFroChooseOutBound(
    proPosition: IntArray,
    callBack: (date: String, dateSlot: String) -> Unit,
): OptionsPickerView<Any>? {
    // proPosition[0] indexes this list everywhere below, so it must stay between 0 and date.size -
    // 1.
    val date: List<YearBean> = WarehouseDateManager.getInstance().date
    // Declared before building so the click lambdas can capture it; they only read it on a tap, by
    // which time the assignment has set it.
    var pickerView: OptionsPickerView<Any>? = null

    // options1 picks the month, options2 the day within it and options3 the slot within that day;
    // the year comes from proPosition[0].
    pickerView = OptionsPickerBuilder(this) { options1, options2, options3, _ ->
        //年 + 月 + 日 组成的日期文本
        val weeklyDate = "${date[proPosition[0]].yearName}${date[proPosition[0]].monthList[options1].pickerViewText}${date[proPosition[0]].dayList[options1][options2].dayName}"
        //选中时间段的id
        val hour = date[proPosition[0]].hourList[options1][options2][options3].id
        callBack(weeklyDate, hour)

    }.setLayoutRes(R.layout.lib_pickerview_options_delivery) { view ->
            val btnSubmit = view.findViewById(R.id.btnSubmit) as TextView
            val tvYear = view.findViewById(R.id.tv_year) as TextView
            val ivLeft = view.findViewById<View>(R.id.iv_left)
            val ivRight = view.findViewById<View>(R.id.iv_right)

            //拦截根布局的点击
            view.findViewById<View>(R.id.ll_root).setOnClickListener { }

            // Initial arrow state: index 0 leaves no earlier year, and with three years index 2
            // leaves no later one.
            if (proPosition[0] == 0) {
                ivLeft?.noenable()
            }
            if ((proPosition[0] + 1) == date.size) {
                ivRight?.noenable()
            }

            //年份的向左的箭头
            ivLeft.setOnClickListener {
                // This guard keeps the index from going to -1 if the arrow still receives a tap.
                if (proPosition[0] == 0) {
                    ivLeft.noenable()
                    return@setOnClickListener
                }
                proPosition[0]--
                tvYear.text = date[proPosition[0]].yearName
                ivRight?.enable()
                if (proPosition[0] == 0) {
                    ivLeft.noenable()
                }

                // Reload the wheels with the new year's lists so the indices submitted later match
                // the year shown.
                pickerView?.setPicker(
                    date[proPosition[0]].monthList,
                    date[proPosition[0]].dayList,
                    date[proPosition[0]].hourList
                )

            }
            //年份的向右的箭头
            ivRight.setOnClickListener {
                if ((proPosition[0] + 1) == date.size) {
                    ivRight.noenable()
                    return@setOnClickListener
                }
                proPosition[0]++
                tvYear.text = date[proPosition[0]].yearName
                ivLeft?.enable()
                if ((proPosition[0] + 1) == date.size) {
                    ivRight.noenable()
                }

                pickerView?.setPicker(
                    date[proPosition[0]].monthList,
                    date[proPosition[0]].dayList,
                    date[proPosition[0]].hourList
                )

            }
            val ivCancel = view.findViewById(R.id.iv_cancel) as ImageView

            btnSubmit.setOnClickListener {
                // returnData sends the current wheel positions to the builder lambda above;
                // dismiss runs after it so the result is delivered first.
                pickerView?.returnData()
                pickerView?.dismiss()
            }
            ivCancel.setOnClickListener {
                pickerView?.dismiss()
            }
        }
        .setTitleText("")
        .setDividerColor(getColor2(R.color.lib_F2F2F2))
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(18)
        //选择器挂载在页面的fl_Main容器上
        .setDecorView(findViewById<ViewGroup>(R.id.fl_Main))
        .build()

    // First fill of the wheels for the starting year; the arrow handlers only refill them after a
    // tap.
    pickerView?.setPicker(
        date[proPosition[0]].monthList,
        date[proPosition[0]].dayList,
        date[proPosition[0]].hourList
    )

    // Returned unshown; the caller decides when to display it.
    return pickerView
}
