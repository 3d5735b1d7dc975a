/*
 * Callback that receives the input box's new keyword text on each edit.
 */
package com.tencent.biz.qqstory.takevideo.label;

public interface QQStoryAddVideoLabelViewPart$OnTextChangeListener {
    void onKeywordChanged(String str);
}
