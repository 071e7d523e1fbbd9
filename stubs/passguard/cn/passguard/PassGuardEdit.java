// Stand-in for the PassGuard secure keyboard (cn.passguard), a vendor SDK no registry serves; no real crypto: it keeps the typed text in the EditText.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A password field. The vendor's field hides what is typed behind its own keyboard and hands out
 * only ciphertext; this one is a plain EditText: what is typed (or set with setText) stays its
 * text, and the getters return it as it is. There is no vendor keyboard, licence or key, so
 * the keyboard calls and the key setters do nothing.
 */
public class PassGuardEdit extends EditText {
    private int maxLength = -1;
    private Pattern inputPattern;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The vendor licence; nothing here checks it. */
    public static void setLicense(String license) {
    }

    public void setCipherKey(String cipherKey) {
    }

    public void setPublicKey(String publicKey) {
    }

    /** At most maxLength characters can be entered. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        updateFilters();
    }

    /** Only characters matching regex (one character, e.g. "[0-9]") can be entered. */
    public void setInputRegex(String regex) {
        this.inputPattern = regex == null ? null : Pattern.compile(regex);
        updateFilters();
    }

    /** Whether the text may be copied and pasted (long-press). */
    public void setClip(boolean allow) {
        setLongClickable(allow);
    }

    public void setWatchOutside(boolean watchOutside) {
    }

    public void needScrollView(boolean need) {
    }

    public void setScrollView(View scrollView) {
    }

    public void useNumberPad(boolean useNumberPad) {
    }

    public void initPassGuardKeyBoard() {
    }

    public void StartPassGuardKeyBoard() {
    }

    public void StopPassGuardKeyBoard() {
    }

    /** Empties the field. */
    public void clear() {
        setText("");
    }

    public int getLength() {
        return getText().length();
    }

    /** The vendor's ciphertext of the password; here the typed text itself. */
    public String getRSAAESCiphertext() {
        return getText().toString();
    }

    /** The MD5 of the typed text as 32 lower-case hex digits, so equal entries give equal digests. */
    public String getMD5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(getText().toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {level, simple}: level counts the kinds of character used (digits, lower case, upper case,
     * others), 0 to 4; simple is 1 when the text is one character repeated or a run going up or
     * down by one (e.g. "111111", "123456", "654321"), else 0. An empty text is simple.
     */
    public int[] getPassLevel() {
        String text = getText().toString();
        boolean digit = false;
        boolean lower = false;
        boolean upper = false;
        boolean other = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int level = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return new int[]{level, isSimple(text) ? 1 : 0};
    }

    private static boolean isSimple(String text) {
        if (text.length() < 2) {
            return true;
        }
        int step = text.charAt(1) - text.charAt(0);
        if (step < -1 || step > 1) {
            return false;
        }
        for (int i = 2; i < text.length(); i++) {
            if (text.charAt(i) - text.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    private void updateFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (inputPattern != null) {
            final Pattern pattern = inputPattern;
            filters.add((CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (pattern.matcher(String.valueOf(c)).matches()) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            });
        }
        if (maxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }
}
