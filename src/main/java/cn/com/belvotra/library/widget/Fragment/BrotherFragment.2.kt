package cn.com.belvotra.library.widget.Fragment

import android.os.Bundle
import android.view.View
import cn.com.belvotra.library.R

/**
 * 兄弟界面fragment
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BrotherFragment : BaseFragment() {

    /**
     * The "param1" and "param2" arguments set by newInstance are not read in initViews.
     */
    override var layoutId = R.layout.lib_fragment_brother
    override fun initViews(view: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BrotherFragment().apply {
                    // The argument keys are private to this file, so only code here can read these
                    // values back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
