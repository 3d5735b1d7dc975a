/*
 * Callback that receives the code of the clicked emoji.
 */
package com.qq.story.view;

public interface EmojiListView$EmojiClickListener {
    /**
     * 表情点击回调(使用实际的表情代码回调)
     * @param emojiCode
     */
    void onEmojiClick(String emojiCode);
}
