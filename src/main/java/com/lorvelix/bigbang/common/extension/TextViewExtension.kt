/*
 * Converts dp to pixels and places compound drawables on TextViews, on the left, top or right
 * side, or on both left and right. The single-side helpers all route through drawImage, which
 * replaces every drawable slot on each call. The padding variants set compoundDrawablePadding
 * after the drawable is placed.
 */
package com.lorvelix.bigbang.common.extension

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Scales by screen density; at density 2.0, dip(8) returns 16f.
 */
fun Context.dip(dp: Int): Float = dp * this.resources.displayMetrics.density

const val DRAW_LEFT = "left"
const val DRAW_TOP = "top"
const val DRAW_RIGHT = "right"

fun TextView.drawLeft(@DrawableRes drawableId: Int?) {
    drawImage(DRAW_LEFT, drawableId)
}

fun TextView.drawLeftAndRight(@DrawableRes drawableIdLeft: Int, @DrawableRes drawableIdRight: Int) {
    // Sets left and right together and clears the top and bottom slots.
    this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, drawableIdLeft),
            null, ContextCompat.getDrawable(this.context, drawableIdRight), null)
}

fun TextView.drawLeft(@DrawableRes drawableId: Int?, padding: Int) {
    drawLeft(drawableId)
    compoundDrawablePadding = context.dip(padding).toInt()
}

fun TextView.drawTop(@DrawableRes drawableId: Int?) {
    drawImage(DRAW_TOP, drawableId)
}

fun TextView.drawRight(@DrawableRes drawableId: Int?) {
    drawImage(DRAW_RIGHT, drawableId)
}

fun TextView.drawRight(@DrawableRes drawableId: Int?, padding: Int) {
    drawRight(drawableId)
    // Padding changes only when a drawable was actually set.
    if (drawableId != null) {
        compoundDrawablePadding = context.dip(padding).toInt()
    }
}

fun TextView.drawImage(draw:String, drawableId:Int?){
    this.includeFontPadding = false
    // A null id clears all four slots, not just the requested side.
    if(drawableId == null ){
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }else {
        // Any other side string leaves the drawables unchanged, though font padding was already
        // turned off.
        when (draw) {
            DRAW_LEFT -> {
                this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, drawableId),
                        null, null, null)
            }
            DRAW_TOP -> {
                this.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.context, drawableId), null, null)
            }
            DRAW_RIGHT -> {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this.context, drawableId), null)
            }
        }
    }
}
