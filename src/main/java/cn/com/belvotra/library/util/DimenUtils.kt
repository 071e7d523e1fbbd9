package cn.com.belvotra.library.util

import android.content.Context
import android.util.TypedValue

/**
 * Unit conversion against the given context's display metrics.
 */
object DimenUtils {

    /**
     * Pixels for dp, not rounded: at density 3.0, 220dp gives 660f.
     */
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
