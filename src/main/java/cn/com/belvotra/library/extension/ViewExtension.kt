package cn.com.belvotra.library.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * View helpers the screens share: visibility, enabled state, the soft keyboard and text watching.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

/**
 * Disables the view and dims it to [alpha].
 */
fun View.noenable(alpha: Float = .5f) {
    isEnabled = false
    this.alpha = alpha
}

fun getDp(dp: Int): Int = getDp(dp.toFloat())

fun getDp(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

/**
 * Sets [view]'s width and height, in dp.
 */
fun setSize(view: View, width: Int, height: Int) {
    view.layoutParams = view.layoutParams.apply {
        this.width = getDp(width)
        this.height = getDp(height)
    }
}

/**
 * Focuses the view and opens the soft keyboard on it.
 */
fun View.showSoftInput(context: Context) {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideSoftInput() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Limits the input to [maxLength] characters and shows "count/maxLength" in [countView].
 */
fun EditText.countInput(countView: TextView?, maxLength: Int = 200) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    countView?.text = "${text.length}/$maxLength"
    isChanged {
        countView?.text = "${it.length}/$maxLength"
    }
}

/**
 * Calls [changed] with the new text after each change.
 */
fun TextView.isChanged(changed: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            changed(s?.toString() ?: "")
        }
    })
}

/**
 * After each change in any of [views], tells [result] whether every view holds text and the
 * texts differ from [oldValues] (the values the views started with, in the same order).
 */
fun isAllChangeAndNoEmpty(views: List<TextView>, oldValues: List<String?>, result: (Boolean) -> Unit) {
    views.forEach { view ->
        view.isChanged {
            val texts = views.map { it.text.toString() }
            result(texts.none { it.isEmpty() } && texts != oldValues.map { it ?: "" })
        }
    }
}
