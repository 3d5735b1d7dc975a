/*
 * Comment input dialog anchored at the bottom of the screen, with a toggleable system emoticon
 * panel. The constructor inflates rootView and sets it as the content; onCreate then configures
 * the window, finds the views, builds the emoticon panel and attaches the listeners. The keyboard
 * and the panel are kept mutually exclusive: showing the keyboard hides the panel, and opening the
 * panel first hides the keyboard, then shows the panel after a 200 ms delay. Send passes the text
 * and replyEntry to commentLego, dismisses the dialog and clears the input.
 */
package com.tencent.biz.qqstory.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils;
import com.tencent.qim.R;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.troop.activity.TroopBarPublishUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.XEditTextEx;

import unnamed.ShowEmoticonPanelTask;
import unnamed.StoryInputEditorActionListener;
import unnamed.StoryInputLayoutListener;
import unnamed.StoryInputTouchListener;

public class QQStoryInputDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public XEditTextEx editText;
    public FrameLayout emoticonContainer;
    public ImageButton emoticonButton;
    public FeedCommentLego commentLego;
    /**
     * Comment being replied to, or null for a plain comment. updateHint reads it, and it is passed
     * to postComment.
     */
    public CommentEntry replyEntry;
    public Button sendButton;
    EmoticonCallback emoticonCallback;
    protected SystemEmoticonPanel emoticonPanel;
    protected View panelContainer;
    public View rootView;
    /**
     * Time of the last accepted emoticon-button click, used for the 500 ms debounce.
     */
    private long lastClickTime;
    private Rect inputRect;
    /**
     * Set true when the keyboard is shown or requested, false when it is hidden or dismissed.
     */
    public boolean focusInput;

    /**
     * Static accessors let helper classes reach the private inputRect and showPanel.
     */
    public static Rect getInputRect(QQStoryInputDialog d) {
        return d.inputRect;
    }

    public static void showEmoticonPanel(QQStoryInputDialog d) {
        d.showPanel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = super.getWindow();
        // The window sits at the bottom and shrinks when the keyboard shows instead of being covered.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131624605);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // rootView was inflated in the constructor, so its views can be looked up here.
        editText = (XEditTextEx) rootView.findViewById(R.id.input_edittext);

        emoticonContainer = (FrameLayout) rootView.findViewById(R.id.faceLayout);
        emoticonPanel = TroopBarPublishUtils.createEmoticonPanel(context, emoticonContainer, editText, emoticonCallback);
        panelContainer = rootView.findViewById(R.id.root);

        emoticonButton = (ImageButton) rootView.findViewById(R.id.face_btn);
        emoticonButton.setOnClickListener(this);

        sendButton = (Button) rootView.findViewById(R.id.send_msg_button);
        sendButton.setOnClickListener(this);

        editText.setOnEditorActionListener(new StoryInputEditorActionListener(this));

        rootView.setOnTouchListener(new StoryInputTouchListener(this));

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new StoryInputLayoutListener(this));

        // Runs after editText exists. It must be called again if replyEntry changes after
        // creation.
        updateHint();
    }

    @Override
    public void dismiss() {
        hidePanel();
        super.dismiss();
    }

    /**
     * When authorName is empty, falls back to a display name built from the author's union id and
     * uin.
     */
    public void updateHint() {
        if (replyEntry != null) {
            String name = replyEntry.authorName;

            if (TextUtils.isEmpty(replyEntry.authorName)) {
                name = SpannableStringUtils.getDisplayName(replyEntry.authorUnionId, replyEntry.authorUin, false, null);
            }
            editText.setHint(":回复" + name);
        } else {
            editText.setHint("评论");
        }
    }

    /**
     * Only clears focusInput and logs; the text is left untouched.
     */
    public void onKeyboardHidden() {
        if (editText.getText().length() == 0) {
        }
        focusInput = false;
        if (QLog.isColorLevel())
            QLog.d("Q.qqstory:QQStoryInputDialog", 2, "onKeyBoardUp, mEditTextEx.getText()=" + editText
                    .getText() + ", mIsFocusInput=" + focusInput);
    }

    /**
     * Hides the emoticon panel so it and the keyboard are never shown together.
     */
    public void onKeyboardShown(int keyboardHeight) {
        focusInput = true;
        if (emoticonPanel != null) {
            hidePanel();
        }
        if (QLog.isColorLevel()) {
            QLog.d("Q.qqstory:QQStoryInputDialog", 2, "onKeyBoardUp, mIsFocusInput=" + focusInput);
        }
    }

    /**
     * The panel and its container are toggled together, and the button's selected state mirrors
     * their visibility.
     */
    private void showPanel() {
        emoticonPanel.setVisibility(View.VISIBLE);
        panelContainer.setVisibility(View.VISIBLE);

        emoticonButton.setSelected(true);
    }

    private void hidePanel() {
        emoticonPanel.setVisibility(View.GONE);
        panelContainer.setVisibility(View.GONE);

        emoticonButton.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msg_button:
                String content = editText.getText().toString();
                // Empty input does nothing. The text is not trimmed, so whitespace-only text is
                // still posted.
                if (content.length() > 0) {
                    // Hides the keyboard before posting and dismissing. The text is cleared after
                    // dismiss, so the next opening starts empty.
                    setKeyboardState(false);

                    commentLego.postComment(content, replyEntry);
                    dismiss();

                    editText.setText("");
                }
                break;
            case R.id.face_btn:
                // Clicks less than 500 ms after the last accepted one are ignored. For example,
                // with a click accepted at t=1000, a click at 1400 is ignored and one at 1500 is
                // accepted.
                if (System.currentTimeMillis() - lastClickTime >= 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (emoticonPanel.getVisibility() != View.VISIBLE) {
                        setKeyboardState(false);
                        // 若面板不显示, 则等待键盘隐藏后再显示
                        Handler handler = new Handler();
                        handler.postDelayed(new ShowEmoticonPanelTask(this), 200);
                    } else {
                        // Panel already visible: hide it and bring the keyboard back.
                        hidePanel();
                        setKeyboardState(true);
                    }
                }
                break;
        }
    }

    /**
     * 设置键盘状态
     *
     * @param isShow boolean true 显示键盘并将焦点置于输入框 false 隐藏键盘
     */
    public void setKeyboardState(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no InputMethodManager, neither the focus nor focusInput changes; only the log line
        // runs.
        if (imm != null) {
            if (isShow) {
                focusInput = true;
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                // Showing the keyboard also hides the emoticon panel.
                hidePanel();
            } else {
                focusInput = false;
                editText.clearFocus();
                // The hide request uses rootView's window token.
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d("Q.qqstory:QQStoryInputDialog", 2, "setKeyBoardState: " + isShow);
        }
    }

    public QQStoryInputDialog(Context context, FeedCommentLego commentLego) {
        super(context);
        this.context = context;
        this.commentLego = commentLego;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.qqstory_input_dialog, null);
        setContentView(rootView);
    }
}
