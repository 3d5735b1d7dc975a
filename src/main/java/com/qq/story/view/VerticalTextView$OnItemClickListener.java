/*
 * Callback that receives the list index of a clicked text.
 */
package com.qq.story.view;

public interface VerticalTextView$OnItemClickListener {
    void onItemClick(int index);
}
