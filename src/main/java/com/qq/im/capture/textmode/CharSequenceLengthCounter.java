/*
 * Checks whether text exceeds a width budget in which characters up to 255 cost one unit and all
 * others cost two.
 */
package com.qq.im.capture.textmode;

/**
 * 字符串长度计算器
 */
public class CharSequenceLengthCounter {
    /**
     * 判断字符串长度是否越界
     *
     * @param s 文字内容
     * @param maxLength 最大长度
     * @return 是否越界
     */
    public static boolean exceedsLength(CharSequence s, int maxLength) {
        boolean exceeds = false;

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int maxLengthDelta = 0;
            if (c <= 255) {//单字
                maxLengthDelta = 1;
            } else {
                // A high surrogate also skips its partner, so an emoji pair costs 2 in total. For
                // example, "ab" plus one CJK character against a budget of 3 leaves -1 and returns
                // true.
                if (Character.isHighSurrogate(c)) {//4字节unicode，Emoji
                    i += 1;//跳过这个，下个字符
                }

                maxLengthDelta = 2;//多字节
            }

            maxLength -= maxLengthDelta;
            if (maxLength < 0) {//空间不足了
                exceeds = true;
                break;
            }
        }

        return exceeds;
    }
}
