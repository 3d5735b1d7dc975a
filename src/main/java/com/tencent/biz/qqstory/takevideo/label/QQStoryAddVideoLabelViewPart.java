/*
 * Wraps a label-editing layout by looking up a clear button, a label button and an edit box by id.
 * It sets a 14dp hint on the edit box and attaches a text watcher and an editor-action listener.
 * The watcher writes the typed text into keyword and forwards it to textChangeListener, which
 * callers assign directly. Click handlers for the two buttons are supplied from outside, and
 * visibility calls go to the root view.
 */
package com.tencent.biz.qqstory.takevideo.label;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.widget.XEditTextEx;
import com.tribe.async.dispatch.IEventReceiver;

import unnamed.LabelEditorActionListener;

public class QQStoryAddVideoLabelViewPart implements IEventReceiver {
    public final View rootView;

    public TextView labelView;
    public XEditTextEx inputEditText;
    public ImageButton clearButton;
    public QQStoryAddVideoLabelViewPart$OnTextChangeListener textChangeListener;
    public View.OnClickListener labelClickListener;

    /**
     * Null until the first text change; after that it holds the input text as limited by the
     * watcher.
     */
    public String keyword;

    /**
     * rootView must contain the three ids looked up in initViews; without the edit box, setHint
     * fails on a null view.
     */
    public QQStoryAddVideoLabelViewPart(View rootView) {
        this.rootView = rootView;
        initViews(rootView);
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return rootView.getVisibility();
    }

    private void initViews(View rootView) {
        clearButton = (ImageButton) rootView.findViewById(R.id.edit_clean_button);
        labelView = (TextView) rootView.findViewById(R.id.label_edit_button);
        inputEditText = (XEditTextEx) rootView.findViewById(R.id.privacy_input_edit_text);

        SpannableString spStr = new SpannableString("其他人可以通过话题发现你的视频");
        // The second argument makes 14 a density-independent size rather than pixels, applied
        // across the whole hint.
        AbsoluteSizeSpan absSpan = new AbsoluteSizeSpan(14, true);
        spStr.setSpan(absSpan, 0, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setHint(spStr);
        inputEditText.addTextChangedListener(new QQStoryAddVideoLabelViewPart$EditTextWatcher(this));
        inputEditText.setOnEditorActionListener(new LabelEditorActionListener(this));
    }

    public void setClearClickListener(View.OnClickListener clickListener) {
        clearButton.setOnClickListener(clickListener);
    }

    public void setLabelClickListener(View.OnClickListener clickListener) {
        this.labelClickListener = clickListener;
        labelView.setOnClickListener(clickListener);
    }

    @Override
    public boolean isValidate() {
        return true;
    }
}
