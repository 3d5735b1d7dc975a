/*
 * Keeps the view part's keyword in step with the input box, notifies its listener on each change,
 * and caps the text through EmoticonUtils.cut.
 */
package com.tencent.biz.qqstory.takevideo.label;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.EmoticonUtils;

/**
 * 输入框做一些处理，
 * 输入长度最多30
 */
public class QQStoryAddVideoLabelViewPart$EditTextWatcher implements TextWatcher {
    /**
     * Owner whose keyword and textChangeListener fields this watcher reads and writes.
     */
    final QQStoryAddVideoLabelViewPart part;

    public QQStoryAddVideoLabelViewPart$EditTextWatcher(QQStoryAddVideoLabelViewPart addVideoLabelViewPart) {
        part = addVideoLabelViewPart;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener hears every change as it is typed, before afterTextChanged cuts it, so it
        // may first see text longer than the cap.
        String newText = s.toString();
        part.keyword = newText;
        SLog.b("Q.qqstory.record.label.QQStoryAddVideoLabelView", "keyword = " + part.keyword);
        if (part.textChangeListener != null) part.textChangeListener.onKeywordChanged(part.keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 最多允许输入30个字符
        String realText = EmoticonUtils.cut(s.toString(), 30);
        // Replacing the Editable re-enters the watcher, so onTextChanged runs again with the cut
        // text; the length check stops the second pass from replacing again when nothing was cut.
        if (realText.length() < s.length()) {
            s.replace(0, s.length(), realText);
        }
        // Re-reads the Editable so keyword matches the final, possibly cut, text.
        part.keyword = s.toString();
    }
}
