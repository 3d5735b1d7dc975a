/*
 * Null-safe emptiness and emoticon-mark checks on message strings.
 */
package com.tencent.mobileqq.text;

/** Text checks of the message texts, where a system face is '\024' followed by its code. */
public class TextUtils {
    public static final char EMOTICON_MARK = '\024';

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean hasEmoticon(String s) {
        if (s == null) {
            return false;
        }
        int i = s.indexOf(EMOTICON_MARK);
        // Only the first mark is tested, and it must have a character after it. "\024" alone or at
        // the end of the string gives false; "a\024b" gives true.
        return i >= 0 && i < s.length() - 1;
    }
}
