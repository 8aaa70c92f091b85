package com.solnorex.pos.util;

import java.math.BigDecimal;

/**
 * String parsing helpers for amounts and counts typed or received as text.
 */
public class StringUtil {

    /** Result of the last {@link #countStr} call. */
    public static int counter = 0;

    private StringUtil() {
    }

    /**
     * Counts the non-overlapping occurrences of sub in str, e.g. countStr("1.2.3", ".") is 2.
     * Null or empty arguments count 0. The result is also left in {@link #counter}.
     */
    public static int countStr(String str, String sub) {
        int count = 0;
        if (str != null && sub != null && !sub.isEmpty()) {
            int index = str.indexOf(sub);
            while (index != -1) {
                count++;
                index = str.indexOf(sub, index + sub.length());
            }
        }
        counter = count;
        return count;
    }

    /**
     * Parses text as an int; surrounding blanks are ignored and a decimal such as "12.50" is cut
     * to its whole part (12). Null, empty or unparseable text gives 0.
     */
    public static Integer getInt(String str) {
        return getInt(str, 0);
    }

    /**
     * Parses text as an int like {@link #getInt(String)}, returning defaultValue when it cannot
     * be parsed.
     */
    public static int getInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        String text = str.trim();
        if (text.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                BigDecimal value = new BigDecimal(text);
                if (value.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0
                        || value.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0) {
                    return defaultValue;
                }
                return value.intValue();
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
