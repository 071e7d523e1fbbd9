package cn.com.belvotra.library.util;

/**
 * Short text form of a number: base 64, six bits per character, most significant character
 * first, digits taken from DIGITS. The producer of the code (the shared order text) must use the
 * same alphabet.
 */
public class Encode64 {

    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            '+', '/'
    };

    private static final int SHIFT = 6;

    /**
     * Reads the code back into its number: "10" gives 64, "z" gives 35. A character outside the
     * alphabet counts as 0.
     */
    public static long unCompressNumber(String code) {
        long result = 0;
        for (int i = 0; i < code.length(); i++) {
            result = (result << SHIFT) + indexOf(code.charAt(i));
        }
        return result;
    }

    private static int indexOf(char c) {
        for (int j = 0; j < DIGITS.length; j++) {
            if (DIGITS[j] == c) {
                return j;
            }
        }
        return 0;
    }
}
