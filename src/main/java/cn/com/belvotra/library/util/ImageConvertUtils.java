/*
 * Reads a whole file into a byte array and encodes those bytes as one Base64 string.
 */
package cn.com.belvotra.library.util;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageConvertUtils {

    /**
     * The file's bytes as Base64 with no line breaks. A missing or unreadable file gives null.
     */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than requested, so the loop keeps going until the
                // buffer is full or read returns -1 at end of stream.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in is still null if opening the file threw, so close is skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
