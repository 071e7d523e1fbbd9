package cn.com.belvotra.library.widget.Fragment

import android.os.Bundle
import android.view.View
import cn.com.belvotra.library.R

/**
 * 车商详情界面
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MapCarDealerDetailFragment : BaseFragment() {

    /**
     * The layout comes from this property, which is declared as an override.
     */
    override var layoutId = R.layout.lib_fragment_map_car_dealer_detail
    override fun initViews(view: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                MapCarDealerDetailFragment().apply {
                    // The argument keys are private to this file, so only code here can read
                    // param1 and param2 back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
