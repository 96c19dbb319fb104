/*
 * Builds random strings from digits and lowercase letters.
 */
package me.ralsarel.util;

import java.util.Random;

public class RandomStrings {

    private static final char[] alphabet;

    private static final Random random = new Random();

    static {
        // 36 characters: '0' to '9', then 'a' to 'z'.
        StringBuilder sb = new StringBuilder();
        for (char c = '0'; c <= '9'; c++) sb.append(c);
        for (char c = 'a'; c <= 'z'; c++) sb.append(c);
        alphabet = sb.toString().toCharArray();
    }

    public static String randomAlphanumeric(int count) {
        // A count of 0 gives an empty string; a negative count throws NegativeArraySizeException.
        char[] result = new char[count];
        for (int i = 0; i < result.length; i++) {
            int index = random.nextInt(alphabet.length);
            result[i] = alphabet[index];
        }
        return new String(result);
    }

}
