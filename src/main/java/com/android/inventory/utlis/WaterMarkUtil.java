package com.android.inventory.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes text onto a photo (the stock-check evidence: position, date, fence, address) and saves
 * the result as a new JPEG.
 */
public class WaterMarkUtil {

    private static final String TAG = "WaterMarkUtil";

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
    public static void drawTextToRightBottom(Context context, String path, String text, String text2,
                                             int size, int color, int paddingRight, int paddingBottom,
                                             String saveDir, WaterCallback callback) {
        final Context appContext = context.getApplicationContext();
        final float density = appContext.getResources().getDisplayMetrics().density;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = path;
            try {
                File dir = TextUtils.isEmpty(saveDir) ? appContext.getCacheDir() : new File(saveDir);
                result = drawAndSave(path, lines(text, text2), size * density, color,
                        paddingRight * density, paddingBottom * density, dir);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                Log.e(TAG, "watermark failed for " + path, e);
            }
            final String done = result;
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.callback(done);
                }
            });
        }, "watermark").start();
    }

    private static List<String> lines(String... texts) {
        List<String> lines = new ArrayList<>();
        for (String text : texts) {
            if (text == null) {
                continue;
            }
            for (String line : text.split("\\r?\\n|\\r")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    private static String drawAndSave(String path, List<String> lines, float textSize, int color,
                                      float paddingRight, float paddingBottom, File dir) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        source.recycle();
        if (bitmap == null) {
            throw new IOException("cannot copy " + path);
        }
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Keep the text inside the image: shrink it if the widest line would not fit.
        paint.setTextSize(textSize);
        float margin = textSize / 2;
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        float room = bitmap.getWidth() - paddingRight - 2 * margin;
        if (widest > room && widest > 0 && room > 0) {
            paint.setTextSize(textSize * room / widest);
            widest = room;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;

        float right = bitmap.getWidth() - paddingRight - margin;
        float bottom = bitmap.getHeight() - paddingBottom - margin;
        float top = bottom - lineHeight * lines.size();

        Paint band = new Paint();
        band.setColor(Color.argb(96, 0, 0, 0));
        canvas.drawRect(new Rect((int) (right - widest - margin), (int) (top - margin / 2),
                (int) (right + margin), (int) (bottom + margin / 2)), band);

        paint.setTextAlign(Paint.Align.RIGHT);
        float baseline = top - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, right, baseline, paint);
            baseline += lineHeight;
        }

        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "water_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
