/*
 * Turns text into pinyin one character at a time. syllables() finds a syllable for each Han
 * character, and convert() keeps either the whole syllable or its first letter. Every other
 * character is copied through unchanged. The ICU transliterator is built once on first use and
 * then shared. getSpellingAll runs convert twice, once for each type.
 */
package com.tencent.mobileqq.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text, by the platform's Han-Latin transliteration. Type 1 gives the initials
 * (the first letter of each character's syllable), type 2 the full spelling; characters that are
 * not Han stay as they are.
 */
public class ChnToSpell {
    public static final int TYPE_INITIALS = 1;
    public static final int TYPE_FULL = 2;
    /**
     * Built lazily under the class lock by transliterator(), then reused by every call.
     */
    private static Transliterator transliterator;

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            // The compound ID turns Han into Latin, reduces accented letters to ASCII and
            // lower-cases the result, so tone marks never reach the output.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** One syllable per character of the text; null for a character that is not Han. */
    private static String[] syllables(String text) {
        // Entries for non-Han characters stay null, and convert copies those characters as they
        // are.
        String[] out = new String[text.length()];
        int i = 0;
        while (i < text.length()) {
            if (!isHan(text.charAt(i))) {
                i++;
                continue;
            }
            int end = i;
            while (end < text.length() && isHan(text.charAt(end))) {
                end++;
            }
            // A run is spelled as a whole, so words like 重庆 get their reading.
            String[] run = transliterator().transliterate(text.substring(i, end)).trim().split("\\s+");
            for (int k = i; k < end; k++) {
                // When the run's word count does not match its length, e.g. three words for two
                // characters, each character is spelled on its own instead.
                out[k] = run.length == end - i ? run[k - i] : transliterator().transliterate(text.substring(k, k + 1)).trim();
            }
            i = end;
        }
        return out;
    }

    public static ChnToSpell$ChnSpelling convert(String text, int type) {
        // Null gives an empty spelling, while getSpellingAll returns null for null.
        if (text == null) {
            return new ChnToSpell$ChnSpelling("");
        }
        String[] syllables = syllables(text);
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            String s = syllables[i];
            // An empty syllable is treated like a non-Han character and copied as is.
            if (s == null || s.length() == 0) {
                sb.append(text.charAt(i));
            } else if (type == TYPE_INITIALS) {
                sb.append(s.charAt(0));
            } else {
                sb.append(s);
            }
        }
        return new ChnToSpell$ChnSpelling(sb.toString());
    }

    public static String toSpell(String text, int type) {
        return convert(text, type).spelling;
    }

    public static String toSpelling(String text, int type) {
        return toSpell(text, type);
    }

    /** The full spelling first, the initials second. */
    public static ChnToSpell$ChnSpellingAll getSpellingAll(String text) {
        if (text == null) {
            return null;
        }
        return new ChnToSpell$ChnSpellingAll(convert(text, TYPE_FULL), convert(text, TYPE_INITIALS));
    }
}
