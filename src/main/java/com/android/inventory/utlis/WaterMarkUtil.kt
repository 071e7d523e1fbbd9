package com.android.inventory.utlis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes text onto a photo (the stock-check evidence: position, date, fence, address) and saves
 * the result as a new JPEG.
 */
object WaterMarkUtil {

    private const val TAG = "WaterMarkUtil"

    /**
     * Draws text and text2 (each may hold several lines, split at line breaks) in the bottom
     * right corner of the image at path, right-aligned, text above text2, on a shaded band so
     * that it reads on any photo. The work runs off the main thread; callback gets the new file's
     * path on the main thread, or the original path if the image could not be read or written.
     *
     * @param size          text size in dp
     * @param color         text colour
     * @param paddingRight  distance from the right edge in dp (plus a small margin)
     * @param paddingBottom distance from the bottom edge in dp (plus a small margin)
     * @param saveDir       folder for the new file; empty means the app's cache folder
     */
    fun drawTextToRightBottom(
        context: Context, path: String, text: String?, text2: String?,
        size: Int, color: Int, paddingRight: Int, paddingBottom: Int,
        saveDir: String?, callback: WaterCallback?
    ) {
        val appContext = context.applicationContext
        val density = appContext.resources.displayMetrics.density
        val mainHandler = Handler(Looper.getMainLooper())
        Thread({
            var result = path
            try {
                val dir = if (TextUtils.isEmpty(saveDir)) appContext.cacheDir else File(saveDir!!)
                result = drawAndSave(path, lines(text, text2), size * density, color,
                    paddingRight * density, paddingBottom * density, dir)
            } catch (e: IOException) {
                Log.e(TAG, "watermark failed for $path", e)
            } catch (e: RuntimeException) {
                Log.e(TAG, "watermark failed for $path", e)
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "watermark failed for $path", e)
            }
            val done = result
            mainHandler.post { callback?.callback(done) }
        }, "watermark").start()
    }

    private fun lines(vararg texts: String?): List<String> =
        texts.filterNotNull()
            .flatMap { it.split(Regex("\\r?\\n|\\r")) }
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    private fun drawAndSave(
        path: String, lines: List<String>, textSize: Float, color: Int,
        paddingRight: Float, paddingBottom: Float, dir: File
    ): String {
        val source = BitmapFactory.decodeFile(path) ?: throw IOException("not an image: $path")
        val bitmap: Bitmap? = source.copy(Bitmap.Config.ARGB_8888, true)
        source.recycle()
        if (bitmap == null) {
            throw IOException("cannot copy $path")
        }
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        // Keep the text inside the image: shrink it if the widest line would not fit.
        paint.textSize = textSize
        val margin = textSize / 2
        var widest = lines.maxOfOrNull { paint.measureText(it) } ?: 0f
        val room = bitmap.width - paddingRight - 2 * margin
        if (widest > room && widest > 0 && room > 0) {
            paint.textSize = textSize * room / widest
            widest = room
        }
        val metrics = paint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent

        val right = bitmap.width - paddingRight - margin
        val bottom = bitmap.height - paddingBottom - margin
        val top = bottom - lineHeight * lines.size

        val band = Paint()
        band.color = Color.argb(96, 0, 0, 0)
        canvas.drawRect(Rect((right - widest - margin).toInt(), (top - margin / 2).toInt(),
            (right + margin).toInt(), (bottom + margin / 2).toInt()), band)

        paint.textAlign = Paint.Align.RIGHT
        var baseline = top - metrics.ascent
        for (line in lines) {
            canvas.drawText(line, right, baseline, paint)
            baseline += lineHeight
        }

        if (!dir.exists() && !dir.mkdirs()) {
            throw IOException("cannot create $dir")
        }
        val out = File(dir, "water_" + System.currentTimeMillis() + ".jpg")
        try {
            FileOutputStream(out).use { stream -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream) }
        } finally {
            bitmap.recycle()
        }
        return out.absolutePath
    }
}
