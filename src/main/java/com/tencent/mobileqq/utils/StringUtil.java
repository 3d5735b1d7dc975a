/*
 * Provides text helpers for display width, cutting text to a width, truncating, and removing
 * characters the text effects cannot draw. Width counting and width-based cutting both use
 * isWideChar. The filter methods share isIllegal. Several names are aliases that delegate to one
 * implementation.
 */
package com.tencent.mobileqq.utils;

/**
 * String helpers. Lengths here count display width: a wide (CJK or full-width) character counts
 * 2, any other 1; a word is two such units.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    /** An ASCII letter. */
    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** A character drawn at double width: CJK ideographs, kana, hangul and full-width forms. */
    public static boolean isWideChar(char c) {
        // Tests single UTF-16 chars only, so a character outside the BMP counts as two narrow
        // halves.
        return (c >= 0x1100 && c <= 0x115F) || (c >= 0x2E80 && c <= 0xA4CF) || (c >= 0xAC00 && c <= 0xD7A3)
                || (c >= 0xF900 && c <= 0xFAFF) || (c >= 0xFE30 && c <= 0xFE4F) || (c >= 0xFF00 && c <= 0xFF60)
                || (c >= 0xFFE0 && c <= 0xFFE6);
    }

    public static boolean isDoubleWidthChar(char c) {
        return isWideChar(c);
    }

    /**
     * For example "ab中" gives 1 + 1 + 2 = 4. A null string throws a NullPointerException.
     */
    public static int getDisplayLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += isWideChar(s.charAt(i)) ? 2 : 1;
        }
        return length;
    }

    /** The part from start that fits in maxLength display units. */
    public static String substringByLength(String s, int start, int maxLength) {
        int length = 0;
        int end = start;
        // Stops at the first character that would go past the budget. For example "ab中" with start
        // 0 and maxLength 3 counts a=1 and b=2, then 中 would make 4, so "ab" is returned.
        while (end < s.length()) {
            int w = isWideChar(s.charAt(end)) ? 2 : 1;
            if (length + w > maxLength) {
                break;
            }
            length += w;
            end++;
        }
        // Steps back one char if the cut would split a surrogate pair, so the result never ends
        // with a lone high surrogate.
        if (end > start && end < s.length() && Character.isHighSurrogate(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    /** Counted as the poll editor counts: a wide character is two units, any other one. */
    public static int getWordCount(String s) {
        return getDisplayLength(s);
    }

    public static String substringByWordCount(String s, int start, int words) {
        return substringByLength(s, start, words);
    }

    /** At most maxChars characters of the text. */
    public static String truncate(String s, int maxChars) {
        // Counts UTF-16 chars, not display width; null and short strings come back unchanged.
        if (s == null || s.length() <= maxChars) {
            return s;
        }
        return s.substring(0, maxChars);
    }

    /** Characters the text effects cannot draw: emoji and other symbols, and any outside the BMP. */
    private static boolean isIllegal(String s, int i) {
        char c = s.charAt(i);
        // Any surrogate, high or low, is dropped, so characters outside the BMP are removed whole.
        return Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
    }

    public static boolean containsIllegalChars(String s) {
        if (s == null) {
            return false;
        }
        // Returns at the first drawable-unsafe char, and null counts as clean.
        for (int i = 0; i < s.length(); i++) {
            if (isIllegal(s, i)) {
                return true;
            }
        }
        return false;
    }

    public static boolean needsFilter(String s) {
        return containsIllegalChars(s);
    }

    public static String removeIllegalChars(String s) {
        if (s == null) {
            return null;
        }
        // Keeps every other char in its original order; a null input returns null.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (!isIllegal(s, i)) {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    public static String filterText(String s) {
        return removeIllegalChars(s);
    }
}
