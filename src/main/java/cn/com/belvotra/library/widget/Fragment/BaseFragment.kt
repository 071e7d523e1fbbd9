package cn.com.belvotra.library.widget.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Plain fragment base of the map side panels: inflates layoutId and hands the new view to
 * initViews.
 */
abstract class BaseFragment : Fragment() {

    abstract var layoutId: Int

    abstract fun initViews(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }
}
